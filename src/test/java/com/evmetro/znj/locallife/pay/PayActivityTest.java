/*
 * Tests the order confirmation and pay screen. buyNow builds the extras that buying goods 501
 * directly would send: two items of the 250g spec. intent_key_physical chooses between physical
 * goods, which take the user's default address, and virtual goods. Each payment way is checked by
 * the screen it starts or the toast it shows, since no pay client is installed, and an unpaid
 * order ends in the order list. The last test starts from the goods detail screen itself and finds
 * the new unpaid order and its detail.
 */
package com.evmetro.znj.locallife.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.google.gson.Gson;
import com.lorverio.lib.mmpay.h5.H5PayActivity;
import com.lorverio.lib.mmpay.unionpay.UnionPayAssistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /** 像商品详情 "立即购买" 那样: 一件实体商品的订单列表 */
    static Intent buyNow(boolean physical) throws Exception {
        // The goods JSON for goodsId=501 is read from file and turned into the order list with
        // spec 250g and count 2.
        String json = new String(Files.readAllBytes(
                Paths.get("stubs/server/data/gdmm/invoke/gdmmGoods/findById/goodsId=501.json")), "UTF-8");
        ProductDetailInfo info = new Gson().fromJson(json, ProductDetailInfo.class);
        // Only intent_key_physical differs between callers; the other extras are fixed.
        return new Intent()
                .putParcelableArrayListExtra("intent_key_order_list", info.convertProductToOrderList(info, "250g", 2))
                .putExtra("intent_key_boolean", false)
                .putExtra("intent_key_from", 1)
                .putExtra("intent_key_source", "GOODS")
                .putExtra("intent_key_physical", physical);
    }

    @Test
    public void showsOrderOfTheBoughtGoods() throws Exception {
        PayActivity activity = Screens.start(PayActivity.class, buyNow(true));
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("确认订单"));
        assertTrue(texts, texts.contains("城南茶社"));
        assertTrue(texts, texts.contains("西湖龙井明前茶"));
        // x2 is the count passed to convertProductToOrderList.
        assertTrue(texts, texts.contains("x2"));
    }

    /**
     * Saves the user from users/info.json as the logged-in user; every test here except the first
     * calls it before starting the screen.
     */
    private static void login() throws Exception {
        String user = new String(Files.readAllBytes(Paths.get("stubs/server/data/users/info.json")), "UTF-8");
        LoginManager.saveLoginUser(new Gson().fromJson(user, UserInfo.class));
    }

    /** 实体商品带上默认收货地址 (gdmmUserAddress), 过了地址这一步下单付款 */
    @Test
    public void physicalOrderTakesTheDefaultAddressAndIsPlaced() throws Exception {
        login();
        PayActivity activity = Screens.start(PayActivity.class, buyNow(true));
        String texts = Screens.texts(activity);
        // When logged in, the screen loads the default address with its name and street.
        assertTrue(texts, texts.contains("张三") && texts.contains("浙江省杭州市西湖区文三路 90 号"));
        activity.mSubmitLayout.getSubmitButton().performClick();
        Screens.settle();
        // No address prompt after submitting means the default address passed the address step.
        assertFalse(Screens.texts(activity).contains("请先设置收货地址"));
        Intent union = Shadows.shadowOf(activity).getNextStartedActivity();
        // With no option picked, submitting pays by UnionPay.
        assertEquals(UnionPayAssistActivity.class.getName(), union.getComponent().getClassName());
    }

    /** 选第 position 种付款方式 (银联 3, 支付宝 8, 建设银行 7, 微信 11) 给虚拟商品下单 */
    private static PayActivity payBy(int position) throws Exception {
        PayActivity activity = Screens.start(PayActivity.class, buyNow(false));
        // The callers pass child indexes of mOnlinePayOptions: 2 leads to the bank web page, 1 to
        // Alipay and 3 to WeChat.
        activity.mOnlinePayOptions.getChildAt(position).performClick();
        activity.mSubmitLayout.getSubmitButton().performClick();
        Screens.settle();
        return activity;
    }

    /** 每种付款方式取到自己的支付参数 (pay/getPayParam payType): 建行打开网银页, 支付宝、微信交给各自的客户端 (这里没有) */
    @Test
    public void eachPayWayGetsItsOwnPayParams() throws Exception {
        login();
        // Index 2 opens H5PayActivity with the pay page address from the pay params in
        // intent_key_url_html.
        Intent h5 = Shadows.shadowOf(payBy(2)).getNextStartedActivity();
        assertEquals(H5PayActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://ibsbjstar.ccb.example/CCBIS/B2CMainPlat?ORDERID=7201", h5.getStringExtra("intent_key_url_html"));

        payBy(1);
        // Index 1 hands off to Alipay, and the attempt ends with the not-completed toast.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        payBy(3);
        // Index 3 needs the WeChat client, which is absent here, so only the toast shows.
        assertEquals("未安装微信或微信版本过低，无法支付", ShadowToast.getTextOfLatestToast());
    }

    /** 虚拟商品直接下单, 用银联付款; 这里没有银联控件: 提示原因, 转到订单列表 */
    @Test
    public void virtualOrderIsPlacedAndUnpaidGoesToOrderList() throws Exception {
        login();
        PayActivity activity = Screens.start(PayActivity.class, buyNow(false));
        // Virtual goods are submitted without the address step that the physical test checks.
        activity.mSubmitLayout.getSubmitButton().performClick();
        Screens.settle();
        Intent union = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayAssistActivity.class.getName(), union.getComponent().getClassName());
        assertEquals("201412100000000000088", union.getStringExtra("unionPayTN"));

        // Creating the UnionPay activity runs the attempt; after the failure toast, the pay screen
        // starts the order list and finishes.
        Robolectric.buildActivity(UnionPayAssistActivity.class, union).create();
        Screens.settle();
        assertEquals("未安装银联支付控件，请安装后重试", ShadowToast.getTextOfLatestToast());
        Intent orders = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** 商品详情选 2 件立即购买, 提交订单 (gdmm/save gdmmOrder) 后没付款: 待付款里是这笔新订单, 详情有商品、金额、地址和状态 */
    @Test
    public void placedOrderIsKeptWaitingForPayment() throws Exception {
        login();
        GoodsDetailActivity goods = Screens.start(GoodsDetailActivity.class, new Intent().putExtra("intent_key_goods_id", 501));
        // This opens the count and spec picker; plus is pressed once for the 2 items the order
        // then shows.
        goods.findViewById(R.id.product_detail_selected_count).performClick();
        Screens.settle();
        goods.findViewById(R.id.plus_imageview).performClick();
        goods.findViewById(R.id.standard_bottom_bar).findViewById(R.id.btn_buy).performClick();
        Screens.settle();
        // The pay screen is started from the intent the buy button sent, not from buyNow.
        PayActivity pay = Screens.start(PayActivity.class, Shadows.shadowOf(goods).getNextStartedActivity());
        pay.mSubmitLayout.getSubmitButton().performClick();
        Screens.settle();
        // Payment fails as in the test above, so the next activity the pay screen starts is the
        // order list.
        Robolectric.buildActivity(UnionPayAssistActivity.class, Shadows.shadowOf(pay).getNextStartedActivity()).create();
        Screens.settle();
        UserOrderListActivity orders = Screens.start(UserOrderListActivity.class, Shadows.shadowOf(pay).getNextStartedActivity());
        RecyclerView list = ((PullToRefreshRecyclerView) orders.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        String texts = Screens.texts(list);
        // Two orders are listed; the new one must be first, as the check below requires.
        assertEquals(texts, 2, list.getAdapter().getItemCount());
        // The first row is the new order: shop, waiting status, goods name and amount 256.
        assertTrue(texts, texts.startsWith("城南茶社\n等待付款\n西湖龙井明前茶") && texts.contains("256"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping that row starts the physical order detail, which must show the same goods and
        // amount and the address taken at checkout.
        PhysicalOrderDetailActivity detail = Screens.start(PhysicalOrderDetailActivity.class,
                Shadows.shadowOf(orders).getNextStartedActivity());
        texts = Screens.texts(detail);
        assertTrue(texts, texts.contains("等待付款") && texts.contains("西湖龙井明前茶") && texts.contains("256"));
        assertTrue(texts, texts.contains("张三") && texts.contains("浙江省杭州市西湖区文三路 90 号"));
    }
}
