/*
 * Robolectric tests for the interaction and topic post detail screen. start reads post 41 from a
 * JSON file and overrides its item content type. It then passes the post as a serializable extra
 * along with position, bcId and commentStatus. This lets one post be shown as an interaction (type
 * "1") or as a topic post (type "2"). The tests cover the comment dialog and sending, the reward
 * button per type, and the private chat opened from the poster's avatar.
 */
package com.evmetro.znj.zjfm.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.message.IMessageDetailActivity;
import com.evmetro.znj.mine.Clicks;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjInteractDetailActivityTest {

    /** 互动 / 话题帖子详情: 列表经 ZjInteractDetailActivity.start(activity, post, bcId, index, commentStatus) 打开 */
    private ZjInteractDetailActivity start(String contentType) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/api/forum/getForumDetail/postId=41.json")), "UTF-8");
        ZjForumPost post = new Gson().fromJson(json, ZjForumPost.class);
        // The content type decides the screen title and whether the reward button shows, as the
        // type "1" and type "2" tests check.
        post.setItemContentType(contentType);
        Intent intent = new Intent().putExtra("ZjForumPost", post).putExtra("position", 0)
                .putExtra("bcId", "11").putExtra("commentStatus", "1");
        return Screens.start(ZjInteractDetailActivity.class, intent);
    }

    @Test
    public void showsInteractionAndItsCommentsDialog() throws Exception {
        ZjRadioStationActivityTest.login();
        ZjInteractDetailActivity activity = start("1");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("互动详情"));
        assertTrue(texts, texts.contains("今天的路况播报很及时"));
        assertTrue(texts, texts.contains("15阅读"));
        // An interaction has no reward button.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_reward).getVisibility());

        ZjRadioStationActivityTest.click(activity.findViewById(R.id.iv_comment));
        Screens.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        texts = Screens.texts(dialog);
        assertTrue(texts, texts.contains("同感，今天准时到公司了"));
        assertTrue(texts, texts.contains("(1)"));
        // 发表后对话框重读评论, 宿主重读帖子 (评论数以服务端为准); 回调里不能出错
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver are collected instead of thrown. The handler is reset in
        // finally so later tests keep the default. Comparing the list to "[]" prints any caught
        // error when the check fails.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ZjRadioStationActivityTest.send(dialog, "这条路我也常走");
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals("[]", crashes.toString());
        texts = Screens.texts(dialog);
        // The new comment comes first, ahead of the existing one, and each appears only once.
        TestViews.listedOnceInOrder(texts, "这条路我也常走", "同感，今天准时到公司了");
        assertTrue(texts, texts.contains("(2)"));
    }

    /** 话题下的帖子 (类型 2) 是帖子详情, 可以打赏 */
    /** 点发帖人的头像是与他的私信: 还没有来往时是空的 (不是会话列表), 发出的一条重开后还在 */
    @Test
    public void posterHeadOpensAnEmptyConversationThatKeepsWhatIsSent() throws Exception {
        // Only the uid is set here, without saving a full user, and that is enough for the avatar
        // to open the chat.
        SharedPreferenceManager.instance().setUid(10086);
        ZjInteractDetailActivity activity = start("1");
        ZjRadioStationActivityTest.click(activity.findViewById(R.id.iv_head));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // The chat is started from the intent the avatar click produced, since the click itself
        // does not launch it.
        IMessageDetailActivity chat = Screens.start(IMessageDetailActivity.class, next);
        assertTrue(Screens.texts(chat), !Screens.texts(chat).contains("周末一起去断桥看雪吗"));
        ((EditText) chat.findViewById(R.id.topic_et_reply)).setText("路况播报是几点开始的");
        Clicks.click(chat.findViewById(R.id.send_msg));
        Screens.settle();
        // A second chat screen started from the same intent shows the sent message exactly once,
        // so it was kept and not duplicated.
        TestViews.listedOnceInOrder(Screens.texts(Screens.start(IMessageDetailActivity.class, next)), "路况播报是几点开始的");
    }

    @Test
    public void topicPostIsAPostDetailWithReward() throws Exception {
        ZjInteractDetailActivity activity = start("2");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("帖子详情"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_reward).getVisibility());
    }
}
