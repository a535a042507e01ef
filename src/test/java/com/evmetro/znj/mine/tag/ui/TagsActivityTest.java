/*
 * Checks the tag list and applying for a tag. The first test reads tag names next to their state.
 * The second applies for tag id 1 on the application screen, then opens a fresh tag list and
 * expects that tag to have moved from the apply prompt to under review.
 */
package com.evmetro.znj.mine.tag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TagsActivityTest {

    /** 我的标签 (tag/list, 编辑资料页 "添加更多标签" 打开): 每个标签和它的申请状态 */
    @Test
    public void listsTagsWithTheirState() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        String texts = Screens.texts(Screens.start(TagsActivity.class));
        assertTrue(texts, texts.contains("本地达人") && texts.contains("去申请"));
        assertTrue(texts, texts.contains("美食家") && texts.contains("审核中"));
    }

    /** 申请标签页 (key_tag_id) 点立即申请 (tag/apply): 再打开我的标签, 这个标签是审核中 */
    @Test
    public void appliedTagIsUnderReview() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        // The later check expects id 1 to be the tag that the first test shows with the apply
        // prompt.
        TagApplicationActivity apply = Screens.start(TagApplicationActivity.class, new Intent().putExtra("key_tag_id", 1));
        TestViews.click(apply.findViewById(R.id.tag_application_button));
        Screens.settle();
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        String texts = Screens.texts(Screens.start(TagsActivity.class));
        // Matching name and state across a newline ties the state to this tag. The absence of any
        // apply prompt shows it was the only tag offering one.
        assertTrue(texts, texts.contains("本地达人\n审核中") && !texts.contains("去申请"));
    }
}
