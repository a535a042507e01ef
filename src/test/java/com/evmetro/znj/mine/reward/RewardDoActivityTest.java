/*
 * Follows one reward from a forum post list to its effects. The test saves uid 10086 as the
 * logged-in user and opens forum 12. It clicks the reward button on the post titled 花市停车哪里方便,
 * picks the first amount in RewardDoActivity and submits. It then checks the post detail, a
 * reopened reward screen and MyFoodStampsActivity for the reward count, the remaining stamps and
 * the new record.
 */
package com.evmetro.znj.mine.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;
import com.evmetro.znj.mine.Clicks;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardDoActivityTest {

    /** 吧的帖子列表里点打赏, 选 1 张粮票打赏 (foodstamp/reward): 帖子详情列出打赏的人, 粮票少一张, 我的粮票里有这一笔. */
    @Test
    public void rewardIsShownOnThePostAndSpendsAFoodStamp() throws Exception {
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        ForumModuleDetailActivity forum = Screens.start(ForumModuleDetailActivity.class,
                new Intent().putExtra("intent_key_forum_id", "12"));
        // itemWithText from NewsFragmentTest finds the list item that contains the title, so the
        // reward button of that post is the one clicked.
        NewsFragmentTest.itemWithText(forum.getWindow().getDecorView(), "花市停车哪里方便")
                .findViewById(R.id.forum_item_reward).performClick();
        Intent next = Shadows.shadowOf(forum).getNextStartedActivity();
        RewardDoActivity reward = Screens.start(RewardDoActivity.class, next);
        GridView amounts = reward.findViewById(R.id.gv_reward_foodstamps);
        amounts.performItemClick(amounts.getChildAt(0), 0, 0);
        Clicks.click(reward.findViewById(R.id.reward_do_btn_tv));
        Screens.settle();
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        String texts = Screens.texts(Screens.start(ForumDetailActivity.class, new Intent().putExtra("forum_post_id", 8802)));
        assertTrue(texts, texts.contains("1人打赏"));
        // Reopening RewardDoActivity with the same intent reloads the balance, now two stamps
        // after one was spent.
        assertTrue(Screens.texts(Screens.start(RewardDoActivity.class, next)).contains("您拥有2张粮票"));
        texts = Screens.texts(Screens.start(MyFoodStampsActivity.class));
        assertTrue(texts, texts.contains("打赏 花市停车哪里方便"));
    }
}
