/*
 * Drives a broadcast detail screen: it resolves the program data, decides whether the program is
 * live now, and hands the stream URL to the player controller once network checks pass. It also
 * joins the IPlayer messaging topic for the program, posts text and picture comments as chained Rx
 * requests, and pages the comment list. Three broadcast receivers (relogin action, login,
 * connectivity) and a WeakHandler feed delayed retries back into regetVideoData or
 * doGalnefenMsgStep1. Loading starts only when onInit is called after construction. onDestroy
 * unregisters the receivers and clears every player listener set here.
 */
package com.evmetro.znj.broadcast.vdetail.presenter;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.galnefen.media.IPlayer;
import com.galnefen.media.entity.CallerInfo;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.listener.ImplGalnefenConnectListener;
import com.galnefen.media.ui.OnPlayerCallViewControllerListener;
import com.galnefen.media.ui.PlayerCallView;
import com.galnefen.media.ui.PlayerCallViewController;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.broadcast.vdetail.model.LiveCommentRsp;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.ServerTimeManager;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.WeakHandler;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.PermissionUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VDtailPresenter extends UploadPhotoPresenter implements VDetailContract.Presenter, IPlayer.OnTopicListener {
    /**
     * Action listened for by receiver; receiving it reattaches mCallback to the shared IPlayer.
     */
    public static final String ACTION = "com.xweisoft.znj.galnefen.relogin";
    private VDetailContract.View mVDtailView;

    /**
     * Program data, either passed to onInit or replaced by the regetVideoData result. getTopicId,
     * getInteract and getNumber fall back to defaults while it is null.
     */
    protected VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo;

    /**
     * A non-empty value selects resType "2" in every comment request; otherwise "1" is sent.
     */
    protected String tvLiveId;

    /**
     * Takes priority over tvLiveId and the bean id in getVideoId, and over tvLiveId in
     * getVideoDetail.
     */
    protected String videoId;

    private FMService fmService;

    private PlayerCallViewController mController;

    /**
     * Sent once, 1500 ms after a server timestamp failure, to reload the program data.
     */
    public static final int MSG_CHECK_NET_RE_REQ = 104;

    /**
     * Debounced connectivity change; handled only if checkNetWork passes.
     */
    public static final int MSG_NET_CHANGE = 103;

    /**
     * Sent 1500 ms after the connect listener's retryOnce, to rerun doGalnefenMsgStep1.
     */
    public static final int MSG_RELOGIN_TOPIC = 105;

    /**
     * Sent messages are prepended in onFinish; the list is cleared when the topic logs in.
     */
    private List<MessageInfo> mMsgList;

    /**
     * Allows one automatic retry after a timestamp failure. It is re-armed by onInit and by a
     * network change that passes checkNetWork.
     */
    private boolean isErrorRetry = true;

    /**
     * Registering for CONNECTIVITY_ACTION delivers the current sticky broadcast at once; this flag
     * skips that first delivery so it does not trigger a reload.
     */
    private boolean isFirstRegNetReceiver = true;

    private Activity mContext;

    private IPlayer mIPlayer;

    /**
     * Keeps a single IPlayer picture upload in flight; cleared in onFinish and when onUpload
     * fails.
     */
    private boolean isRequest = false;

    /**
     * Set by sendTxtOrPics; uploadPic consumes it from the front.
     */
    private List<String> pathList;

    /**
     * Cleared together with mMsgList whenever the topic logs in.
     */
    Map<Long, String> filterDup = new HashMap<>();

    private ImplGalnefenConnectListener mCallback;

    private static final int NOT_LOGIN = 1;

    private String comment;

    /**
     * Collapses bursts of topic notifications into one comment fetch until that fetch's callback
     * clears it.
     */
    private boolean isGetFirstCmt = false;

    private WeakHandler mHandler;

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Restores this presenter's connect listener on the shared player instance.
            mIPlayer.setOnGalnefenConnListener(mCallback);
        }
    };

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mVDtailView.refreshLoginStatus();
        }
    };

    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (isFirstRegNetReceiver) {
                    isFirstRegNetReceiver = false;
                    return;
                }
                // Debounce: each change cancels the pending check and schedules a new one, so a
                // burst of changes gives one check 2500 ms after the last change.
                mHandler.removeMessages(MSG_NET_CHANGE);
                mHandler.sendEmptyMessageDelayed(MSG_NET_CHANGE, 2500);
            }
        }
    };
    private List<NewsCommentItem> mCommentList;

    /**
     * Registers the player listeners, the three receivers and the controller listener, then builds
     * the handler. Every receiver registered here must be unregistered exactly once in onDestroy.
     */
    public VDtailPresenter(VDetailContract.View view, Activity context, PlayerCallViewController controller) {
        this.mVDtailView = view;
        this.fmService = RetrofitManager.getInstance().getFMService();

        this.mController = controller;
        this.mContext = context;
        this.mVDtailView = view;
        mMsgList = new ArrayList<>();
        // IPlayer is obtained with the application context, so listeners set on it outlive the
        // activity unless onDestroy clears them.
        mIPlayer = IPlayer.getInstance(mContext.getApplicationContext());

        mCallback = new ImplGalnefenConnectListener(mContext) {
            @Override
            public void onloginTopic(int code) {
                // A new topic session starts with an empty local message list and an empty dedupe
                // map.
                super.onloginTopic(code);
                mMsgList.clear();
                filterDup.clear();
            }

            @Override
            public void retryOnce() {
                super.retryOnce();
                if (mHandler != null) {
                    // The handler checks for a view and program data before reconnecting.
                    mHandler.sendEmptyMessageDelayed(VDtailPresenter.MSG_RELOGIN_TOPIC, 1500);
                }
            }
        };
        mIPlayer.setOnGalnefenConnListener(mCallback);
        mIPlayer.setTopicListener(this);
        context.registerReceiver(receiver, new IntentFilter(ACTION));
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.Action.LOGIN_ACTION);
        mContext.registerReceiver(loginReceiver, filter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkChangeReceiver, intentFilter);

        mController.setOnPlayerCallViewControllerListener(new OnPlayerCallViewControllerListener() {

            @Override
            public boolean onClick(PlayerCallView v, int requestCode) {
                // Codes 10003 and 10004 take no action and return false.
                if (requestCode == 10003 || requestCode == 10004) {
                } else if (requestCode == 20001) {
                    back();
                } else if (requestCode == 20002) {
                    if (mController.isEnableFunction()) {
                        view.share();
                    } else {
                        Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == 30001) {
                    // For 30001 the return value is the login state: true lets the controller go
                    // on, false follows the jump to the login screen.
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin(mContext);
                    }
                    return LoginManager.checkLoginState();
                } else if (requestCode == 40001) {
                    regetVideoData();
                } else if (requestCode == 40005) {
                    // Stores consent to play over mobile data, so checkNetWork no longer stops at
                    // the 3G tips layout. If data has loaded, playback opens at once; otherwise it
                    // is fetched first.
                    SharedPreferenceManager.instance().setLiveCanPlayIn3G(true);
                    if (videoLiveInfo == null) {
                        regetVideoData();
                    } else {
                        openLive();
                    }
                }
                return false;
            }

            @Override
            public boolean onX1Error(PlayerCallView v, int sdkErrorCode, int errorCode) {
                return false;
            }

            @Override
            public void OnNewOnlineNotify(PlayerCallView v, String lineId, String onlineCount) {
            }
        });
        mHandler = new WeakHandler(mContext) {

            @Override
            public void handleDefMsg(Message msg) {
                switch (msg.what) {
                    case MSG_CHECK_NET_RE_REQ:
                        regetVideoData();
                        break;

                    case MSG_NET_CHANGE:
                        if (checkNetWork()) {
                            // Re-arms the one-shot timestamp retry, because connectivity has come
                            // back.
                            isErrorRetry = true;
                            regetVideoData();
                        }
                        break;
                    case MSG_RELOGIN_TOPIC:
                        // The message might arrive before data loads or after the view is gone;
                        // both cases are skipped.
                        if (mVDtailView == null || videoLiveInfo == null) {
                            break;
                        }
                        doGalnefenMsgStep1();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Programs with getIsLive() of 0 open the stream without asking for a timestamp. All others
     * fetch the server timestamp and let openVideo decide.
     */
    private void openVideoByType() {
        if (videoLiveInfo.getIsLive() == 0) {
            openLive();
            return;
        }
        addSubscribe(RetrofitManager.getInstance().getApiService().getTimeStamp()
                    .map(RxUtil.<Integer>transformerJson())
                    .compose(RxUtil.<Integer>applySchedulers())
                    .subscribeWith(new SimpleDisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer timestamp) {
                            super.onNext(timestamp);
                            openVideo(timestamp);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the first failure schedules a reload 1500 ms later. Later
                            // failures only show the network error until isErrorRetry is re-armed.
                            if (isErrorRetry) {
                                isErrorRetry = false;
                                mHandler.removeMessages(MSG_CHECK_NET_RE_REQ);
                                mHandler.sendEmptyMessageDelayed(MSG_CHECK_NET_RE_REQ, 1500);
                            }
                            mController.showNetworkError();
                        }
                    }));
    }

    /**
     * If ButeUtil.checkIsLiving accepts the server timestamp against the start and end times,
     * playback opens. Otherwise the start time is compared with the device clock in seconds: a
     * start of 2000 against a clock of 1500 gives status 0; a past start gives status 2.
     */
    private void openVideo(int timestamp) {
        if (ButeUtil.checkIsLiving(timestamp,
                videoLiveInfo.getStartTime(), videoLiveInfo.getEndTime())) {
            openLive();
        } else {
            if (videoLiveInfo.getStartTime() > System.currentTimeMillis()/1000) {
                mVDtailView.showLiveStatus(0);
            } else {
                mVDtailView.showLiveStatus(2);
            }
        }
    }

    /**
     * Shows status 1 and prepares the controller. Calling is enabled only for interact values 1
     * and 2. The URL is set only when checkNetWork passes; otherwise it has already shown the
     * error or the 3G tips, and code 40005 calls this again.
     */
    private void openLive() {
        mVDtailView.showLiveStatus(1);
        mController.init();
        mController.setVisibility(View.VISIBLE);
        int interact = videoLiveInfo.getInteract();
        boolean canCall = interact == 1 || interact == 2;
        mController.setEnableCall(canCall);

        if (checkNetWork()) {
            doSetVideoURl(videoLiveInfo.getUrl());
        }
    }

    /**
     * Returns false when there is no connection (both error views shown). It also returns false on
     * mobile data without stored consent (3G tips shown). On mobile data with consent it shows a
     * toast and returns true. Any other connection calls showNetError(true) and returns true.
     */
    private boolean checkNetWork() {
        if (!NetworkUtil.isConnected()) {
            mController.showNetworkError();
            mVDtailView.showNetError(false);
            return false;
        }
        if (NetworkUtil.isMobileConnected()) {
            if (!SharedPreferenceManager.instance().isLiveCanPlayIn3G()) {
                mController.show3gTipsLayout();
                return false;
            } else {
                ToastUtil.showShortToast(R.string.x1player_3g_tips);
            }
        } else {
            mVDtailView.showNetError(true);
        }
        return true;
    }

    private void doSetVideoURl(final String url) {
        // Keeps the screen on while the stream is attached. runOnUiThread runs setDataSource at
        // once on the UI thread, or posts it there from any other thread.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mController.setDataSource(url);
            }

        });
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver twice throws IllegalArgumentException, so this method must run
        // only once per instance.
        mContext.unregisterReceiver(receiver);
        mContext.unregisterReceiver(loginReceiver);
        mContext.unregisterReceiver(mNetworkChangeReceiver);
        // The shared player keeps listeners between screens, so each one is cleared to drop
        // references to this presenter and its activity.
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
        if (mIPlayer.getStatus() == 4) {
            mIPlayer.unFollowTopic();
        }
        mIPlayer.SetVideoSurface(null, null);
        if (mController != null) {
            mController.release();
        }
        unSubscribe();
    }

    @Override
    public void onResume() {
        mController.onActivityResume();
    }

    @Override
    public void onInit(String videoId, VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo, String tvLiveId) {
        // Each call resets the single-retry flag, so each new program gets its own automatic
        // retry.
        this.videoId = videoId;
        this.videoLiveInfo = videoLiveInfo;
        this.tvLiveId = tvLiveId;
        isErrorRetry = true;
        int id;
        // The logged id comes from videoId, then the bean id, then tvLiveId. Integer.parseInt
        // throws NumberFormatException for a non-numeric or empty id.
        if (!TextUtils.isEmpty(videoId)) {
            id = Integer.parseInt(videoId);
        } else if (videoLiveInfo != null) {
            id = videoLiveInfo.getId();
        } else {
            id = Integer.parseInt(tvLiveId);
        }
        // The action log is subscribed directly rather than through addSubscribe, and its result
        // is ignored.
        RetrofitManager.getInstance().getApiService().userActionLog("mongodbLog", "bcZhiBo", id, "", "")
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<>());
        regetVideoData();
    }

    /**
     * On a non-null bean, the bean is stored and the messaging connection starts before playback
     * opens; then the view shows the data. A null bean or an error shows both network error views.
     */
    private void regetVideoData() {
        addSubscribe(getVideoDetail()
                .compose(RxUtil.<VideoLiveInfoItem.BcProgramLiveListBean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<VideoLiveInfoItem.BcProgramLiveListBean>() {
                    @Override
                    public void onNext(VideoLiveInfoItem.BcProgramLiveListBean bean) {
                        super.onNext(bean);
                        if (bean != null) {
                            videoLiveInfo = bean;
                            doGalnefenMsgStep1();
                            openVideoByType();
                            mVDtailView.showData(videoLiveInfo);
                        } else {
                            mController.showNetworkError();
                            mVDtailView.showNetError(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mController.showNetworkError();
                        mVDtailView.showNetError(false);
                    }
                }));
    }

    @Override
    public VideoLiveInfoItem.BcProgramLiveListBean getVideoInfo() {
        return videoLiveInfo;
    }

    @Override
    public void sendTxtOrPics(final String txt, List<String> pathList) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(mContext);
            return;
        }
        this.comment = txt;
        this.pathList = pathList;
        if (this.pathList == null || this.pathList.size() == 0) {
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_empty));
                return;
            }
            if (comment.length() > 500) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_over_length));
                return;
            }
            final String word = RealmHelper.getSensitiveWord(comment);
            if (!TextUtils.isEmpty(word)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, word));
                return;
            }
        }

        Observable<Boolean> observable = Observable.just(true);

        // Each step ignores the incoming boolean. Subscribers therefore see only the result of the
        // last step, for example the second picture's result when text and two pictures are sent.
        if (!TextUtils.isEmpty(txt)) {
            observable = observable.flatMap(new Function<Boolean, ObservableSource<Boolean>>() {

                @Override
                public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                    Map<String, String> params = new HashMap<>();
                    params.put("service_name", "gdmmComment");
                    params.put("resId", getVideoId());
                    if (!TextUtils.isEmpty(tvLiveId)) {
                        params.put("resType", "2");
                    } else {
                        params.put("resType", "1");
                    }
                    params.put("content", txt);
                    params.put("bcImgIds", "");
                    params.put("type", "1");
                    params.put("msgtype", "text2");
                    return fmService.postSaveV2(params).map(RxUtil.<LiveCommentRsp>transformerJson())
                            .map(new Function<LiveCommentRsp, Boolean>() {

                                @Override
                                public Boolean apply(LiveCommentRsp liveCommentRsp) throws Exception {
                                    // An auditStatus of "1" maps to false and any other value to
                                    // true; the result goes to sendMsgSucess.
                                    return !"1".equals(liveCommentRsp.getAuditStatus());
                                }
                            }).compose(RxUtil.<Boolean>transformerRetryWhen())
                            .compose(RxUtil.<Boolean>transformerRetryWhen(mVDtailView, "txt"));
                }
            });
        }
        if (this.pathList != null && this.pathList.size() > 0) {
            // Each iteration captures its own path, so each flatMap step uploads one distinct
            // file.
            for (final String tempPath : this.pathList) {
                observable = observable.flatMap(new Function<Boolean, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return uploadSinglePic(tempPath, 9).flatMap(new Function<ImageInfo, ObservableSource<Boolean>>() {

                            @Override
                            public ObservableSource<Boolean> apply(ImageInfo imageInfo) throws Exception {
                                Map<String, String> params = new HashMap<>();
                                params.put("service_name", "gdmmComment");
                                params.put("resId", getVideoId());
                                // Picture posts carry a single-space content and reference the
                                // uploaded image through bcImgIds, taken from its aid.
                                params.put("content", " ");
                                if (!TextUtils.isEmpty(tvLiveId)) {
                                    params.put("resType", "2");
                                } else {
                                    params.put("resType", "1");
                                }
                                params.put("bcImgIds", "" + imageInfo.getAid());
                                params.put("type", "1");
                                params.put("msgtype", "picture2");
                                return fmService.postSaveV2(params).map(RxUtil.<LiveCommentRsp>transformerJson())
                                        .map(new Function<LiveCommentRsp, Boolean>() {

                                            @Override
                                            public Boolean apply(LiveCommentRsp liveCommentRsp) throws Exception {
                                                return !"1".equals(liveCommentRsp.getAuditStatus());
                                            }
                                        }).compose(RxUtil.<Boolean>transformerRetryWhen(mVDtailView, "uploadPic"));
                            }
                        });
                    }
                });
            }
        }

        // Loading starts on subscribe. Success reports the result and reloads the newest comments
        // scrolled to top. An error only hides the loading state.
        addSubscribe(observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                mVDtailView.showLoading("submit");
            }
        }).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                mVDtailView.sendMsgSucess(null, success);
                getMoreComment(true, true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mVDtailView.hideLoading("submit");
            }
        }));
    }

    @Override
    public void getMoreComment(boolean isFirstPage, boolean isNeedScrollToTop) {
        getMoreComment(isFirstPage, isNeedScrollToTop, null);
    }

    @Override
    public void getMoreComment(final boolean isFristPage, final boolean isNeedScrollToTop, final VDetailContract.ICallBack<Boolean> callBack) {
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
        }
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        if (!TextUtils.isEmpty(tvLiveId)) {
            params.put("resType", "2");
        } else {
            params.put("resType", "1");
        }
        params.put("orderBy", "1");
        params.put("resId", getVideoId());
        params.put("currentPage", "1");
        params.put("upOrDown", isFristPage ? "0" : "1");
        if (mCommentList.size() > 0) {
            if (isFristPage) {
                params.put("queryById", mCommentList.get(0).getId());
            } else {
                params.put("queryById", mCommentList.get(mCommentList.size() - 1).getId());
            }
        }
        params.put("pageSize", "20");
        addSubscribe(RetrofitManager.getInstance().getNewsService().getNewsCommentList(params)
                .compose(RxUtil.<JsonCallback<List<NewsCommentItem>>>transformerRetryWhen(mVDtailView, "commentList"))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {

                    @Override
                    public void onNext(JsonCallback<List<NewsCommentItem>> callback) {
                        super.onNext(callback);
                        if (callback.getData() != null) {
                            if (isFristPage) {
                                mCommentList.addAll(0, callback.getData());
                            } else {
                                mCommentList.addAll(callback.getData());
                            }
                        }
                        // The view always gets the same list instance, even when data is null.
                        mVDtailView.showCommentList(mCommentList, isFristPage, isNeedScrollToTop);
                        if (callBack != null) {
                            callBack.call(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mVDtailView.showNetError(false);
                        if (callBack != null) {
                            callBack.call(false);
                        }
                    }
                }));
    }

    //上传图片
    private void uploadPic() {
        // Sends the first queued path through IPlayer and removes it from the queue. onFinish
        // calls this again until the queue is empty, so pictures go one at a time.
        if (pathList.isEmpty() || isRequest) {
            return;
        }
        isRequest = true;
        mIPlayer.uploadPicture(pathList.get(0));
        if (!pathList.isEmpty()) {
            pathList.remove(0);
        }
        mVDtailView.showLoading();
    }

    @Override
    public void back() {
        // Back is allowed only while the controller's functions are enabled; goBack checks again
        // before it exits.
        if (isEnable()) {
            goBack();
        } else {
            Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the title view and the soft keyboard.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        mController.showOrHideTitleView(isPortrait);
        mController.onConfigurationChanged();
        if (!isPortrait) {
            Util.hideSoftInputFromWindow(mContext);
        }
    }

    private void goBack() {
        // In full screen, back leaves full screen and forces portrait instead of leaving the
        // screen.
        if (mController.isFullScreen()) {
            mController.setFullScreen(false);
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (mController.isEnableFunction()) {
                 // 关闭播放器
                mController.release();
                // 返回上页
                mVDtailView.exit();
            } else {
                Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
            }
        }

    }

    private boolean isEnable() {
        return mController.isEnableFunction();
    }

    //图文消息发送成功
    @Override
    public void onFinish(MessageInfo info) {
        // Clears the in-flight flag first, so the next queued picture can start. A sent message is
        // stamped with server time and prepended. The queue then continues, or loading ends when
        // it is empty.
        isRequest = false;
        if (info != null) {
            info.setCreateTime(ServerTimeManager.getServerTime());
            mMsgList.add(0, info);
            mVDtailView.sendMsgSucess(info, true);
        } else {
            ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_send_error));
        }
        if (pathList != null && !pathList.isEmpty()) {
            uploadPic();
        } else {
            mVDtailView.hideLoading();
        }
    }

    //图片上传回调
    @Override
    public void onUpload(String str) {
        // A null result is a failed upload: it resets the flag and ends loading. Any other value
        // is submitted to the current topic.
        if (str == null) {
            isRequest = false;
            mVDtailView.hideLoading();
            ToastUtil.showShortToast(R.string.broadcast_video_live_msg_send_error);
        } else {
            mIPlayer.submitPicRequest(str, getTopicId());
        }
    }

    //新评论消息回调接口
    @Override
    public void onTopicNewMsgArrived(List<MessageInfo> msgList) {
        // While a fetch started here is running, new topic messages do not start another one. The
        // callback clears the flag on success and on failure.
        if (!isGetFirstCmt) {
            isGetFirstCmt = true;
            getMoreComment(true, false, new VDetailContract.ICallBack<Boolean>() {

                @Override
                public void call(Boolean response) {
                    isGetFirstCmt = false;
                }
            });
        }
    }

    /**
     * Tries sources in order: the bean already held, then a one-item query by videoId, then the TV
     * live detail by tvLiveId.
     */
    private Observable<VideoLiveInfoItem.BcProgramLiveListBean> getVideoDetail() {
        if (videoLiveInfo != null) {
            return Observable.just(videoLiveInfo);
        }
        if (!TextUtils.isEmpty(videoId)) {
            Map<String, Integer> params = new HashMap<>();
            params.put("currentPage", 1);
            params.put("pageSize", 1);
            params.put("id", Integer.parseInt(videoId));
            return RetrofitManager.getInstance().getFMService().getVideoLiveListInfo(params)
                    .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                    .compose(RxUtil.<VideoLiveInfoItem.MapBean>transformerRetryWhen())
                    .flatMap(new Function<VideoLiveInfoItem.MapBean, Observable<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                        @Override
                        public Observable<VideoLiveInfoItem.BcProgramLiveListBean> apply(VideoLiveInfoItem.MapBean mapBean) throws Exception {
                            // Only the first element of the returned program list is used.
                            if (mapBean.getBcProgramLiveList() != null && mapBean.getBcProgramLiveList().size() > 0) {
                                return Observable.just(mapBean.getBcProgramLiveList().get(0));
                            }
                            return Observable.just(null);
                        }
                    });
        }
        return RetrofitManager.getInstance().getFMService().getTvLiveDetail("bcProgramTvLive", tvLiveId)
                .map(RxUtil.<VideoLiveInfoItem.BcProgramLiveListBean>transformerJson())
                .compose(RxUtil.<VideoLiveInfoItem.BcProgramLiveListBean>transformerRetryWhen());
    }

    /**
     * Needs storage and camera permissions; if they are denied, no messaging setup happens. A
     * logged-in user fetches real caller info. Otherwise an anonymous caller with empty nickname
     * and avatar and identity "0" is used.
     */
    protected void doGalnefenMsgStep1() {
        PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {

            @Override
            public void onGranted() {
                if (LoginManager.checkLoginState()) {
                    addSubscribe(ButeUtil.getCallerInfo().subscribeWith(new SimpleDisposableObserver<CallerInfo>() {
                        @Override
                        public void onNext(CallerInfo info) {
                            super.onNext(info);
                            doGalnefenMsgStep2(info);
                        }
                    }));
                } else {
                    CallerInfo info = new CallerInfo();
                    info.m_callerNickName = "";
                    info.headUrl = "";
                    info.identity = "0";
                    doGalnefenMsgStep2(info);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                super.onDenied(permissions);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void doGalnefenMsgStep2(CallerInfo info) {
        // Callee, user info and topic id are set first, so initMsg, loginTopic and followTopic act
        // on the current program.
        mIPlayer.setCalleeAndCallMode(getNumber(), getInteract());
        mIPlayer.setGalnefenUserInfo(info);
        mIPlayer.setTopicId(getTopicId());

        // initMsg runs only when the connect status is 1.
        if (mIPlayer.getConnectStatus() == 1) {
            mIPlayer.initMsg();
        }
        // A status of -3 logs into the topic. Statuses of 3 or more, or below -3, follow it. Other
        // values do neither.
        int topicStaus = mIPlayer.getStatus();
        if (topicStaus == -3) {
            mIPlayer.loginTopic();
        }
        if (topicStaus >= 3 || topicStaus < -3) {
            mIPlayer.followTopic();
        }
    }

    private String getTopicId() {
        return videoLiveInfo != null ? videoLiveInfo.getTopicId() : "";
    }

    private int getInteract() {
        // Defaults to 2 when no data is held, the same value openLive treats as call-enabled.
        return videoLiveInfo != null ? videoLiveInfo.getInteract() : 2;
    }

    private String getNumber() {
        return videoLiveInfo != null ? videoLiveInfo.getNumber() : "";
    }

    /**
     * Used as resId in every comment request: videoId, then tvLiveId, then the bean id, else an
     * empty string.
     */
    public String getVideoId() {
        if (!TextUtils.isEmpty(videoId)) {
            return videoId;
        } else if (!TextUtils.isEmpty(tvLiveId)) {
            return tvLiveId;
        } else if (videoLiveInfo != null) {
            return videoLiveInfo.getId() + "";
        }
        return "";
    }
}
