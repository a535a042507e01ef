/*
 * Shows one goods item's detail page by hosting five fragments: an upper and a lower detail pane
 * that are always shown, plus a specification picker, a coupon list and a service help overlay
 * that start hidden and are shown or hidden through fragment transactions. The activity is the
 * view side of a presenter contract: GoodsPresenter loads the detail, comments, discussions, cart
 * count and similar data, then calls back the show methods, which store the result and push it
 * into the fragments and bars. Fragments and the bottom bar read shared state back through public
 * getters such as getDetailInfo and getShoppingNum, which delegate to the stored detail or to the
 * specification picker. Purchase paths check login, then validate through the presenter before
 * navigating to order confirmation, and a snap-up reminder schedules a wake-up alarm.
 */
package com.evmetro.znj.locallife.productdetail;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.lib.widget.slidinguppanel.SlidingUpPanelLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.jpush.JPushUtil;
import com.evmetro.znj.locallife.productdetail.above.ProductDetailAboveFragment;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.locallife.productdetail.below.ProductDetailBelowFragment;
import com.evmetro.znj.locallife.productdetail.coupons.ObtainCouponsListFragment;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.productdetail.service.MMServiceHelpFragment;
import com.evmetro.znj.locallife.productdetail.standard.GoodsStandardFragment;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class GoodsDetailActivity extends BaseWithDialogActivity<GoodsDetailContract.Presenter> implements
        PullToRefreshScrollView.OnScrollChangeListener, SlidingLayout.OnOpenListener, GoodsDetailContract.View,
        View.OnClickListener, GoodsStandardFragment.StandardChangedListener, PullToRefreshBase.OnRefreshListener<PullToRefreshScrollView> {

    /**
     * Seconds taken off the sale start time so that the reminder alarm fires three minutes before
     * it.
     */
    public static final int THREE_MINUTES = 180; //秒表示

    /**
     * Scroll distance at which the action bar transition reaches its full value; see
     * onScrollChange.
     */
    private static final float DISTANCE = 800;

    @BindView(R.id.sliding_bottombar)
    GoodsBottombar mBottombar;

    @BindView(R.id.sliding_actionbar)
    ActionBarLayout mActionBarLayout;

    @BindView(R.id.sliding_pannel)
    SlidingUpPanelLayout mSlidingUpPannelLayout;

    /**
     * Specification picker overlay; it also supplies the quantity, product id, standard text and
     * selected date returned by the getters below.
     */
    private GoodsStandardFragment standardFragment;

    private ProductDetailAboveFragment productDetailAboveFragment;

    private ProductDetailBelowFragment productDetailBelowFragment;

    /**
     * Coupon overlay, shown by showObtainCouponsList only from inside a login callback.
     */
    private ObtainCouponsListFragment couponsListFragment;

    private MMServiceHelpFragment mmServiceHelpFragment;

    /**
     * Created in init rather than injected; every data load and every cart or purchase action goes
     * through it.
     */
    private GoodsPresenter mPresenter;

    private AlarmManager mAlarmManager;

    /**
     * Id of the goods being shown, read from the launching intent; it is -1 when the extra is
     * absent and is passed unchanged to every presenter query.
     */
    private int goodsId;

    /**
     * Null until the first non-null showContent; hasContent, the getters and most click paths test
     * it or depend on it.
     */
    private ProductDetailInfo detailInfo;

    private ShopInfoBean shopInfoBean; //商家信息

    @Override
    protected void parserIntent() {
        super.parserIntent();
        goodsId = getIntent().getIntExtra("intent_key_goods_id", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addFragment must run before init, because the presenter is constructed with the standard
        // and coupon fragment references, and in the other order it would receive null.
        addFragment();
        init();
        bindListener();
        JPushUtil.checkNotifyPermission(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The detail load runs once here after creation, onResume then loads the per-visit data,
        // and pull-to-refresh repeats both.
        mPresenter.getProductDetail(goodsId);
        mPresenter.queryMMServiceHelp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the cart count, collect state, unread messages,
        // comments and discussions are refreshed after the user comes back from another screen.
        getData();
    }

    private void init() {
        mPresenter = new GoodsPresenter(this, standardFragment,couponsListFragment);
        mBottombar.setPresenter(mPresenter);
        // Only openSnapupTimer uses this service.
        mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    }

    private void bindListener() {
        mActionBarLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change or a restore, the fragment manager already holds the
        // fragments, and the code treats finding the upper pane as meaning the other four exist
        // too; they are looked up by container id instead of being added again, which would stack
        // duplicates.
        productDetailAboveFragment = (ProductDetailAboveFragment) fragmentManager.findFragmentById(R.id.product_detail_container);
        if (productDetailAboveFragment != null) {
            productDetailBelowFragment = (ProductDetailBelowFragment) fragmentManager.findFragmentById(R.id.product_detail_graphic_container);
            standardFragment = (GoodsStandardFragment) fragmentManager.findFragmentById(R.id.product_detail_standard_container);
            couponsListFragment = (ObtainCouponsListFragment) fragmentManager.findFragmentById(R.id.product_detail_coupons_container);
            mmServiceHelpFragment = (MMServiceHelpFragment) fragmentManager.findFragmentById(R.id.product_detail_mmservice_container);
            return;
        }
        productDetailAboveFragment = ProductDetailAboveFragment.newInstance();
        productDetailBelowFragment = ProductDetailBelowFragment.newInstance();
        standardFragment = GoodsStandardFragment.newInstance();
        couponsListFragment = ObtainCouponsListFragment.newInstance();
        mmServiceHelpFragment = MMServiceHelpFragment.newInstance();
        // The two detail panes go in one visible transaction, while each overlay is added in its
        // own transaction and hidden at once, so it exists from the start but only appears when a
        // show method runs; commitAllowingStateLoss lets these commits go through even after state
        // has been saved.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.product_detail_container, productDetailAboveFragment)
                .add(R.id.product_detail_graphic_container, productDetailBelowFragment)
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction()
                .add(R.id.product_detail_standard_container, standardFragment)
                .hide(standardFragment)
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction()
                .add(R.id.product_detail_coupons_container, couponsListFragment)
                .hide(couponsListFragment)
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction()
                .add(R.id.product_detail_mmservice_container, mmServiceHelpFragment)
                .hide(mmServiceHelpFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected boolean isShowEmptyAndContent() {
        return false;
    }

    @Override
    public void onScrollChange(int scrollY) {
        // Maps the scroll offset to a fraction capped at 1: with DISTANCE 800, scrollY 400 gives
        // 0.5, 1200 gives 1, and -200 gives 0.25 because the absolute value is taken.
        float percent = Math.min(1, Math.abs((float) scrollY / DISTANCE));
        mActionBarLayout.onScrollChange(percent);
    }

    private void getData() {
        // Cart count, collected state and unread messages belong to a user, so they are only
        // requested when logged in; comments and discussions are requested for everyone.
        boolean isLogged = LoginManager.checkLoginState();
        if (isLogged) {
            mPresenter.getProductNumForCart();
            mPresenter.queryCollected(goodsId);
            mPresenter.getHasUnReadMsg();
        }
        mPresenter.getGoodsCommentList(goodsId);
        mPresenter.getGoodsDiscussList(goodsId);
    }

    @Override
    public void showContent(ProductDetailInfo data) {
        // A null result is ignored, leaving any earlier detail on screen.
        if (data == null) return;
        // Stored before the fragments refresh, so getDetailInfo already returns the new data while
        // they run.
        detailInfo = data;
        mActionBarLayout.setDetailInfo(data);
        onRefreshBottombar(data);
        productDetailAboveFragment.onRefreshData();
        productDetailBelowFragment.onRefreshData();
        standardFragment.onRefreshData();
        // With detailInfo now set, hasContent returns true when the base class chooses between
        // content and the empty view.
        super.showContentOrEmptyView();

    }

    @Override
    public void showGoodsAdditional(ProductDetailInfo data) {
        productDetailAboveFragment.onRefreshAdditionalData();
    }

    @Override
    public void showShopDetail(ShopInfoBean shopInfoBean) {
        // Kept for getShopInfo; the upper pane gets the shop info and the lower pane gets it for
        // its hot-selling recommendations.
        this.shopInfoBean = shopInfoBean;
        productDetailAboveFragment.onRefreshShopInfo(shopInfoBean);
        productDetailBelowFragment.onRefreshHotSellingRecommend(shopInfoBean);
    }

    @Override
    public void showCommentList(ProductCommentItem data) {
        productDetailAboveFragment.onRefreshCommentList(data);
    }

    @Override
    public void showDiscussList(DiscussItem data) {
        productDetailAboveFragment.onRefreshDiscussList(data);
    }

    public void onRefreshBottombar(ProductDetailInfo data) {
        mBottombar.setGoodsDetailInfo(data);
    }

    @Override
    protected boolean hasContent() {
        return !(detailInfo == null);
    }

    @Override
    public void onOpen() {
        // Listener callback from the sliding layout; it flings the sliding panel to its bottom
        // view.
        mSlidingUpPannelLayout.flingToBottomView();
    }

    @Override
    public void showSetRushPurchaseSuccess() {
        Util.showSetSnapUpSuccessTips();
        // Sets the reminder flag so that the snap-up button shows as set and the snap_up_setting
        // click, which tests bit 0 of this flag, returns early next time.
        detailInfo.setIsRushPurchaseRemind(1);
        productDetailAboveFragment.setRushPurchaseButtonStatus();
        // Scheduling follows the flag update, and openSnapupTimer reads the same stored detail.
        openSnapupTimer();
    }

    /**
     * 设置闹钟
     */
    public void openSnapupTimer() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return;
        }

        // The goods id serves as the request code, so each goods gets its own PendingIntent;
        // setting again for the same goods matches the existing PendingIntent, and the new alarm
        // replaces the old one.
        int requestCode = detailInfo.getGoodsId();
        // The start time is treated as seconds: three minutes are subtracted and the result is
        // scaled to milliseconds for RTC_WAKEUP, clamped at 0. A start of 1000000 gives 999820000
        // ms, and a start below 180 gives 0.
        long tartTime = Math.max(0L, (detailInfo.getDefaultProductInfo().getStartTime() - THREE_MINUTES) * 1000L);
        Intent intent = new Intent(this, AlarmReceiver.class);
        // The receiver gets the goods id back under the same extra key that parserIntent reads.
        intent.putExtra("intent_key_goods_id", requestCode);
        PendingIntent pi = PendingIntent.getBroadcast(this, requestCode, intent, 0);
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, tartTime, pi);
    }

    @Override
    public void showShoppingCartNum(int num) {
        mActionBarLayout.setShoppingCartUnReadMsgNum(num);
    }

    @Override
    public void showCollectStatus(int isCollected, int count) {
        mBottombar.showCollectStatus(isCollected, count);
    }

    @Override
    public void showUnReadMsgNum(boolean hasUnreadMsg, int unReadMsgNum) {
        mActionBarLayout.showUnReadMsg(hasUnreadMsg, unReadMsgNum);
    }

    @Override
    public void showMMServiceHelp(HelpInfo helpInfo) {
        mmServiceHelpFragment.setData(helpInfo);
    }

    @Override
    @OnClick({R.id.product_detail_share, R.id.product_detail_secondary_zone_more, R.id.product_detail_selected_count,
            R.id.btn_buy, R.id.btn_add_cart, R.id.product_standard_close, R.id.btn_ok, R.id.product_detail_coupons_layout,
            R.id.snap_up_setting
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_detail_share: //分享
                // Share dialog with two targets; both do nothing until the detail has loaded.
                DialogUtil.showShareDialog(this, new DialogUtil.OnShareListener() {
                    @Override
                    public void shareToWeChatFriend() {
                        if (detailInfo != null) {
                            String title = detailInfo.getName();
                            String info = detailInfo.getDesc();
                            if (!TextUtils.isEmpty(info)) {
                                // A description over 50 characters is cut to its first 50, so a
                                // 120-character description keeps characters 0 to 49.
                                info = info.length() > 50 ? info.substring(0, 50) : info;
                            }
                            String url = ShareUtil.getShareUrl(ShareEnum.GOODS_DETAIL, detailInfo.getGoodsId() + "");
                            ShareUtil.getInstance().shareToWeChatSession(url, title, info, detailInfo.getThumbnail());
                        }
                    }

                    @Override
                    public void shareToWeChatFriendCircle() {
                        if (detailInfo != null) {
                            // Name and description are joined with "-", so the text is never empty
                            // and the 50-character cut applies to the joined string; name "Tea"
                            // with a 60-character description keeps "Tea-" plus 46 description
                            // characters.
                            String info = detailInfo.getName() + "-" + detailInfo.getDesc();
                            if (!TextUtils.isEmpty(info)) {
                                info = info.length() > 50 ? info.substring(0, 50) : info;
                            }
                            String url = ShareUtil.getShareUrl(ShareEnum.GOODS_DETAIL, detailInfo.getGoodsId() + "");
                            // The same trimmed text is passed as both the title and the
                            // description.
                            ShareUtil.getInstance().shareToWeChatTimeline(url, info, info, detailInfo.getThumbnail());
                        }
                    }
                });
                break;
            case R.id.product_standard_close: //商品规格对话框 关闭按钮
                hideGoodsStandardOptions();
                break;
            case R.id.product_detail_secondary_zone_more:
                Bundle bundle = new Bundle();
                bundle.putBoolean("intent_key_flag_from_goods", true);
                // This is -1 when the detail has not loaded; see getSecondaryZoneId.
                bundle.putInt("intent_key_area_id", getSecondaryZoneId());
                NavigationUtil.toTwoLevel(this, bundle);
                break;
            case R.id.product_detail_selected_count: //选择商品数量,打开规格选择对话框
                //抢购商品
                if (mBottombar.isRushPurchase()) {
                    return;
                }
                //客户端登录态检测
                NavigationUtil.gotoLogin(new OnLoginListener() {
                    @Override
                    public void callBack() {
                        showGoodsStandardDialog(getThirdProductType() > 0 ? 1 : 3);
                    }
                });
                break;
            case R.id.btn_add_cart:
                mPresenter.addCart(getShopId(), getProductId(), getShoppingNum(), getPlaintextPassword());
                break;
            case R.id.btn_buy:
                checkpermissionsBeforeShopping();
                break;
            case R.id.btn_ok: //点击确定按钮隐藏优惠券列表
                hideObtainCouponsList();
                break;
            case R.id.product_detail_coupons_layout: //点击优惠券图标显示优惠券列表
                //客户端登录态检测
                NavigationUtil.gotoLogin(new OnLoginListener() {
                    @Override
                    public void callBack() {
                        showObtainCouponsList();
                    }
                });
                break;
            case R.id.snap_up_setting: //设置抢购提醒
                // Bit 0 of the reminder flag marks a reminder that is already set, so values 1 and
                // 3 return here, while 0 and 2 go on to login and set it.
                int isRushPurchaseRemind = getDetailInfo().getIsRushPurchaseRemind();
                boolean isSetting = (isRushPurchaseRemind & 1) == 1;
                if (isSetting) return;

                //客户端登录态检测
                NavigationUtil.gotoLogin(new OnLoginListener() {
                    @Override
                    public void callBack() {
                        mPresenter.setRushPurchaseRemind(getGoodsId());
                    }
                });
                break;
        }
    }

    public void checkpermissionsBeforeShopping() {
        ProductDetailInfo productDetailInfo = getDetailInfo();
        if (productDetailInfo == null) {
            return;
        }

        //是否为银行商品
        boolean isBank = (productDetailInfo.getIsBank() & 1) == 1;
        //银行商品购买类型为3，否则为1
        int buyType = isBank ? 3 : 1;

        // Source string sent with the check; see getGoodsSource for how it is chosen.
        String purchaseType = getGoodsSource();
        mPresenter.checkBeforeShopping(getBuyPassword(), getProductId(), getShoppingNum(), buyType, purchaseType);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the upper pane's pull-to-refresh indicator whenever the base class hides
        // loading.
        productDetailAboveFragment.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<PullToRefreshScrollView> pullToRefreshStickyNavLayoutPullToRefreshBase) {
        // Pull-to-refresh reloads the detail and the per-visit data, the same two loads that
        // creation and onResume run.
        mPresenter.getProductDetail(goodsId);
        getData();
    }

    @Override
    public void onSuccessAddShoppingCart() {
        ToastUtil.showShortToast(R.string.product_detail_add_shopping_cart_success);

        //关闭dialog
        hideGoodsStandardOptions();

        //改变未读消息数量，包括产品件数
        int currentMsgNum = mActionBarLayout.getUnReadMsgNum();
        // The action bar number is raised locally instead of being queried again: with 2 shown and
        // 3 added, it becomes 5.
        currentMsgNum += getShoppingNum();
        mActionBarLayout.setShoppingCartUnReadMsgNum(currentMsgNum);
    }

    private void showSetPayPasswordDialog() {
        String hintMsg = mContext.getString(R.string.set_pay_pwd_tips);
        String yesBtStr = mContext.getString(R.string.to_set_str);

        DialogUtil.showConfirmDialog(mContext, hintMsg, yesBtStr, new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.setPaymentPassword(GoodsDetailActivity.this);
            }
        });
    }

    /**
     * Called after the presenter's pre-purchase check passes; it builds the order list from the
     * current picker selection and hands coupon support, the bank source, the physical flag and
     * any third-party type and date to order confirmation, and sign from that check is combined
     * with the purchase password into a signature.
     */
    @Override
    public void onSuccessForBuyCheck(String sign) {
        int shoppingNum = getShoppingNum();
        String shoppingStandardStr = getCheckedGoodsStandardStr();

        ArrayList<OrderInfo> orderInfoList =
                detailInfo.convertProductToOrderList(detailInfo, shoppingStandardStr, shoppingNum);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_key_order_list", orderInfoList);
        int canUseCoupon = detailInfo.getCanUseCoupon();
        // Bit 0 of canUseCoupon turns coupons on for the confirm page: 1 or 3 enables them, and 0
        // or 2 does not.
        boolean supportCoupon = (canUseCoupon & 1) == 1;
        bundle.putBoolean("intent_key_boolean", supportCoupon);

        int isBankFlag = detailInfo.getIsBank();
        boolean isBankBuy = (isBankFlag & 1) == 1;
        // Bank purchases are marked 3 and all others 1, the same values that
        // checkpermissionsBeforeShopping uses for buyType.
        bundle.putInt("intent_key_from", isBankBuy ? 3 : 1);
        bundle.putString("intent_key_source", getGoodsSource());

        if (isBankBuy) {
            bundle.putString("intent_key_string", detailInfo.getBankDisplay());
        }
        String password = getPlaintextPassword();
        // Without a plaintext password, neither the password nor its signature is put in the
        // bundle.
        if (!StringUtils.isEmpty(password)) {
            bundle.putString("intent_key_buy_password", password);
            bundle.putString("intent_key_buy_sign", Util.caclBuyPasswordSign(getShopId(), getProductId(), getShoppingNum(), sign, password));
        }
        bundle.putBoolean("intent_key_physical", detailInfo.getGoodsType() == 1);  //goods type 1: physical goods
        boolean isThirdProduct = getThirdProductType() > 0;
        if (isThirdProduct) {  //third-party (ZhiYouBao) product: pass its type and the selected date
            bundle.putInt("intent_key_type", getThirdProductType());
            bundle.putString("intent_key_checked_string", getSelectedDateStr());
        }
        NavigationUtil.toConfirmOrder(this, bundle);
    }

    //显示可领取优惠券列表
    public void showObtainCouponsList() {
        // Slides the coupon list in from the bottom; hideObtainCouponsList uses the same animation
        // pair.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.nkv_slide_in_bottom, R.anim.nkv_slide_out_bottom)
                .show(couponsListFragment)
                .commitAllowingStateLoss();
    }

    //隐藏可领取优惠券列表
    public void hideObtainCouponsList() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.nkv_slide_in_bottom, R.anim.nkv_slide_out_bottom)
                .hide(couponsListFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The service help overlay fades in and out at the centre instead of sliding.
     */
    public void showMMServiceHelp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in_center, R.anim.fade_out_center)
                .show(mmServiceHelpFragment)
                .commitAllowingStateLoss();
    }

    public void hideMMServiceHelp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in_center, R.anim.fade_out_center)
                .hide(mmServiceHelpFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showGoodsStandardDialog(int buttonStatus) {
        // The button status is set before the picker is shown, so it appears with the matching
        // buttons.
        standardFragment.updateButtonStatus(buttonStatus);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.nkv_slide_in_bottom, R.anim.nkv_slide_out_bottom)
                .show(standardFragment)
                .commitAllowingStateLoss();
    }

    private void hideGoodsStandardOptions() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.nkv_slide_in_bottom, R.anim.nkv_slide_out_bottom)
                .hide(standardFragment)
                .commit();
        // After hiding, the bottom bar and upper pane are refreshed with the picker's current
        // standard text and count, so closing the picker acts like a standard change.
        onChangedStandard(getGoodsStandardStr(), getShoppingNum());
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // When any overlay is open, back closes all three instead of leaving the page; hiding a
        // fragment that is already hidden leaves it hidden.
        if (standardFragment.isVisible() || couponsListFragment.isVisible() || mmServiceHelpFragment.isVisible()) {
            hideGoodsStandardOptions();
            hideObtainCouponsList();
            hideMMServiceHelp();
            return;
        }
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Presenter subscriptions end when the page stops, and onResume requests the per-visit
        // data again on return.
        mPresenter.unSubscribe();
    }

    @Override
    public void onChangedStandard(String goodsStandardStr, int number) {
        // Listener callback for standard changes, also run by hideGoodsStandardOptions; the bottom
        // bar is rebuilt from the stored detail before the upper pane is refreshed.
        onRefreshBottombar(getDetailInfo());
        productDetailAboveFragment.onRefreshProductStandardAndNum(goodsStandardStr, number);
        productDetailAboveFragment.onRefreshProduct();
    }

    @Override
    protected int getActionBarSize() {
        return Util.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
    }

    public ProductDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfoBean;
    }

    public int getShoppingNum() {
        // These getters delegate to the standard picker, which holds the user's current selection,
        // so they rely on addFragment having run.
        return standardFragment.getShoppingNum();
    }

    public String getCheckedGoodsStandardStr() {
        return standardFragment.getCheckedGoodsStandardStr();
    }

    public String getGoodsStandardStr() {
        return standardFragment.getStandardStr();
    }

    public int getProductId() {
        return standardFragment.getProductId();
    }

    public String getSelectedDateStr() {
        return standardFragment.getSelectDate();
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getShopId() {
        // Returns 0 as the shop id before the detail loads.
        return detailInfo != null ? detailInfo.getShopId() : 0;
    }

    public int getSecondaryZoneId() {
        ProductDetailInfo detailInfo = getDetailInfo();
        return detailInfo == null ? -1 : detailInfo.getSecondAreaId();
    }

    /**
     * Both password getters read the default product and return null when either the detail or its
     * default product is missing.
     */
    private String getPlaintextPassword() {
        ProductInfo productInfo = getDetailInfo() != null ?
                getDetailInfo().getDefaultProductInfo() : null;
        return productInfo == null ? null : productInfo.getPlaintextPassword();
    }

    private String getBuyPassword() {
        ProductInfo productInfo = getDetailInfo() != null ?
                getDetailInfo().getDefaultProductInfo() : null;
        return productInfo == null ? null : productInfo.getBuyPassword();
    }

    private String getGoodsSource() {
        // Source used when the detail is not loaded.
        String purchaseType = "GOODS";
        if (detailInfo != null) {
            // Here the bank flag must equal 1 exactly; bank goods use the detail's bank code as
            // the source, and other goods fall back to a fixed third-party source string or the
            // default.
            boolean isBankGoods = detailInfo.getIsBank() == 1;
            boolean isThirdProduct = getThirdProductType() > 0;
            purchaseType = isBankGoods ? detailInfo.getBankCode() : (isThirdProduct ? "ZHIYOUBAO" : "GOODS");
        }
        return purchaseType;
    }

    public int getThirdProductType() {
        if (detailInfo == null) {
            return 0;
        }

        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
        if (defaultProductInfo == null) {
            return 0;
        }

        // Real-name third-party goods return 3, other third-party goods 1, and anything else 0, so
        // a real-name flag without the third-party flag still gives 0.
        if (defaultProductInfo.isZhiYouBaoRealName() && defaultProductInfo.isZhiYouBaoGoods()) {
            return 3;
        } else if (defaultProductInfo.isZhiYouBaoGoods()) {
            return 1;
        } else {
            return 0;
        }
    }
}
