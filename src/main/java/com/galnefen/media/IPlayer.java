/*
 * Process-wide singleton that plays a live stream through the platform MediaPlayer and keeps topic
 * messages in memory, keyed by topic id. Topic calls move a small state machine (logged out,
 * logged in, followed) and post their result codes to the main looper, so results arrive after the
 * call returns. Playback routes each MediaPlayer event to the matching optional listener, and
 * start, pause and stop do nothing until setDataSource has created a player. Calling the director
 * checks the callee and mode, then always ends in the failed state. Each listener slot holds one
 * listener, and the next setter call replaces it.
 */
package com.galnefen.media;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.galnefen.media.entity.CallerInfo;
import com.galnefen.media.entity.ExtraInfo;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.entity.PictureInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 直播播放、话题消息与导播连线。
 * 播放用系统 MediaPlayer；话题消息保存在本机内存中；连线需要导播线路，这里没有，连线总是失败。
 * 所有回调都在主线程。
 */
public class IPlayer {

    /** 成功 */
    public static final int CODE_OK = 0;
    /** 失败 */
    public static final int CODE_FAIL = -1;
    /** 已处于目标状态（如重复关注） */
    public static final int CODE_ALREADY = -29;

    /** 连接状态：已连接，消息模块未初始化 */
    public static final int CONNECT_STATUS_CONNECTED = 1;
    /** 连接状态：消息模块已初始化 */
    public static final int CONNECT_STATUS_MSG_READY = 2;

    /** 话题状态：未登录话题 */
    public static final int TOPIC_STATUS_LOGOUT = -3;
    /** 话题状态：已登录话题 */
    public static final int TOPIC_STATUS_LOGIN = 3;
    /** 话题状态：已关注话题 */
    public static final int TOPIC_STATUS_FOLLOW = 4;

    /** 连线状态：空闲 */
    public static final int CALL_STATE_IDLE = 0;
    /** 连线状态：正在呼叫导播 */
    public static final int CALL_STATE_CALLING = 1;
    /** 连线状态：连线失败 */
    public static final int CALL_STATE_FAILED = 2;

    /**
     * Lazily created single instance shared by every getInstance caller.
     */
    private static IPlayer sInstance;

    /**
     * Runs topic and call results on the main thread after the calling method has returned.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One message list per topic id, newest first, because sends insert at index 0.
     */
    private final Map<String, List<MessageInfo>> mTopicMessages = new HashMap<>();

    /**
     * Null before the first setDataSource and after stop.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Applied to each player that setDataSource creates later.
     */
    private SurfaceView mRemoteView;

    /**
     * Starts as connected and becomes message-ready once initMsg runs.
     */
    private int mConnectStatus = CONNECT_STATUS_CONNECTED;
    /**
     * Logout until loginTopic succeeds, login after that, follow after followTopic; a new topic id
     * resets it to logout.
     */
    private int mStatus = TOPIC_STATUS_LOGOUT;
    private String mTopicId;
    private String mCallee;
    private int mCallMode;
    /**
     * Sender details copied into picture messages; when null, the nickname and extra info are
     * null.
     */
    private CallerInfo mUserInfo;

    private OnGalnefenConnCallback mConnCallback;
    private OnTopicListener mTopicListener;
    private OnLoadListener mOnLoadListener;
    private OnPreparedListener mOnPreparedListener;
    private OnPlayingUpdateListener mOnPlayingUpdateListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnErrorListener mOnErrorListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnStopCompleteListener mOnStopCompleteListener;
    private OnCallListener mOnCallListener;
    private OnMediaFormatListener mOnMediaFormatListener;

