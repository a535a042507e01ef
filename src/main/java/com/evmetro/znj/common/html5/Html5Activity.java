/*
 * Hosts a web page in an X5 WebView under a toolbar and links it with native features through a
 * JavaScript bridge. onCreate builds the presenter, the popup menu and the WebView, then loads the
 * page. For boc_pay it loads a self-submitting form. Otherwise it loads the intent data URL, or a
 * resource id is looked up by the presenter, whose answers come back through the
 * Html5Contract.View callbacks. Page scripts call the WebviewUtil object registered as "JS" to
 * navigate, log in, report payments, share or proxy HTTP requests, and the activity replies by
 * running JavaScript functions in the page on the UI thread. File inputs go through a chooser
 * dialog or camera and recorder activities, and onActivityResult hands the picked Uri to whichever
 * ValueCallback is pending.
 */
package com.evmetro.znj.common.html5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.common.popupmenu.PopupMenuFactory;
import com.evmetro.znj.common.popupmenu.SimplePopupMenuItemClickListener;
import com.evmetro.znj.locallife.pay.entity.ResponseBankPayParamItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.LoginForCallBack;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.VersionUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the Html5Contract view; the concrete Html5Presenter is kept in its own mPresenter field,
 * created in intiPresenter, and all presenter calls here go through that field.
 */
public class Html5Activity extends BaseActivity<Html5Contract.Presenter> implements Html5Contract.View {

    /**
     * These int codes are passed to setResult by the bridge's pay callbacks; PINGAN_PAY_ERROR is
     * instead a string compared with the page's resCode and never used as a result code.
     */
    public static final int   PINGAN_PAY_SUCCESS    = 1;//平安支付成功
    public static final String PINGAN_PAY_ERROR      = "0"; //平安支付失败或者取消支付
    public static final int LOGIN_RESULTCODE        = 10200;
    public static final int ABC_PAY_SUCCESS         = 2;    //农业银行支付成功
    public static final int ABC_PAY_ERROR           = 3;    //农业银行支付失败或者取消支付
    public static final int BOC_PAY_SUCCESS         = 4;    //中国银行支付成功
    public static final int BOC_PAY_ERROR           = 5;    //中国银行支付失败或者取消支付

    ProgressBar mProgressBar;
    ScrollSwipeRefreshLayout swipeLayout;
    ToolbarActionbar toolBar;
    ImageView backIv,seting_icon;
    ImageView closeTv;
    private PopupMenuFactory mPopupMenuFactory;
    X5WebView  mCurrentWebView;

    /**
     * Id of the share action last requested by the page; it is echoed back in
     * shareActionResponseFromApp so the page can match the outcome to its request.
     */
    private String actionNumber;
    public static final String TYPE_FILE  = "*/*";
    public static final String TYPE_PHOTO = "image/*";
    public static final String TYPE_VIDEO = "video/*";
    public static final String TYPE_AUDIO = "audio/*";
    public static final int CAMERA        = 1000;
    /**
     * SELECT_PHOTO is handled in onActivityResult together with the literal request codes 6, 7, 8
     * and 9 used by the capture methods.
     */
    public static final int SELECT_PHOTO  = 3000;

    /**
     * A non-empty value means the page was opened from a push message, as isPushMsgOpenPage
     * checks.
     */
    private String pushFlag          = "";
    /**
     * Chooses between the share and unshare popup menu arrays in updatePopupMenus.
     */
    private boolean mShareVisible = false;
    protected Html5Presenter mPresenter;
    /**
     * Pending upload callbacks from the page; a file input waits until onReceiveValue is called,
     * and resetFilePathCallback delivers null and clears both.
     */
    public ValueCallback<Uri>   mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;
    /**
     * When set, the share URL is built from it, the presenter loads local data for it, the page
     * title is fixed and the popup menu uses the auction arrays.
     */
    protected String newsArticleId;

    /**
     * Share metadata for the current page; null means there is nothing to share, and both share
     * methods return early in that case.
     */
    protected Html5ShareItem html5Item = null;
    private String orderId     = null;
    private String type;
    private boolean isArea     = false;
    private String flag;
    private String  resId;
    /**
     * Raw whitelist text from the presenter; while null, isWhiteListed rejects every host, so
     * agent requests are dropped until showWhiteList has run.
     */
    private String whiteListValue;
    private boolean isVisibleSetting = true;
    /**
     * Whether pull-to-refresh reloads the page; set from the share item or by the page through
     * setIsRefresh.
     */
    private boolean isRefresh        = false;
    /**
     * Set in onCreate; onResume sends didAppear('1') only once this is true.
     */
    private boolean isCreate         = false;
    private boolean isHome           = false;
    private long startTime = 0L;
    private long stopTime;

