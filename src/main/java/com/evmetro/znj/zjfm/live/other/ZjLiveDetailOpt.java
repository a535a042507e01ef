/*
 * Runs a live-broadcast detail screen. It ties the screen's activity, a video id, a page type and
 * a player-view controller to the shared IPlayer instance, registers three broadcast receivers,
 * and sends controller clicks and delayed handler messages into one reload path, regetVideoData.
 * That path first connects topic messaging and then opens the stream once a live item is known.
 * Comments are posted as a form map through an RxJava chain that can upload images first, and
 * comment pages are fetched using the ids of the first and last cached items. Callers must call
 * onInit with the item to start playback, and onDestroy to unregister the receivers and clear the
 * player's listeners.
 */
package com.evmetro.znj.zjfm.live.other;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.galnefen.media.IPlayer;
import com.galnefen.media.entity.CallerInfo;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.listener.ImplGalnefenConnectListener;
import com.galnefen.media.ui.OnPlayerCallViewControllerListener;
import com.galnefen.media.ui.PlayerCallView;
import com.galnefen.media.ui.PlayerCallViewController;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.model.LiveCommentRsp;
import com.evmetro.znj.broadcast.vdetail.presenter.VDetailContract;
import com.evmetro.znj.common.ServerTimeManager;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.WeakHandler;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.PermissionUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjUploadUtil;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter for ZjLiveDetailActivity and receives topic callbacks from the player
 * (onFinish, onUpload, onTopicNewMsgArrived), because the constructor registers it with
 * setTopicListener.
 */
public class ZjLiveDetailOpt extends RxPresenter implements IPlayer.OnTopicListener {
    /**
     * When this action is broadcast, the connect callback is attached to the shared player again.
     */
    public static final String ACTION = "com.xweisoft.znj.galnefen.relogin";
    /**
     * Handler message codes. MSG_NET_CHANGE is posted 2500 ms after a connectivity change and
     * MSG_RELOGIN_TOPIC 1500 ms after retryOnce; MSG_CHECK_NET_RE_REQ reloads with no network
     * check.
     */
    public static final int MSG_NET_CHANGE = 103;
    public static final int MSG_CHECK_NET_RE_REQ = 104;
    public static final int MSG_RELOGIN_TOPIC = 105;
    private static final int NOT_LOGIN = 1;
    /**
     * A value of 1 makes isTV true, which sends resType "2" to the comment service instead of "1".
     */
    int pageType;
    /**
     * Picture paths waiting to be sent; uploadPic removes them from the head one at a time.
     */
    private List<String> pathList;
    private PlayerCallViewController mController;
    private WeakHandler mHandler;
    /**
     * Skips the first CONNECTIVITY_ACTION delivery. That broadcast is sticky, so registering the
     * receiver delivers the current state at once, and without this flag it would trigger a
     * reload.
     */
    private boolean isFirstRegNetReceiver = true;
    /**
     * Blocks a second picture upload while one is in flight. onFinish clears it, and so does
     * onUpload when the upload fails.
     */
    private boolean isRequest = false;
    protected ZjLiveListItem videoLiveInfo;
    private ZjLiveDetailActivity mVDtailView;
    private Activity mContext;
    private IPlayer mIPlayer;
    private ImplGalnefenConnectListener mCallback;
    /**
     * Topic messages with the newest first, because onFinish inserts at index 0. It is cleared on
     * each topic login, and the last element's create time is the anchor for history paging.
     */
    private List<MessageInfo> mMsgList;
    Map<Long, String> filterDup = new HashMap<>();
    private FMService fmService;
    private String comment;
    private List<NewsCommentItem> mCommentList;
    /**
     * Stops overlapping first-page fetches when topic messages arrive in bursts. The fetch
     * callback resets it on both success and error.
     */
    private boolean isGetFirstCmt = false;
    private boolean isGetMoreComment = false;
    protected String videoId;
    /**
     * Once mMsgList holds this many messages, history paging stops and the view is told
     * setHasMoreComment(2).
     */
    private int maxCommentNum = 200;

    public boolean isTV() {
        return pageType == 1;
    }

