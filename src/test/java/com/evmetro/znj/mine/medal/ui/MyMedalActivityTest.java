/*
 * Lists medals as user 10086, opens the medal that is not yet owned, and pays for it in
 * OpenMedalActivity. The pay screen's result code is then handed back to the list by hand. After
 * that delivery the list must show the medal as owned.
 */
package com.evmetro.znj.mine.medal.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.Clicks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyMedalActivityTest {

    /**
     * 我的勋章 (medal/list): 已拥有的和去开通的; 开通吃货勋章 (medal/openInfo 的等级和价格, 用余额付 medal/open) 后,
     * 列表读回它已拥有.
     */
    @Test
    public void listsMedalsAndOpensOne() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        MyMedalActivity medals = Screens.start(MyMedalActivity.class);
        ViewGroup box = medals.findViewById(R.id.my_medal_box);
        String texts = Screens.texts(box);
        assertTrue(texts, texts.contains("听友勋章\n收听满 100 小时\n已拥有"));
        assertTrue(texts, texts.contains("吃货勋章\n开通后购物享 95 折\n去开通"));

        // Child 1 of the box is the second medal, the one still to be opened.
        box.getChildAt(1).performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(medals).getNextStartedActivityForResult();
        OpenMedalActivity pay = Screens.start(OpenMedalActivity.class, open.intent);
        texts = Screens.texts(pay);
        // The pay screen shows the medal's level with its price, and the available balance.
        assertTrue(texts, texts.contains("吃货勋章") && texts.contains("白银\n¥30.00") && texts.contains("可用余额 ¥128.50"));
        Clicks.click(pay.findViewById(R.id.my_medal_pay));
        Screens.settle();
        // The result code comes from the pay screen and no data intent is sent. The list's change
        // is checked only after this delivery.
        Shadows.shadowOf(medals).receiveResult(open.intent, Shadows.shadowOf(pay).getResultCode(), null);
        Screens.settle();
        assertTrue(Screens.texts(box), Screens.texts(box).contains("吃货勋章\n开通后购物享 95 折\n已拥有"));
    }
}
