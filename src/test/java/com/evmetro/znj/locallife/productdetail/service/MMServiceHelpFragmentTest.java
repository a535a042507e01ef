/*
 * Checks the service help panel on goods detail 501. The fragment is reached through reflection on
 * the activity's private mmServiceHelpFragment field. The test reads the HTML its WebView loaded,
 * taps the first label to show the panel, then taps the service container to hide it.
 */
package com.evmetro.znj.locallife.productdetail.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MMServiceHelpFragmentTest {

    /** 商品详情载入 "美美服务" 说明 (gdmmParams GOODS/MM_SERVICE), 点标签打开, 点遮罩收起 */
    @Test
    public void loadsServiceHelpAndDismissesOnTap() throws Exception {
        GoodsDetailActivity activity = Screens.start(GoodsDetailActivity.class,
                new Intent().putExtra("intent_key_goods_id", 501));
        // getDeclaredField and setAccessible reach a private field; renaming that field breaks
        // this test at run time, not at compile time.
        Field field = GoodsDetailActivity.class.getDeclaredField("mmServiceHelpFragment");
        field.setAccessible(true);
        MMServiceHelpFragment fragment = (MMServiceHelpFragment) field.get(activity);
        WebView webView = fragment.getView().findViewById(R.id.goods_detail_webview);
        assertTrue(Shadows.shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("七天无忧退货"));

        ViewGroup labels = activity.findViewById(R.id.product_detail_label_layout);
        // Child 0 of the label row is the label whose tap shows the panel.
        labels.getChildAt(0).performClick();
        Screens.settle();
        assertTrue(fragment.isVisible());
        // Tapping the container dismisses the panel; visibility is read only after settle.
        fragment.getView().findViewById(R.id.goods_detail_service_container).performClick();
        Screens.settle();
        assertFalse(fragment.isVisible());
    }
}
