/*
 * Exercises exchanging goods for cat food. Each test stores uid 10086 and opens
 * ConvertDetailActivity for convert id 601 or 602. pay() clicks the convert button, confirms,
 * types a password into the AlertDialog's EditText and presses the positive button. The tests
 * cover a successful exchange that lowers the balance on LpConvertActivity, a wrong password that
 * offers reset or retry, a reset through SecurityVerificationActivity and PaymentPasswordActivity,
 * and a disabled button when the balance falls short.
 */
package com.evmetro.znj.mine.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.Clicks;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertDetailActivityTest {

    /** 如 LpConvertActivity: 兑换商品 id 放在 key_convert_id. */
    private ConvertDetailActivity start(int convertId) throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        return Screens.start(ConvertDetailActivity.class, new Intent().putExtra("key_convert_id", convertId));
    }

    /**
     * The convert button is the second child of btn_layout; tests reach it by position, so
     * reordering that layout changes what they click.
     */
    private static TextView button(Activity activity) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.btn_layout)).getChildAt(1);
    }

    /**
     * 猫粮兑换页 (foodstamp/count, foodstamp/convertList) 点城市帆布袋 (foodstamp/convertDetail 601): 确认兑换, 输入支付
     * 密码, foodstamp/convert 成功后关闭; 回到兑换页, 我的猫粮读回少了 200.
     */
    @Test
    public void convertsWithPayPassword() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        LpConvertActivity convert = Screens.start(LpConvertActivity.class);
        TextView catFood = convert.findViewById(R.id.catfood_num);
        // The balance starts at 500; exchanging the 200-point bag must leave 300, which is read
        // later from this same TextView.
        assertEquals("500", catFood.getText().toString());
        RecyclerView goods = ((PullToRefreshRecyclerView) convert.findViewById(R.id.lp_convert_list)).getRefreshableView();
        String texts = Screens.texts(goods);
        assertTrue(texts, texts.contains("城市帆布袋\n200") && texts.contains("城市保温杯\n800"));
        // Position 1 is the bag, and its detail is started for result so the list screen can react
        // to RESULT_OK.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(convert).getNextStartedActivityForResult();
        ConvertDetailActivity activity = Screens.start(ConvertDetailActivity.class, open.intent);
        texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("城市帆布袋"));
        assertTrue(texts, texts.contains("200猫粮"));
        assertTrue(texts, texts.contains("¥39.9"));
        assertTrue(texts, texts.contains("剩余10件"));

        button(activity).performClick();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("确定使用200猫粮兑换该商品吗？"));
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        // After the confirm click, the password prompt is a platform AlertDialog whose custom view
        // is the EditText, reached through its shadow.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付200猫粮", Shadows.shadowOf(dialog).getTitle().toString());
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("123456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // The result is delivered by hand to the list screen, which then shows the new balance:
        // 500 - 200 = 300.
        Shadows.shadowOf(convert).receiveResult(open.intent, Activity.RESULT_OK, null);
        Screens.settle();
        assertEquals("300", catFood.getText().toString());
    }

    /** 支付密码错误 (不是 users/info 里的, 后端回 7007): 弹框可去重置, 另一个按钮重新弹出支付密码框. */
    @Test
    public void wrongPayPasswordAsksForItAgain() throws Exception {
        ConvertDetailActivity activity = start(601);
        pay(activity, "000000");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("支付密码错误，请重新输入") && texts.contains("去重置"));
        // The error dialog's cancel view is the retry action, and it must show a new password
        // dialog instance.
        activity.findViewById(R.id.dialod_cancel_tv).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals("支付200猫粮", Shadows.shadowOf(again).getTitle().toString());
    }

    /** 密码错误时去重置: 短信验证后设新支付密码 (users/payPwd), 用它兑换成功. */
    @Test
    public void resetPayPasswordThenConverts() throws Exception {
        // A phone number is stored before the reset flow reaches SecurityVerificationActivity.
        SharedPreferenceManager.instance().setPhone("13800138000");
        ConvertDetailActivity activity = start(601);
        pay(activity, "000000");
        // The error dialog's confirm view is 去重置, which opens SecurityVerificationActivity.
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        SecurityVerificationActivity verify = Screens.start(SecurityVerificationActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity());
        ((EditText) verify.findViewById(R.id.security_edit_text)).setText("123456");
        Clicks.click(verify.findViewById(R.id.security_button));
        Screens.settle();
        PaymentPasswordActivity reset = Screens.start(PaymentPasswordActivity.class,
                Shadows.shadowOf(verify).getNextStartedActivity());
        KeyboardView keyboard = reset.findViewById(R.id.custom_keyboard);
        for (char digit : "864213864213".toCharArray()) { // 新密码输两次, 在数字键上按下抬起
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                // key.codes[0] is compared with the char itself, so digit keys match by character
                // code ('0' is 48); each matching key gets a down and an up event at its centre.
                if (key.codes[0] == digit) {
                    // Key coordinates are relative to the keyboard's padded area, so padding is
                    // added: x = paddingLeft + key.x + width / 2.
                    float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                    float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
        Screens.settle();
        // Twelve digits enter the six-digit password twice, and the reset screen must finish after
        // both entries.
        assertTrue(reset.isFinishing());

        // The detail activity is still open, and paying again with the new password succeeds.
        pay(activity, "864213");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    /** 点兑换, 确认, 在支付密码框输入 password 提交 */
    private static void pay(ConvertDetailActivity activity, String password) throws Exception {
        button(activity).performClick();
        Screens.settle();
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    /** 猫粮不够 (602 要 800, 只有 500): 按钮不可点, 写明原因. */
    @Test
    public void notEnoughCatFoodDisablesConvert() throws Exception {
        // Item 602 costs 800 while the balance is 500, so the button starts disabled and shows the
        // reason as its text.
        ConvertDetailActivity activity = start(602);
        assertFalse(button(activity).isEnabled());
        assertEquals("猫粮不足", button(activity).getText().toString());
    }
}