    private IPlayer() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still get one shared instance.
     */
    public static synchronized IPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IPlayer();
        }
        return sInstance;
    }

    /**
     * 消息服务的连接与话题回调
     */
    public interface OnGalnefenConnCallback {
        void onInit(int code);

        void onLogin(int code);

        /**
         * Gets CODE_OK even when no history matches.
         */
        void onGetHistory(int resultCode);

        /**
         * Gets CODE_OK, or CODE_FAIL when no topic id is set.
         */
        void onloginTopic(int code);

        void onLogoutTopic(int resultCode);

        /**
         * Gets CODE_OK on a first follow, CODE_ALREADY when already following, and CODE_FAIL when
         * not logged in to the topic.
         */
        void onFollowTopic(int resultCode);

        /**
         * Gets CODE_OK only when following, otherwise CODE_FAIL.
         */
        void onUnFollowTopic(int resultCode);
    }

    /**
     * 话题消息回调
     */
    public interface OnTopicListener {
        /**
         * 图文消息发送结束，失败时为 null
         */
        void onFinish(MessageInfo info);

        /**
         * 图片上传结束，返回图片地址，失败时为 null
         */
        void onUpload(String url);

        /**
         * Receives history in the store's order, newest first.
         */
        void onTopicNewMsgArrived(List<MessageInfo> list);
    }

    public interface OnLoadListener {
        /**
         * true from source opening until prepared and during buffering; false when ready, when
         * buffering ends or on an error.
         */
        void onLoad(boolean loading);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnPlayingUpdateListener {
        void onPlayingUpdate(boolean playing);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    public interface OnErrorListener {
        /**
         * Gets the player's what and extra codes, or the unknown and IO codes when opening the
         * source fails.
         */
        void onError(int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnStopCompleteListener {
        /**
         * Called synchronously from stop, after the playing-false update.
         */
        void onStopComplete();
    }

    public interface OnCallListener {
        void onCallStateChanged(int state);
    }

    public interface OnMediaFormatListener {
        /**
         * Receives the video size each time the player reports a change.
         */
        void onMediaFormat(int width, int height);
    }

    // ------------------------------ 话题消息 ------------------------------

    public void setOnGalnefenConnListener(OnGalnefenConnCallback callback) {
        // Each setter keeps one listener and replaces the previous one; null turns those callbacks
        // off.
        mConnCallback = callback;
    }

    public void setTopicListener(OnTopicListener listener) {
        mTopicListener = listener;
    }

    public void setCalleeAndCallMode(String callee, int callMode) {
        mCallee = callee;
        mCallMode = callMode;
    }

    public void setGalnefenUserInfo(CallerInfo info) {
        mUserInfo = info;
    }

    public void setTopicId(String topicId) {
        // Only a different id resets the state. TextUtils.equals treats two nulls as equal, so
        // setting "a" and then "a" again keeps a follow.
        if (!TextUtils.equals(mTopicId, topicId)) {
            mStatus = TOPIC_STATUS_LOGOUT;
        }
        mTopicId = topicId;
    }

    public int getConnectStatus() {
        return mConnectStatus;
    }

    public int getStatus() {
        return mStatus;
    }

    public void initMsg() {
        // Set before posting, so getConnectStatus already reports ready when this returns.
        mConnectStatus = CONNECT_STATUS_MSG_READY;
        post(() -> {
            if (mConnCallback != null) {
                mConnCallback.onInit(CODE_OK);
            }
        });
    }

    public void loginTopic() {
        // A null or empty id fails and leaves the state unchanged. Success while following drops
        // the state back to login.
        final int code = TextUtils.isEmpty(mTopicId) ? CODE_FAIL : CODE_OK;
        if (code == CODE_OK) {
            mStatus = TOPIC_STATUS_LOGIN;
        }
        post(() -> {
            if (mConnCallback != null) {
                mConnCallback.onloginTopic(code);
            }
        });
    }

    public void followTopic() {
        final int code;
        // From logout this gives CODE_FAIL. From login it gives CODE_OK and moves to follow, and a
        // second call then gives CODE_ALREADY.
        if (mStatus == TOPIC_STATUS_FOLLOW) {
            code = CODE_ALREADY;
        } else if (mStatus == TOPIC_STATUS_LOGIN) {
            mStatus = TOPIC_STATUS_FOLLOW;
            code = CODE_OK;
        } else {
            code = CODE_FAIL;
        }
        post(() -> {
            if (mConnCallback != null) {
                mConnCallback.onFollowTopic(code);
            }
        });
    }

    public void unFollowTopic() {
        // Only a followed topic can be unfollowed, and success returns to login, not logout.
        final int code = mStatus == TOPIC_STATUS_FOLLOW ? CODE_OK : CODE_FAIL;
        if (code == CODE_OK) {
            mStatus = TOPIC_STATUS_LOGIN;
        }
        post(() -> {
            if (mConnCallback != null) {
                mConnCallback.onUnFollowTopic(code);
            }
        });
    }

    /**
     * 取 createTime 之前的历史消息
     */
    public void getHistoryTopicMsg(long createTime) {
        // Matches go into a new list before posting, so later sends can't change what the callback
        // receives.
        final List<MessageInfo> history = new ArrayList<>();
        for (MessageInfo info : topicMessages(mTopicId)) {
            // Strictly earlier only: with messages at 100 and 200 and a createTime of 200, only
            // the 100 message is returned.
            if (info.getCreateTime() < createTime) {
                history.add(info);
            }
        }
        post(() -> {
            if (mConnCallback != null) {
                mConnCallback.onGetHistory(CODE_OK);
            }
            // An empty result skips the message callback, while the history callback still fires.
            if (mTopicListener != null && !history.isEmpty()) {
                mTopicListener.onTopicNewMsgArrived(history);
            }
        });
    }

    /**
     * 上传图片：本机文件，返回其地址；文件不存在时为 null
     */
    public void uploadPicture(String path) {
        File file = path == null ? null : new File(path);
        // Only an existing regular file gives a file URI string; a null path, a directory or a
        // missing file gives null.
        final String url = file != null && file.isFile() ? Uri.fromFile(file).toString() : null;
        post(() -> {
            if (mTopicListener != null) {
                mTopicListener.onUpload(url);
            }
        });
    }

    /**
     * 在话题中发送一条图片消息
     */
    public void submitPicRequest(String url, String topicId) {
        MessageInfo info = null;
        // Both url and topic id must be non-empty; otherwise onFinish gets null and nothing is
        // stored.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(topicId)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image bounds, without decoding pixels.
            options.inJustDecodeBounds = true;
            Uri uri = Uri.parse(url);
            // Decodes by the URI's path, so only local file URIs yield a real size.
            if (uri.getPath() != null) {
                BitmapFactory.decodeFile(uri.getPath(), options);
            }
            // A size the decoder did not fill in is clamped to 0, so width and height are never
            // negative.
            PictureInfo pictureInfo = new PictureInfo(url, String.valueOf(Math.max(options.outWidth, 0)),
                    String.valueOf(Math.max(options.outHeight, 0)));
            String nickName = mUserInfo != null ? mUserInfo.m_callerNickName : null;
            ExtraInfo extraInfo = mUserInfo != null ? new ExtraInfo(mUserInfo.identity, mUserInfo.headUrl) : null;
            info = new MessageInfo(null, nickName, MessageInfo.TYPE_PICTURE, null, extraInfo, pictureInfo,
                    System.currentTimeMillis());
            // Stored under the topicId argument, not the current topic, at index 0 so the list
            // stays newest first.
            topicMessages(topicId).add(0, info);
        }
        final MessageInfo result = info;
        post(() -> {
            if (mTopicListener != null) {
                mTopicListener.onFinish(result);
            }
        });
    }

    private List<MessageInfo> topicMessages(String topicId) {
        // A null id shares the list stored under the empty key. A missing list is created on first
        // access and kept.
        String key = topicId == null ? "" : topicId;
        List<MessageInfo> list = mTopicMessages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mTopicMessages.put(key, list);
        }
        return list;
    }

    // ------------------------------ 播放 ------------------------------

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnPlayingUpdateListener(OnPlayingUpdateListener listener) {
        mOnPlayingUpdateListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnStopCompleteListener(OnStopCompleteListener listener) {
        mOnStopCompleteListener = listener;
    }

    public void setOnCallListener(OnCallListener listener) {
        mOnCallListener = listener;
    }

    public void setOnMediaFormatListener(OnMediaFormatListener listener) {
        mOnMediaFormatListener = listener;
    }

    /**
     * 设置显示画面的 View：remoteView 显示直播画面；localView 为连线时的本地摄像头画面，这里不会连线成功，不使用
     */
    public void SetVideoSurface(SurfaceView remoteView, SurfaceView localView) {
        mRemoteView = remoteView;
        // An existing player switches surface at once; a null view detaches its display.
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(remoteView != null ? remoteView.getHolder() : null);
        }
    }

    /**
     * 打开直播地址并在准备好后播放
     */
    public void setDataSource(String url) {
        // Releases any previous player first, which fires the playing-false and stop-complete
        // callbacks.
        stop();
        mMediaPlayer = new MediaPlayer();
        if (mRemoteView != null) {
            mMediaPlayer.setDisplay(mRemoteView.getHolder());
        }
        // When prepared, loading turns off, the prepared callback runs, and then playback starts
        // by itself.
        mMediaPlayer.setOnPreparedListener(mp -> {
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoad(false);
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            start();
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (mOnLoadListener != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mOnLoadListener.onLoad(true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mOnLoadListener.onLoad(false);
                }
            }
            // Returning false leaves the info event marked as not handled.
            return false;
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(percent);
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mOnMediaFormatListener != null) {
                mOnMediaFormatListener.onMediaFormat(width, height);
            }
        });
        mMediaPlayer.setOnSeekCompleteListener(mp -> {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete();
            }
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            // Playing-false is reported before the completion callback.
            notifyPlaying(false);
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyPlaying(false);
            notifyError(what, extra);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mMediaPlayer.setDataSource(url);
            // Loading turns on only after the source is accepted; a rejected source goes straight
            // to notifyError.
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoad(true);
            }
            // Preparation runs asynchronously, and the prepared listener above starts playback.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            // Reports playing right after the start request; with no player nothing is reported.
            mMediaPlayer.start();
            notifyPlaying(true);
        }
    }

    public void pause() {
        // A paused or missing player gets no call and produces no callback.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            notifyPlaying(false);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 停止播放并释放播放器
     */
    public void stop() {
        // Without a player, no callbacks fire at all.
        if (mMediaPlayer == null) {
            return;
        }
        // Released and cleared before notifying, so listeners that check isPlaying see false.
        mMediaPlayer.release();
        mMediaPlayer = null;
        notifyPlaying(false);
        if (mOnStopCompleteListener != null) {
            mOnStopCompleteListener.onStopComplete();
        }
    }

    private void notifyPlaying(boolean playing) {
        if (mOnPlayingUpdateListener != null) {
            mOnPlayingUpdateListener.onPlayingUpdate(playing);
        }
    }

    private void notifyError(int what, int extra) {
        // Turns the loading indicator off before reporting the error.
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoad(false);
        }
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(what, extra);
        }
    }

    // ------------------------------ 连线 ------------------------------

    /**
     * 呼叫导播（callMode 为 1、2 的直播可连线）：需要导播线路，这里没有，以连线失败结束
     */
    public void makeCall() {
        // A call mode of 3, or no callee, reports FAILED at once without CALLING.
        if (TextUtils.isEmpty(mCallee) || (mCallMode != 1 && mCallMode != 2)) {
            notifyCallState(CALL_STATE_FAILED);
            return;
        }
        // CALLING is reported synchronously, and FAILED follows from the main-thread queue after
        // this returns.
        notifyCallState(CALL_STATE_CALLING);
        post(() -> notifyCallState(CALL_STATE_FAILED));
    }

    public void hangUpCall() {
        // Reports idle whatever the current call state is.
        notifyCallState(CALL_STATE_IDLE);
    }

    private void notifyCallState(int state) {
        if (mOnCallListener != null) {
            mOnCallListener.onCallStateChanged(state);
        }
    }

    private void post(Runnable runnable) {
        // Queued even when already on the main thread, so callbacks never run inside the calling
        // method.
        mMainHandler.post(runnable);
    }
}
