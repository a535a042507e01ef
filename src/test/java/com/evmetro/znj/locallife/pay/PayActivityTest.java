package com.evmetro.znj.locallife.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.google.gson.Gson;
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
        String json = new String(Files.readAllBytes(
                Paths.get("stubs/server/data/gdmm/invoke/gdmmGoods/findById/goodsId=501.json")), "UTF-8");
        ProductDetailInfo info = new Gson().fromJson(json, ProductDetailInfo.class);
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
        assertTrue(texts, texts.contains("x2"));
    }

    /** 实体商品没有收货地址时不下单, 先提示设置地址 */
    @Test
    public void physicalOrderWithoutAddressAsksForOne() throws Exception {
        PayActivity activity = Screens.start(PayActivity.class, buyNow(true));
        activity.mSubmitLayout.getSubmitButton().performClick();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("请先设置收货地址"));
    }

    /** 虚拟商品直接下单, 用银联付款; 这里没有银联控件: 提示原因, 转到订单列表 */
    @Test
    public void virtualOrderIsPlacedAndUnpaidGoesToOrderList() throws Exception {
        String user = new String(Files.readAllBytes(Paths.get("stubs/server/data/users/info.json")), "UTF-8");
        LoginManager.saveLoginUser(new Gson().fromJson(user, UserInfo.class));
        PayActivity activity = Screens.start(PayActivity.class, buyNow(false));
        activity.mSubmitLayout.getSubmitButton().performClick();
        Screens.settle();
        Intent union = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayAssistActivity.class.getName(), union.getComponent().getClassName());
        assertEquals("201412100000000000088", union.getStringExtra("unionPayTN"));

        Robolectric.buildActivity(UnionPayAssistActivity.class, union).create();
        Screens.settle();
        assertEquals("未安装银联支付控件，请安装后重试", ShadowToast.getTextOfLatestToast());
        Intent orders = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
