/*
 * Builds explicit intents for the app's screens and starts them, packing each screen's arguments
 * into Bundle extras under fixed string keys. Most helpers hand off to one of three core
 * launchers: startActivity, startActivityForResult with a fixed request code, or
 * startActivityBeforeCheckLogin. The login-gated paths go through gotoLogin. If the user is
 * already logged in, gotoLogin runs the follow-up callback at once; otherwise it routes to the
 * unlock screen, the carrier token login or the phone login, and hands the callback to
 * LoginManager or to the token flow. A few flows first rewrite the target intent onto
 * SecurityVerificationActivity, carrying the real target's class name as an extra.
 */
package com.evmetro.znj.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evmetro.lib.ActivityStackManager;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.auction.AuctionActivity;
import com.evmetro.znj.auction.AuctionOfferListActivity;
import com.evmetro.znj.auction.AuctionPayActivity;
import com.evmetro.znj.auction.auction.AuctionDetailActivity;
import com.evmetro.znj.auction.auction.AuctionOfferedActivity;
import com.evmetro.znj.auction.auction.AuctionOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDescActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseProviderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseRuleActivity;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.NetworkTipsActivity;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.community.forum.AddGoodsInfoActivity;
import com.evmetro.znj.community.forum.AllForumCommentActivity;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.GoodsAllDiscussActivity;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.community.search.ForumResultActivity;
import com.evmetro.znj.community.search.ForumSearchActivity;
import com.evmetro.znj.locallife.bianmin.BianminActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.RechargePayResultActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupAddEditActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupChooseActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayRecordActivity;
import com.evmetro.znj.locallife.message.IMessageDetailActivity;
import com.evmetro.znj.locallife.message.MessageMainActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.shake.ShakeMainActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.shop.introduce.ShopIntroduceActivity;
import com.evmetro.znj.locallife.shop.map.LocationMapActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.sign.SignHomeActivity;
import com.evmetro.znj.locallife.sign.SignRewardDetailActivity;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.UnLockLoginActivity;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.login.interfaces.LoginForCallBack;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.address.AddressAddOrEditActivity;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.mine.balance.UserBalanceActivity;
import com.evmetro.znj.mine.balance.bill.MyBillActivity;
import com.evmetro.znj.mine.business.ui.BusinessActivity;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.mine.coupons.ui.AllCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.DeprecatedCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.UseCouponsActivity;
import com.evmetro.znj.mine.evaluation.CommentCenterActivity;
import com.evmetro.znj.mine.evaluation.CommentDetailActivity;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.ui.CropImageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditMyPageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserInfoActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserNameActivity;
import com.evmetro.znj.mine.mainpage.ui.MottoActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFansActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFollowActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.medal.ui.MedalDetailsActivity;
import com.evmetro.znj.mine.medal.ui.MyMedalActivity;
import com.evmetro.znj.mine.medal.ui.OpenMedalActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsListActivity;
import com.evmetro.znj.mine.order.commment.PostCommentActivity;
import com.evmetro.znj.mine.order.commment.list.CommentListActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailQRCodeActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessCouponActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessQRCodeActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.detail.TradingSuccessActivity;
import com.evmetro.znj.mine.order.detail.WaitingPaymentActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.list.search.UserOrderSearchActivity;
import com.evmetro.znj.mine.order.logistics.LogisticsActivity;
import com.evmetro.znj.mine.order.logistics.MultipleLogisticsActivity;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.mine.redenvelope.AllRedEnvelopeActivity;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeActivity;
import com.evmetro.znj.mine.refund.RefundActivity;
import com.evmetro.znj.mine.refund.detail.RefundDetailActivity;
import com.evmetro.znj.mine.refund.list.RefundListActivity;
import com.evmetro.znj.mine.refund.protocol.RefundProtocolActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsDetailActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsSuccessActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsUnsendActivity;
import com.evmetro.znj.mine.returngoods.ReturnGoodsActivity;
import com.evmetro.znj.mine.reward.ConvertDetailActivity;
import com.evmetro.znj.mine.reward.ConvertRecordActivity;
import com.evmetro.znj.mine.reward.LpConvertActivity;
import com.evmetro.znj.mine.reward.MyCatFoodActivity;
import com.evmetro.znj.mine.reward.MyFoodStampsActivity;
import com.evmetro.znj.mine.reward.RewardDoActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.mine.scancode.QrResultActivity;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.authentication.ui.FaceIdentifyActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthResultActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationActivity;
import com.evmetro.znj.mine.settings.bank.ui.AddBankCardActivity;
import com.evmetro.znj.mine.settings.bank.ui.BankListActivity;
import com.evmetro.znj.mine.settings.bank.ui.BankTypeActivity;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.mine.settings.copyright.ui.CopyRightActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.mine.settings.lockpattern.ConfirmPatternActivity;
import com.evmetro.znj.mine.settings.lockpattern.GesturePwdStatusActivity;
import com.evmetro.znj.mine.settings.lockpattern.SetLockPatternActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.AboutUsActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.setting.ui.UserAgreementActivity;
import com.evmetro.znj.mine.settings.unregister.UnRegisterActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.mine.settings.visitor.VisitorAddOrEditActivity;
import com.evmetro.znj.mine.settings.visitor.VisitorListActivity;
import com.evmetro.znj.mine.shielduser.ShieldUserListActivity;
import com.evmetro.znj.mine.tag.ui.TagApplicationActivity;
import com.evmetro.znj.mine.tag.ui.TagsActivity;
import com.evmetro.znj.mine.topic.ui.TopicActivity;
import com.evmetro.znj.mine.vouchers.AllVouchersActivity;
import com.evmetro.znj.mine.vouchers.SelectVouchersActivity;
import com.evmetro.znj.news.HotNewsActivity;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.news.NewsSubjectListActivity;
import com.evmetro.znj.news.search.NewsResultActivity;
import com.evmetro.znj.news.search.NewsSearchActivity;
import com.evmetro.znj.photo.preview.PreviewAlbumActivity;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;
import com.evmetro.znj.radio.hear.AllHearCommentActivity;
import com.evmetro.znj.radio.playvido.PlayerActivity;
import com.evmetro.znj.radio.shortvideo.ShortVideoDetailActivity;
import com.evmetro.znj.register.RegisterActivity;
import com.evmetro.znj.search.ui.SearchHomeActivity;
import com.evmetro.znj.search.ui.SearchResultActivity;
import com.evmetro.znj.search.ui.SearchShopActivity;
import com.evmetro.znj.search.ui.ShopResultActivity;
import com.evmetro.znj.union.news.ImageTextLiveActivity;
import com.evmetro.znj.union.news.UnionNewsDetailActivity;
import com.evmetro.znj.union.news.UnionSpecialActivity;
import com.evmetro.znj.zjfm.live.ZjLiveAllActivity;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.lorverio.lib.janalytics.JAnalyticsManager;
import com.lorverio.lib.shanyan.CMCCException;
import com.lorverio.lib.shanyan.CMCCSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 */
public class NavigationUtil {

    //----------------------------------MainActivity start---------------------------------------------------------

    public static void toMain(Context context) {
        // Passes no bundle, and the core launcher receives flag value -1, which it skips because
        // only positive flag values are added.
        startActivity(context, MainActivity.class);
    }

    public static void toLocalLife(Context context){
        // The tab position goes under "intent_key_fragment_pos" with the value
        // Constants.TAB_INDEX_LOCALLIFE, and MainActivity is started without any intent flags.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_fragment_pos",Constants.TAB_INDEX_LOCALLIFE);
        toMain(context,bundle);
    }

    public static void toMain(Context context, Bundle bundle) {
        // Delegates with flags -1, so no intent flags are set; a null bundle simply leaves the
        // intent without extras.
        startActivity(context, MainActivity.class, bundle);
    }

    public static void exit(Context context) {
        // Sends INTENT_KEY_EXIT=true to MainActivity. No flags are added here, so the context
        // passed in needs to be able to start activities without FLAG_ACTIVITY_NEW_TASK, for
        // example an Activity.
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_KEY_EXIT", true);
        toMain(context, bundle);
    }

