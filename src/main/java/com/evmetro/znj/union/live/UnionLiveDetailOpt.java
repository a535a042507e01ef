/*
 * Presenter for the live detail screen that links a UnionLiveDetailActivity, the shared IPlayer
 * singleton and a PlayerCallViewController. The constructor registers three broadcast receivers,
 * the player's connect and topic listeners, the controller's click handler and a WeakHandler;
 * onDestroy undoes all of them. onInit stores the LiveItem, and regetVideoData then runs the topic
 * setup chain (permission check, caller info, doGalnefenMsgStep2) before openLive checks the
 * network and hands the stream URL to the controller. Comments are paged through UnionApi into
 * mCommentList, and any burst of new topic messages triggers one first-page refresh. Picture
 * sending is a loop of uploadPic, onUpload and onFinish that drains pathList one path at a time.
 */
package com.evmetro.znj.union.live;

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
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.presenter.VDetailContract;
import com.evmetro.znj.common.ServerTimeManager;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.WeakHandler;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.union.choice.bean.RspCommentList;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.PermissionUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.live.other.ZjButeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IPlayer.OnTopicListener, so the player calls back into onFinish, onUpload and
 * onTopicNewMsgArrived once setTopicListener(this) has run in the constructor.
 */
public class UnionLiveDetailOpt extends RxPresenter implements IPlayer.OnTopicListener {

    /**
     * Obtained from IPlayer.getInstance and shared beyond this presenter, which is why onDestroy
     * sets every listener on it back to null.
     */
    private IPlayer mIPlayer;

    private PlayerCallViewController mController;

    /**
     * The same activity instance is stored here as the view and in mContext as the Activity.
     */
    private UnionLiveDetailActivity mVDtailView;

    private Activity mContext;

    protected String videoId;

    /**
     * Registering for CONNECTIVITY_ACTION delivers the current sticky state at once. This flag
     * swallows that first delivery, so only later network changes schedule a reload.
     */
    private boolean isFirstRegNetReceiver = true;
    //消息缓存
    private List<MessageInfo> mMsgList;

    /**
     * Broadcast action whose receiver re-attaches mCallback to the player.
     */
    public static final String ACTION = "com.xweisoft.znj.galnefen.relogin";

    private ImplGalnefenConnectListener mCallback;

    /**
     * True while a picture is on its way through upload and submit, so uploadPic starts only one
     * at a time. It is reset in onFinish and when onUpload reports a null path.
     */
    private boolean isRequest = false;

    /**
     * Queue of picture paths still to send; uploadPic takes from the head.
     */
    private List<String> pathList;

    /**
     * Cleared together with mMsgList whenever the topic is logged in.
     */
    Map<Long, String> filterDup = new HashMap<>();

    private static final int NOT_LOGIN = 1;

    /**
     * Created last in the constructor. retryOnce null-checks it because mCallback is registered
     * with the player before it exists.
     */
    private WeakHandler mHandler;

    /**
     * Created lazily and ordered newest first: first-page results are inserted at index 0 and
     * later pages are appended.
     */
    private List<UnionComment> mCommentList;

    public static final int MSG_NET_CHANGE = 103;

    public static final int MSG_CHECK_NET_RE_REQ = 104;

    public static final int MSG_RELOGIN_TOPIC = 105;

    private String comment;

    /**
     * True while a first-page fetch started by onTopicNewMsgArrived is running, so a burst of
     * arrivals leads to a single request.
     */
    private boolean isGetFirstCmt = false;

    private boolean isGetMoreComment = false;

