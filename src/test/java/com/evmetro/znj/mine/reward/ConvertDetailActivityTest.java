package com.evmetro.znj.mine.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertDetailActivityTest {

    /** 如 LpConvertActivity: 兑换商品 id 放在 key_convert_id. */
    private ConvertDetailActivity start(int convertId) throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        return Screens.start(ConvertDetailActivity.class, new Intent().putExtra("key_convert_id", convertId));
    }

    private static TextView button(Activity activity) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.btn_layout)).getChildAt(1);
    }

    /** 猫粮够 (foodstamp/convertDetail 601): 确认兑换, 输入支付密码, foodstamp/convert 成功后关闭. */
    @Test
    public void convertsWithPayPassword() throws Exception {
        ConvertDetailActivity activity = start(601);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("城市帆布袋"));
        assertTrue(texts, texts.contains("200猫粮"));
        assertTrue(texts, texts.contains("¥39.9"));
        assertTrue(texts, texts.contains("剩余10件"));

        button(activity).performClick();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("确定使用200猫粮兑换该商品吗？"));
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付200猫粮", Shadows.shadowOf(dialog).getTitle().toString());
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("123456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** 猫粮不够 (602 要 800, 只有 500): 按钮不可点, 写明原因. */
    @Test
    public void notEnoughCatFoodDisablesConvert() throws Exception {
        ConvertDetailActivity activity = start(602);
        assertFalse(button(activity).isEnabled());
        assertEquals("猫粮不足", button(activity).getText().toString());
    }
}
