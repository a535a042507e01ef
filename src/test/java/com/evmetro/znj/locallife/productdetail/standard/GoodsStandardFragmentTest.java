/*
 * Exercises the spec chooser that opens over goods detail. open logs in the user from info.json,
 * starts the detail screen and clicks the selected-count row. It then reads the private
 * standardFragment field by reflection. Because started intents and dialogs belong to the
 * activity, open also hands the activity back through the one-slot host array. Goods 501 has specs
 * 250g and 500g, for products 9001 and 9002; goods 503 asks for a buy password before the pay
 * screen.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GoodsStandardFragmentTest {

    /** 登录后在商品详情点 "已选" 打开规格选择 */
    private GoodsStandardFragment open(GoodsDetailActivity[] host, int goodsId) throws Exception {
        // The relative path resolves against the working directory of the test process.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/users/info.json")), "UTF-8");
        // The login user is saved before the detail screen starts, so it is already set when the
        // screen loads.
        LoginManager.saveLoginUser(new Gson().fromJson(json, UserInfo.class));
        GoodsDetailActivity activity = Screens.start(GoodsDetailActivity.class,
                new Intent().putExtra("intent_key_goods_id", goodsId));
        activity.findViewById(R.id.product_detail_selected_count).performClick();
        Screens.settle();
        // host acts as an out-parameter, since the method already returns the fragment.
        host[0] = activity;
        Field field = GoodsDetailActivity.class.getDeclaredField("standardFragment");
        field.setAccessible(true);
        // A renamed standardFragment field fails here at run time, not at compile time.
        return (GoodsStandardFragment) field.get(activity);
    }

    @Test
    public void showsSpecsAndBuysTheChosenProduct() throws Exception {
        GoodsDetailActivity[] host = new GoodsDetailActivity[1];
        GoodsStandardFragment fragment = open(host, 501);
        assertTrue(fragment.isVisible());
        String texts = Screens.texts(fragment.getView());
        assertTrue(texts, texts.contains("250g"));
        assertTrue(texts, texts.contains("500g"));
        // Before any choice, the product id is 9001 and the quantity is 1.
        assertEquals(9001, fragment.getProductId());
        assertEquals(1, fragment.getShoppingNum());

        // 换选 500g: 取该规格的单品 (gdmmProduct mongoDbById)
        ViewGroup values = (ViewGroup) fragment.mStandardLayout.getChildAt(1);
        values.getChildAt(1).performClick();
        Screens.settle();
        // Choosing 500g switches the product to 9002, the label to 500g and the price text to one
        // containing 238.
        assertEquals(9002, fragment.getProductId());
        assertEquals("500g", fragment.mStandardLabel.getText().toString());
        assertTrue(fragment.mMoneyTextView.getText().toString(), fragment.mMoneyTextView.getText().toString().contains("238"));

        // This btn_buy belongs to the fragment's mShoppingButtonLayout, yet the pay screen is
        // started from the host activity.
        fragment.mShoppingButtonLayout.findViewById(R.id.btn_buy).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(host[0]).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void closeHidesTheSpecs() throws Exception {
        GoodsDetailActivity[] host = new GoodsDetailActivity[1];
        GoodsStandardFragment fragment = open(host, 501);
        fragment.mClose.performClick();
        Screens.settle();
        assertFalse(fragment.isVisible());
    }

    /** 要购买密码的商品: 先弹密码框, 空密码提示, 输入后带密码和签名去下单 */
    @Test
    public void passwordGoodsAskForThePasswordBeforeBuying() throws Exception {
        GoodsDetailActivity[] host = new GoodsDetailActivity[1];
        GoodsStandardFragment fragment = open(host, 503);
        fragment.mShoppingButtonLayout.findViewById(R.id.btn_buy).performClick();
        Screens.settle();
        // For 503 the buy click opens a dialog instead of starting the pay screen.
        assertNull(Shadows.shadowOf(host[0]).getNextStartedActivity());
        // The dialog's views are found by searching from the activity window's decor view.
        View dialog = host[0].getWindow().getDecorView();
        EditText password = dialog.findViewById(R.id.buy_password_edittext);
        assertTrue(password.isShown());

        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming with an empty field only shows this toast.
        assertEquals("请输入购买密码", ShadowToast.getTextOfLatestToast());

        password.setText("123456");
        dialog.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(host[0]).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", next.getStringExtra("intent_key_buy_password"));
        // The password is passed through as typed; the sign extra is only checked to be non-empty.
        assertFalse(next.getStringExtra("intent_key_buy_sign").isEmpty());
    }
}
