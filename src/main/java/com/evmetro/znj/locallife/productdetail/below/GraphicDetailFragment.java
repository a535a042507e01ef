/*
 * Shows a product's rich-text description in a WebView by formatting it into an HTML template from
 * assets, and turns image taps reported by page JavaScript into an album preview. onCreate builds
 * the callback receiver, onViewCreated registers it as nativeCallbackHandler and renders the
 * detail already held by the hosting activity, and onRefresh can be called again later with new
 * text.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wordpress.android.editor.JsCallbackReceiver;
import org.wordpress.android.editor.SimpleJsEditorStateChangedListener;

public class GraphicDetailFragment extends BaseFragment {
    WebView mWebView;

    JsCallbackReceiver mJsCallbackReceiver;

    public static GraphicDetailFragment newInstance() {
        return new GraphicDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_graphic_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJsCallbackReceiver = new JsCallbackReceiver();
        mJsCallbackReceiver.setOnJsEditorStateChangeListener(new SimpleJsEditorStateChangedListener() {
            @Override
            public void onImagePreview(String sourceUrl, String[] imageUrls) {
                if (imageUrls != null && imageUrls.length != 0) {
                    List<String> strings = Arrays.asList(imageUrls);
                    // indexOf gives the tapped image's position, e.g. 1 for "b" in ["a","b"], or
                    // -1 when the URL is not in the array.
                    int currentIndex = strings.indexOf(sourceUrl);
                    // Arrays.asList returns a fixed-size view of the array, so its contents are
                    // copied into a separate ArrayList.
                    ArrayList<String> list = new ArrayList<>(strings);
                    NavigationUtil.toPreviewAlbum(getContext(), list, currentIndex);
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.clearCache(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // An interface added here takes effect on the next page load, which is why this comes
        // before onRefresh loads the HTML.
        mWebView.addJavascriptInterface(mJsCallbackReceiver, "nativeCallbackHandler");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The cast requires the host to be GoodsDetailActivity; any other host throws
        // ClassCastException.
        ProductDetailInfo detailInfo = ((GoodsDetailActivity)getContext()).getDetailInfo();
        if (detailInfo != null) {
            onRefresh(detailInfo.getDetailStr());
        }
    }

    public void onRefresh(String detailStr) {
        String editorHtml;
        // Null or empty text, or no view yet, leaves whatever page is already shown.
        if (!TextUtils.isEmpty(detailStr) && mWebView != null) {
            String editorContentHtmlTemplate = Util.getHtmlFromFile(getContext(),  "goods_detail.html");
            // The template's format specifier receives the detail text unchanged, and any literal
            // percent sign in the template must be written as %%.
            editorHtml = String.format(editorContentHtmlTemplate, detailStr);
            // With this base URL, relative references in the HTML resolve against the app's assets
            // folder.
            mWebView.loadDataWithBaseURL("file:///android_asset/", editorHtml, "text/html", "UTF-8", "");
        }
    }
}