    public static void exitByCrash(Context context) {
        Bundle bundle = new Bundle();
        // Same extra as exit, but FLAG_ACTIVITY_NEW_TASK is passed as a positive flag value, so
        // the core launcher adds it. Android requires that flag when starting an activity from a
        // non-Activity context such as the application.
        bundle.putBoolean("INTENT_KEY_EXIT", true);
        startActivity(context, MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
    }
    //----------------------------------MainActivity end---------------------------------------------------------

    public static void toSign(Context context){
        // The context is cast to Activity, so any other Context type throws ClassCastException.
        // The sign-in page opens only once gotoLogin reports a logged-in user.
        startActivityBeforeCheckLogin((Activity) context,SignHomeActivity.class,null);
    }

    public static void toSignReward(Context context){
        // Starts the reward detail with a null bundle, which the core launcher skips, so the
        // intent carries no extras.
        startActivity(context,SignRewardDetailActivity.class,null);
    }

    public static void toTwoLevel(Context context, Bundle bundle) {
        startActivity(context, GoodsListActivity.class, bundle);
    }

    public static void toProductDetail(Context context, Bundle bundle) {
        startActivity(context, GoodsDetailActivity.class, bundle);
    }


    public static void toRegister(Context context) {
        startActivity(context, RegisterActivity.class);
    }

    public static void toForgetPassword(Activity fromActivity, String phoneNumber) {
    }

    /**
     * 修改密码
     *
     * @param context
     * @param bundle
     */
    public static void toModifyLoginPwd(Activity context, Bundle bundle) {
        // Opens the password screen directly with the caller's bundle, without the security
        // verification step that toModifyLoginPwd2 puts in front of it.
        startActivity(context, ModifyLoginPasswordActivity.class, bundle);
    }

    public static void toModifyLoginPwd2(Context context, Bundle bundle) {
        // The intent must name ModifyLoginPasswordActivity explicitly, because toCheckVerifyCode
        // reads that component's class name before it redirects the intent to the verification
        // screen. A null bundle leaves only that name as an extra.
        Intent intent = new Intent(context, ModifyLoginPasswordActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        toCheckVerifyCode(context, intent);
    }

    /**
     * 余额充值，需先登录
     *
     * @param context
     * @param bundle
     */
    public static void toBalanceRecharge(final Activity context, final Bundle bundle) {
        // Inside gotoLogin, the callback runs at once if the user is already logged in; otherwise
        // it runs after a successful login. Request code 5 is also used by toBalance and
        // toEditMyPage, so a screen that starts more than one of these cannot tell their results
        // apart by code alone.
        NavigationUtil.gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                startActivityForResult(context, BalanceRechargeActivity.class, 5, bundle);
            }
        });
    }

    //----------------------------------RefundActivity start---------------------------------------------------------

    /**
     * 申请退款
     *
     * @param curActivity
     * @param args
     */
    public static void toRefund(final Activity curActivity, final Bundle args) {
        // Login-gated. The args bundle reaches RefundActivity unchanged, and only after gotoLogin
        // invokes the listener.
        gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                startActivity(curActivity, RefundActivity.class, args);
            }
        });
    }

    public static void toRefundProtocol(Context context) {
        // Plain launch with no extras and no flags.
        startActivity(context, RefundProtocolActivity.class);
    }

    public static void toRefundList(Context context, Bundle bundle) {
        startActivity(context, RefundListActivity.class, bundle);
    }

    public static void toRefundDetail(Context context, Bundle bundle) {
        startActivity(context, RefundDetailActivity.class, bundle);
    }


    //----------------------------------AddressListActivity start---------------------------------------------------------

    /**
     * 跳转地址列表页面
     *
     * @param fromActivity
     */
    public static void toAddressListActivity(Activity fromActivity, Bundle bundle) {
        // Request code 1 is shared by many helpers here (address add, visitors, settings, bank
        // cards, tags and others). The calling activity's onActivityResult must therefore tell
        // them apart by its own state.
        startActivityForResult(fromActivity, AddressManageActivity.class, 1, bundle);
    }

    /**
     * 添加新的地址
     *
     * @param context
     * @param bundle
     */
    public static void toAddAddress(Context context, Bundle bundle) {
        // The context is cast to BaseActivity, so passing an application context or any other
        // activity type throws ClassCastException before anything is started.
        startActivityForResult((BaseActivity) context, AddressAddOrEditActivity.class, 1, bundle);
    }
    //----------------------------------AddressListActivity end---------------------------------------------------------

    /**
     * 修改手势密码
     *
     * @param context
     */
    public static void toModifyLockPattern(Context context) {
        startActivity(context, GesturePwdStatusActivity.class);
    }

    public static void toShieldUserList(Activity activity) {
        // Starts for result with code 1 and no extras.
        startActivityForResult(activity, ShieldUserListActivity.class, 1, null);
    }

    public static void toVisitorList(Activity activity) {
        startActivityForResult(activity, VisitorListActivity.class, 1, null);
    }

    public static void toVisitorAddOrEdit(Activity activity, Bundle bundle) {
        startActivityForResult(activity, VisitorAddOrEditActivity.class, 1, bundle);
    }

    public static void toVisitorAddOrEdit(Fragment fragment, Bundle bundle) {
        // The fragment variant calls startActivityForResult on the fragment, so the result is
        // routed to the fragment's onActivityResult. The fragment must be attached, because
        // getContext() returns null otherwise.
        Intent intent = new Intent(fragment.getContext(), VisitorAddOrEditActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, 1);
    }

    public static void toAllRedEnvelope(Activity activity) {
        // Login-gated launch with no extras and no result code.
        startActivityBeforeCheckLogin(activity, AllRedEnvelopeActivity.class, null);
    }

    public static void toUseRedEnvelope(Activity activity, Bundle bundle) {
        // Request code 3 is used only here, so the caller's onActivityResult can identify the
        // red-envelope selection result by code.
        startActivityForResult(activity, RedEnvelopeActivity.class, 3, bundle);
    }

    /**
     * 确认手势密码
     *
     * @param context
     * @param bundle
     */
    public static void toConfirmGesutrePwd(Context context, Bundle bundle) {
        // Passes the caller's bundle straight through to the pattern confirmation screen.
        startActivity(context, ConfirmPatternActivity.class, bundle);
    }


    public static void toConfirmOrder(Context context, Bundle bundle) {
        // Order confirmation is served by PayActivity; the bundle is forwarded unchanged.
        startActivity(context, PayActivity.class, bundle);
    }

    //----------------------------------OrderListActivity start---------------------------------------------------------
    public static void toOrderList(Activity activity, int type) {
        // The tab index goes under "intent_key_index", and the order list opens only after the
        // login check.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", type);
        startActivityBeforeCheckLogin(activity, UserOrderListActivity.class, bundle);
    }

    public static void toOrderList(Activity activity, int type, boolean isLive) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", type);
        // Same as the two-argument overload, plus the isLive flag under "intent_key_boolean".
        bundle.putBoolean("intent_key_boolean", isLive);
        startActivityBeforeCheckLogin(activity, UserOrderListActivity.class, bundle);
    }

    public static void toOrderListDetail(Context context, OrderInfo orderInfo) {
        // Picks the detail screen from the order type. For example, type 11 opens the QR-code
        // detail with orderId under "intent_key_order_id", type 3 opens nothing, and type 5 falls
        // to the default branch, which inspects the first order item.
        int type = orderInfo.getType();
        int orderId = orderInfo.getOrderId();
        Bundle bundle = new Bundle();
        switch (type) {
            // For these order types the method returns without starting any screen.
            case 3:
            case 15:
            case 9:
            case 10:
            case 12:
            case 13:
                break;
            case 11:
                // Only the order id is passed; the QR-code detail screen gets no other extras.
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailQRCodeActivity.class, bundle);
                break;
            default:
                // 其余类型按首个商品的商品类型决定详情页
                if (orderInfo.getOrderItemList().size() > 0) {
                    // An empty item list skips navigation, and getOrderItemList() must not return
                    // null. The first item's goods type decides: 1 opens the physical-goods
                    // detail, 2 opens the voucher detail, and any other value opens nothing. For
                    // example, an order whose first item has goods type 2 opens
                    // OrderDetailVoucherActivity with the order id.
                    int goodsType = ((OrderItem) orderInfo.getOrderItemList().get(0)).getGoodsType();
                    switch (goodsType) {
                        case 1:
                            bundle.putInt("intent_key_order_id", orderId);
                            startActivity(context, PhysicalOrderDetailActivity.class, bundle);
                            break;
                        case 2:
                            bundle.putInt("intent_key_order_id", orderId);
                            startActivity(context, OrderDetailVoucherActivity.class, bundle);
                            break;
                    }
                }
                break;
        }
    }

    public static void toOrderListDetail(Context context, int orderType, int orderId) {
        Bundle bundle = new Bundle();
        // Maps an already-known type straight to a screen: 1 is physical, 2 is voucher and 11 is
        // QR code. Types 3 and 15, and any value not listed, start nothing. Unlike the OrderInfo
        // overload, no item list is consulted.
        switch (orderType) {
            case 2:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailVoucherActivity.class, bundle);
                break;
            case 1:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, PhysicalOrderDetailActivity.class, bundle);
                break;
            case 11:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailQRCodeActivity.class, bundle);
                break;
            case 3:
            case 15:
                break;
        }
    }

    public static void toAfterSale(Context context) {
        // Opens the after-sales list with no extras.
        startActivity(context, ReturnGoodsListActivity.class);
    }

    public static void toOrderSearch(Context context) {
        startActivity(context, UserOrderSearchActivity.class);
    }

    //----------------------------------OrderListActivity end---------------------------------------------------------

    public static void toPostNewForum(Context context, Bundle bundle) {
        // The context is cast to Activity. The post editor returns its result under request code
        // 1.
        startActivityForResult((Activity) context, EditPostActivity.class, 1, bundle);
    }

    public static void toForumDetail(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the forum detail.
        startActivity(context, ForumDetailActivity.class, bundle);
    }

    public static void toForumAllComment(Context context, Bundle bundle) {
        startActivity(context, AllForumCommentActivity.class, bundle);
    }

    public static void toForumSearch(Context context, Bundle bundle) {
        startActivity(context, ForumSearchActivity.class, bundle);
    }

    public static void toForumSearchResult(Context context, Bundle bundle) {
        // Request code 10000 is shared by toSearchResult, toSearchShopResult, toNewsSearchResult
        // and toAddGoods. The context must be an Activity because of the cast.
        startActivityForResult((Activity) context, ForumResultActivity.class, 10000, bundle);
    }

    public static void toHearAllComment(Context context, Bundle bundle) {
        startActivity(context, AllHearCommentActivity.class, bundle);
    }

    public static void toForumModuleDetail(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the forum module detail.
        startActivity(context, ForumModuleDetailActivity.class, bundle);
    }

    public static void toVirtualOrderDetail(Context context, Bundle bundle) {
        // Unlike toOrderListDetail, this opens the voucher detail directly, whatever the order's
        // type.
        startActivity(context, OrderDetailVoucherActivity.class, bundle);
    }

    public static void toOrderDetail(Context context, Bundle bundle) {
        // Opens OrderDetailActivity, which is not among the screens that toOrderListDetail chooses
        // from.
        startActivity(context, OrderDetailActivity.class, bundle);
    }

    public static void toPhysicalOrderDetail(Context context, Bundle bundle) {
        startActivity(context, PhysicalOrderDetailActivity.class, bundle);
    }

    public static void toPaySuccess(Context context, Bundle bundle) {
        // Forwards the caller's bundle to the payment success screen unchanged.
        startActivity(context, PaySuccessActivity.class, bundle);
    }

    public static void toPaySuccessVoucher(Context context) {
        // Overload without extras; the bundle overload below forwards the caller's arguments
        // instead.
        startActivity(context, PaySuccessCouponActivity.class);
    }

    public static void toPaySuccessVoucher(Context context, Bundle bundle) {
        startActivity(context, PaySuccessCouponActivity.class,bundle);
    }

    public static void toLogisticsDetail(Context context, int orderId) {
        // Uses the same "intent_key_order_id" key as the order detail screens, so an id read from
        // a detail screen can be passed through as it is.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        startActivity(context, LogisticsActivity.class, bundle);
    }

    public static void toTradingSuccess(Context context, Bundle bundle) {
        startActivity(context, TradingSuccessActivity.class, bundle);
    }

    //----------------------------------PostCommentActivity start---------------------------------------------------------
    public static void toPostCommentActivity(Activity activity, Bundle bundle) {
        // Starts the comment editor for result with request code 1.
        startActivityForResult(activity, PostCommentActivity.class, 1, bundle);
    }

    public static void toCommentCenter(Activity activity) {
        // Plain launch, with no login check even though comments are user data.
        startActivity(activity, CommentCenterActivity.class);
    }

    public static void toCommentDetail(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the comment detail.
        startActivity(context, CommentDetailActivity.class, bundle);
    }
    //----------------------------------PostCommentActivity end---------------------------------------------------------

    public static void toBalance(Activity activity) {
        // Request code 5 is shared with toBalanceRecharge and toEditMyPage.
        startActivityForResult(activity, UserBalanceActivity.class, 5, null);
    }

    public static void toBalance1(Activity activity) {
        // Login-gated variant with no result code, unlike toBalance.
        startActivityBeforeCheckLogin(activity, UserBalanceActivity.class, null);
    }

    public static void toBalance(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), UserBalanceActivity.class);
        // Uses Fragment.startActivityForResult with a null options bundle, so the code-5 result is
        // delivered to the fragment.
        fragment.startActivityForResult(intent, 5, null);
    }

    public static void toMyBill(Context context) {
        startActivity(context, MyBillActivity.class);
    }

    public static void toAllCouponsActivity(Context context) {
        // The context is cast to Activity for the login-gated launch; other contexts throw
        // ClassCastException.
        startActivityBeforeCheckLogin((Activity) context, AllCouponsActivity.class, null);
    }

    public static void toSelectCoupons(Activity activity, Bundle bundle) {
        // Request code 2 is also used by toConvertDetail and toChooseBankType.
        startActivityForResult(activity, UseCouponsActivity.class, 2, bundle);
    }

    public static void toAllVouchers(Context context) {
        startActivity(context, AllVouchersActivity.class);
    }

    public static void toSelectVouchers(Context context, Bundle bundle) {
        startActivity(context, SelectVouchersActivity.class, bundle);
    }

    public static void toDeprecatedCoupons(Context context) {
        startActivity(context, DeprecatedCouponsActivity.class);
    }

    public static void toSearchHome(Context context, Bundle bundle) {
        startActivity(context, SearchHomeActivity.class, bundle);
    }

    public static void toSearchResult(Context context, Bundle bundle) {
        // The Activity cast means a non-Activity context fails before launch. The search result
        // shares request code 10000.
        startActivityForResult((Activity) context, SearchResultActivity.class, 10000, bundle);
    }

    public static void toSearchShopResult(Context context, Bundle bundle) {
        // The shop search result also returns under code 10000.
        startActivityForResult((Activity) context, ShopResultActivity.class, 10000, bundle);
    }

    public static void toShopHome(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the shop home.
        startActivity(context, ShopHomeActivity.class, bundle);
    }

    public static void toShopSearch(Context context, Bundle bundle) {
        startActivity(context, SearchShopActivity.class, bundle);
    }

    public static void toShopIntroduce(Context context, Bundle bundle) {
        startActivity(context, ShopIntroduceActivity.class, bundle);
    }

    public static void toShopMap(Context context, Bundle bundle) {
        startActivity(context, LocationMapActivity.class, bundle);
    }

    public static void toBianmin(Context context) {
        startActivity(context, BianminActivity.class);
    }

    public static void toMobileRecharge(Activity activity) {
        // Login-gated; no extras are passed.
        startActivityBeforeCheckLogin(activity, MobileRechargeActivity.class, null);
    }

    public static void toWaterRecharge(Activity activity, int type) {
        Bundle b = new Bundle();
        // The recharge type goes under "key_recharge_type", and the screen opens only after login.
        b.putInt("key_recharge_type", type);
        startActivityBeforeCheckLogin(activity, WaterRechargeActivity.class, b);
    }

    public static void toWaterPayActivity(Activity activity, Bundle bundle) {
        // Forwards the bundle unchanged to the water recharge payment screen.
        startActivity(activity, WaterRechargePayActivity.class, bundle);
    }

    public static void toRechargePayResult(Activity activity, Bundle bundle) {
        startActivity(activity, RechargePayResultActivity.class, bundle);
    }

    public static void toWaterRechargeRecord(Activity activity, Bundle bundle) {
        startActivity(activity, WaterRechargePayRecordActivity.class, bundle);
    }

    public static void toWaterRechargeCreateAccount(Activity activity, Bundle bundle) {
        // Opens the same WaterRechargeActivity as toWaterRecharge, but for result code 7 and
        // without the login gate. The caller's bundle decides what the screen receives.
        startActivityForResult(activity, WaterRechargeActivity.class, 7, bundle);
    }

    public static void toChooseGroupActivity(Activity activity, int requestCode, Bundle bundle) {
        // The caller chooses the request code, so it must match the code that the caller's
        // onActivityResult checks.
        startActivityForResult(activity, WaterRechargeGroupChooseActivity.class, requestCode, bundle);
    }

    public static void toGroupAddActivity(Activity activity, int requestCode) {
        // Same as the three-argument overload with a null bundle, so no extras are sent.
        startActivityForResult(activity, WaterRechargeGroupAddEditActivity.class, requestCode, null);
    }

    public static void toGroupAddActivity(Activity activity, int requestCode, Bundle bundle) {
        startActivityForResult(activity, WaterRechargeGroupAddEditActivity.class, requestCode, bundle);
    }

    //----------------------------------EditMyPageActivity start--------------------------------------------------------
    public static void toEditMyPage(Activity activity) {
        // Request code 5 again, shared with the balance helpers.
        startActivityForResult(activity, EditMyPageActivity.class, 5, null);
    }

    //----------------------------------EditMyPageActivity end--------------------------------------------------------

    //----------------------------------AccountAndSecurityActivity start--------------------------------------------------------
    public static void configAccountAndSecurity(Activity activity) {
        // Plain launch of the account and security screen with no extras.
        startActivity(activity, AccountAndSecurityActivity.class);
    }
    //----------------------------------AccountAndSecurityActivity end--------------------------------------------------------

    public static void toTagApplicationActivity(Activity activity, int tagId, String linkUrl) {
        // The tag id and its link URL go under "key_tag_id" and "key_tag_link_url", and the result
        // returns under code 1.
        Bundle bundle = new Bundle();
        bundle.putInt("key_tag_id", tagId);
        bundle.putString("key_tag_link_url", linkUrl);
        startActivityForResult(activity, TagApplicationActivity.class, 1, bundle);
    }


    public static void realNameAuthentication(Activity activity) {
        // Sends no "key_from_refund" extra at all, which differs from the overload below that
        // always writes the flag.
        startActivityForResult(activity, KindsOfAuthActivity.class, 1, null);
    }

    public static void realNameAuthentication(Activity activity, boolean requestRefund) {
        Bundle bundle = new Bundle();
        // The refund flag tells the authentication chooser whether this flow started from a
        // refund; the result code is 1.
        bundle.putBoolean("key_from_refund", requestRefund);
        startActivityForResult(activity, KindsOfAuthActivity.class, 1, bundle);
    }

    public static void realNameAuthenticationByIdentity(Activity activity, boolean requestRefund) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_refund", requestRefund);
        // Goes straight to the identity-based authentication screen instead of the chooser, with
        // the same refund flag and code 1.
        startActivityForResult(activity, RealNameAuthenticationActivity.class, 1, bundle);
    }

    public static void toFaceIdentify(Activity activity, int authType, boolean isRefund) {
        Bundle bundle = new Bundle();
        // Passes the chosen authentication type and the refund flag together; the result code is
        // 1.
        bundle.putInt("key_auth_type", authType);
        bundle.putBoolean("key_from_refund", isRefund);
        startActivityForResult(activity, FaceIdentifyActivity.class, 1, bundle);
    }

    public static void toKindsOfAuthenticationClearTop(Activity activity) {
        // Starts KindsOfAuthActivity without extras and without intent flags.
        startActivity(activity, KindsOfAuthActivity.class);
    }

    public static void realNameAuthenticationResult(Activity activity,
                                                    int authenticationResult) {
        // Delegates with both booleans false, so only the numeric result carries information.
        realNameAuthenticationResult(activity, authenticationResult, false, false);
    }

    public static void realNameAuthenticationResult(Activity activity,
                                                    boolean firstAuthenticationSuccess, boolean requestRefund) {
        // Delegates with authentication result 0 and the two supplied booleans.
        realNameAuthenticationResult(activity, 0,
                firstAuthenticationSuccess, requestRefund);
    }

    public static void realNameAuthenticationResult(Activity activity,
            int authenticationResult,
            boolean firstAuthenticationSuccess, boolean requestRefund) {
        // All three values are written every time, so the result screen receives explicit
        // defaults. For example, realNameAuthenticationResult(a, 2) sends result 2 and false for
        // both flags.
        Bundle bundle = new Bundle();
        bundle.putInt("key_authentication_result", authenticationResult);
        bundle.putBoolean("key_first_authentication_success", firstAuthenticationSuccess);
        bundle.putBoolean("key_from_refund", requestRefund);
        startActivity(activity, KindsOfAuthResultActivity.class, bundle);
    }

    public static void toUserMainPage(Activity activity, Bundle bundle) {
        // Request code 7 is also used by toFans and toWaterRechargeCreateAccount.
        startActivityForResult(activity, MyPageActivity.class, 7, bundle);
    }

    public static void toUserMainPage2(Activity activity, Bundle bundle) {
        // Login-gated launch of the same page, without any result code.
        startActivityBeforeCheckLogin(activity, MyPageActivity.class, bundle);
    }

    //----------------------------------My Collection start--------------------------------------------------------
    public static void toMyCollection(Activity activity) {
        // Plain launch of the collection screen.
        startActivity(activity, CollectActivity.class);
    }
    //----------------------------------My Collection end--------------------------------------------------------

    //----------------------------------My Topic start--------------------------------------------------------
    public static void toMyTopic(Activity activity) {
        startActivity(activity, TopicActivity.class);
    }
    //----------------------------------My Topic end--------------------------------------------------------

    //----------------------------------勋章start--------------------------------------------------------
    public static void toMyMedal(Activity activity) {
        // Plain launch of the medal list.
        startActivity(activity, MyMedalActivity.class);
    }
    //----------------------------------勋章end--------------------------------------------------------

    //----------------------------------My business start--------------------------------------------------------
    public static void toMyBusiness(Activity activity) {
        startActivity(activity, BusinessActivity.class);
    }
    //----------------------------------My business end--------------------------------------------------------


    //----------------------------------Settings start--------------------------------------------------------
    public static void toSettings(Activity activity) {
        // The settings screen returns under request code 1.
        startActivityForResult(activity, SettingsActivity.class, 1, null);
    }
    //----------------------------------Settings end--------------------------------------------------------

    public static void toMyBankList(Activity activity) {
        // Opens the bank card list for result code 1, without the view-only extra.
        startActivityForResult(activity, MyBankCardActivity.class, 1, null);
    }

    public static void toViewMyBankList(Activity activity) {
        Bundle bundle = new Bundle();
        // The only difference from toMyBankList is "key_view_bank"=true.
        bundle.putBoolean("key_view_bank", true);
        startActivityForResult(activity, MyBankCardActivity.class, 1, bundle);
    }

    public static void toShoppingCart(Activity activity) {
        // The shopping cart opens only after the login check.
        startActivityBeforeCheckLogin(activity, ShoppingCartActivity.class, null);
    }

    public static void setPaymentPassword(Activity activity) {
        // Routed through the verification screen. The phone number comes from
        // SharedPreferenceManager, the type string is "sendpaypwdcode" and the password type is 1.
        Intent intent = new Intent(activity, PaymentPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "sendpaypwdcode");
        bundle.putInt("key_pwd_type", 1);
        intent.putExtras(bundle);
        toCheckVerifyCode(activity, intent);
    }

    public static void resetPaymentPasswordForgot(Activity activity) {
        // Same route as setPaymentPassword, but with type "sendfindpaypwdcode" and password type
        // 5, so the two flows differ only in these two extras.
        Intent intent = new Intent(activity, PaymentPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "sendfindpaypwdcode");
        bundle.putInt("key_pwd_type", 5);
        intent.putExtras(bundle);
        toCheckVerifyCode(activity, intent);
    }

    //----------------------------------return goods start--------------------------------------------------------
    public static void toReturnGoods(Activity activity, Bundle bundle) {
        // Forwards the bundle unchanged to the return goods screen.
        startActivity(activity, ReturnGoodsActivity.class, bundle);
    }

    public static void toReturnGoodsSuccess(Activity activity, Bundle bundle) {
        startActivity(activity, ReGoodsSuccessActivity.class, bundle);
    }

    public static void toReturnGoodsDetail(Activity activity, Bundle bundle) {
        // The return detail reports back under request code 1.
        startActivityForResult(activity, ReGoodsDetailActivity.class, 1, bundle);
    }

    public static void toReturnGoodsUnsend(Activity activity, Bundle bundle) {
        // Forwards the bundle unchanged to the unsent return screen.
        startActivity(activity, ReGoodsUnsendActivity.class, bundle);
    }

    public static void toInputPaymentPassword(Activity activity, Bundle bundle) {
        // Request code 4 is used only here, so the payment-password result can be recognised by
        // code.
        startActivityForResult(activity, PaymentActivity.class, 4, bundle);
    }
    //----------------------------------return goods end--------------------------------------------------------

    public static void toMessageMain(Activity activity) {
        // Login-gated, with no extras.
        startActivityBeforeCheckLogin(activity, MessageMainActivity.class, null);
    }

    public static void toMessageMainWithLogin(final Activity activity) {
        // Behaves exactly like toMessageMain.
        startActivityBeforeCheckLogin(activity, MessageMainActivity.class, null);
    }

    public static void toMessageSystem(Activity activity) {
        // Opens the system message list without a login check.
        startActivity(activity, MsgSystemActivity.class);
    }

    public static void toIMessageDetail(Activity activity, Bundle bundle) {
        // Request code 6 is shared with toFollow.
        startActivityForResult(activity, IMessageDetailActivity.class, 6, bundle);
    }

    public static void toRewardDoActivity(Context context, Bundle bundle) {
        // The analytics event is recorded with the application context before the launch, so it is
        // logged on every call of this method.
        JAnalyticsManager.onEvent(ZNJApplication.getInstance().getContext(),"WannaToReward");
        startActivity(context, RewardDoActivity.class, bundle);
    }

    public static void toCatFood(Context context) {
        // The context is cast to Activity; the screen opens after login.
        startActivityBeforeCheckLogin((Activity) context, LpConvertActivity.class, null);
    }

    public static void toMyCatFood(Context context) {
        // Plain launch with no extras.
        startActivity(context, MyCatFoodActivity.class);
    }

    public static void toMyFoodstamps(Context context) {
        startActivity(context, MyFoodStampsActivity.class);
    }

    public static void toConvertRecord(Context context) {
        startActivity(context, ConvertRecordActivity.class);
    }

    public static void toConvertDetail(Activity activity, Bundle bundle) {
        // The convert detail returns under request code 2.
        startActivityForResult(activity, ConvertDetailActivity.class, 2, bundle);
    }

    //----------------------------------Invite Activity start--------------------------------------------------------
    public static void toInviteMain(Context context) {
        // The context is cast to Activity, and the invite screen is login-gated.
        startActivityBeforeCheckLogin((Activity) context, InviteDetailActivity.class, null);
    }

    public static void toCopyLink(Context context) {
        startActivity(context, CopyLinkActivity.class);
    }
    //----------------------------------Invite Activity end--------------------------------------------------------

    //----------------------------------Scan code activity start--------------------------------------------------------
    public static void toScan(Context context) {
        // Plain launch of the code scanner.
        startActivity(context, CaptureActivity.class);
    }

    public static void toScanResult(Context context, String content) {
        Bundle bundle = new Bundle();
        // The scanned text is stored under "key_avatar_string" for the result screen.
        bundle.putString("key_avatar_string", content);
        startActivity(context, QrResultActivity.class, bundle);
    }

    public static void toScanPay(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the scan payment screen.
        startActivity(context, ScanCodePayActivity.class, bundle);
    }

    public static void toScanSuceess(Context context, Bundle bundle) {
        startActivity(context, PaySuccessQRCodeActivity.class, bundle);
    }

    public static void toScanOrder(Context context, Bundle bundle) {
        // Opens the same QR-code order detail that toOrderListDetail uses for order type 11, here
        // with a caller-built bundle.
        startActivity(context, OrderDetailQRCodeActivity.class, bundle);
    }
    //----------------------------------Scan code activity end--------------------------------------------------------

    public static void toOpenMedal(Fragment fragment, int medalId) {
        Intent intent = new Intent(fragment.getContext(), OpenMedalActivity.class);
        // The medal id is put directly on the intent as an int extra, and the result comes back to
        // the fragment under code 1.
        intent.putExtra("key_opened_medal", medalId);
        fragment.startActivityForResult(intent,1);
    }

    //----------------------------------MedalDetails activity start--------------------------------------------------------
    public static void toMedalDetail(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the medal details.
        startActivity(context, MedalDetailsActivity.class, bundle);
    }
    //----------------------------------MedalDetails activity end--------------------------------------------------------

    //----------------------------------TagsActivity start--------------------------------------------------------
    public static void toTagsActivity(Activity activity) {
        // Plain launch of the tags screen.
        startActivity(activity, TagsActivity.class);
    }
    //----------------------------------TagsActivity end--------------------------------------------------------

    //------------------------------edit user string activity----------------------------------------------------------
    public static void toEditUserName(Fragment fragment, int requestCode, String _str) {
        // The current value goes under "KEY_EDIT_USER_INFO". The caller picks the request code,
        // and the fragment receives the result.
        Intent intent = new Intent(fragment.getContext(), EditUserNameActivity.class);
        intent.putExtra("KEY_EDIT_USER_INFO", _str);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void toMotto(Fragment fragment, int requestCode, String _str) {
        Intent intent = new Intent(fragment.getContext(), MottoActivity.class);
        // Same extra key as toEditUserName, but it targets the motto editor.
        intent.putExtra("KEY_EDIT_USER_INFO", _str);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void toEditFavouriteEtc(Fragment fragment, int requestCode, String _str, EditUserInfoType editUserInfoType) {
        Intent intent = new Intent(fragment.getContext(), EditUserInfoActivity.class);
        // The edit type travels as its getNativeInt() value next to the current text, so
        // EditUserInfoActivity gets an int rather than the enum.
        intent.putExtra("key_edit_type", editUserInfoType.getNativeInt());
        intent.putExtra("KEY_EDIT_USER_INFO", _str);
        fragment.startActivityForResult(intent, requestCode);
    }


    //----------------------------------news detail activity start--------------------------------------------------------
    public static void toNewsDetail(Context context, Bundle bundle) {
        // A null bundle does nothing. A missing "key_news_type" reads as 0 and opens the normal
        // detail. For example, type 2 opens the image-text live page in HTML5, type 3 opens the
        // subject list, and 0 or 1 opens NewsDetailActivity.
        if (bundle != null) {
            int newsType = bundle.getInt("key_news_type");
            String articleId = bundle.getString("key_news_id");
            if (newsType == 2) {
                //图文直播
                String imgShareUrl = ShareUtil.getShareUrl(ShareEnum.IMAGE_TEXT_NEWS, articleId);
                // The context is cast to Activity. The share URL built from the article id becomes
                // the intent data, and the full bundle is forwarded as extras.
                toHtml5((Activity) context, imgShareUrl, bundle);
            } else if (newsType == 3) {
                //专题
                bundle.putString("key_subject_news", articleId);
                // The caller's own bundle now also carries "key_subject_news", because the put
                // above writes into it rather than into a copy.
                startActivity(context, NewsSubjectListActivity.class, bundle);
            } else {
                // Every type other than 2 and 3 lands here.
                startActivity(context, NewsDetailActivity.class, bundle);
            }
        }

    }

    public static void toUnionNewsDetail(Context context, Bundle bundle) {
        if (bundle != null) {
            // Same dispatch as toNewsDetail, but with the union share URL and the union screens.
            int newsType = bundle.getInt("key_news_type");
            String articleId = bundle.getString("key_news_id");
            if (newsType == 2) {
                //图文直播
                String url = ShareUtil.getUnionShareUrl(ShareEnum.UNION_LIVE_NEWS, articleId);
                // Builds the intent directly so that the target is ImageTextLiveActivity rather
                // than Html5Activity. An empty or null URL leaves the intent without a data URI.
                Intent intent = new Intent();
                intent.setClass(context, ImageTextLiveActivity.class);
                if (!TextUtils.isEmpty(url)){
                    intent.setData(Uri.parse(url));
                }
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // Started from the given context without flags, so that context must be able to
                // start activities directly.
                context.startActivity(intent);
            } else if (newsType == 3) {
                //专题
                bundle.putString("key_subject_news",articleId);
                // As in toNewsDetail, the article id is added to the caller's bundle under
                // "key_subject_news" before the launch.
                startActivity(context,UnionSpecialActivity.class,bundle);
            } else {
                // Every type other than 2 and 3, including a missing type, opens the union news
                // detail.
                startActivity(context, UnionNewsDetailActivity.class, bundle);
            }
        }
    }
    //----------------------------------news detail activity end----------------------------------------------------------

    //----------------------------------news search activity start--------------------------------------------------------
    public static void toNewsSearch(Context context){
        // Plain launch of the news search screen.
        startActivity(context,NewsSearchActivity.class);
    }

    //----------------------------------hot news activity start--------------------------------------------------------
    public static void toHotNews(Context context){
        startActivity(context,HotNewsActivity.class);
    }
    //----------------------------------hot news activity end--------------------------------------------------------

    public static void toNewsSearchResult(Context context, Bundle bundle){
        // The context is cast to Activity, and the result comes back under the shared code 10000.
        startActivityForResult((Activity) context,NewsResultActivity.class,10000,bundle);
    }
    //----------------------------------news search activity end----------------------------------------------------------

    //----------------------------------auction activity  start------------------------------------------------------------
    public static void toAuctionActivity(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the auction screen.
        startActivity(context, AuctionActivity.class, bundle);
    }
    //----------------------------------auction activity  end------------------------------------------------------------

    //----------------------------------auction goods order activity  start-----------------------------------------------
    public static void toAuctionOrder(Context context, Bundle bundle) {
        startActivity(context, AuctionOrderActivity.class, bundle);
    }
    //----------------------------------auction goods order activity  end-----------------------------------------------

    public static void toAuctionRiseOrder(Activity activity, Bundle bundle) {
        // The rising-auction order opens only after login.
        startActivityBeforeCheckLogin(activity, AuctionRiseOrderActivity.class, bundle);
    }
    //----------------------------------AuctionProductProvider start-----------------------------------------------
    public static void toAuctionProductProvider(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the auction provider screen.
        startActivity(context, AuctionRiseProviderActivity.class, bundle);
    }
    //----------------------------------AuctionProductProvider end -----------------------------------------------

    //----------------------------------AuctionRiseRule start-----------------------------------------------------
    public static void toAuctionRiseRule(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseRuleActivity.class, bundle);
    }
    //----------------------------------AuctionRiseRule end -----------------------------------------------------

    //----------------------------------AuctionRiseDesc start-----------------------------------------------------
    public static void toAuctionRiseDesc(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseDescActivity.class, bundle);
    }
    //----------------------------------AuctionRiseDesc end -----------------------------------------------------

    //----------------------------------auction offer list activity start------------------------------------------------------------
    public static void toAuctionOfferList(Context context, Bundle bundle) {
        startActivity(context, AuctionOfferListActivity.class, bundle);
    }
    //----------------------------------auction offer list activity end------------------------------------------------------------

    public static void toAuctionPay(Context context, Bundle bundle) {
        startActivity(context, AuctionPayActivity.class, bundle);
    }

    //----------------------------------auction offered activity start------------------------------------------------------------
    public static void toAuctionOffered(Context context, Bundle bundle) {
        // The context is cast to Activity for the login gate.
        startActivityBeforeCheckLogin((Activity) context, AuctionOfferedActivity.class, bundle);
    }
    //----------------------------------auction offered activity end------------------------------------------------------------

    //----------------------------------auction detail activity start------------------------------------------------------------
    public static void toAuctionDetailActivity(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the auction detail.
        startActivity(context, AuctionDetailActivity.class, bundle);
    }

    public static void toAuctionRiseDetailActivity(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseDetailActivity.class, bundle);
    }
    //----------------------------------auction detail activity end------------------------------------------------------------

    //----------------------------------shake order award activity start------------------------------------------------------------
    public static void toShakAward(Context context, Bundle bundle) {
        // The context is cast to Activity, and the shake page is login-gated.
        startActivityBeforeCheckLogin((Activity) context, ShakeMainActivity.class, bundle);
    }
    //----------------------------------shake order award activity end------------------------------------------------------------


    //----------------------------------retrieve password activity start------------------------------------------------------------
    public static void toRetrievePwd(Context context) {
        // Plain launch of password retrieval.
        startActivity(context, RetrievePasswordActivity.class);
    }
    //----------------------------------retrieve password activity end------------------------------------------------------------

    //----------------------------------add bank activity  start-----------------------------------------------
    public static void toAddBank(Activity activity) {
        // Result code 1. toAddBank2 opens the same screen without expecting a result.
        startActivityForResult(activity, AddBankCardActivity.class, 1, null);
    }

    public static void toAddBank2(Activity activity) {
        startActivity(activity, AddBankCardActivity.class);
    }
    //----------------------------------add bank activity  end-----------------------------------------------

    //----------------------------------choose bank name activity  start-----------------------------------------------
    public static void toChooseBankName(Activity activity, String account, int bankId) {
        Bundle bundle = new Bundle();
        // The account string goes under "key_bank_name" and the bank id under "key_bank_id", with
        // result code 1. toChooseBankType reuses the same string key with code 2.
        bundle.putString("key_bank_name", account);
        bundle.putInt("key_bank_id", bankId);
        startActivityForResult(activity, BankListActivity.class, 1, bundle);
    }
    //----------------------------------choose name name activity  end-----------------------------------------------

    //----------------------------------choose bank type activity  start-----------------------------------------------
    public static void toChooseBankType(Activity activity, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key_bank_name", key);
        // The key string is stored under "key_bank_name", the same key toChooseBankName uses; the
        // result returns under code 2.
        startActivityForResult(activity, BankTypeActivity.class, 2, bundle);
    }
    //----------------------------------choose name type activity  end-----------------------------------------------

    //----------------------------------player video activity  start------------------------------------------------------
    public static void toVideoPlayer(Context context, String key) {
        Bundle bundle = new Bundle();
        // The key string is passed under "intent_key_string".
        bundle.putString("intent_key_string", key);
        startActivity(context, PlayerActivity.class, bundle);
    }
    //----------------------------------player video activity  end------------------------------------------------------

    //----------------------------------preview album activity  start------------------------------------------------------
    public static void toPreviewAlbum(Context context, ArrayList<String> urlList, int position) {
        Bundle bundle = new Bundle();
        // The URL list and the start index travel together. For example, urlList of three URLs
        // with position 1 opens the preview on the second image.
        bundle.putStringArrayList("intent_key_list", urlList);
        bundle.putInt("intent_key_index", position);
        startActivity(context, PreviewAlbumActivity.class, bundle);
    }

    public static void toPreviewAlbum(Context context, ArrayList<String> urlList) {
        // Starts the preview at index 0.
        toPreviewAlbum(context, urlList, 0);
    }

    public static void toPreviewAlbum(Fragment fragment,
                                      ArrayList<String> urlList, int position,
                                      ArrayList<String> userAlbumIds, boolean delete) {
        // The fragment variant sends the album ids and the delete flag, with results under request
        // code 8 delivered to the fragment.
        Intent intent = new Intent(fragment.getContext(), PreviewAlbumActivity.class);
        intent.putStringArrayListExtra("intent_key_list", urlList);
        intent.putExtra("intent_key_index", position);
        intent.putStringArrayListExtra("key_user_album_ids", userAlbumIds);
        intent.putExtra("intent_key_boolean", delete);
        fragment.startActivityForResult(intent,8);
    }

    public static void toPreviewAlbum(Activity activity,
            ArrayList<String> urlList, int position,
            ArrayList<String> userAlbumIds, boolean delete) {
        Intent intent = new Intent(activity, PreviewAlbumActivity.class);
        intent.putStringArrayListExtra("intent_key_list", urlList);
        intent.putExtra("intent_key_index", position);
        intent.putStringArrayListExtra("key_user_album_ids", userAlbumIds);
        intent.putExtra("intent_key_boolean", delete);
        // The only difference from the fragment variant is the extra "key_from_main_page"=true.
        intent.putExtra("key_from_main_page", true);
        activity.startActivityForResult(intent,8);
    }

    //----------------------------------preview album activity  end------------------------------------------------------

    //----------------------------------AboutUsActivity  start------------------------------------------------------
    public static void toAboutUs(Activity activity) {
        // Plain launch of the about screen.
        startActivity(activity, AboutUsActivity.class);
    }
    //----------------------------------AboutUsActivity  end------------------------------------------------------

    //----------------------------------FM Activity start--------------------------------------------------------
    public static void toFMList(Activity activity, Bundle bundle) {
        // Forwards the bundle unchanged to the FM list.
        startActivity(activity, GbAllFmListActivity.class, bundle);
    }

    public static void toFMForumDetail(Activity activity, Bundle bundle) {
        // Forwards the bundle unchanged to the broadcast live screen.
        startActivity(activity, BroadCastLiveActivity.class, bundle);
    }

    public static void toFMCardDetail(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, RadioFormDetailActivity.class);
        intent.putExtras(bundle);
        // setFlags replaces any flags with FLAG_ACTIVITY_REORDER_TO_FRONT. If
        // RadioFormDetailActivity is already in the task, Android brings that instance forward
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
    //----------------------------------FM Activity end --------------------------------------------------------


    //----------------------------------Video Activity  start--------------------------------------------------------
    public static void toVideoLiveList(Activity activity, Bundle bundle) {
        // Forwards the bundle unchanged to the video live list.
        startActivity(activity, VideoLiveAllListActivity.class, bundle);
    }

    public static void toVideoLiveDetail(Activity activity, String programId) {
        // Delegates the launch to VDetailActivity.actionStart using only the program id; the
        // overload below passes the whole list item.
        VDetailActivity.actionStart(activity, programId);
    }

    public static void toVideoLiveDetail(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean item) {
        VDetailActivity.actionStart(activity, item);
    }

    public static void toPlayVideo(Activity activity, Bundle bundle) {
        // Before the player opens, a StartAndStopEvent with startAndStopPlay=false is sent on the
        // RxBus, so subscribers receive it ahead of the launch.
        StartAndStopEvent start = new StartAndStopEvent();
        start.setStartAndStopPlay(false);
        RxBus.getInstance().send(start);
        startActivity(activity, PlayerActivity.class, bundle);
    }
    //----------------------------------Video Activity  end-----------------------------------------------------------


    /**
     * 跳转到登录页
     *
     * @param activity
     */
    public static void toLogin(Activity activity) {
        // The activity argument is not used. With a null callback, a logged-in user sees nothing
        // happen, and a logged-out user enters the login flow with no follow-up action.
        gotoLogin(null);
    }

    public static void toHelpCenterMain(Activity activity, Bundle bundle) {
        // Forwards the bundle unchanged to the help center.
        startActivity(activity, HelpCenterActivity.class, bundle);
    }

    public static void toCommonAd(Context context, BaseAdBean bean) {
        Bundle bundle = new Bundle();
        // The ad bean is passed as a Parcelable under "KEY_AD_ITEM".
        bundle.putParcelable("KEY_AD_ITEM", bean);
        startActivity(context, CommonAdActivity.class, bundle);
    }

    public static void toSetLockPattern(Context context) {
        // Routed through verification with the stored phone and type "gesturePwd".
        // toSetLockPattern2 opens the same screen directly.
        Intent intent = new Intent(context, SetLockPatternActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "gesturePwd");
        intent.putExtras(bundle);
        toCheckVerifyCode(context, intent);

    }

    public static void toSetLockPattern2(Context context) {
        // Direct launch with no extras and no verification step.
        context.startActivity(new Intent(context, SetLockPatternActivity.class));
    }

    /**
     * 跳转验证方式页
     *
     * @param context
     * @param intent
     */
    private static void toCheckVerifyCode(Context context, Intent intent) {
        // The class name must be read before setClass, because setClass replaces the component;
        // reversing the two steps would record SecurityVerificationActivity itself. The intent
        // must have an explicit component, since getComponent() is null for an implicit intent.
        // The caller's extras stay on the same intent, so the verification screen receives them
        // together with the target name.
        intent.putExtra("intent_key_string", intent.getComponent().getClassName());
        intent.setClass(context, SecurityVerificationActivity.class);
        context.startActivity(intent);
    }

    public static void toObtainVerifyCode(final Activity context) {
        NavigationUtil.gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                // After login, opens verification for result code 1 with the stored phone and type
                // "usersCancel". Unlike toCheckVerifyCode, no target class name is put under
                // "intent_key_string".
                Intent intent = new Intent(context, SecurityVerificationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
                bundle.putString("intent_key_type", "usersCancel");
                intent.putExtras(bundle);
                context.startActivityForResult(intent, 1);
            }
        });
    }

