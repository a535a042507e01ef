/*
 * Tests the third tab of CollectActivity, which lists collected audio albums. Tapping an album
 * opens its album screen with its id and type. In edit mode a tap selects the album instead, and
 * cancelling the collection removes the selected album while keeping the rest.
 */
package com.evmetro.znj.union.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.union.choice.activity.UnionAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 我的收藏里的联播间音频专辑页 (第三个标签). */
@RunWith(RobolectricTestRunner.class)
public class UnionCollectAlbumFragmentTest {

    private CollectActivity openAudioAlbums() throws Exception {
        CollectActivity activity = Screens.start(CollectActivity.class, new Intent());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Pager index 2 is the third tab; waiting lets its list load.
        Screens.settle();
        return activity;
    }

    @Test
    public void listsCollectedAlbumsAndOpensOne() throws Exception {
        CollectActivity activity = openAudioAlbums();
        String texts = Screens.texts(activity);
        // The album name must be followed directly by its subtitle on the next line.
        assertTrue(texts, texts.contains("城市记忆\n老城故事音频专辑"));
        assertTrue(texts.contains("夜读时光"));
        TestViews.clickItem(activity.getWindow().getDecorView(), "城市记忆");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionAlbumActivity.class.getName(), next.getComponent().getClassName());
        // The album id and type are passed as String extras.
        assertEquals("9201", next.getStringExtra("albumId"));
        assertEquals("1", next.getStringExtra("type"));
    }

    /** 编辑: 点项是选中不是打开; 取消收藏后选中的项从列表去掉. */
    @Test
    public void editModeCancelsSelectedCollections() throws Exception {
        CollectActivity activity = openAudioAlbums();
        // Edit mode is switched on directly on the activity rather than through a menu tap.
        activity.updateEditState(true);
        View root = activity.getWindow().getDecorView();
        TestViews.clickItem(root, "夜读时光");
        // A null next Intent proves the tap in edit mode started nothing.
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
        View cancel = TestViews.text(root, "取消收藏");
        // TestViews.click resets ButterKnife's debounce flag, so an earlier click cannot block
        // this one.
        TestViews.click(cancel);
        Screens.settle();
        String texts = Screens.texts(activity);
        // Only the selected album disappears; the other stays listed.
        assertFalse(texts, texts.contains("夜读时光"));
        assertTrue(texts.contains("城市记忆"));
    }
}
