/*
 * Robolectric tests for the detail screen of post 51. start logs in by saving the user read from a
 * JSON file, then opens the activity. The tests check the post's texts, rewarding the author
 * through a dialog, and refusing a reward larger than the user's balance. They also check a new
 * comment, which must be listed first and raise the count. openDialog returns the latest dialog's
 * root view for reading and clicking.
 */
package com.evmetro.znj.zjfm.post_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ZjPostDetailActivityTest {

    /** 话题帖子详情: ZjPostDetailActivity.start(activity, postId, position) */
    private ZjPostDetailActivity start() throws Exception {
        // The file is decoded as UTF-8 so the names in the user info parse intact.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/users/info.json")), "UTF-8");
        LoginManager.saveLoginUser(new Gson().fromJson(json, UserInfo.class));
        return Screens.start(ZjPostDetailActivity.class, new Intent().putExtra("postId", "51").putExtra("position", 0));
    }

    private static String rewardNum(ZjPostDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_reward_num)).getText().toString();
    }

    /** 点帖子底部的按钮 (打赏或评论), 等弹出的对话框的请求回来 */
    private static View openDialog(ZjPostDetailActivity activity, int button) throws Exception {
        ZjRadioStationActivityTest.click(activity.findViewById(button));
        Screens.settle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void showsPostAndRewardsItsAuthor() throws Exception {
        ZjPostDetailActivity activity = start();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("互动详情"));
        assertTrue(texts, texts.contains("文三路早上很堵"));
        assertTrue(texts, texts.contains("听众阿明"));
        assertTrue(texts, texts.contains("20阅读"));
        // The author starts with 2 rewards; rewardNum reads the counter shown on the post screen.
        assertEquals("2", rewardNum(activity));

        // 打赏: 查权限 -> 打赏框 (我的粮票数) -> 选 2 张 -> 确认 -> 打赏数加 2
        View dialog = openDialog(activity, R.id.iv_reward);
        texts = Screens.texts(dialog);
        assertTrue(texts, texts.contains("您拥有3张粮票"));
        ZjRadioStationActivityTest.click(dialog.findViewById(R.id.rb_2));
        ZjRadioStationActivityTest.click(dialog.findViewById(R.id.tv_confirm));
        Screens.settle();
        // This last confirm button sits in the activity's own view tree, not in the reward dialog,
        // so it is looked up on the activity.
        ZjRadioStationActivityTest.click(activity.findViewById(R.id.dialod_confirm_tv));
        Screens.settle();
        // 2 earlier rewards plus the 2 tickets just given makes 4.
        assertEquals("4", rewardNum(activity));
    }

    @Test
    public void rewardingMoreThanOwnedIsRefused() throws Exception {
        ZjPostDetailActivity activity = start();
        View dialog = openDialog(activity, R.id.iv_reward);
        // Four tickets is more than the 3 the user owns, so confirming shows the shortage message
        // and the counter stays at 2.
        ZjRadioStationActivityTest.click(dialog.findViewById(R.id.rb_4));
        ZjRadioStationActivityTest.click(dialog.findViewById(R.id.tv_confirm));
        Screens.settle();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("你的猫粮不足，快去赚猫粮吧"));
        assertEquals("2", rewardNum(activity));
    }

    /** 在帖子的评论框发表评论: 重读的评论里它在最前, 重读的帖子评论数加一. */
    @Test
    public void sentCommentIsListedAndCounted() throws Exception {
        ZjPostDetailActivity activity = start();
        View dialog = openDialog(activity, R.id.iv_comment);
        ZjRadioStationActivityTest.send(dialog, "早高峰绕行建议");
        TestViews.listedOnceInOrder(Screens.texts(dialog), "早高峰绕行建议", "绕天目山路吧");
        // The post had one comment before, so the new one makes the count 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
    }
}
