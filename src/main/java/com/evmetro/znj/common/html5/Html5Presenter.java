/*
 * Presenter for an HTML5 web screen. It turns share, proxy-request and image-pick calls that
 * arrive as plain strings into WeChat shares, Retrofit calls and activity launches. It also loads
 * share metadata, the cart count, unread-message state and a domain whitelist, and passes each
 * result back through Html5Contract.View callbacks. The constructor registers itself with the view
 * and caches two services. sendAgentRequest either proxies directly or goes through
 * encryptionParam, which fetches a server timestamp, encrypts the named parameters with it, then
 * calls agentRequest. Most query methods register their observers with addSubscribe so that
 * RxPresenter can dispose them.
 */
package com.evmetro.znj.common.html5;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.AesEncryptionUtil;
import com.evmetro.znj.util.AesUtil;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class Html5Presenter extends RxPresenter implements Html5Contract.Presenter {
    /**
     * Activity used for dialogs, permission requests and startActivityForResult, so pick results
     * come back to that activity's onActivityResult.
     */
    Activity mContext;
    protected Html5Contract.View contractView;
    LocalLifeService localLifeService;
    UserService userService;
    private CustomPopWindow popWindow = null;
    /**
     * Handed to the ShareUtil instance on each share; it stays null until setShareCallBack is
     * called.
     */
    IShareCallBack shareCallBack;

    public void setShareCallBack(IShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public Html5Presenter(Activity mContext, Html5Contract.View contractView) {
        this.mContext = mContext;
        this.contractView = contractView;
        // Gives the view its presenter before any request can be made.
        this.contractView.setPresenter(this);
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
        userService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * Title and description arrive Base64-encoded, and url and imgUrl arrive URL-encoded. The
     * decoded url gets the AES-encrypted, URL-encoded user id and Constants.APP_SCHEME appended.
     * Type "0" shares to a WeChat chat and "1" to the timeline; any other value shares nothing.
     * Example: "p?x=1" becomes "p?x=1&uid=" + uid + "&" + APP_SCHEME, while "p" becomes "p?uid=" +
     * uid + "&" + APP_SCHEME.
     */
    public void toHtml5ShareJs(String title, String description, String url, String imgUrl, String type) {
        String uid = "";
        byte[] result1 = Base64.decode(title.getBytes(), Base64.DEFAULT);
        byte[] result2 = Base64.decode(description.getBytes(), Base64.DEFAULT);
        try {
            imgUrl = URLDecoder.decode(imgUrl, "UTF-8");
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = "";
        }
        // The decoded bytes are turned into text with the platform default charset.
        String shareTitle = new String(result1);
        String shareDescription = new String(result2);
        String encryptedUid = AesUtil.AES_Encrypt("" + LoginManager.getUid());
        try {
            uid = URLEncoder.encode(encryptedUid, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, uid stays empty and the link carries "uid=" with no value.
            e.printStackTrace();
        }
        // Uses "&" or "?" depending on whether the decoded url already has a query string.
        url = (url.contains("?")) ? url + "&uid=" + uid + "&" + Constants.APP_SCHEME : url + "?uid=" + uid + "&" + Constants.APP_SCHEME;
        // The callback is set just before sharing, because the shared ShareUtil instance keeps
        // whichever callback was set last.
        ShareUtil.getInstance().setmShareCallBack(shareCallBack);
        if ("0".equals(type)) {
            ShareUtil.getInstance().shareToWeChatSession(url, shareTitle, shareDescription, imgUrl);
        } else if ("1".equals(type)) {
            ShareUtil.getInstance().shareToWeChatTimeline(url, shareTitle, shareDescription, imgUrl);
        }
    }

    /**
     * Proxies reqUrl with paramMap through localLifeService and hands the raw response text to the
     * view, tagged with reqId so each reply can be matched to its request. Retry wraps the network
     * call, the body is read on a new thread, and the view callbacks run on the main thread.
     */
    @Override
    public void agentRequest(String reqId, String reqUrl, HashMap<String, String> paramMap) {
        localLifeService.agentRequest(reqUrl, paramMap)
            .compose(RxUtil.<ResponseBody>transformerRetryWhen())
            .subscribeOn(Schedulers.newThread())
            .map(new Function<ResponseBody, String>() {
                @Override
                public String apply(ResponseBody responseBody) throws Exception {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    return responseBody.string();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    // showLoading runs at subscribe time; doFinally's hideLoading matches it on
                    // success, on error and on dispose.
                    contractView.showLoading();
                }
            })
            .doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    contractView.hideLoading();
                }
            })
            .subscribeWith(new SimpleDisposableObserver<String>() {
                @Override
                public void onNext(String html) {
                    contractView.agentRequestSuccess(reqId, html);
                }

                @Override
                public void onError(Throwable e) {
                    // Only reqId is passed on, and the Throwable itself is dropped.
                    contractView.agentRequestFail(reqId);
                }
            });
    }

    @Override
    public void getShoppingCartNum() {
        // Maps the cart-count response to a CommonCountBean and shows its total number; retries
        // report through the view.
        SimpleDisposableObserver<CommonCountBean> simpleDisposableObserver = (SimpleDisposableObserver) localLifeService.getProductNumForCart("gdmmCartItem", "totalNum")
            .map(RxUtil.<CommonCountBean>transformerJson())
            .compose(RxUtil.<CommonCountBean>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                @Override
                public void onNext(CommonCountBean commonCountBean) {
                    super.onNext(commonCountBean);
                    contractView.showShoppingCartNum(commonCountBean.getTotalNum());
                }
            });
        addSubscribe(simpleDisposableObserver);
    }

    @Override
    public void getHasMessage() {
        // Looks the service up again from RetrofitManager and retries without the view. The view
        // receives both the hasNotRead flag and the unread count.
        SimpleDisposableObserver simpleDisposableObserver = (SimpleDisposableObserver) RetrofitManager.getInstance().getLocalLifeService()
            .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
            .map(RxUtil.<HasMessageBean>transformerJson())
            .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
            .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                @Override
                public void onNext(HasMessageBean hasMessageBean) {
                    super.onNext(hasMessageBean);
                    int hasNotRead = hasMessageBean.getHasNotRead();
                    contractView.isShowMessagePoint(hasNotRead, hasMessageBean.getNotReadNum());
                }
            });
        addSubscribe(simpleDisposableObserver);
    }

    /**
     * An empty param sends an empty map. Otherwise param must be a JSON object whose values are
     * strings. If encodeParam is empty or the literal "undefined", the map is sent as it is;
     * otherwise it goes through encryptionParam. Bad JSON shows a data-error toast and sends
     * nothing. Example: param {"id":"5"} with encodeParam "" calls agentRequest with {id=5}.
     */
    public void sendAgentRequest(String reqId, String reqUrl, String param, String encodeParam, String encodeType) {
        if (TextUtils.isEmpty(param)) {
            agentRequest(reqId, reqUrl, new HashMap<String, String>());
            return;
        }
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        Gson gson = new Gson();
        try {
            HashMap<String, String> paramHashMap = gson.fromJson(param, type);
            String encode_param = encodeParam;
            if (TextUtils.isEmpty(encode_param) || "undefined".equals(encode_param)) {
                agentRequest(reqId, reqUrl, paramHashMap);
            } else {
                encryptionParam(reqId, reqUrl, paramHashMap, encodeParam, encodeType);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast(R.string.data_error);
            e.printStackTrace();
        }
    }

    /**
     * 对指定参数进行加密
     */
    public void encrypHandleParam(int timeStamp, String encodeParam, HashMap<String, String> paramHashMap, String encodeType) {
        // Each name returned by Tool.slipParams(encodeParam) is looked up in paramHashMap.
        List<String> list = Tool.slipParams(encodeParam);
        for (String s : list) {
            // Encryption runs only when encodeType is "3DES", empty or "undefined"; any other type
            // leaves the map unchanged.
            if ("3DES".equals(encodeType) || TextUtils.isEmpty(encodeType) || "undefined".equals(encodeType)) {
                try {
                    // Each value gets "_" and the timestamp appended before encoding, and the
                    // result is stored under "encode_" plus the name, next to the plain entry.
                    // Example: phone="123" with timeStamp 1700 encodes "123_1700" into
                    // encode_phone. A name missing from the map throws on concat, is caught and is
                    // skipped.
                    String encode = AesEncryptionUtil.encode(paramHashMap.get(s).concat("_").concat(String.valueOf(timeStamp)));
                    // Replaces "+" with "%2B" so that a literal plus in the encoded text is not
                    // read as a space once it is sent.
                    encode = encode.replace("+", "%2B");
                    paramHashMap.put("encode_".concat(s), encode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The timestamp mixed into the encrypted values comes from the server, not the device clock.
     * Parameters are encrypted and the request is sent only after it arrives, so a failed
     * timestamp call means agentRequest never runs.
     */
    public void encryptionParam(final String reqId, final String reqUrl, final HashMap<String, String> paramHashMap, final String encodeParam, final String encodeType) {
        RetrofitManager.getInstance().getApiService().getTimeStamp()
            .map(RxUtil.<Integer>transformerJson())
            .compose(RxUtil.<Integer>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<Integer>() {
                @Override
                public void onNext(Integer aLong) {
                    super.onNext(aLong);
                    // Changes the caller's map in place, adding the encode_ entries before the
                    // same map is sent.
                    encrypHandleParam(aLong, encodeParam, paramHashMap, encodeType);
                    agentRequest(reqId, reqUrl, paramHashMap);
                }
            });

    }

    //显示分享弹框
    public void showShareDialog() {
        // Each choice is forwarded to the view, which performs the actual share.
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                contractView.shareWxFriend();
            }

            @Override
            public void shareToWeChatFriendCircle() {
                contractView.shareWxFriendCircle();
            }
        });
    }

    public void selectPicture(String type) {
        if (type.equals("image/*")) {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                    .setPermissions( Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putExtra("intent_key_max_choose_count", 1);
                    mContext.startActivityForResult(intent,7);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType(type);
            // If no installed app can handle the pick intent, startActivityForResult throws; that
            // is caught and reported with a toast.
            try {
                mContext.startActivityForResult(intent, Html5Activity.SELECT_PHOTO);
            } catch (Exception e) {
                ToastUtil.showShortToast("未找到文件管理应用，请安装文件管理应用后再试");
            }
        }
    }

    /**
     * Creates an empty .jpg in the directory from StorageUtils.getExternalImgFilesDir, or in the
     * system temp directory if that is null. createTempFile adds random characters after the
     * timestamp prefix, so two calls in the same second still give distinct files. Throws
     * IOException if the file cannot be created.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = TimeUtils.getNowString("yyyyMMdd_HHmmss");
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = StorageUtils.getExternalImgFilesDir(mContext);
        File image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );
        return image;
    }

    /**
     * Only the first item of a non-empty list is shown; an empty or null list leaves the view
     * unchanged.
     */
    @Override
    public void queryHtml5Share(String url) {
        SimpleDisposableObserver obr = (SimpleDisposableObserver) userService.queryHtml5Share(url)
            .map(RxUtil.<List<Html5ShareItem>>transformerJson())
            .compose(RxUtil.<List<Html5ShareItem>>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<List<Html5ShareItem>>() {
                @Override
                public void onNext(List<Html5ShareItem> list) {
                    super.onNext(list);
                    if (!ListUtils.isEmpty(list)) {
                        Html5ShareItem html5ShareItem = list.get(0);
                        contractView.showHtmlItem(html5ShareItem);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
            });
        addSubscribe(obr);
    }

    /**
     * The empty onError skips the base class's error handling, so a failure leaves the view
     * unchanged.
     */
    @Override
    public void queryShareByUrl(String url) {
        SimpleDisposableObserver<Html5ShareItem> obr = (SimpleDisposableObserver) userService.queryShareByUrl(url)
            .map(RxUtil.<Html5ShareItem>transformerJson())
            .compose(RxUtil.<Html5ShareItem>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<Html5ShareItem>() {
                @Override
                public void onNext(Html5ShareItem html5ShareItem) {
                    super.onNext(html5ShareItem);
                    if (html5ShareItem != null) {
                        contractView.showHtmlItem(html5ShareItem);
                    }
                }

                @Override
                public void onError(Throwable t) {
                }
            });
        addSubscribe(obr);
    }

    /**
     * Does not use transformerJson; it reads getData from the raw JsonCallback. It copies the
     * title, the description (as content) and the image URL into a new Html5ShareItem for
     * onGetShareMetaData.
     */
    @Override
    public void getLoacalData(String newsId) {
        Observable<JsonCallback<NewsContentItem>> newsContent = RetrofitManager.getInstance().getNewsService().getLocalNewsDetail(newsId);
        SimpleDisposableObserver localDisposable = (SimpleDisposableObserver) newsContent.compose(RxUtil.<JsonCallback<NewsContentItem>>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<JsonCallback<NewsContentItem>>() {
                @Override
                public void onNext(JsonCallback<NewsContentItem> newsItemJsonCallback) {
                    super.onNext(newsItemJsonCallback);
                    NewsContentItem newItem = newsItemJsonCallback.getData();
                    Html5ShareItem htmlItem = new Html5ShareItem();
                    htmlItem.setTitle(newItem.getTitle());
                    htmlItem.setContent(newItem.getDescription());
                    htmlItem.setImgUrl(newItem.getImgUrl());
                    contractView.onGetShareMetaData(htmlItem);
                }
            });
        addSubscribe(localDisposable);
    }

    /**
     * Reads the help-parameter list for the HelpParam.WHITE_LIST module and code. Only the first
     * entry's value reaches the view, and an empty list leaves the view untouched.
     */
    public void getDomainNameWhiteList() {
        SimpleDisposableObserver mSubscr = (SimpleDisposableObserver) RetrofitManager.getInstance().getApiService().getHelpInfoList("gdmmParams", HelpParam.WHITE_LIST.getModule(), HelpParam.WHITE_LIST.getCode())
            .map(RxUtil.<List<HelpInfo>>transformerJson())
            .compose(RxUtil.<List<HelpInfo>>transformerRetryWhen())
            .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>() {
                @Override
                public void onNext(List<HelpInfo> childList) {
                    if (ListUtils.isEmpty(childList)) {
                        return;
                    }
                    String vaule = childList.get(0).getValue();
                    contractView.showWhiteList(vaule);
                }
            });
        addSubscribe(mSubscr);
    }
}
