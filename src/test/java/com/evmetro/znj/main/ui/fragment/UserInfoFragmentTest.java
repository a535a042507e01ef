/*
 * Tests the mine tab of MainActivity for a guest and for a signed-in user. It also checks that the
 * counts shown there follow changes made elsewhere through the backend stub: cart, coupons,
 * after-sales refunds and red envelopes. Sign-in is simulated by setting uid 10086. openMineTab
 * restarts MainActivity on the mine tab, so each read sees freshly loaded counts. Views bound by
 * ButterKnife are clicked through Clicks.click.
 */
package com.evmetro.znj.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.Clicks;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsListActivity;
import com.evmetro.znj.mine.returngoods.VirtualFragmentTest;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.util.Constants;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Before
    public void signedOut() {
        LoginManager.clearAll();
    }

    private MainActivity openMineTab() throws Exception {
        return Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_MINE));
    }

    @Test
    public void guestSeesTheLoginButtonWhichOpensLogin() throws Exception {
        // With READ_PHONE_STATE granted, the login flow ends on LoginActivity, as in the community
        // guest test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = openMineTab();
        View login = activity.findViewById(R.id.user_info_has_not_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.user_info_has_login_box).getVisibility());
        login.performClick();
        Screens.settle();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserSeesNameAndCounts() throws Exception {
        // Only the uid is set; the nickname and counts come from the stub for uid 10086.
        SharedPreferenceManager.instance().setUid(10086);
        MainActivity activity = openMineTab();
        assertEquals(View.GONE, activity.findViewById(R.id.user_info_has_not_login).getVisibility());
        assertEquals("城市听友", ((TextView) activity.findViewById(R.id.user_info_nickname)).getText().toString());
        assertEquals("1张待使用", ((TextView) activity.findViewById(R.id.user_info_card_num)).getText().toString());
        assertEquals("500猫粮", ((TextView) activity.findViewById(R.id.user_info_food_stamp)).getText().toString());
        assertEquals("1张可用", ((TextView) activity.findViewById(R.id.user_info_coupons_text)).getText().toString());
        assertEquals("12.50元", ((TextView) activity.findViewById(R.id.user_info_red_packets_tips)).getText().toString());
    }

    /** 登录后在商品 501 的详情点一个视图 */
    private static GoodsDetailActivity clickInGoods(int id) throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        GoodsDetailActivity goods = Screens.start(GoodsDetailActivity.class,
                new Intent().putExtra("intent_key_goods_id", 501));
        // Clicks.click resets ButterKnife's debounce first, so an earlier test's click cannot
        // block this one.
        Clicks.click(goods.findViewById(id));
        Screens.settle();
        return goods;
    }

    /** 重新打开 "我的" 页 (各个数随之读回), 一个视图上的文字 */
    private String mineTabText(int id) throws Exception {
        // Each call starts a new MainActivity, so the value is read back from the stub and not
        // from an old screen.
        return ((TextView) openMineTab().findViewById(id)).getText().toString();
    }

    /** 在商品详情加入购物车 (gdmm/save gdmmCart, 1 件) 后, "我的" 页的购物车角标读回 4 (原有 3). */
    @Test
    public void cartBadgeCountsWhatWasAddedToTheCart() throws Exception {
        clickInGoods(R.id.btn_add_cart);
        // The stub had 3 items in the cart, and one more makes 4.
        assertEquals("4", mineTabText(R.id.user_info_cart_num));
    }

    /** 在商品详情领取优惠券 (coupon/obtain) 后, "我的" 页读回 2 张可用 (原有 1 张). */
    @Test
    public void couponCountFollowsAnObtainedCoupon() throws Exception {
        GoodsDetailActivity goods = clickInGoods(R.id.product_detail_coupons_layout);
        // The search covers the whole decor view, so it reaches the coupon panel opened by the
        // previous click.
        TestViews.text(goods.getWindow().getDecorView(), "领取").performClick();
        Screens.settle();
        // One coupon was available before, and one more gives 2.
        assertEquals("2张可用", mineTabText(R.id.user_info_coupons_text));
    }

    /**
     * 待发货的订单 7204 申请退款 (gdmm/save gdmmOrderRefund) 后, "我的" 页的 "售后" 里有这条申请: 商品, 实付金额, 审核中;
     * 点 "取消申请" 确认 (gdmm/invoke gdmmOrderRefund cancel) 后, 重取的列表里它是已取消, 不能再取消.
     */
    @Test
    public void afterSalesListsARefundRequestUntilItIsCancelled() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        // Another test's helper files the refund request for order 7204 through the stub.
        VirtualFragmentTest.refundUnsentOrder(7204);
        MainActivity main = openMineTab();
        Clicks.click(main.findViewById(R.id.user_info_refund));
        // The after-sales list is started from the intent the mine tab produced.
        ReturnGoodsListActivity list = Screens.start(ReturnGoodsListActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        String texts = Screens.texts(NewsFragmentTest.itemWithText(list.getWindow().getDecorView(), "西湖龙井明前茶"));
        assertTrue(texts, texts.contains("128.00") && texts.contains("审核中\n取消申请"));
        Clicks.click(NewsFragmentTest.itemWithText(list.getWindow().getDecorView(), "西湖龙井明前茶")
                .findViewById(R.id.item_order_middle_button));
        // The confirm button is looked up in the list activity's own view tree.
        list.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        // The row is found again because the list was fetched anew after the cancel.
        texts = Screens.texts(NewsFragmentTest.itemWithText(list.getWindow().getDecorView(), "西湖龙井明前茶"));
        assertTrue(texts, texts.contains("已取消") && !texts.contains("审核中") && !texts.contains("取消申请"));
    }

    /**
     * 点 "我的" 页广告 "领 5 元红包" (linkModid 30, 如 NavigationUtil.toCommonAd) 领取红包 801 (redEnvelope/obtain) 后,
     * 红包金额读回 17.50 元; 再点一次: 提示已领过, 金额不变.
     */
    @Test
    public void redEnvelopeTotalFollowsAnObtainedEnvelope() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        // The path is relative to the working directory, so the test must run from the module
        // folder; element 1 of the ad list is the red-envelope ad.
        String ads = new String(Files.readAllBytes(Paths.get("stubs/server/data/gdmm/list/gdmmAd/code=my_index.json")), "UTF-8");
        AdInfo envelope = new Gson().fromJson(ads, AdInfo[].class)[1];
        // Opening the ad claims envelope 801: 12.50 + 5 = 17.50.
        Screens.start(CommonAdActivity.class, new Intent().putExtra("KEY_AD_ITEM", envelope));
        assertEquals("17.50元", mineTabText(R.id.user_info_red_packets_tips));
        // A second claim is refused with a toast, and the total stays the same.
        Screens.start(CommonAdActivity.class, new Intent().putExtra("KEY_AD_ITEM", envelope));
        assertEquals("这个红包你已经领过了", ShadowToast.getTextOfLatestToast());
        assertEquals("17.50元", mineTabText(R.id.user_info_red_packets_tips));
    }
}
