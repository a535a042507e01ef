package com.evmetro.znj.union.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UnionNewsFragmentTest {

    @Test
    public void listsUnionArticlesAndOpensOne() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", 1));
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("多地联动开展冬季文旅消费季\n联盟资讯\n"));
        assertTrue(texts.contains("社区食堂试点扩大到二十个街道"));
        TestViews.clickItem(activity.getWindow().getDecorView(), "城市公交新增三条夜间线路");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9102", next.getStringExtra("key_news_id"));
    }
}
