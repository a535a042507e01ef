/*
 * Starts the help centre directly and checks that its four entries appear once each, in the given
 * order. It then checks that clicking one entry starts Html5Activity with that entry's page as the
 * intent data.
 */
package com.evmetro.znj.mine.help;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    /** 帮助中心 (应用里没有打开它的按钮, 直接启动): 列出帮助条目, 点一条在网页页打开它的说明页. */
    @Test
    public void entryOpensItsPage() throws Exception {
        HelpCenterActivity activity = Screens.start(HelpCenterActivity.class);
        TestViews.listedOnceInOrder(Screens.texts(activity), "账号与登录", "订单与支付", "退款与售后", "猫粮与粮票");
        TestViews.clickItem(activity.getWindow().getDecorView(), "退款与售后");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());
        // The page address travels as the intent's data string, not as an extra.
        assertEquals("https://h5.app-api.example/help/refund.html", next.getDataString());
    }
}
