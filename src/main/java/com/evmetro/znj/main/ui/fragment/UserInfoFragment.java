/*
 * Drives the account page of the app: it shows the signed-in user's avatar, nickname, verification
 * and level, plus counts for vouchers, food stamps, orders, coupons, red envelopes, unread
 * messages, cart items and claimable medals, and routes taps to other screens. onViewCreated wires
 * the scroll listener, sizes the header for the status bar, and creates UserInfoPresenter, which
 * getMineData asks for fresh numbers. Results come back through the UserInfoContract.View show
 * methods, each of which updates one part of the page. refreshData runs when the fragment resumes
 * or is unhidden: if signed in it asks the presenter to reload, and if not it resets the page
 * through setLogoutState. Most click handlers first pass through doLoginIfNot.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.presenter.UserInfoPresenter;
import com.evmetro.znj.main.presenter.contract.UserInfoContract;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import butterknife.BindView;
import butterknife.OnClick;

public class UserInfoFragment extends BaseFragment<UserInfoContract.Presenter>
        implements UserInfoContract.View {
    /**
     * Scroll offset in pixels at which the top bar becomes fully opaque. Below it the bar's colour
     * is blended by scrollY / SCROLL_SLOP, so scrollY 75 gives a fraction of 0.5.
     */
    private static final int SCROLL_SLOP = 150;
    @BindView(R.id.top)
    View mTop;
    @BindView(R.id.top_divider)
    View mTopDivider;
    @BindView(R.id.header)
    View mHeader;
    @BindView(R.id.user_center)
    View mUserCenter;
    @BindView(R.id.top_settings)
    ImageView mTopSettings;
    @BindView(R.id.shopping_cart)
    ImageView mShoppingCart;
    @BindView(R.id.cart_badge)
    BadgeView mCartNum;
    @BindView(R.id.msg)
    ImageView mMsg;
    @BindView(R.id.msg_tips)
    BadgeView mMessageNumTips;
    @BindView(R.id.msg_badge)
    BadgeView mMessageNum;
    @BindView(R.id.topic_badge)
    BadgeView mTopicTips;
    @BindView(R.id.medal_badge)
    BadgeView mMedalTips;
    @BindView(R.id.nested)
    GetScrollerVelocityNestedScrollView mNestedScrollView;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.nickname)
    TextView mNickName;
    @BindView(R.id.auth)
    AwesomeTextView mAuth;
    @BindView(R.id.level)
    AwesomeTextView mLevel;
    @BindView(R.id.has_login_box)
    View mHasLoginBox;
    @BindView(R.id.has_not_login)
    TextView mHasNotLoginTV;
    @BindView(R.id.card)
    ImageTextView mCard;
    @BindView(R.id.card_num)
    TextView mCardNum;
    @BindView(R.id.food_stamp)
    TextView foodStamp;
    @BindView(R.id.excepted_membership_pay)
    ImageTextView mPay;
    @BindView(R.id.in_stock)
    ImageTextView mReceiveGoods;
    @BindView(R.id.excepted_membership_evaluation)
    ImageTextView mEvaluation;
    @BindView(R.id.coupons_tips)
    TextView mCouponTips;
    @BindView(R.id.red_envlope_tips)
    AwesomeTextView mRedEnvelopeTips;
    @BindView(R.id.ad_view)
    CommonAdView adView;
    @BindView(R.id.query_all_orders)
    ImageTextView mQueryAllOrders;
    @BindView(R.id.refund)
    ImageTextView mRefund;
    ImageTextView[] mOrderButtonArray;
    /**
     * Created in initData, so it is null until onViewCreated has run; refreshData checks for that,
     * but onDestroy does not.
     */
    private UserInfoPresenter mPresenter;
    /**
     * Starts true and is set back to true on every pause. initData clears it once cached user info
     * has loaded and a reload has been requested. If that happens before the first onResume, that
     * resume does not request the same data a second time.
     */
    private boolean mShouldRefreshData = true;

    public static BaseFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView hooks up the scroll listener, initToolbar adjusts sizes, and
        // initData then creates the presenter that refreshData and the show callbacks depend on.
        initView();
        initToolbar();
        initData();
    }

    /**
     * Shows the guide overlay anchored on the settings icon and the user-centre block, but only
     * while the fragment is visible.
     */
    private void initGuideView() {
        if (!isVisible()) {
            return;
        }
        // Posting to mTop defers the dialog to a later pass of the UI thread, so the anchor views
        // have been attached and measured.
        mTop.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showUserInfoGuideTop(getContext(), mTopSettings, mUserCenter, new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        mNestedScrollView.post(new Runnable() {

                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * On KitKat and newer, adds the status-bar height to the top bar and header heights and to the
     * user-centre top margin, so content clears the status bar. The casts require mTop inside a
     * FrameLayout, mHeader inside a LinearLayout and mUserCenter inside a RelativeLayout. The
     * heights must be fixed pixel values, because adding to MATCH_PARENT or WRAP_CONTENT would
     * corrupt them. Each call adds again, so a 48px bar with a 24px status bar becomes 72px after
     * one call and 96px after two.
     */
    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int barHeight = BarUtils.getStatusBarHeight(mTop.getContext());

            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) mTop.getLayoutParams();
            topParams.height += barHeight;
            mTop.setLayoutParams(topParams);

            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
            headerParams.height += barHeight;
            mHeader.setLayoutParams(headerParams);

            RelativeLayout.LayoutParams userCenterParams = (RelativeLayout.LayoutParams) mUserCenter.getLayoutParams();
            userCenterParams.topMargin += barHeight;
            mUserCenter.setLayoutParams(userCenterParams);
        }
    }

    /**
     * Reached when this fragment is shown or hidden with a fragment transaction rather than
     * replaced. Becoming visible always refreshes, whatever mShouldRefreshData says.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible skips hidden instances, which are refreshed later by onHiddenChanged.
        if (isVisible() && mShouldRefreshData) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen marks the data stale, so the next resume reloads it.
        mShouldRefreshData = true;
    }

    /**
     * The ad request goes out whether or not the user is signed in; only the user data depends on
     * the login state.
     */
    private void refreshData() {
        if (LoginManager.checkLoginState()) {
            if (mPresenter != null) {
                mPresenter.getMineData(true);
            }
        } else {
            setLogoutState();
        }

        adView.sendAdRequest(AdEnum.MY.getModule(), AdEnum.MY.getCode(), null);
    }

    /**
     * Returns every counter to zero or hidden and swaps the profile box for the sign-in prompt.
     * Nickname, auth and level are not cleared because they sit inside mHasLoginBox, which is
     * hidden here. Topic and medal badges use INVISIBLE, so they keep their layout space, unlike
     * the GONE counters.
     */
    private void setLogoutState() {
        mNestedScrollView.scrollTo(0, 0);
        mAvatar.setImageResource(R.drawable.icon_default_user);
        mCartNum.setVisibility(View.GONE);
        mMessageNumTips.setVisibility(View.GONE);
        mMessageNum.setVisibility(View.GONE);
        mCard.showBadge(false);
        mCardNum.setText(Util.getString(R.string.mine_some_vouchers, 0));
        foodStamp.setText(Util.getString(R.string.mine_food_stamp_count, 0));
        mPay.showBadge(false);
        mPay.setNumber(0);
        mReceiveGoods.showBadge(false);
        mReceiveGoods.setNumber(0);
        mEvaluation.showBadge(false);
        mEvaluation.setNumber(0);
        mCouponTips.setText(Util.getString(R.string.mine_some_coupons, 0));
        mRedEnvelopeTips.setVisibility(View.GONE);
        mRedEnvelopeTips.setText(Util.getString(R.string.fee, 0));
        mTopicTips.setVisibility(View.INVISIBLE);
        mMedalTips.setVisibility(View.INVISIBLE);
        mHasNotLoginTV.setVisibility(View.VISIBLE);
        mHasLoginBox.setVisibility(View.GONE);
    }

    /**
     * Fills the header straight from LoginManager's user info before the presenter's reload
     * arrives. When signed out nothing loads here; mShouldRefreshData is still true, so the first
     * onResume falls through to setLogoutState.
     */
    private void initData() {
        mPresenter = new UserInfoPresenter(this);
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(info -> {
                // The subscription can complete after the bound views have been cleared; a null
                // field means the view is gone, so the result is dropped.
                if (mHasNotLoginTV == null) {
                    return;
                }
                mHasNotLoginTV.setVisibility(View.GONE);
                mHasLoginBox.setVisibility(View.VISIBLE);
                Util.frescoSetImageUri(mAvatar, info.getHeadImg(), R.drawable.icon_default_user);
                mNickName.setText(info.getNickName());
                // Unlike showUserInfo, this check only needs an authentication name, not an
                // identity id, and it does not store the verified state.
                if (!TextUtils.isEmpty(info.getAuthenticationName())) {
                    mAuth.setText(Util.getString(R.string.mine_authority));
                    mAuth.setDefaultColor(R.color.authorited);
                } else {
                    mAuth.setText(Util.getString(R.string.mine_none_authority));
                    mAuth.setDefaultColor(R.color.bg_color_cccccc_white);
                }
                mLevel.setText(Util.getString(R.string.product_detail_user_level, info.getMedalLevel()));
                mPresenter.getMineData(true);
                // A failed load leaves the flag true, so onResume still refreshes.
                mShouldRefreshData = false;
            }, throwable -> {
                throwable.printStackTrace();
            });
        }
        adView.isVisibleMargin(true, Util.getDimensionPixelSize(R.dimen.dp_10),0);
    }

    private void initView() {
        // Colours the floating top bar from the scroll position. At or beyond SCROLL_SLOP it
        // switches to opaque 0xFFF9F9F9 with dark icons, a divider and the status-bar holder.
        // Below that it blends from fully transparent toward 0xE8F9F9F9: scrollY 30 gives fraction
        // 0.2. At the threshold the alpha jumps from E8 to FF.
        mNestedScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= SCROLL_SLOP) {
                    mTop.setBackgroundColor(0xFFF9F9F9);
                    mTopSettings.setImageResource(R.drawable.ic_user_info_top_settings_black);
                    mShoppingCart.setImageResource(R.drawable.ic_user_info_shopping_cart_black);
                    mMsg.setImageResource(R.drawable.ic_user_info_msg_black);
                    mTopDivider.setVisibility(View.VISIBLE);
                    showStatusBarHolder(true);
                } else {
                    float fraction = Math.min(SCROLL_SLOP, scrollY) * 1.0f / SCROLL_SLOP;
                    mTop.setBackgroundColor(Util.getAnimatedColor(0, 0xE8F9F9F9, fraction));
                    mTopSettings.setImageResource(R.drawable.ic_user_info_top_settings);
                    mShoppingCart.setImageResource(R.drawable.ic_user_info_shopping_cart);
                    mMsg.setImageResource(R.drawable.ic_user_info_msg);
                    mTopDivider.setVisibility(View.GONE);
                    showStatusBarHolder(false);
                }
            }
        });

        // Collects the all-orders, awaiting-payment and awaiting-receipt buttons in that order.
        mOrderButtonArray = new ImageTextView[]{
                mQueryAllOrders,
                mPay,
                mReceiveGoods,
        };
    }

    /**
     * The second argument picks the order list tab: 0 here, 1 for awaiting payment, 3 for awaiting
     * receipt. These three order handlers open the list without a login check.
     */
    @OnClick(R.id.query_all_orders)
    void queryAllOrder() {
        NavigationUtil.toOrderList(getContext(), 0);
    }

    @OnClick(R.id.in_stock)
    void queryWaitReceiveGoods() {
        NavigationUtil.toOrderList(getContext(), 3);
    }

    @OnClick(R.id.excepted_membership_pay)
    void queryWaitPay() {
        NavigationUtil.toOrderList(getContext(), 1);
    }

    @OnClick(R.id.refund)
    public void onClickAfterSales() {
        // doLoginIfNot starts the login flow when signed out; the tap is then dropped and must be
        // repeated after login.
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAfterSale(getContext());
    }

    @OnClick(R.id.level)
    void toUserMainPage() {
        checkAndIntoUserMainPage();
    }

    /**
     * Opens the signed-in user's own main page, passing their uid under "key_user_id".
     */
    private void checkAndIntoUserMainPage() {
        if (!doLoginIfNot()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", LoginManager.getUid());
        NavigationUtil.toUserMainPage(getActivity(), bundle);
    }

    @OnClick(R.id.my_collection)
    void toMyCollection() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyCollection(getActivity());
    }

    @OnClick(R.id.comment_center)
    void toCommentCenter() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toCommentCenter(getActivity());
    }

    @OnClick(R.id.my_topic)
    void toMyTopic() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyTopic(getActivity());
    }

    @OnClick(R.id.medal)
    void toMyMedal() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyMedal(getActivity());
    }

    @OnClick(R.id.auction)
    void toMyAuction() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAuctionOffered(getActivity(), null);
    }

    @OnClick(R.id.my_bill)
    void toMyBill() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyBill(getContext());
    }

    @OnClick(R.id.my_tag)
    void toMyTags() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toTagsActivity(getActivity());
    }

    /**
     * Opens without a login check, like settings and about-us below.
     */
    @OnClick(R.id.cash_gift)
    void toInvite() {
        NavigationUtil.toInviteMain(getActivity());
    }

    /**
     * Bound to two views, the settings entry in the list and the settings icon in the top bar.
     */
    @OnClick({R.id.last_settings, R.id.top_settings})
    void toSettings() {
        NavigationUtil.toSettings(getActivity());
    }

    @OnClick(R.id.last_about_us)
    void toAboutUs() {
        NavigationUtil.toAboutUs(getActivity());
    }

    @OnClick(R.id.shopping_cart)
    void toShoppingCart() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toShoppingCart(getActivity());
    }

    @OnClick(R.id.vouchers)
    void toVouchersList() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllVouchers(getActivity());
    }

    @OnClick(R.id.coupons)
    void toCouponsList() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllCouponsActivity(getActivity());
    }

    @OnClick(R.id.food_stamp)
    void toCatFoods() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toCatFood(getActivity());
    }

    @OnClick(R.id.msg)
    void toMessageMain() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMessageMain(getActivity());
    }

    @OnClick(R.id.red_envelope)
    void toRedEnvelope() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllRedEnvelope(getActivity());
    }

    @OnClick(R.id.has_not_login)
    void login() {
        // The result is ignored because starting the login flow is the whole action.
        doLoginIfNot();
    }

    @OnClick(R.id.share)
    void shareNaiNanjing() {
        // Built once when the dialog opens and shared by both share targets. The chat share sends
        // a title and body text, while the timeline share sends a single line of text.
        final String shareUrl = ShareUtil.getShareUrl(ShareEnum.SHARE_ZNJ, null);
        DialogUtil.showShareDialog(getContext(), new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(shareUrl,
                        Util.getString(R.string.znj_share_title),
                        Util.getString(R.string.znj_share_content),
                        R.drawable.logo);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl,
                        Util.getString(R.string.znj_share_time_line_content),
                        R.drawable.logo);
            }
        });
    }

    @Override
    public void showLoading() {
        // mProgressUtil is inherited and can be null, in which case nothing is shown.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }

    @Override
    public void showProductNumInCart(int numInCart) {
        // A count of zero hides the cart badge, but the number is still written to it.
        mCartNum.setVisibility(numInCart == 0 ? View.GONE : View.VISIBLE);
        mCartNum.setNumber(numInCart);
    }

    @Override
    public void showHasMessage(HasMessageBean hasMessageBean) {
        // The unread flag and the unread count go together to BadgeViewUtil, which decides between
        // the two message badges.
        int hasMsg = hasMessageBean.getHasNotRead();
        int number = hasMessageBean.getNotReadNum();
        BadgeViewUtil.setBadgeNumber(mMessageNumTips, mMessageNum, hasMsg, number);
    }

    @Override
    public void showUserInfo(UserInfo info) {
        mHasNotLoginTV.setVisibility(View.GONE);
        mHasLoginBox.setVisibility(View.VISIBLE);
        Util.frescoSetImageUri(mAvatar, info.getHeadImg(), R.drawable.icon_default_user);
        mNickName.setText(info.getNickName());
        // Counts as verified only when both the authentication name and the identity id are
        // non-empty. Verification is then stored in shared preferences; nothing here clears it
        // when the check fails.
        if (!TextUtils.isEmpty(info.getAuthenticationName()) && !TextUtils.isEmpty(info.getIdentityId())) {
            mAuth.setText(Util.getString(R.string.mine_authority));
            mAuth.setDefaultColor(R.color.authorited);
            SharedPreferenceManager.instance().setRealNameAuthorityState();
        } else {
            mAuth.setText(Util.getString(R.string.mine_none_authority));
            mAuth.setDefaultColor(R.color.bg_color_cccccc_white);
        }
        mLevel.setText(Util.getString(R.string.product_detail_user_level, info.getMedalLevel()));
    }

    @Override
    public void showCardCount(int totalCount) {
        // The vouchers badge is always hidden here; only the count text changes.
        mCard.showBadge(false);
        mCardNum.setText(Util.getString(R.string.mine_some_vouchers, totalCount));
    }

    @Override
    public void showFoodstampCount(FoodstampCountBean foodstampCountBean) {
        foodStamp.setText(Util.getString(R.string.mine_food_stamp_count, foodstampCountBean.getCatFood()));
    }

    @Override
    public void showOrderStatisticsNum(OrderStatisticsNumBean orderStatisticsNumBean) {
        // The completed count drives the evaluation button. Each badge appears only for counts
        // above zero, while the numbers are always set, including zero and negative values.
        int numberPay = orderStatisticsNumBean.getHaveNotPay();
        int numberReceive = orderStatisticsNumBean.getWaitForReceive();
        int numberCompleted = orderStatisticsNumBean.getHaveComplete();
        mPay.showBadge(numberPay > 0);
        mPay.setNumber(numberPay);
        mReceiveGoods.showBadge(numberReceive > 0);
        mReceiveGoods.setNumber(numberReceive);
        mEvaluation.showBadge(numberCompleted > 0);
        mEvaluation.setNumber(numberCompleted);
    }

    @Override
    public void showCouponsInfoList(int total) {
        mCouponTips.setText(Util.getString(R.string.mine_some_coupons, total));
    }

    @Override
    public void showRedEnvelopeTotal(CommonCountBean commonCountBean) {
        double total = commonCountBean.getTotal();
        // The tip shows only for a positive total; a zero or negative total hides it, though its
        // text is still updated.
        mRedEnvelopeTips.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        mRedEnvelopeTips.setTxt(Tool.getString(total));
    }

    @Override
    public void showBalanceInfo(BalanceInfo info) {

    }

    @Override
    public void showMedalList(MedalListBean medalListBean) {
        // Only a value of exactly 1 shows the medal tip; any other value hides it while keeping
        // its space.
        if (medalListBean.getCanReceive() == 1) {
            mMedalTips.setVisibility(View.VISIBLE);
        } else {
            mMedalTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true when signed in. Otherwise it starts login with an empty callback and returns
     * false, so the caller's action does not run after a successful login.
     */
    private boolean doLoginIfNot() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.gotoLogin(new OnLoginListener() {
                @Override
                public void callBack() {

                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Needs the presenter from initData, so it assumes onViewCreated ran. The presenter
        // unsubscribes before the base class tears down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }
}
