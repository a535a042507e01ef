/*
 * Gives the radio module one eagerly built singleton for the app context, login state and user id,
 * plus static helpers that check a content's comment status with a toast and open radio, live,
 * video, goods and private message pages. jumpToAudioPlayPage reads the item currently held by
 * ZjRadioPlayManager and picks the detail page from its page type.
 */
package com.evmetro.znj.zjfm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.union.choice.activity.AudioProgrameActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.anchor.ZjAnchorPlayerActivity;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityRadioDetailActivity;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

/**
 * 电台模块与 App 其它部分的连接：登录状态、上下文、页面跳转、评论开关
 */
public class ZjBridge {

    /**
     * 评论开关：不可评论
     */
    private static final String CMT_STATUS_UNABLE = ZjConfig.CMT_STATUS_UNABLE;
    /**
     * 评论开关：先审后发
     */
    private static final String CMT_STATUS_AUDIT = "2";

    /**
     * Built when the class loads; the private constructor keeps this the only instance.
     */
    private static final ZjBridge sInstance = new ZjBridge();

    private ZjBridge() {
    }

    public static ZjBridge instance() {
        return sInstance;
    }

    public Context getContext() {
        return ZNJApplication.getInstance().getContext();
    }

    public boolean isLogin() {
        return LoginManager.checkLoginState();
    }

    /**
     * 当前用户 id，未登录时为空串
     */
    public String getUserId() {
        // The uid is read only after the login check, so logged-out callers get "".
        return isLogin() ? String.valueOf(LoginManager.getUid()) : "";
    }

    /**
     * 是否允许评论，不允许时提示
     */
    public static boolean checkCanComment(String commentStatus) {
        // Calling equals on the constant lets a null status count as commentable.
        if (CMT_STATUS_UNABLE.equals(commentStatus)) {
            ToastUtil.showShortToast("当前内容暂不支持评论");
            return false;
        }
        return true;
    }

    /**
     * 评论提交后是否立即显示：先审后发时提示等待审核并返回 false
     */
    public static boolean showCommentSucess(String commentStatus) {
        // Any status other than "2", null included, reports the comment as shown at once.
        if (CMT_STATUS_AUDIT.equals(commentStatus)) {
            ToastUtil.showShortToast("评论已提交，审核通过后显示");
            return false;
        }
        return true;
    }

    /**
     * 同 {@link #showCommentSucess(String)}，主播（isAnchor 为 1）的评论无需审核
     */
    public static boolean showCommentSucess(String commentStatus, int isAnchor) {
        // The short circuit means an anchor never sees the review toast.
        return isAnchor == 1 || showCommentSucess(commentStatus);
    }

    /**
     * 打开正在播放的音频所在的页面；fromZjfm 为 true 时（电台页的播放按钮）不打开联播间的音频
     */
    public static void jumpToAudioPlayPage(Context context, boolean fromZjfm) {
        ZjAbsAudioPlayItem item = ZjRadioPlayManager.getInstance().getPlayItem();
        if (item == null) {
            return;
        }
        // Page types not listed do nothing; station and listening items share the station page,
        // and programme items open with an empty topic id.
        switch (item.getAudioPageType()) {
            case ZjRadioPlayManager.TYPE_PROGRAME:
                ZjProgramDetailActivity.start(context, item.getAudioDetailId(), item.getAudioPlayId(), "");
                break;
            case ZjRadioPlayManager.TYPE_CHOICE_AUDIO:
                ZjChoiceAudioDetailActivity.start(context, item.getAudioDetailId(), item.getAudioPlayId());
                break;
            case ZjRadioPlayManager.TYPE_CITY_RADIO_DETAIL:
                ZjCityRadioDetailActivity.start(context, item.getAudioDetailId());
                break;
            case ZjRadioPlayManager.TYPE_RADIO_STATION:
            case ZjRadioPlayManager.TYPE_RADIO_HEAR:
                ZjRadioStationActivity.start(context, item.getAudioDetailId(), item.getAudioPlayId());
                break;
            case ZjRadioPlayManager.TYPE_UNION_AUDIO:
                // The union audio page opens only when the call does not come from the radio page.
                if (!fromZjfm) {
                    AudioProgrameActivity.start(context, item.getAudioDetailId(), item.getAudioPlayId());
                }
                break;
        }
    }

    /**
     * 直播详情，pageType：ZjConfig.PAGE_TYPE_LIVE 视频直播，PAGE_TYPE_TV 电视直播
     */
    public static void jumpToLiveDetail(Activity activity, String liveId, int pageType) {
        ZjLiveDetailActivity.start(activity, liveId, pageType);
    }

    public static void jumpToLiveDetail(Activity activity, ZjLiveListItem item, int pageType) {
        jumpToLiveDetail(activity, item.getId(), pageType);
    }

    public static void jumpToProgramDetail(Context context, String bcId, String bcPlayListId, String topicId) {
        ZjProgramDetailActivity.start(context, bcId, bcPlayListId, topicId);
    }

    public static void jumpToRadioStation(Context context, String bcId) {
        ZjRadioStationActivity.start(context, bcId, "");
    }

    public static void jumpToVideoShow(Context context, String videoUrl) {
        ZjAnchorPlayerActivity.start(context, videoUrl);
    }

    /**
     * 商城商品详情
     */
    public static void jumpToGoodsDetail(Context context, int goodsId) {
        Bundle bundle = new Bundle();
        // The product page reached through NavigationUtil has to look up this exact key.
        bundle.putInt("intent_key_goods_id", goodsId);
        NavigationUtil.toProductDetail(context, bundle);
    }

    /**
     * 与用户的私信页
     */
    public static void jumpToImMessageDetail(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_uid", userId);
        NavigationUtil.toIMessageDetail(activity, bundle);
    }
}