    /**
     * Cached by parserIntent and read again in initView for the bocPayItem parcel and the data
     * URL.
     */
    Intent intent;
    private ResponseBankPayParamItem bocItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches the window surface to a translucent pixel format before any view is set up.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isCreate = true;
        // The presenter must exist first, because the popup click listener and initView both call
        // mPresenter.
        intiPresenter();
        // The popup factory is created before initView, whose toolbar icon shows that popup and
        // whose later updates call updatePopupMenu on it.
        initPopWindow();
        initView();
        if (newsArticleId != null) { //如果链接携带的是文章的ID
            mPresenter.getLoacalData(newsArticleId);
        }
        // The whitelist arrives asynchronously; until it does, agent requests from the page are
        // ignored.
        mPresenter.getDomainNameWhiteList();
    }


    public void intiPresenter() {
        mPresenter = new Html5Presenter(this, this);
    }

    /**
     * Reads the launch extras; key_visible_set defaults to true. With a news id, html5Item is
     * created holding only the share URL, and onGetShareMetaData fills in the title, content and
     * image later.
     */
    @Override
    protected void parserIntent() {
        super.parserIntent();
        intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        type = intent.getStringExtra("type");
        flag = intent.getStringExtra("flag");
        pushFlag = intent.getStringExtra("pushFlag");
        resId = intent.getStringExtra("resourcesId");
        isVisibleSetting = intent.getBooleanExtra("key_visible_set", true);
        newsArticleId = intent.getStringExtra("key_news_id");
        if (newsArticleId != null) {
            html5Item = new Html5ShareItem();
            String shareUrl = createShareUrl();
            html5Item.setShareUrl(shareUrl);
        }
    }

    /**
     * Builds the article share link through ShareUtil with the IMAGE_TEXT_NEWS kind and the
     * current newsArticleId.
     */
    public String createShareUrl() {
        return ShareUtil.getShareUrl(ShareEnum.IMAGE_TEXT_NEWS, newsArticleId);
    }

    /**
     * Without a news id, mShareVisible is still false at this point, so the unshare arrays are
     * chosen first and updatePopupMenus switches them once share data exists. With a news id, the
     * auction arrays are used.
     */
    private void initPopWindow() {
        mPopupMenuFactory = PopupMenuFactory.getInstatnce(mContext);
        int drawableIds;
        int textIds;
        if (newsArticleId == null) {
            drawableIds = mShareVisible ? R.array.share_pop_drawableIds : R.array.unshare_pop_drawableIds;
            textIds = mShareVisible ? R.array.share_popup_textIds : R.array.unshare_popup_textIds;
        } else{
            drawableIds = newsArticleId != null ? R.array.auction_pop_drawableIds : R.array.unreport_pop_drawableIds;
            textIds = newsArticleId != null ? R.array.auction_pop_array : R.array.unreport_pop_array;
        }
        // The menu's share entry is routed to the presenter, which builds the share dialog.
        mPopupMenuFactory.initPopupMenus(drawableIds, textIds, new SimplePopupMenuItemClickListener(mContext, mPopupMenuFactory.getPopupWindow()) {
            @Override
            protected void showShareDialog() {
                mPresenter.showShareDialog();
            }
        });
    }

    public void initView() {
        initWebView();
        if (Constants.LOGGER_ENABLE) {
            mCurrentWebView.setWebContentsDebuggingEnabled(true);
        }
        // Pull-to-refresh is enabled only while the page is scrolled to the very top, so a
        // downward drag inside a scrolled page scrolls the page instead of starting a refresh.
        mCurrentWebView.setOnScrollChangedCallback(new X5WebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int scrollX, int scrollY) {
                if (swipeLayout != null) {
                    if (scrollY == 0) {
                        swipeLayout.setEnabled(true);
                    } else {
                        swipeLayout.setEnabled(false);
                    }
                }
            }
        });
        // isRefresh is still false here unless it has already been set, so refresh starts disabled
        // until the share item or the page enables it.
        swipeLayout.setMyRefresh(isRefresh);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the page does not allow refresh, the spinner started by the gesture is
                // cancelled at once; otherwise the current URL is reloaded through loadUrl so
                // cookies are synced again.
                if (isRefresh) {
                    if (mCurrentWebView != null) {
                        loadUrl(mCurrentWebView.getUrl());
                    }
                } else {
                    swipeLayout.setRefreshing(false);
                }

            }
        });
        toolBar.setUpRigthIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the toolbar's right view.
                mPopupMenuFactory.showPopupWindowMenu(findViewById(R.id.toolbar_right));
            }
        });

        // When key_visible_set is false, message 0 goes to mHandler, which hides the toolbar's
        // right image.
        if (!isVisibleSetting) {
            mHandler.sendEmptyMessage(0);
        }
        // boc_pay posts a generated form built from the bocPayItem parcel. Otherwise the data URL
        // is loaded and its share config queried, or the resource id is resolved by the presenter
        // and showHtmlItem loads its link. With neither, nothing loads.
        if (!TextUtils.isEmpty(type) && type.equals("boc_pay")) {
            bocItem = intent.getParcelableExtra("bocPayItem");
            bocUrlJump(bocItem.getBankUrl());
        } else {
            String dataString = intent.getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                loadUrl(dataString);
                mPresenter.queryShareByUrl(dataString);
            } else if (!TextUtils.isEmpty(resId)) {
                mPresenter.queryHtml5Share(resId);
            }
        }
    }


    /**
     * What 0 hides the toolbar's right image and what 1 shows it; other values are ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //隐藏
                    toolBar.setRightImgVisibility(false);
                    break;
                case 1: //显示
                    toolBar.setRightImgVisibility(true);
                    break;
            }
        }
    };


    /**
     * The flags are only switched on here: an item with isRefresh or isArea equal to 0 leaves an
     * earlier true value in place. Any non-null item makes sharing visible. The cart icon is added
     * in area mode whether or not the user is logged in, but the count is fetched only when logged
     * in.
     */
    public void updateHtmlItem() {
        if (html5Item != null && html5Item.getIsRefresh() == 1) {
            isRefresh = true;
        }
        if (html5Item != null && html5Item.getIsArea() == 1) {
            isArea = true;
        }
        if (html5Item != null) {
            mShareVisible = true;
        }
        swipeLayout.setMyRefresh(isRefresh);
        if (isArea) {
            if(LoginManager.checkLoginState()) {
                mPresenter.getShoppingCartNum();
            }
            toolBar.setUpRightIcon2(R.drawable.ic_user_info_shopping_cart_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toShoppingCart((Activity) mContext);
                }
            });
        }
        updatePopupMenus();
    }

    /**
     * Swaps the popup contents in place between the share and unshare arrays according to
     * mShareVisible.
     */
    private void updatePopupMenus() {
        int drawableIds = mShareVisible ? R.array.share_pop_drawableIds : R.array.unshare_pop_drawableIds;
        int textIds  = mShareVisible ? R.array.share_popup_textIds : R.array.unshare_popup_textIds;
        mPopupMenuFactory.updatePopupMenu(drawableIds, textIds);
    }

    /**
     * Replaces html5Item completely; its link URL is loaded only when it is non-empty, and the
     * toolbar and menu state are then rebuilt from the new item.
     */
    @Override
    public void showHtmlItem(Html5ShareItem item) {
        html5Item = item;
        String linkUrl = html5Item.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            loadUrl(linkUrl);
        }
        updateHtmlItem();
    }

    @Override
    public void showWhiteList(String whiteslist) {
        this.whiteListValue = whiteslist;
    }

    /**
     * A title that is empty or equals the text "undefined", as an unset JavaScript value prints,
     * clears html5Item so sharing has no data. An existing item keeps its share URL and only has
     * its title, content and image replaced. mShareVisible and the menu are not touched here.
     */
    @Override
    public void onGetShareMetaData(Html5ShareItem item) {
        String title = item.getTitle();
        String content = item.getContent();
        String imgUrl = item.getImgUrl();
        if (!TextUtils.isEmpty(title) && !"undefined".equals(title)) {
            if (html5Item == null) {
                html5Item = new Html5ShareItem();
            }
            html5Item.setTitle(title);
            html5Item.setContent(content);
            html5Item.setImgUrl(imgUrl);
        } else {
            html5Item = null;
        }
    }

    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            // The chooser dialog puts the accepted mime type in each button's tag, and that tag is
            // passed on to the camera or gallery.
            String type = (String) view.getTag();
            switch (view.getId()) {
                case R.id.dialog_take_picture: //拍照
                    dialog.dismiss();
                    openCamera(type);
                    break;
                case R.id.dialog_gallery: //相册
                    dialog.dismiss();
                    mPresenter.selectPicture(type);
                    break;
                case R.id.shop_tell_cancel_tv: //取消选择
                    dialog.dismiss();
                    // Cancelling sends null to the page, so its file input is not left waiting for
                    // a result.
                    resetFilePathCallback();
                    break;
            }
        }
    };

    MyWebViewClient.OverrideUrlLoadListener loadListener = new MyWebViewClient.OverrideUrlLoadListener() {
        @Override
        public void OverrideUrlLoad(boolean result) {
            // The close button is shown only while the web client reports true.
            if (result) {
                closeTv.setVisibility(View.VISIBLE);
            } else {
                closeTv.setVisibility(View.GONE);
            }
        }
        @Override
        public void setTitle(String title) {
            //此处不做实现
        }
    };

    /**
     * For ccb_pay and abc_pay, finishes with RESULT_OK and the order_id so the caller receives the
     * order id; for other types it simply finishes.
     */
    public void closeClick() {
        if (!TextUtils.isEmpty(type) && (type.equals("ccb_pay") || type.equals("abc_pay"))) {
            Intent intent = new Intent();
            intent.putExtra("order_id", orderId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void backClick() {
        handlerBack();
    }


    /**
     * Configures the WebView before anything is loaded: the cache is cleared on every creation,
     * JavaScript and DOM storage are on, and app cache, database and geolocation storage go to
     * private app directories from getDir with mode 0.
     */
    public void initWebView() {
        mProgressBar.setMax(100);
        mCurrentWebView.clearCache(true);
        mCurrentWebView.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, so older systems keep the default
        // mixed-content handling.
        if(Build.VERSION.SDK_INT >= 21){
            mCurrentWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach the bridge methods as JS.methodName(...).
        mCurrentWebView.addJavascriptInterface(new WebviewUtil(), "JS");
        String userAgentString = mCurrentWebView.getSettings().getUserAgentString();
        // Appends " AppVersion/<versionName>/ByAndroid" to the default user agent, so the page can
        // tell it runs inside the app and which version it is.
        String appVersion = " AppVersion/" + VersionUtils.getVersionName(mContext) + "/ByAndroid";
        mCurrentWebView.getSettings().setUserAgentString(userAgentString + appVersion);
        mCurrentWebView.getSettings().setLoadWithOverviewMode(true);
        mCurrentWebView.getSettings().setUseWideViewPort(true);
        mCurrentWebView.getSettings().setAllowFileAccess(true);
        mCurrentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mCurrentWebView.getSettings().setSupportZoom(true);
        mCurrentWebView.getSettings().setBuiltInZoomControls(true);
        mCurrentWebView.getSettings().setSupportMultipleWindows(false);
        mCurrentWebView.getSettings().setAppCacheEnabled(true);
        mCurrentWebView.getSettings().setDomStorageEnabled(true);
        mCurrentWebView.getSettings().setGeolocationEnabled(true);
        mCurrentWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        mCurrentWebView.getSettings().setAppCachePath(this.getDir("appcache", 0).getPath());
        mCurrentWebView.getSettings().setDatabasePath(this.getDir("databases", 0).getPath());
        mCurrentWebView.getSettings().setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        mCurrentWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        mCurrentWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The web and chrome clients are attached before the download listener; the page itself is
        // loaded later by initView.
        initializeCurrentWebView();
        mCurrentWebView.setDownloadListener(new MyWebViewDownLoadListener());
    }
    /**
     * Each download is handed to whatever app handles ACTION_VIEW for the URL; user agent,
     * disposition, mime type and length are ignored.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * An empty bank URL loads nothing. The ten order fields are copied from bocItem into a
     * HashMap, so the hidden inputs are written in the map's iteration order. orderAmount is
     * turned into text with String.valueOf.
     */
    private void bocUrlJump(String url){
        if (TextUtils.isEmpty(url)) return;
        Map<String,String> map =  new HashMap<>();
        map.put("merchantNo",bocItem.getMerchantNo());
        map.put("orderNo",bocItem.getOrderNo());
        map.put("payType",bocItem.getPayType());
        map.put("curCode",bocItem.getCurCode());
        map.put("orderAmount",String.valueOf(bocItem.getOrderAmount()));
        map.put("orderTime",bocItem.getOrderTime());
        map.put("orderNote",bocItem.getOrderNote());
        map.put("orderUrl",bocItem.getOrderUrl());
        map.put("orderTimeoutDate",bocItem.getOrderTimeoutDate());
        map.put("signData",bocItem.getSignData());
        Set<Map.Entry<String,String>> set = map.entrySet();
        createBocForum(mCurrentWebView,url,set);
    }

    /**
     * Builds a page whose body onload submits form1 by POST to the given URL, so loading it with
     * loadData makes the WebView post the fields. For example, the entry merchantNo=M1 becomes
     * <input name='merchantNo' type='hidden' value='M1' />.
     */
    private void createBocForum(WebView webView, String url,Collection<Map.Entry<String,String>> posts){
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>");
        sb.append("<body onload='form1.submit()'>");
        sb.append(String.format("<form id='form1' action='%s' method='%s'>", url, "post"));
        for (Map.Entry<String,String> item : posts) {
            sb.append(String.format("<input name='%s' type='hidden' value='%s' />", item.getKey(), item.getValue()));
        }
        sb.append("</form></body></html>");
        webView.loadData(sb.toString(), "text/html", "UTF-8");
    }

    /**
     * Back steps through the WebView history first. Only when there is no history does the
     * activity finish, and for ccb_pay, abc_pay and boc_pay it first sets RESULT_OK with the
     * order_id.
     */
    private void handlerBack() {
        if (mCurrentWebView.canGoBack()) {
            mCurrentWebView.goBack();
        } else {
            if (!TextUtils.isEmpty(type) && (type.equals("ccb_pay") || type.equals("abc_pay") ||type.equals("boc_pay"))) {  //如果打开这个页面是为了支付
                Intent intent = new Intent();
                intent.putExtra("order_id", orderId);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    private boolean isPushMsgOpenPage() {
        return !TextUtils.isEmpty(pushFlag);
    }

    /**
     * The presenter is unsubscribed before the WebView is destroyed, so pending presenter results
     * stop arriving for a WebView that is being torn down. The view is hidden and emptied before
     * destroy and before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        mCurrentWebView.clearCache(true);
        mCurrentWebView.getSettings().setBuiltInZoomControls(true);
        mCurrentWebView.setVisibility(View.GONE);
        mCurrentWebView.removeAllViews();
        mCurrentWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_html5);
    }

    /**
     * The new intent is not stored with setIntent, so getIntent and the cached intent field still
     * return the original launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @SuppressLint("NewApi")
    private void chageInputState(Context context) {
        // toggleSoftInput hides the keyboard if it is shown and shows it if it is hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initializeCurrentWebView() {
        final MyWebViewClient myWebViewClient = new MyWebViewClient(mContext, loadListener);
        mCurrentWebView.setWebViewClient(myWebViewClient);
        mCurrentWebView.setWebChromeClient(new WebChromeClient() {
            private View myNormalView;
            private View myVideoView;
            private IX5WebChromeClient.CustomViewCallback callback;

            // Single-Uri chooser entry points: each stores the callback in mFilePathCallback and
            // opens the chooser. The three-argument form goes straight to the camera when capture
            // is non-empty.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mFilePathCallback = valueCallback;
                showSelectPhone("", false);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mFilePathCallback = valueCallback;
                showSelectPhone(acceptType, false);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mFilePathCallback = valueCallback;
                showSelectPhone(acceptType, !StringUtils.isEmpty(capture));
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallbacks = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                String acceptType = "*/*";
                if (acceptTypes != null && acceptTypes.length > 0) {
                    acceptType = acceptTypes[0];
                }
                showSelectPhone(acceptType, fileChooserParams.isCaptureEnabled());
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows the view's own progress and hides at 95 or more. The refresh
                // spinner runs while newProgress is below 10. For example, 5 turns the spinner on,
                // 40 turns it off with the bar still shown, and 96 hides the bar.
                int per = mCurrentWebView.getProgress();
                mProgressBar.setProgress(per);
                mProgressBar.setVisibility(per >= 95 ? View.GONE : View.VISIBLE);
                if(newProgress >= 10){
                     swipeLayout.setRefreshing(false);
                }else {
                    if (!swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(true);
                    }
                }
            }
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                String title = s;
                // News pages always show a fixed title, whatever the document title is.
                if(newsArticleId != null){
                    title = "图文直播";
                }
                toolBar.setTitle(title);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows a native dialog that cannot be cancelled, so the OK button is the only way
                // out and always confirms the result. Returning true tells the WebView the alert
                // was handled.
                AlertDialog.Builder builder = new AlertDialog.Builder(Html5Activity.this);
                builder.setTitle(mContext.getString(R.string.prompt)).setMessage(message).setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK confirms and Cancel cancels, so the page's confirm() gets true or false.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(Html5Activity.this);
                localBuilder.setTitle(mContext.getString(R.string.prompt))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                });
                localBuilder.create().show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                return true;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            // Together with setSupportMultipleWindows(false), this keeps every page in the single
            // WebView.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
                //不返回新的WevView  多窗口
                return false;
            }
        });
    }

    private void showSelectPhone(String mimeType, boolean isCamera) {
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "*/*";
            isCamera = false;
        }
        if (isCamera) {
            openCamera(mimeType);
        } else {
            DialogUtil.showSelectPicDialog(mContext, listener, mimeType);
        }
    }

    public void openCamera(final String acceptType) {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (acceptType.startsWith("video/")) {
                    recordVideo();
                } else if (acceptType.startsWith("audio/")) {
                    recordSound();
                } else {
                    openSystemCamera();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                resetFilePathCallback();
            }
        });
    }

    private void recordVideo(){
        Intent intent =new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_VIDEO_QUALITY 1 asks the recorder for high quality. The result returns as request
        // code 8.
        intent.putExtra (MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent,8);
    }

    private void recordSound(){
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        // The result returns as request code 9 and is read from data.getData().
        startActivityForResult(intent, 9);
    }

    /**
     * The target file and its content Uri are kept because the camera writes to EXTRA_OUTPUT and
     * returns no data; request code 6 reads picFileUri back.
     */
    private Uri picFileUri;
    private File  picFile;
    /**
     * Runs only when some app can handle ACTION_IMAGE_CAPTURE and the presenter created a file;
     * otherwise no activity is started. The FileProvider authority is the package name plus
     * ".android.fileprovider".
     */
    private void openSystemCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            picFile = null;
            try {
                picFile = mPresenter.createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (picFile != null) {
                picFileUri = FileProvider.getUriForFile(mContext, this.getPackageName() + ".android.fileprovider", picFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picFileUri);
                startActivityForResult(takePictureIntent, 6);
            }
        }
    }

    /**
     * Sending null tells the WebView the selection ended without a file; clearing the fields lets
     * the next chooser request store a fresh callback.
     */
    public void resetFilePathCallback() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue(null);
            mFilePathCallbacks = null;
        }
    }

    /**
     * Staging for a picked file between onActivityResult and handlePopWindow.
     */
    boolean isSelected  = false;
    Uri     fileUri;

    /**
     * When a file was picked, it goes to whichever callback is pending, as one Uri or as a
     * one-element array; otherwise both callbacks get null.
     */
    private void handlePopWindow() {
        if (isSelected) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(fileUri);
            }
            if (mFilePathCallbacks != null) {
                mFilePathCallbacks.onReceiveValue(new Uri[]{fileUri});
            }
            isSelected = false;
        } else {
            resetFilePathCallback();
        }
    }

    /**
     * With RESULT_OK, code 6 uses the camera file, SELECT_PHOTO, 8 and 9 use data.getData(), and 7
     * uses the first path in the intent_key_choose_image_list extra. Any other request code, or
     * missing data, leaves isSelected false, so handlePopWindow sends null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6:
                    fileUri = picFileUri;
                    isSelected = true;
                    break;
                case SELECT_PHOTO:
                case 8:
                case 9:
                    if(data!=null) {
                        fileUri = data.getData();
                        isSelected = true;
                    }
                    break;
                case 7:
                    if (data != null) {
                        ArrayList<String> strings = data.getStringArrayListExtra("intent_key_choose_image_list");
                        fileUri = Uri.fromFile(new File(strings.get(0)));
                        isSelected = true;
                    }
                    break;
            }
        }else if(resultCode == Activity.RESULT_CANCELED){
            resetFilePathCallback();
        }
        handlePopWindow();
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //返回键
                moveTaskToBack(true);
                break;
            default:
                return super.onKeyLongPress(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //返回键
                handlerBack();
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        if(mCurrentWebView != null){
            mCurrentWebView.post(() -> {
                mCurrentWebView.loadUrl("javascript:didAppear('0')");
            });
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // didAppear('1') is sent only after onCreate has run. When logged in, the unread-message
        // state is refreshed on every resume.
        if(isCreate && mCurrentWebView != null){
            mCurrentWebView.post(() -> {
                mCurrentWebView.loadUrl("javascript:didAppear('1')");
            });
        }
        super.onResume();
        if(mPresenter != null && LoginManager.checkLoginState()) {
           mPresenter.getHasMessage();
        }
    }


    public class WebviewUtil {

        @JavascriptInterface
        public void linkToAndroid(String linkType, String linkUrl, String linModid,String resourceid, String linkTo) {
            jumpByLinkTo(linkType, linkUrl, linModid, resourceid, linkTo, null);
        }

        @JavascriptInterface
        public void linkToBuyAndroid(String linkType, String linkUrl, String linModid,String resourceid, String linkTo, String itemCount) {
            jumpByLinkTo(linkType, linkUrl, linModid, resourceid, linkTo, itemCount);
        }

        /**
         * Packs the page's arguments into an AdInfo for NavigationUtil.toCommonAd. linModid is
         * parsed only when it is non-empty and not "undefined", and a non-numeric value makes
         * Integer.parseInt throw. itemCount is set only when present.
         */
        private void jumpByLinkTo(String linkType, String linkUrl, String linModid,String resourceid, String linkTo, String itemCount){
            AdInfo adInfo = new AdInfo();
            adInfo.setLinkType(linkType);
            adInfo.setLinkUrl(linkUrl);
            if(!TextUtils.isEmpty(linModid) && !"undefined".equals(linModid)) {
                adInfo.setLinkModid(Integer.parseInt(linModid));
            }
            adInfo.setResourceId(resourceid);
            adInfo.setLinkTo(linkTo);
            if (!TextUtils.isEmpty(itemCount)) {
                adInfo.setItemcount(itemCount);
            }
            NavigationUtil.toCommonAd(mContext, adInfo);
        }
        //JS调用Android，返回登录，无参数
        @JavascriptInterface
        public void  needUidfromAndroid(){
            NavigationUtil.gotoLogin(new OnLoginListener() {
                @Override
                public void callBack() {
                    if(mCurrentWebView == null) return;
                    mCurrentWebView.post(() -> {
                        if (mCurrentWebView != null) {
                            String uid = String.valueOf(LoginManager.getUid());
                            String callJs = "javascript:getUid('" + uid + "')";
                            loadUrl(callJs);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void toPingAnPayResponse(String resCode) {
            //平安支付返回
            if (resCode.equals(PINGAN_PAY_ERROR)) {
                finish();
            }else if(resCode.equals("1")){
                setResult(PINGAN_PAY_SUCCESS);
                finish();
            }
        }


        @JavascriptInterface
        public void toABCPayResponse(String resCode) {
            payRespCallBack(resCode, ABC_PAY_ERROR, ABC_PAY_SUCCESS);
        }


        @JavascriptInterface
        public void toBOCPayResponse(String resCode){
            Logger.d("resCode :"+ resCode +",orderId ="+orderId);
            payRespCallBack(resCode, BOC_PAY_ERROR, BOC_PAY_SUCCESS);
        }


        /**
         * "0" returns the error code and "1" the success code, each with the order_id; any other
         * code finishes without setting a result. For example, toABCPayResponse("1") finishes with
         * result 2.
         */
        private void payRespCallBack(String resCode, int error, int success) {
            Intent intent = new Intent();
            if (resCode.equals("0")) {
                intent.putExtra("order_id", orderId);
                setResult(error, intent);
            } else if (resCode.equals("1")) {
                intent.putExtra("order_id", orderId);
                setResult(success, intent);
            }
            finish();
        }


        @JavascriptInterface
        public void toHtml5AgentRequestJs(final String reqId, final String reqUrl, String needLogin, final String paramers,
                                          final String encodetype, final String posParam, final String encryptType) {
            if (TextUtils.isEmpty(reqUrl)) return;
            Uri uri  = Uri.parse(reqUrl);
            String domainName = uri.getHost();
            if (!isWhiteListed(domainName)) return;
            // 发请求的页面也须在白名单的域名下; 页面地址只能在界面线程上读
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mCurrentWebView.post(() -> toHtml5AgentRequestJs(reqId, reqUrl, needLogin, paramers, encodetype, posParam, encryptType));
                return;
            }
            if (!isWhiteListed(Uri.parse(String.valueOf(mCurrentWebView.getUrl())).getHost())) return;

            // When login is required and the user cancels, the page gets
            // agentresponsefromapp(reqId,'notlogin'); JSONObject.quote turns reqId into a valid
            // JavaScript string literal.
            if ("1".equals(needLogin)) {  //需要登录
                NavigationUtil.gotoLogin(new LoginForCallBack() {
                    @Override
                    public void callBack() {
                        String param = getParams(paramers, encodetype);
                        mPresenter.sendAgentRequest(reqId, reqUrl, param, posParam, encryptType);
                    }

                    @Override
                    public void onCancel() {
                        if(mCurrentWebView != null) {
                            mCurrentWebView.post(() -> {
                                mCurrentWebView.evaluateJavascript("agentresponsefromapp(" + JSONObject.quote(reqId) + ",'notlogin')", null);
                            });
                        }
                    }
                });
            } else {
                mPresenter.sendAgentRequest(reqId, reqUrl, getParams(paramers, encodetype), posParam, encryptType);
            }
        }

        /**
         * Same request without posParam and encryptType, which are passed as null.
         */
        @JavascriptInterface
        public void toHtml5AgentRequestJs(final String reqId, final String reqUrl, String needLogin, final String paramers, final String encodetype) {
              toHtml5AgentRequestJs(reqId, reqUrl, needLogin, paramers, encodetype, null, null);
        }

        /**
         * Sharing needs a logged-in user. actionNumber is stored only after login, so the share
         * callbacks report under the id of the most recent share request.
         */
        @JavascriptInterface
        public void toHtml5ShareJs(String actionNumber, final String title, final String content, final String url, final String imgurl, final String sharetype) {
            NavigationUtil.gotoLogin(new OnLoginListener() {
                @Override
                public void callBack() {
                    Html5Activity.this.actionNumber = actionNumber;
                    mPresenter.setShareCallBack(shareCallBack);
                    mPresenter.toHtml5ShareJs(title, content, url, imgurl, sharetype);
                }
            });
        }


        @JavascriptInterface
        public void videoonplaying() {
            StartAndStopEvent stopEvent = new StartAndStopEvent();
            stopEvent.setStartAndStopPlay(false);
            RxBus.getInstance().send(stopEvent);
        }

        @JavascriptInterface
        public void setIsRefresh(String isreshstring) {  //设置是否支持下拉刷新
            // Only the exact text "1" enables refresh; anything else, including null, disables it.
            if ("1".equals(isreshstring)) {
                isRefresh = true;
            } else {
                isRefresh = false;
            }
            if(swipeLayout != null){
                swipeLayout.setMyRefresh(isRefresh);
            }

        }

        @JavascriptInterface
        public void setHtml5ShareContent(String title, String content, String imgUrl, String url) {
            if (!TextUtils.isEmpty(title) && !"undefined".equals(title)) {
                mShareVisible = true;
                if (html5Item == null) {
                    html5Item = new Html5ShareItem();
                }
                html5Item.setTitle(title);
                html5Item.setContent(content);
                try {
                    html5Item.setImgUrl(URLDecoder.decode(imgUrl, "UTF-8"));
                    html5Item.setShareUrl(URLDecoder.decode(url, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                updatePopupMenus();
            } else {
                html5Item = null;
                mShareVisible = false;
            }
        }

        @JavascriptInterface
        public void getHtml5ShareContent() {
            Map<String,String> map = new HashMap<>();
            if(html5Item != null) {
                map.put("title", html5Item.getTitle());
                map.put("content", html5Item.getContent());
                try {
                    map.put("imgUrl", URLEncoder.encode(html5Item.getImgUrl(), "UTF-8"));
                    map.put("shareUrl", URLEncoder.encode(html5Item.getShareUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String key = new Gson().toJson(map);
            if(mCurrentWebView != null) {
                mCurrentWebView.post(() -> {
                    mCurrentWebView.loadUrl("javascript:catchShareModelFromApp('" + key + "')");
                });
            }
        }

        @JavascriptInterface
        public void lookphoto(String[] imageUrls,String current) {
            if (imageUrls == null || imageUrls.length == 0) return;
            List<String> urls = Arrays.asList(imageUrls);
            // indexOf gives -1 when current is not in the list; the list is copied into an
            // ArrayList before it is passed to the album preview.
            int pos = urls.indexOf(current);
            ArrayList<String> list = new ArrayList(urls);
            NavigationUtil.toPreviewAlbum (mContext,list,pos);

        }
    }

    /**
     * Empty input gives "". With urlencode, "a=1+2&b=x y" is first protected as "a=1%2B2&b=x%20y",
     * decoded to "a=1+2&b=x y", and re-encoded at the end to "a=1%2B2&b=x%20y". Any other
     * encodetype decodes Base64 into text with the default charset. If decoding throws, the result
     * is "".
     */
    public String getParams(String paramers, String encodetype) {
        if (TextUtils.isEmpty(paramers)) return "";
        paramers = paramers.replace("+", "%2B").replace(" ", "%20");
        String result = "";
        if ("urlencode".equals(encodetype)) {
            try {
                result = URLDecoder.decode(paramers, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            byte[] bytes = Base64.decode(paramers.getBytes(), Base64.DEFAULT);
            result = new String(bytes);
        }
        return result.replace("+", "%2B").replace(" ", "%20");
    }

    /**
     * Given to the presenter in toHtml5ShareJs; each outcome is forwarded to the matching Impl
     * method, which reports it to the page.
     */
    IShareCallBack shareCallBack = new IShareCallBack() {
        @Override
        public void shareSuccess() {
            shareSuccessImpl();
        }

        @Override
        public void shareFailure() {
            shareFailureImpl();
        }

        @Override
        public void shareCancel() {
            shareCancelImpl();
        }

    };

    /**
     * Calls shareActionResponseFromApp with the stored actionNumber and 'success'; if no share was
     * requested, actionNumber is null and is sent as the text 'null'.
     */
    public void shareSuccessImpl() {
        if(mCurrentWebView != null) {
            mCurrentWebView.post(() -> {
                mCurrentWebView.loadUrl("javascript:shareActionResponseFromApp('" + actionNumber + "','success')");
            });
        }
    }

    public void shareFailureImpl() {
        if(mCurrentWebView != null) {
            mCurrentWebView.post(() -> {
                mCurrentWebView.loadUrl("javascript:shareActionResponseFromApp('" + actionNumber + "','failure')");
            });
        }
    }

    public void shareCancelImpl() {
        if(mCurrentWebView != null) {
            mCurrentWebView.post(() -> {
                mCurrentWebView.loadUrl("javascript:shareActionResponseFromApp('" + actionNumber + "','canceled')");
            });
        }
    }

    @Override
    public void shareWxFriend() {
        if (html5Item == null) return;
        String url = html5Item.getShareUrl();
        String encodeUrl;
        if (url.contains("?")) {
            encodeUrl = url.concat("&").concat(Constants.APP_SCHEME);
        } else {
            encodeUrl = url.concat("?").concat(Constants.APP_SCHEME);
        }
        ShareUtil.getInstance().shareToWeChatSession(encodeUrl, html5Item.getTitle(), html5Item.getContent(), html5Item.getImgUrl());
    }

    @Override
    public void shareWxFriendCircle() {
        if (html5Item == null) return;
        String url = html5Item.getShareUrl();
        String encodeUrl;
        if (url.contains("?")) {
            encodeUrl = url.concat("&").concat(Constants.APP_SCHEME);
        } else {
            encodeUrl = url.concat("?").concat(Constants.APP_SCHEME);
        }
        ShareUtil.getInstance().shareToWeChatTimeline(encodeUrl, html5Item.getTitle(), html5Item.getContent(), html5Item.getImgUrl());

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void agentRequestSuccess(String reqId, String result) {
        if(mCurrentWebView != null) {
            mCurrentWebView.post(() -> {
                String script = "agentresponsefromapp(" + JSONObject.quote(reqId) + "," + JSONObject.quote(result) + ")";
                mCurrentWebView.evaluateJavascript(script, null);
            });
        }
    }

    @Override
    public void agentRequestFail(String reqId) {
        if(mCurrentWebView != null) {
            mCurrentWebView.post(() -> {
                String script = "agentresponsefromapp(" + JSONObject.quote(reqId) + ",'requestfail')";
                mCurrentWebView.evaluateJavascript(script, null);
            });
        }
    }

    @Override
    public void showShoppingCartNum(int num) {
        toolBar.setCartNum(num);
    }

    @Override
    public void isShowMessagePoint(int criterionId, int num) {
        toolBar.showMessagePoint(criterionId, num);
        boolean hasUnRead = (criterionId & 0x01) == 1;
        mPopupMenuFactory.updateUnReadMsgNum(hasUnRead, num);
    }


    /** 主机是否在白名单里: 与所列的某个域名相同, 或是它的子域名 */
    private boolean isWhiteListed(String host) {
        // Entries may be separated by whitespace, commas, semicolons or pipes, and empty entries
        // are skipped. With "a.com, b.org", "a.com" and "m.a.com" match, while "xa.com" does not,
        // because a subdomain match needs ".a.com" at the end.
        if (host == null || whiteListValue == null) return false;
        for (String domain : whiteListValue.split("[\\s,;|]+")) {
            if (!domain.isEmpty() && (host.equals(domain) || host.endsWith("." + domain))) return true;
        }
        return false;
    }

    /** 加载H5 url */
    private void loadUrl(String url){
        // Used for page URLs and for javascript: calls alike. When logged in with a stored cookie,
        // the cookie is synced for the current page URL, or for the new URL if nothing has loaded
        // yet, before loading.
        if(mCurrentWebView == null || StringUtils.isEmpty(url)) return;
        String cookie = RetrofitManager.getInstance().getCookie();
        if (LoginManager.checkLoginState() && !StringUtils.isEmpty(cookie)) {
            Util.syncCookie(StringUtils.isEmpty(mCurrentWebView.getUrl()) ? url : mCurrentWebView.getUrl(), cookie);
        }
        mCurrentWebView.loadUrl(url);
    }

    /**
     * Prefers the share item's link URL and falls back to the launch intent's data string.
     */
    public String getRefererUrl(){
        return html5Item != null ? html5Item.getLinkUrl() :  getIntent().getDataString();
    }

}
