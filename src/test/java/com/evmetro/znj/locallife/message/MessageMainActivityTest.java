/*
 * Tests private messages with uid 10086 set in shared preferences. The first test opens a friend's
 * conversation from the list and checks that the two earlier messages appear once each, in order.
 * It then sends a reply and restarts the detail screen from the same intent to see the reply read
 * back after them. The second test stops the backend before a pull and checks that the list leaves
 * its refreshing state.
 */
package com.evmetro.znj.locallife.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.Clicks;
import com.evmetro.znj.server.BackendStub;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 私信 ("我的" 页的消息): 会话列表, 点开一位好友的私信, 发一条, 再打开时读回. */
@RunWith(RobolectricTestRunner.class)
public class MessageMainActivityTest {

    @Test
    public void sentMessageIsReadBackInTheConversation() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        MessageMainActivity main = Screens.start(MessageMainActivity.class);
        TestViews.clickItem(main.getWindow().getDecorView(), "西湖漫步者");
        // The intent is kept so that the detail screen can be started from it twice.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        IMessageDetailActivity detail = Screens.start(IMessageDetailActivity.class, next);
        TestViews.listedOnceInOrder(Screens.texts(detail), "你好，看到你的帖子了", "周末一起去断桥看雪吗");
        ((EditText) detail.findViewById(R.id.topic_et_reply)).setText("好呀，早上九点湖滨见");
        Clicks.click(detail.findViewById(R.id.send_msg));
        Screens.settle();
        // The input is cleared once the send has gone through.
        assertEquals("", ((EditText) detail.findViewById(R.id.topic_et_reply)).getText().toString());
        // A fresh detail activity loads the conversation again, so the reply appears only if it
        // was stored.
        TestViews.listedOnceInOrder(Screens.texts(Screens.start(IMessageDetailActivity.class, next)),
                "你好，看到你的帖子了", "周末一起去断桥看雪吗", "好呀，早上九点湖滨见");
    }

    /** 下拉时后端断了: 重试都失败后下拉也结束 (不然之后的下拉什么也不发). */
    @Test
    public void failedPullEndsTheRefresh() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        MessageMainActivity main = Screens.start(MessageMainActivity.class);
        TestViews.clickItem(main.getWindow().getDecorView(), "西湖漫步者");
        IMessageDetailActivity detail = Screens.start(IMessageDetailActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        PullToRefreshRecyclerView list = detail.findViewById(R.id.ptr_message_im);
        // With the backend stopped, every request made by the pull fails.
        BackendStub.stop();
        TestViews.pull(list, 600);
        Screens.settle();
        // isRefreshing is false only if the pull view was reset after the last retry failed.
        assertFalse(list.isRefreshing());
    }
}
