package com.evmetro.znj.union.choice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 联播间音频节目页, 连同它的评论列表 AudioCommentListFragment. */
@RunWith(RobolectricTestRunner.class)
public class AudioProgrameActivityTest {

    private AudioProgrameActivity open() throws Exception {
        return Screens.start(AudioProgrameActivity.class,
                new Intent().putExtra("albumId", "9201").putExtra("episodeId", "9301"));
    }

    private void send(AudioProgrameActivity activity, String text) throws Exception {
        EditText input = (EditText) activity.findViewById(R.id.et_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.settle();
    }

    @Test
    public void showsProgrammeWithItsComments() throws Exception {
        AudioProgrameActivity activity = open();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("第1集 钟楼的钟声"));
        assertTrue(texts.contains("钟楼百年的故事从这里讲起"));
        assertTrue(texts.contains("( 2 )"));
        assertTrue(texts.contains("钟声一响就想起小时候") && texts.contains("期待下一集"));
    }

    /** 发表评论: 空内容被拒; 发出后提示成功, 评论数加一. */
    @Test
    public void commentIsSentAndCounted() throws Exception {
        AudioProgrameActivity activity = open();
        send(activity, "  ");
        assertEquals(activity.getString(R.string.broadcast_video_live_msg_content_is_empty),
                ShadowToast.getTextOfLatestToast());
        send(activity, "好听");
        assertEquals("发表评论成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(activity).contains("( 3 )"));
    }
}
