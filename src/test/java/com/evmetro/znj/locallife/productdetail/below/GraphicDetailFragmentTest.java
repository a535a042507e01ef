/*
 * Checks the graphic detail web page inside goods detail 501. The test reads the HTML last loaded
 * into the fragment's WebView through its shadow. It then calls the JavaScript interface the page
 * uses on an image tap and checks the image preview intent that results.
 */
package com.evmetro.znj.locallife.productdetail.below;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import org.wordpress.android.editor.JsCallbackReceiver;

@RunWith(RobolectricTestRunner.class)
public class GraphicDetailFragmentTest {

    /** 图文详情是商品详情下半页的子页面 */
    @Test
    public void showsDetailHtmlAndPreviewsTappedImage() throws Exception {
        GoodsDetailActivity activity = Screens.start(GoodsDetailActivity.class,
                new Intent().putExtra("intent_key_goods_id", 501));
        // The WebView id is resolved inside the fragment container, not across the whole screen.
        WebView webView = activity.findViewById(R.id.product_detail_graphic_fragment).findViewById(R.id.graphic_detail_webview);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // getLastLoadDataWithBaseURL records the data of the most recent loadDataWithBaseURL call.
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("<p>龙井图文详情</p>"));

        // 页面里点图片时 goods_detail.html 调用 nativeCallbackHandler
        JsCallbackReceiver receiver = (JsCallbackReceiver) shadow.getJavascriptInterface("nativeCallbackHandler");
        // Worked case: sourceUrl b.jpg is at index 1 of [a.jpg, b.jpg], so the preview must open
        // at index 1 with a list of 2 urls.
        receiver.executeCallback("callback-image-preview",
                "{\"sourceUrl\":\"b.jpg\",\"imageUrls\":[\"a.jpg\",\"b.jpg\"]}");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // The default of -1 makes a missing index extra fail.
        assertEquals(1, next.getIntExtra("intent_key_index", -1));
        assertEquals(2, next.getStringArrayListExtra("intent_key_list").size());
    }
}
