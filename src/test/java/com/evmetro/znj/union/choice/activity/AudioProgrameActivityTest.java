/*
 * Tests the audio programme screen together with its comment list. It checks the header and
 * comments, sending with empty-input refusal and a count increase, a picture comment whose image
 * comes back byte for byte after upload, the sort-order popup, and replies shown under their
 * comment. Sending, clicking, signing in and in-item taps use ZjRadioStationActivityTest's
 * helpers; photo picking and fetching use Photos.
 */
package com.evmetro.znj.union.choice.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.Photos;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** 联播间音频节目页, 连同它的评论列表 AudioCommentListFragment. */
@RunWith(RobolectricTestRunner.class)
public class AudioProgrameActivityTest {

    /**
     * Every test opens the same episode, so each starts from two comments with "期待下一集" listed
     * first.
     */
    private AudioProgrameActivity open() throws Exception {
        return Screens.start(AudioProgrameActivity.class,
                new Intent().putExtra("albumId", "9201").putExtra("episodeId", "9301"));
    }

    @Test
    public void showsProgrammeWithItsComments() throws Exception {
        AudioProgrameActivity activity = open();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("第1集 钟楼的钟声"));
        assertTrue(texts.contains("钟楼百年的故事从这里讲起"));
        // "( 2 )" is the comment count as displayed before anything is sent.
        assertTrue(texts.contains("( 2 )"));
        assertTrue(texts.contains("钟声一响就想起小时候") && texts.contains("期待下一集"));
    }

    /** 发表评论: 空内容被拒; 发出后提示成功, 评论数加一, 重取的评论列表最先列出它. */
    @Test
    public void commentIsSentCountedAndListed() throws Exception {
        AudioProgrameActivity activity = open();
        // Whitespace-only input must give the empty-content toast, read from the string resource
        // so the check follows its text.
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "  ");
        assertEquals(activity.getString(R.string.broadcast_video_live_msg_content_is_empty),
                ShadowToast.getTextOfLatestToast());
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "钟楼的钟声录得真清楚");
        assertEquals("发表评论成功！", ShadowToast.getTextOfLatestToast());
        // After one send the count reads 3, and the new comment heads the list above both older
        // ones, each listed once.
        TestViews.listedOnceInOrder(Screens.texts(activity), "( 3 )", "钟楼的钟声录得真清楚", "期待下一集", "钟声一响就想起小时候");
    }

    /** 带图评论: 图先上传 (common/upload), 评论列表里这条评论显示这张图, 它的地址答回上传的图. */
    @Test
    public void commentPictureIsListedAndServed() throws Exception {
        // The picture and reply tests sign in first; the plain comment tests run without it.
        ZjRadioStationActivityTest.login();
        AudioProgrameActivity activity = open();
        ZjRadioStationActivityTest.click(activity.findViewById(R.id.iv_add_other));
        ((ViewGroup) activity.findViewById(R.id.community_populate_layout)).getChildAt(0).findViewById(R.id.image).performClick();
        // Tapping the first cell's image in the attachment panel opens the picker; Photos.choose
        // supplies a file and returns it for the later compare.
        File photo = Photos.choose(activity);
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "钟楼夜景拍到了");
        View item = NewsFragmentTest.itemWithText(activity.getWindow().getDecorView(), "钟楼夜景拍到了");
        View image = ((ViewGroup) item.findViewById(R.id.my_post_item_imgs)).getChildAt(0);
        // The listed image's URI is fetched back and must equal the chosen file's bytes exactly,
        // so the upload keeps the content unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Photos.fetch(Photos.uri(image)));
    }

    /** 评论排序: 默认倒序 (新的在前), 选正序后旧的在前; 再选回倒序. */
    @Test
    public void orderToggleSortsTheComments() throws Exception {
        AudioProgrameActivity activity = open();
        // By default the newer "期待下一集" is listed above the older comment.
        TestViews.listedOnceInOrder(Screens.texts(activity), "倒序", "期待下一集", "钟声一响就想起小时候");
        // With "倒序" showing, choosing the tv_default_order option switches the list to "正序", older
        // first.
        order(activity, "倒序", R.id.tv_default_order);
        TestViews.listedOnceInOrder(Screens.texts(activity), "正序", "钟声一响就想起小时候", "期待下一集");
        // Choosing tv_reverse_order switches back; nothing is asserted afterwards.
        order(activity, "正序", R.id.tv_reverse_order);
    }

    /** 点排序标签, 在弹出的选项里点 option */
    private void order(AudioProgrameActivity activity, String label, int option) throws Exception {
        // The label must match the sort label's current exact text, which changes after each
        // choice.
        TestViews.text(activity.getWindow().getDecorView(), label).performClick();
        // The options live in the latest popup window Robolectric recorded, not in the activity's
        // views.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(option).performClick();
        // Waits for the re-sorted list to come back.
        Screens.settle();
    }

    /** 在评论的更多里回复它 (type 2 带 parentId): 再打开节目, 回复列在那条评论下. */
    @Test
    public void replyIsKeptUnderItsComment() throws Exception {
        ZjRadioStationActivityTest.login();
        AudioProgrameActivity activity = open();
        // Opens the more menu on the comment that shows this text, so the reply gets that comment
        // as its parent.
        ZjRadioStationActivityTest.clickIn(activity, "期待下一集", R.id.iv_more);
        ZjViews.clickInPopup("回复");
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "下一集讲鼓楼");
        // A newly opened screen proves the order comes from the fetched list: the reply follows
        // its parent and precedes the older comment.
        TestViews.listedOnceInOrder(Screens.texts(open()), "期待下一集", "下一集讲鼓楼", "钟声一响就想起小时候");
    }
}
