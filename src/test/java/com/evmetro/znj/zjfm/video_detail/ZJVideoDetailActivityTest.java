/*
 * Tests the video detail screen opened on album 301 at episode 3012. It covers the shown title and
 * comments, switching episodes from the anthology dialog, posting a comment that changes the
 * count, and collecting, which must send a logged-out user to login.
 */
package com.evmetro.znj.zjfm.video_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZJVideoDetailActivityTest {

    /** 精选视频: 首页 / 排行经 ZJVideoDetailActivity.start(context, albumId, episodeId) 打开 */
    private ZJVideoDetailActivity start() throws Exception {
        // The extras albumId and episodeId match what ZJVideoDetailActivity.start puts in.
        Intent intent = new Intent().putExtra("albumId", "301").putExtra("episodeId", "3012");
        return Screens.start(ZJVideoDetailActivity.class, intent);
    }

    private static String title(ZJVideoDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString();
    }

    @Test
    public void showsEpisodeCommentsAndSwitchesEpisodeFromTheAnthology() throws Exception {
        ZJVideoDetailActivity activity = start();
        assertEquals("第二集 码头旧事", title(activity));
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("画面真美"));

        ZjRadioStationActivityTest.click(activity.findViewById(R.id.tv_selections));
        Screens.settle();
        // The anthology opens as the most recent dialog, and its texts are read from that dialog's
        // decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        texts = Screens.texts(dialog);
        assertTrue(texts, texts.contains("第一集 老街的早晨"));
        assertTrue(texts, texts.contains("第二集 码头旧事"));

        // Choosing a row in the dialog switches the episode, and the title only updates after
        // settle.
        ZjViews.clickRow(dialog, "第一集 老街的早晨");
        Screens.settle();
        assertEquals("第一集 老街的早晨", title(activity));
    }

    @Test
    public void commentIsPostedAndCounted() throws Exception {
        ZjRadioStationActivityTest.login();
        ZJVideoDetailActivity activity = start();
        TextView count = activity.findViewById(R.id.tv_comment_num);
        // The count text is saved before posting so the change can be checked afterward.
        String before = count.getText().toString();
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "想去老码头看看");
        assertEquals("发表评论成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(before + " -> " + count.getText(), !before.equals(count.getText().toString()));
        // After the post the count must differ from before and contain "2".
        assertTrue(count.getText().toString(), count.getText().toString().contains("2"));
    }

    @Test
    public void collectingNeedsLogin() throws Exception {
        // clearAll logs the user out, so the collect click must lead to login instead.
        LoginManager.clearAll();
        ZJVideoDetailActivity activity = start();
        ZjViews.assertGoesToLogin(() -> ZjRadioStationActivityTest.click(activity.findViewById(R.id.tv_collect)));
    }
}
