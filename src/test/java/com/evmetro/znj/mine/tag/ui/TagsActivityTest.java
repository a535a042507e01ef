package com.evmetro.znj.mine.tag.ui;

import static org.junit.Assert.assertTrue;

import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
