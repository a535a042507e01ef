/*
 * Starts the bill pay screen directly with the extras the account list would send, and checks its
 * three states: an amount due with a UnionPay button, nothing due, and no account at all. The
 * helper logs in and always sends group id "1", so the tests vary only the type, the account
 * number and the account id.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.lorverio.lib.mmpay.unionpay.UnionPayAssistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WaterRechargePayActivityTest {

    /** 像 WaterRechargeActivity 点户号去缴费: 类型、户号、分组、户号 id */
    private WaterRechargePayActivity start(int type, String account, int accountId) throws Exception {
        MobileRechargeActivityTest.login();
        // The group id goes as a string and the account id as an int; the second test passes a
        // null account with id -1.
        Intent intent = new Intent()
                .putExtra("key_recharge_type", type)
                .putExtra("key_recharge_account", account)
                .putExtra("key_recharge_group_id", "1")
                .putExtra("key_account_id", accountId);
        return Screens.start(WaterRechargePayActivity.class, intent);
    }

    @Test
    public void showsAmountDueAndPaysByUnionPay() throws Exception {
        WaterRechargePayActivity activity = start(1, "88001234", 5);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("水费缴纳"));
        assertTrue(texts, texts.contains("¥86.40"));
        assertTrue(texts, texts.contains("杭州水务 王*明"));
        // mReadyToPay is visible because this account owes 86.40.
        assertEquals(View.VISIBLE, activity.mReadyToPay.getVisibility());

        activity.findViewById(R.id.water_recharge_pay_now).performClick();
        Screens.settle();
        // Paying starts UnionPayAssistActivity with the transaction number from the backend in
        // unionPayTN.
        Intent union = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayAssistActivity.class.getName(), union.getComponent().getClassName());
        assertEquals("201412100000000000088", union.getStringExtra("unionPayTN"));
    }

    /** 无欠费、没有户号、燃气费: 各自的页面状态 */
    @Test
    public void nothingDueNoAccountAndGasStates() throws Exception {
        // Account 88000000 with id 6 owes nothing, so the no-pay panel is shown with the masked
        // holder and the pay panel is gone.
        WaterRechargePayActivity paid = start(1, "88000000", 6);
        assertEquals(View.VISIBLE, paid.mNoPay.getVisibility());
        assertEquals(View.GONE, paid.mReadyToPay.getVisibility());
        assertEquals("杭州水务 李*华", paid.mNoPayAccountTextView.getText().toString());

        // Type 3 with no account shows the no-account panel and the gas bill title.
        WaterRechargePayActivity none = start(3, null, -1);
        assertEquals(View.VISIBLE, none.mNoAccount.getVisibility());
        assertTrue(Screens.texts(none).contains("燃气费缴纳"));
    }
}