    /**
     * getMoreComment() stops asking for history once mMsgList holds this many messages.
     */
    private int maxCommentNum = 200;

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-attaches the same callback instance, which restores the player's connection
            // handling after a relogin broadcast.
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
            // Only connectivity broadcasts are handled; any other action is ignored.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (isFirstRegNetReceiver) {
                    isFirstRegNetReceiver = false;
                } else {
                    // Removing the pending message before posting it again debounces changes:
                    // three changes within two seconds give one reload 2.5 s after the last one.
                    mHandler.removeMessages(MSG_NET_CHANGE);
                    mHandler.sendEmptyMessageDelayed(MSG_NET_CHANGE, 2500);
                }
            }
        }
    };

    /**
     * Null until onInit runs, so openLive, getTopicId and MSG_RELOGIN_TOPIC all check it before
     * use.
     */
    protected LiveItem videoLiveInfo;

    int pageType;

    /**
     * pageType 1 picks the "liveTv" resource type for comment requests; any other value picks
     * "live".
     */
    public boolean isTV() {
        return pageType == 1;
    }

    public UnionLiveDetailOpt(UnionLiveDetailActivity activity, String videoId, int pageType, PlayerCallViewController controller) {
        this.mController = controller;
        this.mContext = activity;
        this.mVDtailView = activity;
        this.videoId = videoId;
        this.pageType = pageType;
        mMsgList = new ArrayList<>();
        // Uses the application context, so the singleton player does not keep a reference to the
        // activity.
        mIPlayer = IPlayer.getInstance(mContext.getApplicationContext());
        // On topic login the message cache and the duplicate map are emptied before new messages
        // arrive. On retryOnce a MSG_RELOGIN_TOPIC is scheduled 1.5 s later, and that message
        // reruns doGalnefenMsgStep1.
        mCallback = new ImplGalnefenConnectListener(mContext) {

            @Override
            public void onloginTopic(int id) {
                super.onloginTopic(id);
                mMsgList.clear();
                filterDup.clear();
            }

            @Override
            public void retryOnce() {
                super.retryOnce();
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_RELOGIN_TOPIC, 1500);
                }
            }
        };
        mIPlayer.setOnGalnefenConnListener(mCallback);
        mIPlayer.setTopicListener(this);
        mContext.registerReceiver(receiver, new IntentFilter(ACTION));
        IntentFilter orderReturnFilter = new IntentFilter();
        orderReturnFilter.addAction(Constants.Action.LOGIN_ACTION);
        mContext.registerReceiver(loginReceiver, orderReturnFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkChangeReceiver, filter);
        // Click ids come from the player view. Only the login id can return true; every other case
        // falls through to false.
        mController.setOnPlayerCallViewControllerListener(new OnPlayerCallViewControllerListener() {

            @Override
            public boolean onX1Error(PlayerCallView view, int what, int extra) {
                return false;
            }

            @Override
            public boolean onClick(PlayerCallView view, int id) {
                switch (id) {
                    case 20001: // 返回
                        back();
                        break;
                    case 20002: // 分享
                        // Sharing is allowed only while the controller reports its functions as
                        // enabled; otherwise the user gets the same tip toast that back() shows.
                        if (mController.isEnableFunction()) {
                            activity.clickShare(null);
                        } else {
                            Toast.makeText(mContext,
                                    R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;
                    case 30001: // 登陆
                        if (!LoginManager.checkLoginState()) {
                            NavigationUtil.toLogin(mContext);
                        }
                        // The login state is read again after navigating, so the controller
                        // receives true only when the user is already logged in.
                        return LoginManager.checkLoginState();
                    case 40001: // 重试
                        regetVideoData();
                        break;
                    case 40005: // 继续播放
                        // Stores the user's consent to play over mobile data, which lets the next
                        // checkNetWork pass. Without live info it refetches everything; with it,
                        // it only reopens the stream.
                        SharedPreferenceManager.instance().setLiveCanPlayIn3G(true);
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
            public void OnNewOnlineNotify(PlayerCallView view, String nickname, String headurl) {
            }
        });
        mHandler = new WeakHandler(mContext) {

            @Override
            public void handleDefMsg(Message msg) {
                switch (msg.what) {
                    case MSG_NET_CHANGE:
                        // The reload happens only if checkNetWork passes, so no reload starts
                        // while the device is offline or on mobile data without consent.
                        if (checkNetWork())
                            regetVideoData();
                        break;
                    case MSG_CHECK_NET_RE_REQ:
                        regetVideoData();
                        break;
                    case MSG_RELOGIN_TOPIC:
                        // Relogin is skipped until onInit has supplied the live item.
                        if (mVDtailView == null || videoLiveInfo == null) {
                            return;
                        } else {
                            doGalnefenMsgStep1();
                        }
                        break;
                }
            }
        };
    }

    private void openVideoByType() {
        openLive();
    }

    /**
     * Shows the item's status, resets the controller with calling disabled, and starts playback
     * only when the network check passes and the status is neither "1" nor "3". For example,
     * status "2" on Wi-Fi passes the item's URL to doSetVideoURl.
     */
    private void openLive() {
        if (videoLiveInfo == null) {
            return;
        }
        mVDtailView.showLiveStatus(videoLiveInfo.getCustStatus());
        mController.init();
        mController.setEnableCall(false);
        if (checkNetWork()) {
            if (!"1".equals(videoLiveInfo.getCustStatus()) && !"3".equals(videoLiveInfo.getCustStatus())) {
                doSetVideoURl(videoLiveInfo.getUrl());
            }
        }
    }

    /**
     * 检测网络是否可以播放
     *
     * @return true 有网络 false 无网络
     */
    private boolean checkNetWork() {
        // Four outcomes: no connection shows both errors and returns false; mobile data without
        // consent shows the tips layout and returns false; mobile data with consent shows a toast
        // and returns true; any other connection calls showNetError(true) and returns true.
        if (NetworkUtil.isConnected()) {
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
        } else {
            // 无网络
            mController.showNetworkError();
            mVDtailView.showNetError(false);
            return false;
        }
    }

    /**
     * 设置视频数据源
     *
     * @param url
     */
    private void doSetVideoURl(final String url) {
        // Keeps the screen on while the stream plays. setDataSource is posted to the UI thread
        // because the controller drives views.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mController.setDataSource(url);
            }
        });
    }

    /**
     * Must run only once: unregisterReceiver throws IllegalArgumentException for a receiver that
     * is no longer registered.
     */
    public void onDestroy() {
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
        // The topic is left only when the player status is 4, the same value that
        // doGalnefenMsgStep2 answers by calling followTopic.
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

    /**
     * Entry point after the activity has loaded the item; it stores the item, then runs the full
     * setup.
     */
    public void onInit(LiveItem videoInfo) {
        videoLiveInfo = videoInfo;
        regetVideoData();

    }

    /**
     * Shared by onInit, the retry click, the continue-play click and the network handlers. The
     * topic setup starts before playback, but it finishes asynchronously after the permission
     * check.
     */
    private void regetVideoData() {
        doGalnefenMsgStep1();
        openVideoByType();
    }

    public LiveItem getVideoInfo() {
        return videoLiveInfo;
    }

    /**
     * Login is required first. Text is checked only when no pictures are given: empty text is
     * rejected, 501 or more characters are rejected, and text with a sensitive word shows a toast
     * naming that word. With pictures, the text is sent unchecked.
     */
    public void sendTxtOrPics(String comment, List<String> pathList) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(mContext);
            return;
        }
        this.comment = comment;
        this.pathList = pathList;
        if (this.pathList == null || this.pathList.size() == 0) {
            if (TextUtils.isEmpty(this.comment)) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_empty));
                return;
            } else if (this.comment.length() > 500) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_over_length));
                return;
            } else {
                String keyword = RealmHelper.getSensitiveWord(comment);
                if (!TextUtils.isEmpty(keyword)) {
                    ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, keyword));
                    return;
                }
            }
        }
        // On success the view is told with a null message, and the newest comments are fetched
        // with a scroll to the top.
        UnionApi.sendComment(isTV() ? "liveTv" : "live", "1", "", getVideoId(), comment, this.pathList, false)
                .subscribeWith(new SimpleDisposableObserver<UnionComment>() {

                    @Override
                    public void onNext(UnionComment unionComment) {
                        super.onNext(unionComment);
                        mVDtailView.sendMsgSucess(null, true);
                        getMoreComment(true, true);
                    }
                });

    }

    /**
     * Same as the three-argument form with no completion callback.
     */
    public void getMoreComment(boolean isFristPage, boolean isNeedScrollToTop) {
        getMoreComment(isFristPage, isNeedScrollToTop, null);
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * 获取第一页评论或下一页评论
     *
     * @param isFristPage 是否是第一页评论
     */
    public void getMoreComment(boolean isFristPage, boolean isNeedScrollToTop, final VDetailContract.ICallBack<Boolean> callBack) {
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
        }
        String sortType = "";
        String itemPostId = "";
        if (mCommentList.size() > 0) {
            if (isFristPage) {
                sortType = "1";
                itemPostId = mCommentList.get(0).getItemPostId();
            } else {
                sortType = "2";
                itemPostId = mCommentList.get(mCommentList.size() - 1).getItemPostId();
            }
        }
        addSubscribe(UnionApi.getUnionCommentList(isTV() ? "liveTv" : "live", videoId, "1", itemPostId, sortType, "", "1")
                .subscribeWith(new SimpleDisposableObserver<RspCommentList>() {
            @Override
            public void onNext(RspCommentList rspComments) {
                super.onNext(rspComments);
                // Null records leave the list unchanged, but the view is still refreshed and the
                // callback still gets true.
                if (rspComments.getRecords() != null) {
                    if (isFristPage) {
                        mCommentList.addAll(0, rspComments.getRecords());
                    } else {
                        mCommentList.addAll(rspComments.getRecords());
                    }
                }
                mVDtailView.showCommentList(mCommentList, isFristPage, isNeedScrollToTop);
                if (callBack != null) {
                    callBack.call(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the list is untouched and the callback gets false, which clears
                // isGetFirstCmt.
                if (callBack != null) {
                    callBack.call(false);
                }
            }
        }));
    }

    /**
     * Requires pathList to be set. It sends the head path to the player, removes it from the queue
     * and shows loading; it does nothing while a request is in flight.
     */
    private void uploadPic() {
        if (!pathList.isEmpty() && !isRequest) {
            isRequest = true;
            mIPlayer.uploadPicture(pathList.get(0));
            if (!pathList.isEmpty()) {
                pathList.remove(0);
            }
            mVDtailView.showLoading();
        }
    }

    public void back() {
        // When functions are disabled, back presses are refused with a tip instead of leaving the
        // screen.
        boolean isEnabele = isEnable();
        if (isEnabele) {
            goBack();
        } else {
            Toast.makeText(mContext, R.string.broadcast_video_live_function_tips,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 方向切换
     *
     * @param newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean isVerticalScreen = true;
        // Any orientation other than portrait, including undefined, is treated as horizontal.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            isVerticalScreen = false;
        }

        mController.showOrHideTitleView(isVerticalScreen);
        mController.onConfigurationChanged();
        if (!isVerticalScreen) {
            // 点击旋转会默认隐藏键盘
            Util.hideSoftInputFromWindow(mContext);
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        // In full screen, back only leaves full screen and forces portrait. Otherwise it releases
        // the controller before the activity closes.
        if (mController.isFullScreen()) {
            mController.setFullScreen(false);
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (mController.isEnableFunction()) {
                mController.release();
                mVDtailView.clickBack(null);
            } else {
                Toast.makeText(mContext,
                        R.string.broadcast_video_live_function_tips,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isEnable() {
        return mController.isEnableFunction();
    }

    /**
     * Each result is stamped with server time and placed first in mMsgList; a null result shows an
     * error. The loop then continues: with three queued paths, each onFinish starts the next
     * upload until the queue is empty and loading is hidden.
     */
    @Override
    public void onFinish(MessageInfo result) {
        isRequest = false;
        if (result != null) {
            result.setCreateTime(ServerTimeManager.getServerTime());
            mMsgList.add(0, result);
            mVDtailView.sendMsgSucess(result, true);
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
    public void onUpload(String path) {
        // A null path ends the loop and leaves any remaining paths queued. A non-null path is
        // submitted under the current topic id, and isRequest stays true until onFinish.
        if (path == null) {
            isRequest = false;
            mVDtailView.hideLoading();
            ToastUtil.showShortToast(R.string.broadcast_video_live_msg_send_error);
        } else {
            mIPlayer.submitPicRequest(path, getTopicId());
        }
    }

    @Override
    public void onTopicNewMsgArrived(List<MessageInfo> list) {
        if (!isGetFirstCmt) {
            isGetFirstCmt = true;
            getMoreComment(true, false, new VDetailContract.ICallBack<Boolean>() {
                @Override
                public void call(Boolean result) {
                    isGetFirstCmt = false;
                }
            });
        }
    }

    /**
     * Does nothing on an empty cache. Below the limit, it asks for history older than the oldest
     * cached message; at the limit, it tells the view setHasMoreComment(2).
     */
    public void getMoreComment() {
        if (mMsgList != null && mMsgList.size() > 0) {
            if (mMsgList.size() < maxCommentNum) {
                mIPlayer.getHistoryTopicMsg(mMsgList.get(mMsgList.size() - 1).getCreateTime());
                isGetMoreComment = true;
            } else {
                mVDtailView.setHasMoreComment(2);
            }
        }
    }

    /**
     * Checks six permissions first. On grant, a logged-in user's caller info is fetched
     * asynchronously before step 2; a guest goes straight to step 2 with an empty nickname and
     * head URL and identity "0". Denial stops the chain.
     */
    protected void doGalnefenMsgStep1() {
        PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {
                    @Override
                    public void onGranted() {
                        if (LoginManager.checkLoginState()) {
                            addSubscribe(ZjButeUtil.getCallerInfo()
                                    .subscribeWith(new SimpleDisposableObserver<CallerInfo>() {
                                        @Override
                                        public void onNext(CallerInfo callerInfo) {
                                            super.onNext(callerInfo);
                                            doGalnefenMsgStep2(callerInfo);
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
                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Configures the callee, user info and topic id. It initialises messaging when the connect
     * status is 1, then acts on the player status: -3 calls loginTopic, 3 or above or below -3
     * calls followTopic, and -2 through 2 call neither. For example, status 4 follows the topic.
     */
    private void doGalnefenMsgStep2(CallerInfo info) {
        mIPlayer.setCalleeAndCallMode(getNumber(), getInteract());
        mIPlayer.setGalnefenUserInfo(info);
        mIPlayer.setTopicId(getTopicId());
        if (mIPlayer.getConnectStatus() == 1) {
            mIPlayer.initMsg();
        }
        int status = mIPlayer.getStatus();
        if (status == -3) {
            mIPlayer.loginTopic();
        }
        if (status >= 3
                || status < -3) {
            mIPlayer.followTopic();
        }
    }

    /**
     * Returns an empty string before onInit, so topic calls made before then carry no topic id.
     */
    private String getTopicId() {
        if (videoLiveInfo != null) {
            return videoLiveInfo.getTopicid();
        } else {
            return "";
        }
    }

    /**
     * Returns -1 once live info is set and 2 before that.
     */
    private int getInteract() {
        if (videoLiveInfo != null) {
            return -1;
        } else {
            return 2;
        }
    }

    /**
     * Both branches return an empty string.
     */
    private String getNumber() {
        if (videoLiveInfo != null) {
            return "";
        }
        return "";
    }


}