//-----------------------------------基本调用方法start-------------------------------------------------------

    public static void startActivity(Context context, Class<?> clazz) {
        // Shorthand for a launch with no flags (-1) and no bundle.
        startActivity(context, clazz, -1, null);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        // Shorthand for a launch with extras and no flags.
        startActivity(context, clazz, -1, bundle);
    }

    public static void startActivity(Context context, Class<?> clazz, int flags, Bundle bundle) {
        // Flags are added only when positive, so -1 and 0 both mean none. A null bundle skips
        // putExtras. When context is not an Activity, Android expects the caller to pass
        // FLAG_ACTIVITY_NEW_TASK here, as exitByCrash does. For example, passing
        // Intent.FLAG_ACTIVITY_NEW_TASK adds that flag through addFlags.
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flags > 0) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode, Bundle bundle) {
        // The result returns to the activity's onActivityResult with requestCode. Every caller
        // here passes a non-negative code, which Android needs in order to deliver a result. A
        // null bundle means no extras.
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityBeforeCheckLogin(final Activity activity, final Class clazz, final Bundle bundle) {
        NavigationUtil.gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                // The intent is built only inside the callback. A logged-in user gets it at once,
                // within gotoLogin; otherwise it is built after the login flow reports success,
                // and a cancelled login never builds it. The raw Class parameter accepts any
                // class, without compile-time checking of the type.
                Intent intent = new Intent(activity, clazz);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 重定向到登录页面
     *
     * @param context
     */
    public static void redirectLogin(Context context) {
        // Opens LoginActivity without registering any LoginManager callback and without flags, so
        // nothing runs after the login finishes.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
//-----------------------------------基本调用方法end-------------------------------------------------------

    /**
     * 前往登陆并回调
     *
     * @param callBack
     */
    public static void gotoLogin(LoginForCallBack callBack) {
        // Checks in order. A logged-in user gets the callback immediately. A logged-out user with
        // a fingerprint password or a pattern goes to UnLockLoginActivity. Anyone else goes to the
        // carrier token route, which falls back to the phone login.
        if (!LoginManager.checkLoginState()) {
            if (Util.hasFingerPrintPassword() || Util.hasPattern()) {
                toNativeLogin(callBack, UnLockLoginActivity.class);
            } else {
                toCmccAuthLogin(callBack);
            }
        } else if (callBack != null) {
            // Runs synchronously on the caller's thread, before gotoLogin returns; a null callback
            // means nothing happens for a logged-in user.
            callBack.callBack();
        }
    }

    /**
     * 跳转到登录页：
     * 获得读取手机状态权限时走 token 登录，否则进入手机号登录页
     */
    public static void toCmccAuthLogin(LoginForCallBack loginForCallBack) {
        // Requests READ_PHONE_STATE through Acp with the application as context. If it is granted,
        // the token login is tried; if it is denied, the phone/SMS login opens directly. The
        // callback is captured by the anonymous listener, which Java allows because the parameter
        // is effectively final.
        Acp.getInstance(ZNJApplication.getInstance()).request(
                new AcpOptions.Builder().setPermissions(Manifest.permission.READ_PHONE_STATE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        toTokenLogin(loginForCallBack);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Any denial, whatever the returned list holds, sends the user to the
                        // phone login with the same callback.
                        toPhoneSmsPwdLogin(loginForCallBack);
                    }
                });
    }

    /***
     * 手机号登录页
     * @param loginForCallBack 如果需要回调
     */
    public static void toPhoneSmsPwdLogin(LoginForCallBack loginForCallBack) {
        // Opens LoginActivity through the shared native login path, so the callback is registered
        // with LoginManager first.
        toNativeLogin(loginForCallBack, LoginActivity.class);
    }

    /**
     * token登录
     *
     * @param loginForCallBack
     */
    private static void toTokenLogin(LoginForCallBack loginForCallBack) {
        // Only a weak reference to the callback is kept, so whenever it has been cleared, get()
        // returns null. The success path then skips callBack, and the error path passes null on to
        // the phone login.
        WeakReference<LoginForCallBack> callBackWeakReference = new WeakReference<>(loginForCallBack);
        CMCCSdk cmccSdk = CMCCSdk.get();
        BaseView baseView = null;
        try {
            // The current top activity is cast to BaseView. An activity that does not implement it
            // throws ClassCastException, which is caught and printed, and then no loading
            // indicator is shown.
            baseView = (BaseView) new WeakReference<>(ActivityStackManager.getInstance().getCurrentActivity()).get();
            if (baseView != null) {
                baseView.showLoading();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // baseView is reassigned above, so it is not effectively final. This copy lets the lambdas
        // below capture it.
        BaseView baseViewTemp = baseView;
        // doFinally hides the loading indicator once the stream completes, fails or is disposed,
        // in addition to the explicit hideLoading calls in both handlers.
        LoginManager.getUserInfoByToken(cmccSdk, callBackWeakReference.get(), baseView)
                .doFinally(() -> {
                    if (baseViewTemp != null) {
                        baseViewTemp.hideLoading();
                    }
                })
                .subscribe(userInfo -> {
                    // Success order: release the SDK, run the caller's callback, hide the loading
                    // indicator, then notify LoginManager. The caller's follow-up therefore runs
                    // before onLoginSuccessCallback.
                    cmccSdk.release();
                    if (callBackWeakReference.get() != null) {
                        callBackWeakReference.get().callBack();
                    }
                    if (baseViewTemp != null) {
                        baseViewTemp.hideLoading();
                    }
                    LoginManager.onLoginSuccessCallback();
                }, throwable -> {
                    // Error path: the SDK is released on every failure. A CMCCException with code
                    // 1011 calls onCancel and stops without any fallback. Code 99999999 shows its
                    // message as a toast and then falls back. Every other error, including
                    // non-carrier exceptions, goes straight to the phone login.
                    throwable.printStackTrace();
                    if (baseViewTemp != null) {
                        baseViewTemp.hideLoading();
                    }
                    cmccSdk.release();
                    if (throwable instanceof CMCCException) {
                        CMCCException e = (CMCCException) throwable;
                        //code=1011 用户取消登录
                        if (e.getCode() == 1011) {
                            if (callBackWeakReference.get() != null) {
                                callBackWeakReference.get().onCancel();
                            }
                            return;
                        }
                        if (e.getCode() == 99999999) {
                            // The toast only adds a message; execution continues to the phone
                            // login fallback below.
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    }
                    // The fallback receives whatever the weak reference still holds, which may be
                    // null, and then no follow-up runs after the phone login.
                    toPhoneSmsPwdLogin(callBackWeakReference.get());
                });
    }

    /**
     * 跳转本地登录页面
     *
     * @param loginForCallBack
     * @param clazz
     */
    private static void toNativeLogin(final LoginForCallBack loginForCallBack,
                                      Class<?> clazz) {
        // The ICallBack registered here relays LoginManager's outcome to loginForCallBack:
        // onPostExecute calls callBack and onCancelled calls onCancel, and a null listener is
        // tolerated. It is registered before the login screen starts, so it is in place whenever
        // that screen reports back.
        LoginManager.setCallBack(new ICallBack() {
            @Override
            public void onPostExecute() {
                if (loginForCallBack != null) {
                    loginForCallBack.callBack();
                }
            }

            @Override
            public void onCancelled() {
                if (loginForCallBack != null) {
                    loginForCallBack.onCancel();
                }
            }
        });
        // The launch uses the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        // FLAG_ACTIVITY_CLEAR_TOP means that if the login screen already sits in the task, the
        // activities above it are removed and that instance is reused.
        Context context = ZNJApplication.getInstance().getContext();
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void toFollow(Activity activity, int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", userId);
        // The user id goes under "key_user_id", and the result returns with code 6, the same code
        // as toIMessageDetail.
        startActivityForResult(activity, MyFollowActivity.class, 6, bundle);
    }

    public static void toFans(Activity activity, int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", userId);
        // Same user-id extra as toFollow, but with result code 7.
        startActivityForResult(activity, MyFansActivity.class, 7, bundle);
    }

    public static void toRadioForumDetail(Context context, int articleId) {
        Bundle bundle = new Bundle();
        // The article id is sent under "intent_key_index", not under a dedicated id key, together
        // with type 1.
        bundle.putInt("intent_key_index", articleId);
        bundle.putInt("intent_key_type", 1);
        startActivity(context, RadioFormDetailActivity.class, bundle);

    }

    public static void toGoodsCommentList(Activity activity, int goodsId, String url, String tagName, String imgSpaceKey, int tagId, int imgSize) {
        Bundle bundle = new Bundle();
        // Goods id, link URL, tag name, tag id and image count are always sent. For example, an
        // empty imgSpaceKey omits "intent_key_checked_string", so CommentListActivity finds that
        // key absent rather than empty.
        bundle.putInt("intent_key_goods_id", goodsId);
        bundle.putString("key_tag_link_url", url);
        bundle.putString("intent_key_string", tagName);

        if (!StringUtils.isEmpty(imgSpaceKey)) {
            bundle.putString("intent_key_checked_string", imgSpaceKey);
        }
        bundle.putInt("key_tag_id", tagId);
        bundle.putInt("intent_key_count", imgSize);
        startActivity(activity, CommentListActivity.class, bundle);
    }

    public static void toHtml5(Activity activity, String url, Bundle bundle) {
        Intent i = new Intent();
        i.setClass(activity, Html5Activity.class);
        // TextUtils.isEmpty treats both null and "" as empty, and in that case no data URI is set;
        // the bundle extras are still forwarded.
        if (!TextUtils.isEmpty(url)){
            i.setData(Uri.parse(url));
        }
        if (bundle != null) {
            i.putExtras(bundle);
        }
        activity.startActivity(i);
    }

    public static void toHtml5(Activity activity, Bundle bundle) {
        // Starts Html5Activity for result code 10, the same code toCropImage uses, with the URL
        // expected inside the bundle rather than as intent data.
        startActivityForResult(activity, Html5Activity.class, 10, bundle);
    }


    public static void toWaitingPayment(Context context) {
        // Plain launch of the waiting-payment screen.
        startActivity(context, WaitingPaymentActivity.class);
    }

    public static void toFingerPrintPwd(Context context) {
        // Plain launch of the fingerprint password screen.
        startActivity(context, FingerPrintPasswordActivity.class);
    }

    public static void toCropImage(Fragment fragment, String uri) {
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        // The image URI string goes under "intent_key_string", and the crop result returns to the
        // fragment with code 10.
        intent.putExtra("intent_key_string", uri);
        fragment.startActivityForResult(intent, 10);
    }

    public static void toSelectPhoto(Activity activity) {
    }

    public static void toTakePhoto(final Activity activity) {
    }

    public static void toCopyRight(Activity activity) {
        startActivity(activity, CopyRightActivity.class);
    }

    public static void toUserAgreement(Activity activity, Bundle bd) {
        // Forwards the bd bundle unchanged to the user agreement screen.
        startActivity(activity, UserAgreementActivity.class, bd);
    }

    public void toNetworkTips(Context context) {
        // This is an instance method, unlike the static helpers around it, so a caller needs a
        // NavigationUtil object to use it.
        startActivity(context, NetworkTipsActivity.class);
    }

    public static void toLiveTvActivity(Activity activity, int hostId) {
        // The numeric host id is converted to its decimal string; the third argument, 1, is passed
        // through to ZjLiveAllActivity.start.
        ZjLiveAllActivity.start(activity, String.valueOf(hostId), 1);
    }

    public static void toLiveTvDetailActivity(Activity activity, String programId) {
        // Delegates to ZjLiveDetailActivity.start with the program id and the value 1.
        ZjLiveDetailActivity.start(activity, programId, 1);
    }

    public static void toShortVideoDetailActivity(Activity activity, String shortVideoId) {
        // Delegates to ShortVideoDetailActivity.start with the video id and the value 0.
        ShortVideoDetailActivity.start(activity, shortVideoId, 0);
    }

    public static void toAllDiscuss(Context context, Bundle bundle) {
        // Forwards the bundle unchanged to the discussion list.
        startActivity(context, GoodsAllDiscussActivity.class, bundle);
    }

    public static void toAddGoods(Activity activity) {
        // Opens the goods form with no extras; its result shares code 10000 with the search result
        // screens.
        startActivityForResult(activity, AddGoodsInfoActivity.class, 10000, null);
    }

    public static void toUnRegisterActivity(final Context context) {
        gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                // Runs only after gotoLogin confirms a logged-in user, and starts the screen from
                // the captured context without flags.
                Intent intent = new Intent(context, UnRegisterActivity.class);
                context.startActivity(intent);
            }
        });

    }

    public static void toMultipleLogistcs(Context context, int orderId) {
        Bundle bundle = new Bundle();
        // Passes the order id under the same key as toLogisticsDetail, but opens the multi-package
        // logistics screen.
        bundle.putInt("intent_key_order_id", orderId);
        startActivity(context, MultipleLogisticsActivity.class, bundle);
    }

    public static void toProfile(Activity activity, boolean z) {
    }

    public static void toRegisterVerify(Activity activity, String phoneNumber) {
    }
}
