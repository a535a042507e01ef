/*
 * Robolectric tests for the program detail screen, opened each time for station "11" and program
 * "21". They check the program's hosts, goods and topics, and entering a topic page where the
 * comment bar appears, then leaving it with back. They also cover posting with a picture inside a
 * topic and deleting it again, switching programs from the playlist dialog, and that sending
 * flowers needs login. Login, clicks, sending and picture checks come from
 * ZjRadioStationActivityTest.
 */
package com.evmetro.znj.zjfm.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.Photos;
import com.evmetro.znj.R;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;
import com.evmetro.znj.zjfm.post_detail.ZjPostDetailActivity;
import com.evmetro.znj.zjfm.ZjViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ZjProgramDetailActivityTest {

    /** 节目详情: ZjBridge 经 ZjProgramDetailActivity.start(context, bcId, bcPlayListId, topicId) 打开 */
    private ZjProgramDetailActivity start() throws Exception {
        Intent intent = new Intent().putExtra("bcId", "11").putExtra("bcPlayListId", "21").putExtra("topicId", "");
        return Screens.start(ZjProgramDetailActivity.class, intent);
    }

    @Test
    public void showsProgramAnchorsGoodsTopicsAndOpensATopic() throws Exception {
        ZjProgramDetailActivity activity = start();
        View root = activity.getWindow().getDecorView();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("早安浙江"));
        assertTrue(texts, texts.contains("直播中"));
        assertTrue(texts, texts.contains("主播小航"));
        assertTrue(texts, texts.contains("龙井新茶"));
        assertTrue(texts, texts.contains("你家附近哪条路最堵"));
        // The comment bar stays hidden on the program page itself.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());

        // 话题 -> ZjProgramTopicFragment: 话题下的帖子, 评论栏出现; 返回回到节目页
        ZjViews.clickRow(root, "#你家附近哪条路最堵#");
        Screens.settle();
        texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("文三路早上很堵"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom).getVisibility());
        // Back from the topic page must stay in the activity; isFinishing is false and the bar is
        // hidden again, which shows it returned to the program page.
        activity.onBackPressed();
        Screens.settle();
        assertTrue(!activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());
    }

    /**
     * 登录后在节目话题下带图发帖: 重读的帖子里它在最前, 带着发帖时间和图; 点开是它自己的详情 (有这张图), 评论一条后评论数是 1;
     * 在它的更多里删除, 重读后也不再有它.
     */
    @Test
    public void topicPostIsListedAndDeletedStaysGone() throws Exception {
        ZjRadioStationActivityTest.login();
        ZjProgramDetailActivity activity = start();
        ZjViews.clickRow(activity.getWindow().getDecorView(), "#你家附近哪条路最堵#");
        Screens.settle();
        // Opening the extra panel and clicking the image entry of its first child starts the
        // picture picker that Photos.choose answers.
        ZjRadioStationActivityTest.click(activity.findViewById(R.id.iv_add_other));
        ((ViewGroup) activity.findViewById(R.id.community_populate_layout)).getChildAt(0).findViewById(R.id.image).performClick();
        Photos.choose(activity);
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "天目山路在修");
        // The new post is listed once, above the existing one.
        TestViews.listedOnceInOrder(Screens.texts(activity), "天目山路在修", "文三路早上很堵");
        View row = NewsFragmentTest.itemWithText(activity.getWindow().getDecorView(), "天目山路在修");
        String time = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        // The shown time must be today's date as yyyy-MM-dd in the Chinese locale, then a space,
        // then hour and minute with two digits each.
        assertTrue(time, time.matches(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + " \\d\\d:\\d\\d"));

        row.performClick();
        // The row click's intent starts the post's own detail screen, which must not show the
        // other post.
        ZjPostDetailActivity post = Screens.start(ZjPostDetailActivity.class, ZjViews.nextStarted());
        String texts = Screens.texts(post);
        assertTrue(texts, texts.contains("天目山路在修") && !texts.contains("文三路早上很堵"));
        View image = ((ViewGroup) row.findViewById(R.id.my_post_item_imgs)).getChildAt(0);
        // The detail's first content picture must have the same address as the list thumbnail and
        // the height assertPicture expects.
        ZjRadioStationActivityTest.assertPicture(Photos.uri(image), ((ViewGroup) post.findViewById(R.id.layout_content)).getChildAt(0));
        ZjRadioStationActivityTest.click(post.findViewById(R.id.iv_comment));
        Screens.settle();
        ZjRadioStationActivityTest.send(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绕行莫干山路");
        // A new post starts with no comments, so one comment makes the count 1.
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_comment_num)).getText().toString());

        // Deleting goes through the row's more button and then the popup's delete entry.
        ZjRadioStationActivityTest.clickIn(activity, "天目山路在修", R.id.iv_more);
        ZjViews.clickInPopup("删除");
        texts = Screens.texts(activity);
        assertTrue(texts, !texts.contains("天目山路在修") && texts.contains("文三路早上很堵"));
    }

    @Test
    public void playListDialogSwitchesTheProgram() throws Exception {
        ZjProgramDetailActivity activity = start();
        ZjRadioStationActivityTest.click(ZjViews.find(activity.getWindow().getDecorView(), "播放列表"));
        Screens.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String texts = Screens.texts(dialog);
        assertTrue(texts, texts.contains("午间路况"));

        ZjViews.clickRow(dialog, "午间路况");
        Screens.settle();
        texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("午间路况"));
        assertTrue(texts, texts.contains("回放"));
        // Choosing the second program changes the playlist id from "21" to "22".
        assertEquals("22", activity.getBcPlayListId());
    }

    @Test
    public void sendingFlowersNeedsLogin() throws Exception {
        // Clearing all login data makes the flowers button go to login.
        LoginManager.clearAll();
        ZjProgramDetailActivity activity = start();
        ZjViews.assertGoesToLogin(() -> ZjViews.find(activity.getWindow().getDecorView(), "送花").performClick());
    }
}
