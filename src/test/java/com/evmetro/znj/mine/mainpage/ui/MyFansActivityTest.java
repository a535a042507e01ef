/*
 * Follows one user path under Robolectric: from the logged-in user's own page to the fans list,
 * into one fan's page, and from there to the chat and following screens. Each step takes the
 * intent the current activity last started and starts the next activity from it, so the steps must
 * run in this order.
 */
package com.evmetro.znj.mine.mainpage.ui;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.message.IMessageDetailActivity;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    /** 我的页点粉丝, 点一位粉丝: TA 自己的主页 (名字、签名、关注和粉丝数), TA 的关注里有我. */
    @Test
    public void aFanOpensOnTheirOwnPage() throws Exception {
        // Logs in as 10086, the same id the first page is opened with, so the first page shows the
        // logged-in user.
        SharedPreferenceManager.instance().setUid(10086);
        MyPageActivity me = Screens.start(MyPageActivity.class, new Intent().putExtra("key_user_id", 10086));
        click(me.findViewById(R.id.me_fans));
        MyFansActivity fans = Screens.start(MyFansActivity.class, Shadows.shadowOf(me).getNextStartedActivity());
        TestViews.clickItem(fans.getWindow().getDecorView(), "宝石山看日出");
        MyPageActivity page = Screens.start(MyPageActivity.class, Shadows.shadowOf(fans).getNextStartedActivity());
        String texts = Screens.texts(page);
        assertTrue(texts, texts.contains("宝石山看日出\nLV1\n关注 1\n粉丝 1\n五点起床不困难\n"));
        // 私信: 与 TA 的私信页
        click(page.findViewById(R.id.me_talk));
        Intent talk = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(IMessageDetailActivity.class.getName(), talk.getComponent().getClassName());
        // The chat page gets the shown user's id as a String, taken from the int extra that opened
        // the fan's page; 0 is only the fallback if that extra is missing.
        assertEquals(String.valueOf(page.getIntent().getIntExtra("key_user_id", 0)), talk.getStringExtra("intent_key_uid"));
        click(page.findViewById(R.id.me_follow));
        texts = Screens.texts(Screens.start(MyFollowActivity.class, Shadows.shadowOf(page).getNextStartedActivity()));
        assertTrue(texts, texts.contains("TA的关注\n") && texts.contains("\n城市听友\n"));
    }
}
