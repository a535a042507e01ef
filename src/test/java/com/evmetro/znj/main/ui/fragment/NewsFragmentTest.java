/*
 * Exercises the news tab inside MainActivity. Categories and articles come from the stub, opening
 * an article passes its id in the next intent, and a failed load of more comments in the detail
 * screen still ends the pull. itemWithText finds the list row that holds a given text, and other
 * test classes use it too.
 */
package com.evmetro.znj.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.server.BackendStub;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Finds the first TextView, depth-first, whose text equals the given text exactly, then climbs
     * to the row that is a direct child of a RecyclerView; the match must sit inside a
     * RecyclerView, and null means no match.
     */
    public static View itemWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View item = view;
            while (!(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = itemWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newsTabShowsCategoriesAndArticlesAndOpensOne() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_NEWS));
        View news = activity.getSupportFragmentManager().findFragmentByTag("NewsFragment").getView();
        String texts = Screens.texts(news);
        for (String text : new String[]{"推荐", "本地", "民生", "地铁三号线延长段今日开通试运营", "周末市民公园举办亲子音乐节"}) {
            assertTrue(text, texts.contains(text));
        }
        itemWithText(news, "地铁三号线延长段今日开通试运营").performClick();
        // The article's id travels in key_news_id; 5001 is the stub's id for this article.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("5001", next.getStringExtra("key_news_id"));
        // 本地栏目: 它自己的文章
        ((ViewPager) news.findViewById(R.id.viewpager)).setCurrentItem(1);
        Screens.settle();
        itemWithText(news, "老街区改造完成，骑楼街重新开街").performClick();
        assertEquals("5101", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("key_news_id"));
    }

    /** 文章详情里上拉加载更多评论时后端断了: 重试都失败后上拉也结束. */
    @Test
    public void failedLoadOfMoreCommentsEndsThePull() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_NEWS));
        View news = activity.getSupportFragmentManager().findFragmentByTag("NewsFragment").getView();
        itemWithText(news, "地铁三号线延长段今日开通试运营").performClick();
        // Robolectric does not launch started activities, so the detail screen is started from the
        // captured intent.
        NewsDetailActivity detail = Screens.start(NewsDetailActivity.class, Shadows.shadowOf(activity).getNextStartedActivity());
        PullToRefreshRecyclerView list = detail.findViewById(R.id.pull_to_recycler_view);
        // With the stub stopped, every request for more comments fails, including the retries.
        BackendStub.stop();
        TestViews.pull(list, -600);
        Screens.settle();
        // The pull must end even though no data came back.
        assertFalse(list.isRefreshing());
    }
}