    /**
     * mHandler is created last, so retryOnce checks it for null in case the player calls back
     * before construction finishes.
     */
    public ZjLiveDetailOpt(ZjLiveDetailActivity vDetailView, String videoId, int type,
                           PlayerCallViewController controller) {
        mController = controller;
        mContext = vDetailView;
        mVDtailView = vDetailView;
        this.videoId = videoId;
        this.pageType = type;
        fmService = RetrofitManager.getInstance().getFMService();
        mMsgList = new ArrayList<>();
        // The player instance is shared at application level, so every listener set on it here is
        // set back to null in onDestroy.
        mIPlayer = IPlayer.getInstance(mContext.getApplicationContext());
        mCallback = new ImplGalnefenConnectListener(mContext) {
            @Override
            public void retryOnce() {
                // After the library's own retry, a topic re-login is scheduled 1500 ms later
                // through the handler.
                super.retryOnce();
                if (null != mHandler) {
                    mHandler.sendEmptyMessageDelayed(MSG_RELOGIN_TOPIC, 1500);
                }
            }

            @Override
            public void onloginTopic(int status) {
                super.onloginTopic(status);
                // 重连后清除现有的弹幕数据
                mMsgList.clear();
                filterDup.clear();
            }
        };
        mIPlayer.setOnGalnefenConnListener(mCallback);
        mIPlayer.setTopicListener(this);
        // Three receivers are registered here, and onDestroy must unregister all of them.
        mContext.registerReceiver(receiver, new IntentFilter(ACTION));
        // 注册事件监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.Action.LOGIN_ACTION);
        mContext.registerReceiver(loginReceiver, filter);
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkChangeReceiver, filter);
        mController.setOnPlayerCallViewControllerListener(new
                                                                  OnPlayerCallViewControllerListener() {
                                                                      @Override
                                                                      public boolean onClick(PlayerCallView view, int which) {
                                                                          // Only the login-confirmation code returns a real
                                                                          // result, the current login state. Every other code
                                                                          // falls through to return false.
                                                                          switch (which) {
                                                                              case 20002:// 点击分享
                                                                                  // Sharing is allowed only while the controller
                                                                                  // reports its functions enabled; otherwise the user
                                                                                  // gets a tips toast.
                                                                                  if (mController.isEnableFunction()) {
                                                                                      vDetailView.clickShare(null);
                                                                                  } else {
                                                                                      Toast.makeText(mContext, R
                                                                                                      .string
                                                                                                      .broadcast_video_live_function_tips,
                                                                                              Toast
                                                                                                      .LENGTH_SHORT).show();
                                                                                  }
                                                                                  break;
                                                                              case 20001: // 点击返回按钮
                                                                                  back();
                                                                                  break;
                                                                              case 30001: // 确认登录信息
                                                                                  if (!LoginManager
                                                                                          .checkLoginState()) {
                                                                                      NavigationUtil.toLogin
                                                                                              (mContext);
                                                                                  }
                                                                                  // Gives the controller true only when a user is
                                                                                  // logged in. A guest is sent to the login screen and
                                                                                  // gets false.
                                                                                  return LoginManager
                                                                                          .checkLoginState();
                                                                              case 40001: // 重新刷新播放
                                                                                  regetVideoData();
                                                                                  break;
                                                                              case 40005:
                                                                                  // Lets playback go ahead on mobile data from now on:
                                                                                  // after this flag is set, checkNetWork returns true
                                                                                  // on a mobile connection. The code then reloads
                                                                                  // everything if no item is loaded, or just reopens
                                                                                  // the stream.
                                                                                  SharedPreferenceManager.instance()
                                                                                                         .setLiveCanPlayIn3G(true);
                                                                                  if (videoLiveInfo == null) {
                                                                                      regetVideoData();
                                                                                  } else {
                                                                                      openLive();
                                                                                  }
                                                                                  break;
                                                                          }
                                                                          return false;
                                                                      }

                                                                      @Override
                                                                      public void OnNewOnlineNotify(PlayerCallView view,
                                                                                                    String onlineNum,
                                                                                                    String joinUser) {
                                                                      }

                                                                      @Override
                                                                      public boolean onX1Error(PlayerCallView
                                                                                                       playerCallView,
                                                                                               int errorCode, int
                                                                                                       modleCode) {
                                                                          return false;
                                                                      }
                                                                  });
        mHandler = new WeakHandler(mContext) {

            @Override
            public void handleDefMsg(Message msg) {
                switch (msg.what) {
                    case MSG_NET_CHANGE:
                        // A network change reloads only if checkNetWork passes; that check itself
                        // shows the error or the mobile-data tips when it fails.
                        if (checkNetWork()) {
                            regetVideoData();
                        }
                        break;
                    case MSG_CHECK_NET_RE_REQ:
                        regetVideoData();
                        break;
                    case MSG_RELOGIN_TOPIC:
                        // A re-login needs both the view and a loaded item, since the topic id
                        // comes from videoLiveInfo.
                        if (mVDtailView != null && videoLiveInfo != null) {
                            doGalnefenMsgStep1();
                        }
                        break;
                }
            }
        };
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mIPlayer.setOnGalnefenConnListener(mCallback);
        }
    };

    private void openVideoByType() {
        if ("1".equals(videoLiveInfo.getStatus())) {
            // 直播
            openLive();
        } else {
            openLive();
        }
    }

    private void openLive() {
        // The status is shown first, then the controller is reset and calling is turned off before
        // any source is set.
        mVDtailView.showLiveStatus(videoLiveInfo.getStatus());
        mController.init();
        mController.setEnableCall(false);
        // checkNetWork runs first, so its error and mobile-data prompts appear even for status "2"
        // or "3". Those statuses are displayed but never played; for example, status "1" on Wi-Fi
        // reaches doSetVideoURl.
        if ((checkNetWork() && !"2".equals(videoLiveInfo.getStatus()) && !"3".equals(videoLiveInfo.getStatus()))) {
            doSetVideoURl(videoLiveInfo.getUrl());
        }
    }

    // 直播时若是移动网络，提示是否继续播放
    private boolean checkNetWork() {
        // Returns false when there is no connection, or on mobile data before the user allows it
        // (the 3G tips layout appears). On allowed mobile data it shows a toast and returns true.
        // On any other connection it calls showNetError(true) and returns true.
        if (!NetworkUtil.isConnected()) {
            mController.showNetworkError();
            mVDtailView.showNetError(false);
            return false;
        } else if (NetworkUtil.isMobileConnected()) {
            if (!SharedPreferenceManager.instance().isLiveCanPlayIn3G()) {
                mController.show3gTipsLayout();
                return false;
            }
            ToastUtil.showShortToast(R.string.x1player_3g_tips);
            return true;
        } else {
            mVDtailView.showNetError(true);
        }
        return true;
    }

    private void doSetVideoURl(final String url) {
        // Keeps the screen on for playback. The data source is set through runOnUiThread so the
        // controller is touched on the UI thread, whatever thread called this method.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mController.setDataSource(url);
            }
        });
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Lets the activity update its login-dependent UI after a login broadcast.
            mVDtailView.refreshLoginStatus();
        }
    };
    // 网络断开重连
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (isFirstRegNetReceiver) {
                    isFirstRegNetReceiver = false;
                    return;
                }
                // Debounces: any pending change message is dropped before a new one is queued. A
                // burst of connectivity changes therefore gives one reload 2.5 s after the last
                // change.
                mHandler.removeMessages(MSG_NET_CHANGE);
                mHandler.sendEmptyMessageDelayed(MSG_NET_CHANGE, 2500);
            }
        }
    };

    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this method must run only once per instance.
        mContext.unregisterReceiver(receiver);
        mContext.unregisterReceiver(loginReceiver);
        mContext.unregisterReceiver(mNetworkChangeReceiver);
        mIPlayer.setOnGalnefenConnListener(null);
        mIPlayer.setTopicListener(null);
        mIPlayer.setOnLoadListener(null);
        mIPlayer.setOnPreparedListener(null);
        mIPlayer.setOnPlayingUpdateListener(null);
        mIPlayer.setOnCompletionListener(null);
        mIPlayer.setOnBufferingUpdateListener(null);
        mIPlayer.setOnErrorListener(null);
        mIPlayer.setOnSeekCompleteListener(null);
        mIPlayer.setOnStopCompleteListener(null);
        mIPlayer.setOnCallListener(null);
        mIPlayer.setOnMediaFormatListener(null);
        // The topic is unfollowed only when the player status is 4.
        if (mIPlayer.getStatus() == 4) {
            mIPlayer.unFollowTopic();
        }
        mIPlayer.SetVideoSurface(null, null);
        if (mController != null) {
            mController.release();
        }
        unSubscribe();
    }

    public void onResume() {
        mController.onActivityResume();
    }

    public void onInit(ZjLiveListItem item) {
        // The item must be stored before the reload, because both topic setup and stream opening
        // read videoLiveInfo.
        videoLiveInfo = item;
        regetVideoData();
    }

    private void regetVideoData() {
        // Topic messaging is set up even when no item is loaded yet; the stream opens only when
        // one is.
        doGalnefenMsgStep1();
        if (videoLiveInfo != null) {
            openVideoByType();
        }
    }

    public ZjLiveListItem getVideoInfo() {
        return videoLiveInfo;
    }

    /**
     * @param comment  评论内容
     * @param pathList 图片路径的列表
     */
    public void sendTxtOrPics(String comment, List<String> pathList) {
        // Guests are sent to the login screen and nothing is posted.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(mContext);
            return;
        }
        this.comment = comment;
        this.pathList = pathList;
        // Text checks apply only when no images are attached. With images, empty text or text over
        // 500 characters goes through unchecked; text-only comments must be 1 to 500 characters
        // and free of sensitive words.
        if (this.pathList == null || this.pathList.size() == 0) {
            if (TextUtils.isEmpty(this.comment)) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_empty));
                return;
            }
            if (this.comment.length() > 500) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_over_length));
                return;
            }
            String word = RealmHelper.getSensitiveWord(this.comment);
            if (!TextUtils.isEmpty(word)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, word));
                return;
            }
        }

        Observable.just(true);
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmComment");
        map.put("resId", getVideoId());
        // The same resType rule as the comment query: "2" for TV pages, "1" otherwise.
        if (isTV()) {
            map.put("resType", "2");
        } else {
            map.put("resType", "1");
        }
        map.put("content", comment);
        map.put("type", "1");
        // Uploads up to 9 images and joins their aids. If there are no images the chain gets ""
        // and bcImgIds is left out of the request.
        compressAndUpload(pathList, 9, true).compose
                (RxUtil.<String>applyLoadingIndicator(mVDtailView))
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull String bcImgIds) throws Exception {
                        if (!TextUtils.isEmpty(bcImgIds)) {
                            map.put("bcImgIds", bcImgIds);
                        }
                        return fmService.postSaveV2(map).map(RxUtil.<LiveCommentRsp>transformerJson()).map(new
                                                                                                                   Function<LiveCommentRsp, Boolean>() {
                            @Override
                            public Boolean apply(@NonNull LiveCommentRsp commentRsp) throws Exception {
                                // The post counts as a success unless the returned audit status is
                                // "1"; the view receives that flag.
                                boolean isSuccess = !"1".equals(commentRsp
                                        .getAuditStatus());
                                return isSuccess;
                            }
                        })
                                      .compose(RxUtil.<Boolean>applyLoadingIndicator(mVDtailView))
                                      .compose(RxUtil.<Boolean>transformerRetryWhen(null, "txt"));
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean isSuccess) {
                        super.onNext(isSuccess);
                        mVDtailView.sendMsgSucess(null, isSuccess);
                        // After a post, the first page is fetched again and the list scrolls to
                        // the top so the new comment is visible.
                        getMoreComment(true, true);
                    }
                });
    }

    /**
     * Joins the uploaded images' aids (getAid true) or image URLs with "_", giving for example
     * "a_b_c" for three images with no trailing separator. An empty list returns "" at once
     * without uploading.
     */
    public static Observable<String> compressAndUpload(List<String> pathList, int maxSize, final boolean getAid) {
        if (ListUtils.isEmpty(pathList)) {
            return Observable.just("");
        }
        return ZjUploadUtil.uploadData(maxSize, pathList)
                           .flatMap(new Function<List<ImageInfo>, ObservableSource<String>>() {
                               @Override
                               public ObservableSource<String> apply(@NonNull List<ImageInfo> imageInfos) throws
                                       Exception {
                                   StringBuilder sb = new StringBuilder();
                                   int length = imageInfos.size();
                                   for (int i = 0; i < length; ++i) {
                                       ImageInfo image = imageInfos.get(i);
                                       if (getAid) {
                                           sb.append(image.getAid());
                                       } else {
                                           sb.append(image.getImgUrl());
                                       }
                                       if (i < length - 1) {
                                           sb.append("_");
                                       }
                                   }
                                   return Observable.just(sb.toString());
                               }
                           });
    }

    /**
     * Shorthand for the paging call without a completion callback.
     */
    public void getMoreComment(boolean isFirstPag, boolean scrollToTop) {
        getMoreComment(isFirstPag, scrollToTop, null);
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * 获取评论列表
     *
     * @param isFirstPage 是否第一页数据
     */
    public void getMoreComment(final boolean isFirstPage, final boolean scrollToTop, final VDetailContract.ICallBack<Boolean>
            callBack) {
        // The comment cache is created on first use and kept across calls, so paging always builds
        // on earlier results.
        if (null == mCommentList) {
            mCommentList = new ArrayList<>();
        }
        Map<String, String> mParams = new HashMap<>();
        mParams.put("service_name", "gdmmComment");
        if (isTV()) {
            mParams.put("resType", "2");
        } else {
            mParams.put("resType", "1");
        }

        mParams.put("orderBy", "1");
        mParams.put("resId", getVideoId());
        mParams.put("currentPage", "1");
        // With cached comments, a first-page request sends upOrDown "0" anchored at the first
        // item's id, and a next-page request sends "1" anchored at the last item's id. With an
        // empty cache no queryById is sent. currentPage is always "1" and pageSize is 20.
        mParams.put("upOrDown", isFirstPage ? "0" : "1");
        if (mCommentList.size() > 0) {
            if (isFirstPage) {
                mParams.put("queryById", mCommentList.get(0).getId());
            } else {
                mParams.put("queryById", mCommentList.get(mCommentList.size() - 1).getId());
            }
        }
        mParams.put("pageSize", "20");
        String method = "commentList";
        addSubscribe(RetrofitManager.getInstance()
                                    .getNewsService()
                                    .getNewsCommentList(mParams)
                                    .compose(RxUtil.<JsonCallback<List<NewsCommentItem>>>transformerRetryWhen
                                            (mVDtailView, method))
                                    .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>
                                                           () {
                                        @Override
                                        public void onNext(@NonNull JsonCallback<List<NewsCommentItem>> response) {
                                            super.onNext(response);
                                            if (null != response.getData()) {
                                                if (isFirstPage) {
                                                    // First-page results go before the cached items as
                                                    // one block, keeping their server order; later pages
                                                    // are added at the end.
                                                    mCommentList.addAll(0, response.getData());
                                                } else {
                                                    mCommentList.addAll(response.getData());
                                                }
                                            }
                                            // The view always gets the whole cached list, not just
                                            // the new page.
                                            mVDtailView.showCommentList(mCommentList, isFirstPage, scrollToTop);
                                            if (null != callBack) {
                                                callBack.call(true);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // On failure the callback gets false, so flags such as
                                            // isGetFirstCmt are reset whatever the outcome.
                                            mVDtailView.showNetError(false);
                                            if (null != callBack) {
                                                callBack.call(false);
                                            }
                                        }
                                    }));
    }

    /**
     * Sends the picture at the head of the queue and removes it right away. The loop continues as
     * onUpload, then submitPicRequest, then onFinish, which calls this again while paths remain.
     */
    private void uploadPic() {
        if (!pathList.isEmpty() && !isRequest) {
            isRequest = true;
            String filePath = pathList.get(0);
            mIPlayer.uploadPicture(filePath);
            if (!pathList.isEmpty()) {
                pathList.remove(0);
            }
            mVDtailView.showLoading();
        }
    }

    /**
     * Returns whether the player was full screen before goBack ran. When functions are disabled it
     * shows a toast and returns false.
     */
    public boolean back() {
        if (isEnable()) {
            boolean landscape = mController.isFullScreen();
            goBack();
            return landscape;
        } else {
            Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // The title view shows only in portrait, and switching to landscape hides the soft
        // keyboard.
        boolean isVertical = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        mController.showOrHideTitleView(isVertical);
        mController.onConfigurationChanged();
        if (!isVertical) {
            Util.hideSoftInputFromWindow(mContext);
        }
    }


    private void goBack() {
        // In full screen, back leaves full screen and forces portrait. Otherwise it releases the
        // controller and closes the screen, but only while functions are enabled.
        if (mController.isFullScreen()) {
            mController.setFullScreen(false);
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (mController.isEnableFunction()) {
                mController.release();
                mVDtailView.clickBack(null);
            } else {
                Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isEnable() {
        return mController.isEnableFunction();
    }

    @Override
    public void onFinish(MessageInfo obj) {
        // Ends one picture send. A returned message is stamped with server time and put first in
        // mMsgList; null gives an error toast. The loop continues whether or not the send
        // succeeded.
        isRequest = false;
        if (obj != null) {
            obj.setCreateTime(ServerTimeManager.getServerTime());
            mMsgList.add(0, obj);
            mVDtailView.sendMsgSucess(obj, true);
        } else {
            ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_send_error));
        }
        if (pathList != null && !pathList.isEmpty()) {
            uploadPic();
        } else {
            mVDtailView.hideLoading();
        }
    }

    @Override
    public void onUpload(String picUrl) {
        // A null URL ends the picture loop: the flag and the loading view are cleared, and any
        // paths left stay in pathList.
        if (picUrl == null) {
            isRequest = false;
            mVDtailView.hideLoading();
            ToastUtil.showShortToast(R.string.broadcast_video_live_msg_send_error);
        } else {
            // 根据url发送图片请求
            mIPlayer.submitPicRequest(picUrl, getTopicId());
        }
    }

    @Override
    public void onTopicNewMsgArrived(List<MessageInfo> lisMessageInfo) {
        // The incoming messages are not stored. They only trigger a first-page comment refresh,
        // and only one refresh runs at a time.
        if (!isGetFirstCmt) {
            isGetFirstCmt = true;
            getMoreComment(true, false, new VDetailContract.ICallBack<Boolean>() {
                @Override
                public void call(Boolean data) {
                    isGetFirstCmt = false;
                }
            });
        }
    }

    public void getMoreComment() {
        // Asks the player for topic history older than the last message's create time. Nothing
        // happens when no messages are cached, and at 200 or more cached messages the view is told
        // setHasMoreComment(2) instead.
        if (mMsgList != null && mMsgList.size() > 0) {
            if (mMsgList.size() < maxCommentNum) {
                mIPlayer.getHistoryTopicMsg(mMsgList.get(mMsgList.size() - 1).getCreateTime());
                isGetMoreComment = true;
            } else {
                mVDtailView.setHasMoreComment(2);
            }
        }
    }

    protected void doGalnefenMsgStep1() {
        // Topic setup runs only after the listed permissions are granted; if they are denied,
        // nothing beyond the base handling happens.
        PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {
            @Override
            public void onGranted() {
                if (LoginManager.checkLoginState()) {
                    addSubscribe(ZjButeUtil.getCallerInfo().subscribeWith(new SimpleDisposableObserver<CallerInfo>() {
                        @Override
                        public void onNext(@NonNull CallerInfo info) {
                            super.onNext(info);
                            doGalnefenMsgStep2(info);
                        }
                    }));
                } else {
                    // Guests join the topic with an empty nickname and head URL and identity "0".
                    // Logged-in users get their caller info fetched asynchronously first.
                    CallerInfo mCallerInfo = new CallerInfo();
                    mCallerInfo.m_callerNickName = "";
                    mCallerInfo.headUrl = "";
                    mCallerInfo.identity = "0";
                    doGalnefenMsgStep2(mCallerInfo);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                super.onDenied(permissions);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                .permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest
                .permission.GET_ACCOUNTS);
    }

    private void doGalnefenMsgStep2(CallerInfo info) {
        // Callee, user info and topic id are all set before any init, login or follow call,
        // because those calls use them.
        mIPlayer.setCalleeAndCallMode(getNumber(), getInteract());
        // 设置登录用户信息
        mIPlayer.setGalnefenUserInfo(info);
        mIPlayer.setTopicId(getTopicId());
        // initMsg runs only when the connect status is 1.
        if (mIPlayer.getConnectStatus() == 1) {
            mIPlayer.initMsg();
        }
        int status = mIPlayer.getStatus();
        // Status -3 leads to loginTopic. Status 3 or above, or below -3, leads to followTopic. For
        // example, 4 follows, -3 only logs in, and 0 does neither.
        if (status == -3) {
            mIPlayer.loginTopic();
        }
        if (status >= 3 || status < -3) {
            mIPlayer.followTopic();
        }
    }

    private String getTopicId() {
        // With no item loaded, the topic id is an empty string.
        if (videoLiveInfo != null) {
            return videoLiveInfo.getTopicId();
        }
        return "";
    }

    private int getInteract() {
        // The call mode is -1 once an item is loaded, and 2 before.
        if (videoLiveInfo != null) {
            return -1;
        }
        return 2;
    }

    private String getNumber() {
        // The callee number is an empty string whether or not an item is loaded.
        if (videoLiveInfo != null) {
        }
        return "";
    }

}
