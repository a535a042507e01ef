/*
 * Drives the phone top-up flow end to end. The saved login user's phone number is shown with the
 * discounted prices, and the second amount is chosen and paid by UnionPay. With no UnionPay plugin
 * present, payment stops with a toast. The unpaid order is then found first under the
 * waiting-for-payment tab of the order list and in its voucher detail. The static login helper is
 * shared with the water recharge tests.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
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
public class MobileRechargeActivityTest {

    /** NavigationUtil.toMobileRecharge 先要求登录, 充值号码是登录手机号 */
    static void login() throws Exception {
        // Reads the user JSON from the file under stubs/server/data and saves it as the logged-in
        // user, so the login matches that data.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/users/info.json")), "UTF-8");
        LoginManager.saveLoginUser(new Gson().fromJson(json, UserInfo.class));
    }

    @Test
    public void showsDiscountedAmountsAndPaysTheChosenOneByUnionPay() throws Exception {
        login();
        MobileRechargeActivity activity = Screens.start(MobileRechargeActivity.class, new Intent());
        String texts = Screens.texts(activity);
        // The login phone number is shown grouped as 3-4-4 digits.
        assertTrue(texts, texts.contains("138 0013 8000"));
        // Each price text is followed by a newline, so these match whole price lines: 98, 196 and
        // 294 for the three choices.
        assertTrue(texts, texts.contains("¥98\n"));
        assertTrue(texts, texts.contains("¥196\n"));
        assertTrue(texts, texts.contains("¥294\n"));
        assertTrue(texts, texts.contains("银联支付"));
        // 第一次进来弹出温馨提示 (BIANMIN/MOBILE_HINT)
        WebView hint = activity.findViewById(R.id.bianmin_huafei_hint_msg);
        // The hint is loaded into the WebView as HTML data, so its text is read from the last
        // loadDataWithBaseURL call.
        assertTrue(Shadows.shadowOf(hint).getLastLoadDataWithBaseURL().data.contains("充值成功后 10 分钟内到账"));

        ViewGroup choices = activity.findViewById(R.id.huafei_choose_container);
        // Child index 1 is the second amount, 200 yuan, whose sale price of 196 then shows in
        // mTvSale.
        choices.getChildAt(1).performClick();
        assertEquals("¥196", activity.mTvSale.getText().toString());

        activity.findViewById(R.id.chongzhi_huafei_pay).performClick();
        Screens.settle();
        // Paying starts UnionPayAssistActivity and passes the transaction number from the backend
        // in the unionPayTN extra.
        Intent union = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayAssistActivity.class.getName(), union.getComponent().getClassName());
        assertEquals("201412100000000000088", union.getStringExtra("unionPayTN"));

        // 这里没有银联控件: 支付未完成, 提示原因
        Robolectric.buildActivity(UnionPayAssistActivity.class, union).create();
        Screens.settle();
        assertEquals("未安装银联支付控件，请安装后重试", ShadowToast.getTextOfLatestToast());

        // 没付款的话费订单 (gdmm/save gdmmOrder HUAFEI, 200 元按折扣付 196) 在待付款里, 详情有它的金额和状态
        UserOrderListActivity orders = Screens.start(UserOrderListActivity.class, new Intent().putExtra("intent_key_index", 1));
        RecyclerView list = ((PullToRefreshRecyclerView) orders.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        texts = Screens.texts(list);
        // The unpaid order must be the first row: shop type, waiting status and title come first,
        // and the amount 196 appears.
        assertTrue(texts, texts.startsWith("便民缴费\n等待付款\n话费充值 200元") && texts.contains("196"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first row starts the voucher detail, which is built from that started
        // intent.
        texts = Screens.texts(Screens.start(OrderDetailVoucherActivity.class, Shadows.shadowOf(orders).getNextStartedActivity()));
        assertTrue(texts, texts.contains("话费充值 200元") && texts.contains("196"));
    }
}
