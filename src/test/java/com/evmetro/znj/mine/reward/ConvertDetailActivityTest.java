package com.evmetro.znj.mine.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.RetrofitManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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

    /**
     * 猫粮兑换页 (foodstamp/count, foodstamp/convertList) 点城市帆布袋 (foodstamp/convertDetail 601): 确认兑换, 输入支付
     * 密码, foodstamp/convert 成功后关闭; 回到兑换页, 我的猫粮读回少了 200.
     */
    @Test
    public void convertsWithPayPassword() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        LpConvertActivity convert = Screens.start(LpConvertActivity.class);
        TextView catFood = convert.findViewById(R.id.catfood_num);
        assertEquals("500", catFood.getText().toString());
        RecyclerView goods = ((PullToRefreshRecyclerView) convert.findViewById(R.id.lp_convert_list)).getRefreshableView();
        String texts = Screens.texts(goods);
        assertTrue(texts, texts.contains("城市帆布袋\n200") && texts.contains("城市保温杯\n800"));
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
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付200猫粮", Shadows.shadowOf(dialog).getTitle().toString());
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("123456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        Shadows.shadowOf(convert).receiveResult(open.intent, Activity.RESULT_OK, null);
        Screens.settle();
        assertEquals("300", catFood.getText().toString());
    }

    /** 支付密码错误 (后端回 7007): 弹框可去重置, 另一个按钮重新弹出支付密码框. */
    @Test
    public void wrongPayPasswordAsksForItAgain() throws Exception {
        ConvertDetailActivity activity = start(601);
        button(activity).performClick();
        Screens.settle();
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(first).getView()).setText("000000");

        // 这一次兑换由只会回答密码错误的后端回答
        HttpServer wrongPassword = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        wrongPassword.createContext("/", exchange -> {
            byte[] body = "{\"code\":7007,\"msg\":\"支付密码错误，还可输入2次\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        wrongPassword.start();
        try {
            System.setProperty(RetrofitManager.BACKEND_PROPERTY,
                    "http://127.0.0.1:" + wrongPassword.getAddress().getPort() + "/");
            first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.settle();
        } finally {
            wrongPassword.stop(0);
            Screens.backend();
        }
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("支付密码错误，还可输入2次") && texts.contains("去重置"));
        activity.findViewById(R.id.dialod_cancel_tv).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals("支付200猫粮", Shadows.shadowOf(again).getTitle().toString());
    }

    /** 猫粮不够 (602 要 800, 只有 500): 按钮不可点, 写明原因. */
    @Test
    public void notEnoughCatFoodDisablesConvert() throws Exception {
        ConvertDetailActivity activity = start(602);
        assertFalse(button(activity).isEnabled());
        assertEquals("猫粮不足", button(activity).getText().toString());
    }
}
