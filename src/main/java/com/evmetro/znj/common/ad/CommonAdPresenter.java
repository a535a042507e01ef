/*
 * Routes a tapped ad or link record to the screen it points at, then closes the hosting activity.
 * showInfo logs the tap and reads the link type, module id, resource id and target. It then opens
 * a web page, dispatches on the module id to a screen, or starts a request whose callbacks
 * navigate and finish. Coupon, red-envelope and forum requests go through Retrofit services
 * fetched in the constructor. Forum results return to the view, which can call
 * checkCartPermission; that may ask the server for posting permission before toJumpDetail opens
 * the post or forum and finishes.
 */
package com.evmetro.znj.common.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.ui.CommunityActivity;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.shortvideo.ShortVideoDetailActivity;
import com.evmetro.znj.union.choice.activity.AudioProgrameActivity;
import com.evmetro.znj.union.choice.activity.UnionAlbumActivity;
import com.evmetro.znj.union.choice.activity.VideoProgrameActivity;
import com.evmetro.znj.union.live.UnionLiveDetailActivity;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityRadioDetailActivity;
import com.evmetro.znj.zjfm.live.ZjLiveAllActivity;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjChannelActivity;
import com.evmetro.znj.zjfm.radio.ZjInteractDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class CommonAdPresenter extends RxPresenter implements CommonAdContract.Presenter {

    /**
     * Typed as Activity rather than Context because the routing calls finish() and isFinishing()
     * on it; it is also the launch context for every navigation.
     */
    Activity mContext;
    /**
     * Service proxies are taken once from the RetrofitManager singleton in the constructor and
     * reused by every request this presenter issues.
     */
    UserService userService;
    CommonAdContract.View contractView;
    FMService fmService;
    ForumService forumService;
    ApiService apiService;

    /**
     * Links the view to this presenter first, then takes the service proxies that all requests
     * here use.
     */
    public CommonAdPresenter(Activity content, CommonAdContract.View view) {
        mContext = content;
        contractView = view;
        view.setPresenter(this);

        userService = RetrofitManager.getInstance().getUserService();
        fmService = RetrofitManager.getInstance().getFMService();
        forumService = RetrofitManager.getInstance().getForumService();
        apiService = RetrofitManager.getInstance().getApiService();
    }

    /**
     * Does nothing for null input; otherwise it logs the tap and navigates. Paths that start a
     * request (cases 29, 30, and 17 with target 2) or redirect to login return early, so the
     * activity is not closed before the callback decides. All other paths reach the finish() after
     * the switch.
     */
    public void showInfo(BaseAdBean data) {
        if (data == null) {
            return;
        }

        // 用户行为统计
        userActionLog(data);

        // Defaults stay empty if a getter returns null, because the NullPointerException stops the
        // chain. With a null link type neither the resource id nor the target is read, and with a
        // null resource id the target stays empty too.
        String linkType = "";
        String resourceId = "";
        String linkTo = "";
        try {
            linkType = data.getLinkType().trim();
            resourceId = data.getResourceId().trim();
            linkTo = data.getLinkTo().trim();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // A module id of -1 is treated below as having no target.
        int linkModId = data.getLinkModid();
        String linkUrl = data.getLinkUrl();
        // resId is the numeric form of resourceId used by the shop, logistics, auction and forum
        // cases. An empty or non-numeric id such as "12-34" leaves it at 0, so those cases pass 0
        // on.
        int resId = 0;
        try {
            resId = Integer.valueOf(resourceId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // linkType 为空，直接finish
        if (TextUtils.isEmpty(linkType)) {
            // An empty link type, including one left empty by the null fallback above, means there
            // is no destination, so the activity just closes.
            mContext.finish();
            return;
        }


        // 跳转到 Html5 页面
        // 如果请求要跳转h5，没有对应的url，直接finish
        if ("2".equals(linkType) && !TextUtils.isEmpty(linkUrl)) {
            // Web URLs open in the in-app HTML5 screen. Any other scheme is handed to the system
            // as an ACTION_VIEW intent, and failures such as no matching app are only printed.
            // Link type 2 with an empty URL skips this block and closes at the next check.
            if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
                NavigationUtil.toHtml5(mContext, linkUrl, null);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mContext.finish();
            return;
        }

        // 根据 modId 跳转页面
        if (!"1".equals(linkType) || linkModId == -1) {
            // Only link type 1 with a real module id reaches the switch; every other type closes
            // here.
            mContext.finish();
            return;
        }

        // One bundle is shared by all cases, and each case fills only the keys its destination
        // reads.
        Bundle bundle = new Bundle();
        switch (linkModId) {
            case 4: //新闻列表
                // linkTo "1" opens a list (here the news tab of the main screen, filtered by
                // resourceId as category) and "2" opens a single item. Most cases below follow the
                // same 1/2 convention.
                if (linkTo.equals("1")) {
                    bundle.putInt("intent_key_fragment_pos", Constants.TAB_INDEX_NEWS);
                    bundle.putString("key_category_id", resourceId);
                    NavigationUtil.toMain(mContext, bundle);
                } else if (!TextUtils.isEmpty(resourceId) && "2".equals(linkTo)) {
                    // 新闻详情
                    bundle.putString("key_news_id", resourceId);
                    bundle.putInt("key_news_type", 0);
                    NavigationUtil.toNewsDetail(mContext, bundle);
                }
                break;
            case 121:   //新闻列表
                if (linkTo.equals("1")) {
                    // The main screen opens on the community tab, and a sticky event with code
                    // 1119 and a tab tag is posted. Because it is sticky, EventBus keeps it and
                    // delivers it to a subscriber that registers later. Cases 122, 125 and 136
                    // follow the same pattern.
                    bundle.putInt("intent_key_fragment_pos", Constants.TAB_INDEX_COMMUNITY);
                    NavigationUtil.toMain(mContext, bundle);

                    //发送导航指令
                    EventBus.getDefault().postSticky(
                            new EventBean<>(1119, "nav_article"));

                } else if (!TextUtils.isEmpty(resourceId) && "2".equals(linkTo)) {
                    // 新闻详情
                    bundle.putString("key_news_id", resourceId);
                    bundle.putInt("key_news_type", 0);
                    NavigationUtil.toUnionNewsDetail(mContext, bundle);
                }
                break;
            case 122: //精选
                if ("1".equals(linkTo)) {
                    bundle.putInt("intent_key_fragment_pos", Constants.TAB_INDEX_COMMUNITY);
                    NavigationUtil.toMain(mContext, bundle);
                    //发送导航指令
                    EventBus.getDefault().postSticky(
                            new EventBean<>(1119, "nav_choice"));

                }
                break;
            case 123:   //精选-音频
                String[] strAA;
                // The ids come from linkUrl when it is a detail link containing a dash, otherwise
                // from resourceId. For "7-42" the parts are "7" and "42": linkTo 1 opens the album
                // with "42", and linkTo 2 opens the audio program with ("42", "7"). A single id
                // "42" can open the album but not the detail, which needs exactly two parts.
                if ("2".equals(linkTo) && !TextUtils.isEmpty(linkUrl) && linkUrl.contains("-")) {
                    strAA = linkUrl.split("-");
                } else {
                    strAA = resourceId.split("-");
                }

                if ("1".equals(linkTo)) {

                    UnionAlbumActivity.start(mContext, strAA.length >= 2 ? strAA[1] : strAA[0],
                            "1");
                } else if ("2".equals(linkTo) && strAA != null && strAA.length == 2) {

                    AudioProgrameActivity.start(mContext, strAA[1], strAA[0]);
                }
                break;
            case 135: //短视频轮播
                // The first argument is the part of linkUrl after the dash and the second is the
                // part before it. "3-15" starts the detail with ("15", "3"); a URL without a dash
                // passes the same value twice.
                String[] strAA135 = linkUrl.split("-");

                ZJVideoDetailActivity.start(mContext,
                        strAA135.length >= 2 ? strAA135[1] : strAA135[0], strAA135[0]);
                break;
            case 124:   //精选-视频
                String[] strAA2;
                // Same parsing and 1/2 rule as case 123, but the album opens in mode "2" and the
                // detail goes to the video program screen.
                if ("2".equals(linkTo) && !TextUtils.isEmpty(linkUrl) && linkUrl.contains("-")) {
                    strAA2 = linkUrl.split("-");
                } else {
                    strAA2 = resourceId.split("-");
                }
                if ("1".equals(linkTo)) {

                    UnionAlbumActivity.start(mContext, strAA2.length >= 2 ? strAA2[1] : strAA2[0],
                            "2");
                } else if ("2".equals(linkTo) && strAA2 != null && strAA2.length == 2) {

                    VideoProgrameActivity.start(mContext, strAA2[1], strAA2[0]);
                }
                break;
            case 125:   // 直播
                if ("1".equals(linkTo)) {   // 直播首页
                    bundle.putInt("intent_key_fragment_pos", Constants.TAB_INDEX_COMMUNITY);
                    NavigationUtil.toMain(mContext, bundle);
                    //发送导航指令
                    EventBus.getDefault().postSticky(
                            new EventBean<>(1119, "nav_programLive"));
                } else if ("2".equals(linkTo)) {    // 直播间详情
                    UnionLiveDetailActivity.start(mContext, resourceId, 0);
                }
                break;
            case 136: // 精选-短视频
                if ("1".equals(linkTo)) { //精选短视频
                    bundle.putInt("intent_key_fragment_pos", Constants.TAB_INDEX_COMMUNITY);
                    NavigationUtil.toMain(mContext, bundle);
                    //发送导航指令
                    EventBus.getDefault().postSticky(
                            new EventBean<>(1119, "nav_shortVideo"));
                } else if ("2".equals(linkTo)) { //短视频详情
                    ShortVideoDetailActivity.start(mContext, resourceId, 1);
                }
                break;
            case 137: // 精选-资讯公告
                // 新闻详情
                bundle.putString("key_news_id", resourceId);
                // Announcement detail always uses news type 2, without looking at linkTo.
                bundle.putInt("key_news_type", 2);
                NavigationUtil.toUnionNewsDetail(mContext, bundle);
                break;
            case 5: //广告详情
                if ("2".equals(linkTo) && !TextUtils.isEmpty(linkUrl)) {

                    bundle.putString("key_news_id", resourceId);
                    bundle.putInt("key_news_type", 1);
                    NavigationUtil.toNewsDetail(mContext, bundle);
                }
                break;
            case 118:    //全部直播
                ZjLiveAllActivity.start(mContext, resourceId, 1);
                break;
            case 99:
                break;
            case 101:   // 主播详情
                ZjAnchorDetailActivity.start(mContext, resourceId);
                break;
            case 117:    //直播间分集
                ZjLiveDetailActivity.start(mContext, resourceId, 1);
                break;
            case 1:         // 互动
                ZjInteractDetailActivity.start(mContext, resourceId);
                break;
            case 104:   // 频道聚合
                ZjChannelActivity.start(mContext, resourceId);
                break;
            case 3: //点播节目
                // resourceId "5-9" starts the program detail with ("5", "9", ""); "5" alone passes
                // an empty second id.
                String[] strA3 = resourceId.split("-");
                ZjProgramDetailActivity.start(mContext, strA3[0],
                        strA3.length >= 2 ? strA3[1] : "", "");
                break;
            case 2: // 电台首页
                ZjRadioStationActivity.start(mContext, resourceId, "");
                break;
            case 133: // 电台-精选-音频列表/视频列表
                // Same split as case 135, applied to linkUrl for the choice detail screen; case 33
                // does the same with resourceId.
                String[] strA133 = linkUrl.split("-");
                ZjChoiceAudioDetailActivity.start(mContext,
                        strA133.length >= 2 ? strA133[1] : strA133[0], strA133[0]);
                break;
            case 38:    // 短视频专题
                // An integer resource picks the short video entrance. With 1 the FM tab opens with
                // a child tab chosen by the string key. With 2 the news tab opens, filtered by
                // resourceId. Any other value opens nothing before the activity closes.
                int ssVideo = Util.getInt(R.integer.short_video_entrance);
                if (ssVideo == 1) {
                    if ("1".equals(linkTo)) {

                        bundle.putInt("intent_key_fragment_pos", Constants.TAB_INDEX_FM);
                        bundle.putString("intent_key_child_fragment_pos", "\u77ed\u89c6\u9891");
                        NavigationUtil.toMain(mContext, bundle);
                    } else if ("2".equals(linkTo)) {
                        NavigationUtil.toShortVideoDetailActivity(mContext, resourceId);
                    }
                } else if (ssVideo == 2) {
                    if ("1".equals(linkTo)) {
                        bundle.putInt("intent_key_fragment_pos", Constants.TAB_INDEX_NEWS);
                        bundle.putString("key_category_id", resourceId);
                        NavigationUtil.toMain(mContext, bundle);
                    } else if ("2".equals(linkTo)) {
                        NavigationUtil.toShortVideoDetailActivity(mContext, resourceId);
                    }
                }
                break;

            case 102:   // 新闻专题
                ZjAlbumActivity.start(mContext, resourceId, "1");
                break;
            case 8: // 水费
                NavigationUtil.toWaterRecharge(mContext, 1);
                break;
            case 9: // 燃气费
                NavigationUtil.toWaterRecharge(mContext, 3);
                break;
            case 10: // 电费
                NavigationUtil.toWaterRecharge(mContext, 2);
                break;
            case 7: // 话费
                NavigationUtil.toMobileRecharge(mContext);
                break;
            case 36: //卡券

                // The voucher list needs login. Without it the login screen opens and this
                // activity closes instead of continuing. Cases 29, 30, 37 and 51 use the same
                // guard.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(mContext);
                    mContext.finish();
                    return;
                }
                NavigationUtil.toAllVouchers(mContext);
                break;
            // 2: 商品详情，1: 二级页面
            case 12:
                // Goods and area ids are passed as the parsed resId, so a non-numeric resourceId
                // reaches the destination as 0.
                if (!TextUtils.isEmpty(resourceId)) {
                    if ("2".equals(linkTo)) {
                        bundle.putInt("intent_key_goods_id", resId);
                        NavigationUtil.toProductDetail(mContext, bundle);
                    } else if ("1".equals(linkTo)) {
                        bundle.putInt("intent_key_area_id", resId);
                        NavigationUtil.toTwoLevel(mContext, bundle);
                    }
                }
                break;
            case 13://签到
                NavigationUtil.toSign(mContext);
                break;
            case 11://店铺首页
                if (!TextUtils.isEmpty(resourceId)) {
                    bundle.putInt("intent_key_store_id", resId);
                    NavigationUtil.toShopHome(mContext, bundle);
                }
                break;
            //跳转物流详情
            case 34:
                if (!TextUtils.isEmpty(resourceId)) {
                    NavigationUtil.toLogisticsDetail(mContext, resId);
                }
                break;
            case 31: //购物车
                NavigationUtil.toShoppingCart((BaseActivity) mContext);
                break;
            case 32: //扫一扫
                NavigationUtil.toScan((BaseActivity) mContext);
                break;
            case 29:    // 领取优惠券
                // After the login check, a non-empty id starts the coupon request and returns; the
                // success dialog or praserError then decides when to close. An empty id falls
                // through to the normal finish.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(mContext);
                    mContext.finish();
                    return;
                }
                if (!TextUtils.isEmpty(resourceId)) {
                    directGetCoupon(resourceId);
                    return;
                }
                break;
            case 30: //领取红包
                // Same flow as case 29, for red envelopes.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(mContext);
                    mContext.finish();
                    return;
                }
                if (!TextUtils.isEmpty(resourceId)) {
                    directGetRedBag(resourceId);
                    return;
                }
                break;
            case 20://余额详情
                NavigationUtil.toBalance1(mContext);
                mContext.finish();
                break;
            case 21: //余额充值
                NavigationUtil.toBalanceRecharge(mContext, null);
                mContext.finish();
                break;
            case 22://余额退款
                NavigationUtil.toRefund(mContext, null);
                mContext.finish();
                break;
            case 23: //所有优惠券
                NavigationUtil.toAllCouponsActivity(mContext);
                break;
            case 24://红包
                NavigationUtil.toAllRedEnvelope(mContext);
                mContext.finish();
                break;
            case 25: //猫粮金币
                NavigationUtil.toCatFood(mContext);
                break;
            case 26: //邀请有礼
                NavigationUtil.toInviteMain(mContext);
                break;
            case 33: //电台-精选-音频列表/视频列表
                String[] strA33 = resourceId.split("-");
                ZjChoiceAudioDetailActivity.start(mContext,
                        strA33.length >= 2 ? strA33[1] : strA33[0], strA33[0]);
                break;
            case 27: // 消息中心
                NavigationUtil.toMessageMain(mContext);
                break;
            case 17: // 社区
                if ("1".equals(linkTo)) {
                    // linkTo 1 opens the community screen at index 1. linkTo 2 looks up the forum
                    // module by resourceId and returns, so the activity stays open until the
                    // lookup result is handled.
                    CommunityActivity.start(mContext, 1);
                } else if ("2".equals(linkTo)) {    // 跳转板块大厅
                    getForumMoudleDetailById(resourceId);
                    return;
                }
                break;
            case 40: // 社区首页
                CommunityActivity.start(mContext, 0);
                break;
            case 6: // 便民服务
                NavigationUtil.toBianmin(mContext);
                break;
            case 14: // 拍卖
                if (!TextUtils.isEmpty(resourceId)) {
                    // Cases 14 and 15 differ only in the auction type written to the bundle (222
                    // or 111) and in which detail screen linkTo 2 opens. linkTo 1 opens the list
                    // filtered by goods type.
                    bundle.putInt("key_auction_type", 222);
                    if (linkTo.equals("1")) {
                        bundle.putInt("key_goodsTypeId", resId);
                        NavigationUtil.toAuctionActivity(mContext, bundle);
                    } else if (linkTo.equals("2")) {
                        bundle.putInt("key_auction_id", resId);
                        NavigationUtil.toAuctionRiseDetailActivity(mContext, bundle);
                    }
                }
                break;
            case 15: // 拍卖
                if (!TextUtils.isEmpty(resourceId)) {
                    bundle.putInt("key_auction_type", 111);
                    if (linkTo.equals("1")) {
                        bundle.putInt("key_goodsTypeId", resId);
                        NavigationUtil.toAuctionActivity(mContext, bundle);
                    } else if (linkTo.equals("2")) {
                        bundle.putInt("key_auction_id", resId);
                        NavigationUtil.toAuctionDetailActivity(mContext, bundle);
                    }
                }
                break;
            case 16: // 摇奖
                bundle.putString("intent_key_goods_id", resourceId);
                NavigationUtil.toShakAward(mContext, bundle);
                break;
            case 18: // 帖子详情
                // A post id goes straight to the forum post detail, without the browse-permission
                // check done by checkCartPermission.
                if (!TextUtils.isEmpty(resourceId)) {
                    bundle.putInt("forum_post_id", resId);
                    NavigationUtil.toForumDetail(mContext, bundle);
                    mContext.finish();
                    return;
                }
                break;
            case 19: // 我的
                bundle.putInt("intent_key_fragment_pos", Constants.TAB_INDEX_MINE);
                NavigationUtil.toMain(mContext, bundle);
                break;
            case 28: // H5 页面
                // No URL is passed; the HTML5 screen receives the resource id in the bundle
                // instead.
                if (!TextUtils.isEmpty(resourceId)) {
                    bundle.putString("resourcesId", resourceId);
                    NavigationUtil.toHtml5(mContext, null, bundle);
                    mContext.finish();
                    return;
                }
                break;
            case 35: // 视频详情
                String[] strA35 = resourceId.split("-");
                ZJVideoDetailActivity.start(mContext,
                        strA35.length >= 2 ? strA35[1] : strA35[0], strA35[0]);
                break;
            case 37:
                // Case 37 only enforces login; when the user is logged in, nothing opens and the
                // activity closes.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(mContext);
                    mContext.finish();
                    return;
                }
                break;
            case 39:
                break;
            case 50: // 新闻详情
                bundle.putString("key_news_id", resourceId);
                bundle.putInt("key_news_type", 2);
                NavigationUtil.toNewsDetail(mContext, bundle);
                break;
            case 51: // 实名认证
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(mContext);
                    mContext.finish();
                    return;
                }
                // The user info result picks the screen. A non-empty authentication name opens the
                // authentication result, otherwise the authentication type chooser opens. Errors
                // are only printed.
                LoginManager.getUserInfo().subscribe(info -> {
                    if (!TextUtils.isEmpty(info.getAuthenticationName())) {
                        NavigationUtil.realNameAuthenticationResult(mContext, 0);
                    } else {
                        NavigationUtil.toKindsOfAuthenticationClearTop(mContext);
                    }
                }, throwable -> throwable.printStackTrace());
                break;
            case 52:
                break;
            case 100: // 直播详情
                ZjLiveDetailActivity.start(mContext, resourceId, 0);
                break;
            case 103: // 专题
                ZjAlbumActivity.start(mContext, resourceId, "2");
                break;
            case 105: // 全部直播
                ZjLiveAllActivity.start(mContext, resourceId, 0);
                break;
            case 106: // 城市电台
                ZjCityRadioDetailActivity.start(mContext, resourceId);
                break;
            default:
                break;
        }
        // Reached by every case that did not return, including unknown module ids, the empty cases
        // 39, 52 and 99, and case 37 when logged in.
        mContext.finish();
    }

    /**
     * 弹出success对话框
     *
     * @param title
     * @param tips
     * @param tips2
     */
    public void showCouponDialog(String title, String tips, String tips2) {
        // The dialog receives tips2 before tips, and the callers pass
        // R.string.post_comment_success_continue as tips2. Only the next button reacts: it posts
        // event code 4, closes the activity, then dismisses the dialog.
        DialogUtil.signSuccessDialog(mContext, title, tips2, tips, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialogPlus, View view) {
                switch (view.getId()) {
                    case R.id.reward_success_dialog_next_tv:
                        EventBusUtil.postEvent(new EventBean<>(4));
                        mContext.finish();
                        dialogPlus.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void directGetCoupon(String resourceId) {
        // Errors of this request are shown through the view's error dialog. resourceId must be
        // numeric, since Integer.parseInt throws before any request is made; showInfo only checks
        // that it is non-empty.
        contractView.setNeedErrorDialog(true);
        // Sends the logged-in user's uid with the parsed coupon id. transformerBaseJson reduces
        // the response to a Boolean, and transformerRetryWhen is given the view for retries.
        addSubscribe(userService.obtainCoupons(LoginManager.getUid(), Integer.parseInt(resourceId))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {


                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        String title = mContext.getString(R.string.get_coupon_success);
                        String tips = mContext.getString(R.string.get_coupon_tips_success);
                        String tips2 = mContext.getString(R.string.post_comment_success_continue);
                        showCouponDialog(title, tips, tips2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        praserError(t);
                    }
                })
        );

    }

    private void praserError(Throwable t) {
        // Defaults to closing, so any error that is not an ApiException closes the activity. Only
        // the four listed API codes keep it open; code 30018, for example, leaves isFinish false,
        // while any other code closes it.
        boolean isFinish = true;
        if (t instanceof ApiException) {
            switch (((ApiException) t).getCode()) {
                case 30017:
                case 30018:
                case 30016:
                case 30019:
                    isFinish = false;
                    break;
                default:
                    isFinish = true;
                    break;
            }
        }
        // Skips finish when the activity is already finishing.
        if (isFinish && mContext != null && !mContext.isFinishing()) {
            mContext.finish();
        }
    }

    /**
     * 领取红包
     *
     * @param resourceId
     */
    @Override
    public void directGetRedBag(String resourceId) {
        // Same flow as directGetCoupon, but the request carries only the envelope id, not the uid,
        // and the dialog uses the red-envelope strings. The id must likewise be numeric.
        contractView.setNeedErrorDialog(true);
        addSubscribe(userService.obtainRedEnvelope(Integer.parseInt(resourceId))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        String title = mContext.getString(R.string.get_redbag_success);
                        String tips = mContext.getString(R.string.get_redbag_tips_success);
                        String tips2 = mContext.getString(R.string.post_comment_success_continue);
                        showCouponDialog(title, tips, tips2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        praserError(t);
                    }
                })
        );
    }

    @Override
    public void getFmPostDetail(int postId) {
        // On success the FM card detail opens with postId under "intent_key_index", whatever the
        // returned data holds. Success and error both close the activity.
        addSubscribe(fmService.getForumDetailInfo(postId, 0)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<PostDetailInfo>() {
                    @Override
                    public void onNext(PostDetailInfo data) {
                        super.onNext(data);
                        data.getType();
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_index", postId);
                        NavigationUtil.toFMCardDetail(mContext, bundle);
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mContext.finish();
                    }
                })
        );
    }

    /**
     * 通过 id 获取帖子详情
     *
     * @param postId
     */
    @Override
    public void getForumCartDetailById(String postId) {
        // Shows the view's loading indicator during the call and hands the post details to the
        // view's checkCartPermission, which decides what to open. This method never closes the
        // activity itself, and postId must be numeric.
        addSubscribe(forumService.getForumDetailInfo(Integer.parseInt(postId), 0)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailInfo>() {
                    @Override
                    public void onNext(ForumDetailInfo data) {
                        super.onNext(data);
                        contractView.checkCartPermission(data);
                    }
                }));
    }

    /**
     * 通过 id 获取板块信息
     *
     * @param id
     */
    @Override
    public void getForumMoudleDetailById(String id) {
        // Called from showInfo case 17. If the module carries a link object with link type "0",
        // the common ad screen opens with that object instead of the module; otherwise the view
        // checks the module. A null result does nothing, so the activity stays open.
        addSubscribe(forumService.getForumHomeData(id)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ForumDetailBaseInfoBean>() {
                    @Override
                    public void onNext(ForumDetailBaseInfoBean data) {
                        super.onNext(data);
                        if (data != null) {
                            AdInfo linkObj = data.getLinkObj();
                            if (linkObj != null && linkObj.getLinkType().equals("0")) {
                                NavigationUtil.toCommonAd(mContext, linkObj);
                            } else {
                                contractView.checkForumMoudle(data);
                            }
                        }
                    }
                })
        );
    }

    /**
     * Decides whether a post or forum can be opened directly. The bean's class picks the kind: 1
     * for post beans, 0 for forum and module beans. An unknown class or an id of 0 returns without
     * navigating or finishing.
     */
    public void checkCartPermission(Context context, ForumBaseBean bean) {
        int id = bean.getId();
        int type = -1;

        int isCertificationBrowse = bean.getIsCertificationBrowse();
        int isSignInBrowse = bean.getIsSignInBrowse();
        int userLevelBrowse = bean.getUserLevelBrowse();
        int isLabelBrowse = bean.getIsLabelBrowse();

        if (bean instanceof ForumDetailPostItemBean
                || bean instanceof ForumDetailInfo) { // 帖子详情
            type = 1;
        } else if (bean instanceof ForumModuleChildItem
                || bean instanceof ForumDetailBaseInfoBean) {  //吧信息
            type = 0;
        }
        if (id == 0 || type == -1) {
            return;
        }

        // Any positive browse-restriction flag forces the server check. Flags 0, 0, 2, 0 sum to 2
        // and need checking; all zeros jump at once.
        boolean needCheck = (isCertificationBrowse + isSignInBrowse + userLevelBrowse + isLabelBrowse) > 0;
        if (!needCheck) {
            // 不用检查权限，直接跳转到详情
            toJumpDetail(mContext, type, id);
            return;
        }

        // A restricted item needs login; without it the login flow starts and this activity
        // closes.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.gotoLogin(null);
            mContext.finish();
            return;
        }

        // A copy of type is needed because type is assigned more than once, so the anonymous
        // observer below cannot capture it.
        int postFlag = type;
        // The server is asked with the id, a fixed "0" and the kind. Any emitted value, whatever
        // its Boolean, opens the detail, and errors are left to the base observer.
        addSubscribe(forumService.checkPostingPermissions(String.valueOf(id), "0", String.valueOf(type))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(Boolean data) {
                        // 有权限
                        toJumpDetail(mContext, postFlag, id);
                    }
                })
        );
    }

    /**
     * Kind 1 opens the post detail with the int id under forum_post_id. Any other kind opens the
     * forum module detail with the id as a string under intent_key_forum_id. The activity always
     * closes afterwards.
     */
    public void toJumpDetail(Context context, int type, int id) {
        Bundle bundle = new Bundle();
        if (type == 1) {    // 跳转到帖子详情
            bundle.putInt("forum_post_id", id);
            NavigationUtil.toForumDetail(mContext, bundle);
        } else {    // 跳转到吧详情
            bundle.putString("intent_key_forum_id", String.valueOf(id));
            NavigationUtil.toForumModuleDetail(mContext, bundle);
        }
        mContext.finish();
    }

    @Override
    public void userActionLog(BaseAdBean data) {
        // Runs for every non-null bean, even one with no link type. It sends the fixed
        // "mongodbLog" label and the bean's action fields on the schedulers from applySchedulers.
        // The result is ignored, so showInfo goes on without waiting.
        apiService.userActionLog("mongodbLog",
                data.getActionType(), data.getActionId(),
                data.getActionModule(), data.getActionCode())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<>());
    }
}
