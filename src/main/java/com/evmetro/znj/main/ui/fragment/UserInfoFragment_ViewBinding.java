/*
 * Looks up the views of the user-info screen inside a given root view, stores them in the
 * fragment's fields, and attaches click handlers that forward each tap to a method on the
 * fragment. The constructor does every lookup and listener registration in one pass, and unbind
 * reverses it by nulling the fragment's view fields and detaching every listener. The view fields
 * of this class are the state the two methods share: they remember which views got a listener so
 * unbind can remove it. The required order is construction followed by exactly one unbind; a
 * second unbind throws.
 */
package com.evmetro.znj.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;

/**
 * Implements butterknife's Unbinder, so whoever holds this object can tear down every binding with
 * a single unbind call.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is also how a repeated unbind is
     * detected.
     */
    private UserInfoFragment target;

    /**
     * Each of these fields holds one view that received a click listener in the constructor,
     * including views with no matching fragment field, so unbind can detach that listener; they
     * are written once there and nulled in unbind.
     */
    private View view2131299501;
    private View view2131299538;
    private View view2131299509;
    private View view2131299493;
    private View view2131299521;
    private View view2131299543;
    private View view2131299523;
    private View view2131299506;
    private View view2131299527;
    private View view2131299522;
    private View view2131299528;
    private View view2131299502;
    private View view2131299539;
    private View view2131299514;
    private View view2131299490;
    private View view2131299495;
    private View view2131299534;
    private View view2131299511;
    private View view2131299488;
    private View view2131299532;
    private View view2131299542;
    private View view2131299504;
    private View view2131299500;
    private View view2131299520;
    private View view2131299524;
    private View view2131299530;

    /**
     * Binds target against source, which must contain every id looked up here; otherwise
     * findRequiredView throws IllegalStateException naming the field or method from the
     * description string, and bindings already made before the failing one stay assigned on
     * target. Each listener captures target, so the fragment stays reachable from its views until
     * unbind clears them.
     */
    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs a listener and possibly a cast; it is
        // reassigned before every such block.
        View view;
        // findRequiredViewAsType combines the lookup with a type check, so a layout whose view is
        // not a GetScrollerVelocityNestedScrollView fails here rather than at first use.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.user_info_scroll, "field 'mNestedScrollView'", GetScrollerVelocityNestedScrollView.class);
        target.mTop = Utils.findRequiredView(source, R.id.user_info_top, "field 'mTop'");
        target.mHeader = Utils.findRequiredView(source, R.id.user_info_header, "field 'mHeader'");
        // mUserCenter is kept as a plain View with no cast, so any view type under this id works;
        // it is one of four views, with the avatar, the nickname and user_info_right, whose clicks
        // all lead to toUserMainPage.
        view = Utils.findRequiredView(source, R.id.user_info_center, "field 'mUserCenter' and method 'toUserMainPage'");
        target.mUserCenter = view;
        view2131299501 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, and that state is shared across all such listeners, so a quick double tap
        // runs toUserMainPage only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserMainPage();
            }
        });
        // Lookup and cast are split because the lookup description names both the field and
        // toSettings, while castView only checks that the found view is an ImageView and names the
        // field if it is not.
        view = Utils.findRequiredView(source, R.id.user_info_top_settings, "field 'mTopSettings' and method 'toSettings'");
        target.mTopSettings = Utils.castView(view, R.id.user_info_top_settings, "field 'mTopSettings'", ImageView.class);
        view2131299538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSettings();
            }
        });
        // Views bound without a listener are only stored on the fragment; they get no view field
        // here, and unbind only nulls them on the fragment.
        target.mShoppingCart = Utils.findRequiredViewAsType(source, R.id.user_info_shopping_cart_count, "field 'mShoppingCart'", ImageView.class);
        target.mMsg = Utils.findRequiredViewAsType(source, R.id.user_info_msg, "field 'mMsg'", ImageView.class);
        target.mTopDivider = Utils.findRequiredView(source, R.id.user_info_top_divider, "field 'mTopDivider'");
        // The not-logged-in text also acts as the login button, since tapping it calls
        // target.login().
        view = Utils.findRequiredView(source, R.id.user_info_has_not_login, "field 'mHasNotLoginTV' and method 'login'");
        target.mHasNotLoginTV = Utils.castView(view, R.id.user_info_has_not_login, "field 'mHasNotLoginTV'", TextView.class);
        view2131299509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.mHasLoginBox = Utils.findRequiredView(source, R.id.user_info_has_login_box, "field 'mHasLoginBox'");
        // The avatar must be a SimpleDraweeView or the cast throws; its click goes to
        // toUserMainPage, the same handler as the header area and the nickname.
        view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'mAvatar' and method 'toUserMainPage'");
        target.mAvatar = Utils.castView(view, R.id.user_info_avatar, "field 'mAvatar'", SimpleDraweeView.class);
        view2131299493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserMainPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_nickname, "field 'mNickName' and method 'toUserMainPage'");
        target.mNickName = Utils.castView(view, R.id.user_info_nickname, "field 'mNickName'", TextView.class);
        view2131299521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserMainPage();
            }
        });
        // The views from here through adView are looked up with a type check and no listener, so
        // the fragment can update them, but taps on them reach no handler from this class.
        target.mAuth = Utils.findRequiredViewAsType(source, R.id.user_info_auth, "field 'mAuth'", AwesomeTextView.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.user_info_level, "field 'mLevel'", AwesomeTextView.class);
        target.mCartNum = Utils.findRequiredViewAsType(source, R.id.user_info_cart_num, "field 'mCartNum'", BadgeView.class);
        target.mMessageNumTips = Utils.findRequiredViewAsType(source, R.id.user_info_message_num_tips, "field 'mMessageNumTips'", BadgeView.class);
        target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.user_info_message_num, "field 'mMessageNum'", BadgeView.class);
        target.mCard = Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'mCard'", ImageTextView.class);
        target.mCardNum = Utils.findRequiredViewAsType(source, R.id.user_info_card_num, "field 'mCardNum'", TextView.class);
        target.mCouponTips = Utils.findRequiredViewAsType(source, R.id.user_info_coupons_text, "field 'mCouponTips'", TextView.class);
        target.mRedEnvelopeTips = Utils.findRequiredViewAsType(source, R.id.user_info_red_packets_tips, "field 'mRedEnvelopeTips'", AwesomeTextView.class);
        target.mTopicTips = Utils.findRequiredViewAsType(source, R.id.user_info_topic_tips, "field 'mTopicTips'", BadgeView.class);
        target.mMedalTips = Utils.findRequiredViewAsType(source, R.id.user_info_medal_tips, "field 'mMedalTips'", BadgeView.class);
        target.foodStamp = Utils.findRequiredViewAsType(source, R.id.user_info_food_stamp, "field 'foodStamp'", TextView.class);
        // adView is found by common_ad_view_layout rather than a user_info id, so this layout must
        // contain that common ad view.
        target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
        // mPay is bound to the user_info_waiting_delivery id and its click calls queryWaitPay;
        // field, id and handler names differ, so go by the id when editing the layout.
        view = Utils.findRequiredView(source, R.id.user_info_waiting_delivery, "field 'mPay' and method 'queryWaitPay'");
        target.mPay = Utils.castView(view, R.id.user_info_waiting_delivery, "field 'mPay'", ImageTextView.class);
        view2131299543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.queryWaitPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_receive_goods, "field 'mReceiveGoods' and method 'queryWaitReceiveGoods'");
        target.mReceiveGoods = Utils.castView(view, R.id.user_info_receive_goods, "field 'mReceiveGoods'", ImageTextView.class);
        view2131299523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.queryWaitReceiveGoods();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_evaluation, "field 'mEvaluation' and method 'toCommentCenter'");
        target.mEvaluation = Utils.castView(view, R.id.user_info_evaluation, "field 'mEvaluation'", ImageTextView.class);
        view2131299506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCommentCenter();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_refund, "field 'mRefund' and method 'onClickAfterSales'");
        target.mRefund = Utils.castView(view, R.id.user_info_refund, "field 'mRefund'", ImageTextView.class);
        view2131299527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAfterSales();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_query_all_order, "field 'mQueryAllOrders' and method 'queryAllOrder'");
        target.mQueryAllOrders = Utils.castView(view, R.id.user_info_query_all_order, "field 'mQueryAllOrders'", ImageTextView.class);
        view2131299522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.queryAllOrder();
            }
        });
        // From here on, views get a listener but no fragment field: the description names only the
        // method, and the view is kept solely in a view field so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.user_info_right, "method 'toUserMainPage'");
        view2131299528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserMainPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_collection, "method 'toMyCollection'");
        view2131299502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyCollection();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_topic, "method 'toMyTopic'");
        view2131299539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyTopic();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_medal, "method 'toMyMedal'");
        view2131299514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyMedal();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_auction, "method 'toMyAuction'");
        view2131299490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyAuction();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_bill, "method 'toMyBill'");
        view2131299495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyBill();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tag, "method 'toMyTags'");
        view2131299534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyTags();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_invite, "method 'toInvite'");
        view2131299511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_about_us, "method 'toAboutUs'");
        view2131299488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAboutUs();
            }
        });
        // user_info_shopping_cart is the clickable container; the cart image itself is
        // mShoppingCart under the separate user_info_shopping_cart_count id, and it has no
        // listener.
        view = Utils.findRequiredView(source, R.id.user_info_shopping_cart, "method 'toShoppingCart'");
        view2131299532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShoppingCart();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_vouchers_container, "method 'toVouchersList'");
        view2131299542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toVouchersList();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_coupon, "method 'toCouponsList'");
        view2131299504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCouponsList();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_catfood, "method 'toCatFoods'");
        view2131299500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCatFoods();
            }
        });
        // The message box id carries the click to toMessageMain, while mMsg and the message badges
        // are bound under other ids without listeners.
        view = Utils.findRequiredView(source, R.id.user_info_msg_box, "method 'toMessageMain'");
        view2131299520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMessageMain();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_red_packets, "method 'toRedEnvelope'");
        view2131299524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRedEnvelope();
            }
        });
        // Last listener; a failing lookup anywhere above throws out of the constructor, so no
        // half-bound object exists to unbind in that case.
        view = Utils.findRequiredView(source, R.id.user_info_share, "method 'shareNaiNanjing'");
        view2131299530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareNaiNanjing();
            }
        });
    }

    /**
     * Reverses the constructor: first nulls the fragment's view fields, then detaches the listener
     * from each stored view and forgets it.
     */
    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method can still
        // null the fragment's fields after this.target is set to null.
        UserInfoFragment target = this.target;
        // A null target means unbind already ran; throwing here stops a second call from reaching
        // the view fields, which are already null and would otherwise cause a
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment must not touch any of these views after unbind, because each field is null
        // from here on.
        target.mNestedScrollView = null;
        target.mTop = null;
        target.mHeader = null;
        target.mUserCenter = null;
        target.mTopSettings = null;
        target.mShoppingCart = null;
        target.mMsg = null;
        target.mTopDivider = null;
        target.mHasNotLoginTV = null;
        target.mHasLoginBox = null;
        target.mAvatar = null;
        target.mNickName = null;
        target.mAuth = null;
        target.mLevel = null;
        target.mCartNum = null;
        target.mMessageNumTips = null;
        target.mMessageNum = null;
        target.mCard = null;
        target.mCardNum = null;
        target.mCouponTips = null;
        target.mRedEnvelopeTips = null;
        target.mTopicTips = null;
        target.mMedalTips = null;
        target.foodStamp = null;
        target.adView = null;
        target.mPay = null;
        target.mReceiveGoods = null;
        target.mEvaluation = null;
        target.mRefund = null;
        target.mQueryAllOrders = null;

        // Setting the listener to null drops the anonymous listener, which holds the fragment
        // through the captured target, so a view that outlives the fragment does not keep it
        // alive.
        view2131299501.setOnClickListener(null);
        view2131299501 = null;
        view2131299538.setOnClickListener(null);
        view2131299538 = null;
        view2131299509.setOnClickListener(null);
        view2131299509 = null;
        view2131299493.setOnClickListener(null);
        view2131299493 = null;
        view2131299521.setOnClickListener(null);
        view2131299521 = null;
        view2131299543.setOnClickListener(null);
        view2131299543 = null;
        view2131299523.setOnClickListener(null);
        view2131299523 = null;
        view2131299506.setOnClickListener(null);
        view2131299506 = null;
        view2131299527.setOnClickListener(null);
        view2131299527 = null;
        view2131299522.setOnClickListener(null);
        view2131299522 = null;
        view2131299528.setOnClickListener(null);
        view2131299528 = null;
        view2131299502.setOnClickListener(null);
        view2131299502 = null;
        view2131299539.setOnClickListener(null);
        view2131299539 = null;
        view2131299514.setOnClickListener(null);
        view2131299514 = null;
        view2131299490.setOnClickListener(null);
        view2131299490 = null;
        view2131299495.setOnClickListener(null);
        view2131299495 = null;
        view2131299534.setOnClickListener(null);
        view2131299534 = null;
        view2131299511.setOnClickListener(null);
        view2131299511 = null;
        view2131299488.setOnClickListener(null);
        view2131299488 = null;
        view2131299532.setOnClickListener(null);
        view2131299532 = null;
        view2131299542.setOnClickListener(null);
        view2131299542 = null;
        view2131299504.setOnClickListener(null);
        view2131299504 = null;
        view2131299500.setOnClickListener(null);
        view2131299500 = null;
        view2131299520.setOnClickListener(null);
        view2131299520 = null;
        view2131299524.setOnClickListener(null);
        view2131299524 = null;
        // Each view field is nulled right after its listener is cleared, matching the pairs set in
        // the constructor one for one.
        view2131299530.setOnClickListener(null);
        view2131299530 = null;
    }
}
