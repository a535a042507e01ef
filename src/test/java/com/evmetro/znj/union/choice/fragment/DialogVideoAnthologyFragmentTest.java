/*
 * Opens a video programme, taps the selections entry to show the episode dialog, and picks the
 * second episode. It then checks that the dialog is gone and that the screen now shows that
 * episode.
 */
package com.evmetro.znj.union.choice.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.union.choice.activity.VideoProgrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 视频节目页的选集对话框: 列出专辑的各集, 点一集就播那一集并关掉对话框. */
@RunWith(RobolectricTestRunner.class)
public class DialogVideoAnthologyFragmentTest {

    @Test
    public void pickingAnEpisodeSwitchesTheProgramme() throws Exception {
        VideoProgrameActivity activity = Screens.start(VideoProgrameActivity.class,
                new Intent().putExtra("albumId", "9203").putExtra("episodeId", "9302"));
        // TestViews.click resets ButterKnife's debounce flag first, so the tap is not swallowed.
        TestViews.click(activity.findViewById(R.id.tv_selections));
        Screens.settle();
        // Looked up by tag; null means the dialog never showed.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DialogVideoAnthologyFragment");
        assertNotNull(dialog);
        // The dialog has its own window, so its text is read from that window's decor view, not
        // the activity's.
        String texts = Screens.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("第1集 竹编") && texts.contains("第2集 剪纸"));
        TestViews.clickItem(dialog.getDialog().getWindow().getDecorView(), "第2集 剪纸");
        Screens.settle();
        // isAdded is false once the pick has dismissed the dialog.
        assertFalse(dialog.isAdded());
        // The second episode's description on the activity shows the programme switched.
        assertTrue(Screens.texts(activity).contains("一把剪刀剪出的年味"));
    }
}
