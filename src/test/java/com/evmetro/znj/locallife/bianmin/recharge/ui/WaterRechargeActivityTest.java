/*
 * Tests the bill account screen, with the type chosen by key_recharge_type (1 for water and 2 for
 * electricity here). One test reads back a saved water account. Another picks a group through the
 * group chooser, gets an unknown account number rejected, saves a known one and follows it to the
 * pay screen. A third pays a water bill by Alipay and finds it first in the pay records.
 * Activities are not really started, so intents and results are passed between them by hand
 * through Robolectric shadows.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.Clicks;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WaterRechargeActivityTest {

    /** 水费: 已保存的户号 (gdmm/list gdmmShuidianmeiAccount rechargeType 1) 带分组和户名 */
    @Test
    public void waterListsTheSavedAccount() throws Exception {
        // Every test logs in first with the helper shared from MobileRechargeActivityTest.
        MobileRechargeActivityTest.login();
        String texts = Screens.texts(Screens.start(WaterRechargeActivity.class,
                new Intent().putExtra("key_recharge_type", 1)));
        // Each account row shows the number, then on the next line the group, two spaces, the
        // company and the masked holder name.
        assertTrue(texts, texts.contains("88001234\n我家  杭州水务 王*明"));
    }

    /**
     * 电费还没有户号: 选分组 (gdmmShuidianmeiGroup), 填数据里没有的户号保存: 提示户号不存在;
     * 填电力公司的户号保存 (gdmm/save) 后去缴费, 缴费页查到它的公司和账单, 户号列表读回它 (带分组和公司), 没有那个错的
     */
    @Test
    public void electricityAccountIsSavedWithItsGroup() throws Exception {
        MobileRechargeActivityTest.login();
        WaterRechargeActivity activity = Screens.start(WaterRechargeActivity.class,
                new Intent().putExtra("key_recharge_type", 2));
        // With no saved account, the group box starts the chooser for a result.
        Clicks.click(activity.findViewById(R.id.bianmin_water_recharge_group_box_no_account));
        ShadowActivity.IntentForResult choose = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started from the recorded intent, and its result code and intent are then
        // delivered to the first screen with receiveResult, as the system would.
        WaterRechargeGroupChooseActivity groups = Screens.start(WaterRechargeGroupChooseActivity.class, choose.intent);
        TestViews.clickItem(groups.getWindow().getDecorView(), "父母家");
        Shadows.shadowOf(activity).receiveResult(choose.intent, Shadows.shadowOf(groups).getResultCode(),
                Shadows.shadowOf(groups).getResultIntent());
        assertTrue(Screens.texts(activity).contains("父母家"));

        ((EditText) activity.findViewById(R.id.editText_no_account)).setText("88009321");
        Clicks.click(activity.findViewById(R.id.bianmin_water_recharge_next_button));
        Screens.settle();
        assertEquals("户号不存在，请核对后重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editText_no_account)).setText("88102345");
        Clicks.click(activity.findViewById(R.id.bianmin_water_recharge_next_button));
        Screens.settle();
        // A known number is saved, and the pay screen is started with the account and the chosen
        // group's id passed as a string (2 for the group picked above).
        Intent pay = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("88102345", pay.getStringExtra("key_recharge_account"));
        assertEquals("2", pay.getStringExtra("key_recharge_group_id"));
        // The pay screen looks up the account's company, holder and amount due of 132.50.
        String payTexts = Screens.texts(Screens.start(WaterRechargePayActivity.class, pay));
        assertTrue(payTexts, payTexts.contains("国网杭州供电公司 张*伟") && payTexts.contains("¥132.50"));
        // Reading the first screen again shows the new account under its group and not the
        // rejected number.
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("88102345\n父母家  国网杭州供电公司 张*伟") && !texts.contains("88009321"));
    }

    /**
     * 点户号去缴费, 选支付宝付款 (测试把支付宝替身设为已付, 它通知后端): 结果页是这张新订单,
     * 缴费记录 (标题栏右边) 第一条就是它
     */
    @Test
    public void aPaidWaterBillShowsFirstInPayRecords() throws Exception {
        MobileRechargeActivityTest.login();
        WaterRechargeActivity water = Screens.start(WaterRechargeActivity.class,
                new Intent().putExtra("key_recharge_type", 1));
        // Tapping the account row starts the pay screen for that account.
        TestViews.clickItem(water.getWindow().getDecorView(), "88001234");
        WaterRechargePayActivity pay = Screens.start(WaterRechargePayActivity.class,
                Shadows.shadowOf(water).getNextStartedActivity());
        ((ViewGroup) pay.findViewById(R.id.payment_option_layout)).getChildAt(1).performClick();
        // The second payment option was picked above; status 9000 makes the PayTask used in tests
        // report the payment as done.
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        try {
            Clicks.click(pay.findViewById(R.id.water_recharge_pay_now));
            Screens.settle();
        } finally {
            // Reset in finally so that a failed click cannot leave later tests paying by default.
            PayTask.setResult(null);
        }
        // The result screen receives the order details as a string list, and its item at index 3
        // is expected in the first pay record below.
        ArrayList<String> paid = Shadows.shadowOf(pay).getNextStartedActivity()
                .getStringArrayListExtra("key_pay_result_detail");

        // The toolbar's right text opens the pay records.
        water.findViewById(R.id.toolbar_right_text).performClick();
        WaterRechargePayRecordActivity records = Screens.start(WaterRechargePayRecordActivity.class,
                Shadows.shadowOf(water).getNextStartedActivity());
        String first = Screens.texts(TestViews.first(records.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        // The first record must contain two spaces, that item, a line break and 86.40, which shows
        // the newest record is this payment.
        assertTrue(first + paid, first.contains("  " + paid.get(3) + "\n¥86.40"));
    }
}
