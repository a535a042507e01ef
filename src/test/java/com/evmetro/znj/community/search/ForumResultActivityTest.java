/*
 * Tests the forum search result screen, which is started with a keyword in the key_keyword extra.
 * One keyword matches two posts and leaves out a third, and tapping a result starts the post
 * detail with that post's id. A keyword no post contains leaves the list adapter with zero items.
 */
package com.evmetro.znj.community.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ForumResultActivityTest {

    /**
     * Each test starts its own activity, and the keyword is the only extra the screen is given.
     */
    private ForumResultActivity search(String keyword) throws Exception {
        return Screens.start(ForumResultActivity.class, new Intent().putExtra("key_keyword", keyword));
    }

    /** 只列出含关键字的帖子, 点开一个进帖子详情. */
    @Test
    public void listsFoundPostsAndOpensOne() throws Exception {
        ForumResultActivity activity = search("花市");
        String texts = Screens.texts(activity);
        // Both matched authors must appear and the unmatched one must not, so the list is filtered
        // by the keyword rather than showing every post.
        assertTrue(texts, texts.contains("花友阿梅") && texts.contains("老李"));
        assertFalse(texts, texts.contains("骑行小周"));
        TestViews.clickItem(activity.getWindow().getDecorView(), "花友阿梅");
        // The tap starts no real activity under Robolectric, so the started intent is read back
        // from the shadow.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default returned when the extra is missing, so the check cannot pass by
        // accident when the expected id is 8801.
        assertEquals(8801, next.getIntExtra("forum_post_id", 0));
    }

    /** 没有帖子含关键字: 列表为空. */
    @Test
    public void nothingFoundShowsNoPosts() throws Exception {
        ForumResultActivity activity = search("没有这个词");
        String texts = Screens.texts(activity);
        assertFalse(texts, texts.contains("花友阿梅") || texts.contains("骑行小周"));
        // Checking the adapter count, and not only the texts, also catches leftover rows whose
        // text the assertion above does not look for.
        assertEquals(0, TestViews.first(activity.getWindow().getDecorView(),
                android.support.v7.widget.RecyclerView.class).getAdapter().getItemCount());
    }
}
