/*
 * Builds share URLs from a host, a ShareEnum path and an optional id, and shares web pages to
 * WeChat chats or Moments. The install check runs first, then a thumbnail is loaded from a URL or
 * a resource off the main thread. The request is sent on the main thread, with failures reported
 * to the single shared callback.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.zjfm.ZjConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信分享与分享链接
 */
public class ShareUtil {

    /**
     * Thumbnails are scaled to this many pixels on both sides.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Created lazily under the class lock and kept for the life of the process.
     */
    private static ShareUtil sInstance;

    /**
     * One callback is shared by every share, so the last setmShareCallBack call wins; only
     * failures are reported to it here.
     */
    private IShareCallBack mShareCallBack;

    public static synchronized ShareUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ShareUtil();
        }
        return sInstance;
    }

    public void setmShareCallBack(IShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
    }

    /**
     * 分享链接：App 的 H5 分享页
     */
    public static String getShareUrl(ShareEnum shareEnum, String id) {
        return buildUrl(Constants.Url.H5_HOST, shareEnum, id);
    }

    /**
     * 分享链接，并带上唤起 App 的参数
     */
    public static String getShareUrl2(ShareEnum shareEnum, String id) {
        // The separator depends on whether a query is already present. With id 42 the result ends
        // "?id=42&appscheme=znj"; without an id it ends "?appscheme=znj".
        String url = getShareUrl(shareEnum, id);
        return url + (url.contains("?") ? "&" : "?") + Constants.APP_SCHEME;
    }

    /**
     * 联盟（社区）分享页
     */
    public static String getUnionShareUrl(ShareEnum shareEnum, String id) {
        return buildUrl(Constants.Url.H5_HOST + "union/", shareEnum, id);
    }

    /**
     * 电台（旧站）分享页
     */
    public static String getZjfmShareUrl(ShareEnum shareEnum, String id) {
        // A slash is inserted between the ZjConfig host and the path.
        return buildUrl(ZjConfig.HOST_URL + "/", shareEnum, id);
    }

    /**
     * 电台分享页
     */
    public static String getZjfmShareUrlV2(ShareEnum shareEnum, String id) {
        return buildUrl(ZjConfig.HOST_URL_V2 + "/", shareEnum, id);
    }

    /**
     * A null or empty id leaves the query out; the id is appended without encoding.
     */
    private static String buildUrl(String host, ShareEnum shareEnum, String id) {
        String url = host + shareEnum.getPath();
        if (!StringUtils.isEmpty(id)) {
            url = url + "?id=" + id;
        }
        return url;
    }

    /**
     * 底部弹出分享框：微信好友 / 朋友圈
     */
    public void showShareDialog(Context context, String title, String description, String url, String imgUrl) {
        // Each dialog choice forwards the same four arguments to the matching scene.
        DialogUtil.showShareDialog(context, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                shareToWeChatSession(url, title, description, imgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                shareToWeChatTimeline(url, title, description, imgUrl);
            }
        });
    }

    public void shareToWeChatSession(String url, String title, String description, String imgUrl) {
        shareToWeChat(url, title, description, () -> loadThumb(imgUrl), SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 以本地图片作缩略图分享给微信好友
     */
    public void shareToWeChatSession(String url, String title, String description, int thumbResId) {
        shareToWeChat(url, title, description, () -> loadThumb(thumbResId), SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWeChatTimeline(String url, String title, String description, String imgUrl) {
        shareToWeChat(url, title, description, () -> loadThumb(imgUrl), SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 以本地图片作缩略图分享到朋友圈（朋友圈只显示标题）
     */
    public void shareToWeChatTimeline(String url, String title, int thumbResId) {
        // Moments gets a null description here.
        shareToWeChat(url, title, null, () -> loadThumb(thumbResId), SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * The API object is created on each call with the app id read from manifest meta-data. When
     * WeChat is missing, the toast and the failure callback run and no thumbnail is loaded.
     */
    private void shareToWeChat(String url, String title, String description, Callable<byte[]> thumbLoader, int scene) {
        Context context = ZNJApplication.getInstance().getContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, getWeChatAppId(context));
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast("未安装微信");
            if (mShareCallBack != null) {
                mShareCallBack.shareFailure();
            }
            return;
        }
        // 缩略图在子线程下载，失败时不带缩略图分享
        Observable.fromCallable(thumbLoader)
                .onErrorReturnItem(new byte[0])
                .compose(RxUtil.applySchedulers())
                .subscribe(thumb -> {
                    // Runs on the main thread once the thumbnail arrives, or an empty array if
                    // loading failed.
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = description;
                    // An empty array means no thumbnail, so thumbData stays unset.
                    if (thumb.length > 0) {
                        msg.thumbData = thumb;
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // A time-stamped transaction tag keeps the requests distinguishable.
                    req.transaction = "webpage" + System.currentTimeMillis();
                    req.message = msg;
                    req.scene = scene;
                    // A false from sendReq reports failure; success is not reported from here.
                    if (!api.sendReq(req) && mShareCallBack != null) {
                        mShareCallBack.shareFailure();
                    }
                });
    }

    /**
     * An empty URL, a non-2xx response, a missing body or undecodable bytes all give an empty
     * array. Thrown I/O errors reach onErrorReturnItem and end the same way.
     */
    private byte[] loadThumb(String imgUrl) throws Exception {
        if (StringUtils.isEmpty(imgUrl)) {
            return new byte[0];
        }
        // A new client is built for each download, with the interceptor RetrofitManager supplies.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(RetrofitManager.backendInterceptor())
                .build();
        // try-with-resources closes the response after decoding.
        try (Response response = client.newCall(new Request.Builder().url(imgUrl).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return new byte[0];
            }
            InputStream in = response.body().byteStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return new byte[0];
            }
            return toThumb(bitmap);
        }
    }

    /**
     * A resource that fails to decode gives an empty array.
     */
    private byte[] loadThumb(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(ZNJApplication.getInstance().getContext().getResources(), resId);
        return bitmap == null ? new byte[0] : toThumb(bitmap);
    }

    private static byte[] toThumb(Bitmap bitmap) {
        // The image is scaled to exactly 150x150 whatever its aspect ratio, then JPEG-compressed
        // at quality 85.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private static String getWeChatAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data or missing package info gives a null app id.
            return info.metaData == null ? null : info.metaData.getString("WX_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
