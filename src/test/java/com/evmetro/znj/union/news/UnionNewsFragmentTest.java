/*
 * One end-to-end test that logs a user in, opens MainActivity on fragment position 1 and checks
 * the union news list. It then drags the list up to ask for more, opens one article and posts a
 * comment on it. The user is saved through LoginManager before any screen starts, so both screens
 * run with that uid.
 */
package com.evmetro.znj.union.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.union.TestViews;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnionNewsFragmentTest {

    /** 联盟资讯列表: 上拉没有更多, 每条只列一次; 点开一条是它自己的正文和评论, 发的评论列在最前. */
    @Test
    public void listsUnionArticlesAndOpensOne() throws Exception {
        // Gson fills only the uid field of UserInfo. The user must be saved before MainActivity
        // starts.
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        MainActivity activity = Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", 1));
        String texts = Screens.texts(activity);
        // Screens.texts separates view texts with newlines, as this assertion relies on. It checks
        // that the title is directly followed by its label.
        assertTrue(texts, texts.contains("多地联动开展冬季文旅消费季\n联盟资讯\n"));
        assertTrue(texts.contains("社区食堂试点扩大到二十个街道"));
        View root = activity.getWindow().getDecorView();
        // Dragging the last row up by 600 pixels asks for the next page. The next line expects the
        // no-more-data toast, and the check after it shows that the empty page added no duplicate
        // rows.
        TestViews.pull(TestViews.text(root, "城市公交新增三条夜间线路"), -600);
        assertEquals(activity.getString(R.string.toast_no_more_data), ShadowToast.getTextOfLatestToast());
        TestViews.listedOnceInOrder(Screens.texts(activity), "多地联动开展冬季文旅消费季", "城市公交新增三条夜间线路",
                "社区食堂试点扩大到二十个街道");
        TestViews.clickItem(root, "城市公交新增三条夜间线路");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9102", next.getStringExtra("key_news_id"));
        // The recorded Intent is reused to start the detail screen, so the news id extra checked
        // above is the one the screen receives.
        UnionNewsDetailActivity detail = Screens.start(UnionNewsDetailActivity.class, next);
        ((EditText) detail.findViewById(R.id.news_comment_input)).setText("末班车是几点");
        detail.findViewById(R.id.news_comment_send).performClick();
        // settle lets the comment request finish before the texts are read again.
        Screens.settle();
        texts = Screens.texts(detail);
        TestViews.listedOnceInOrder(texts, "城市公交新增三条夜间线路", "末班车是几点", "下晚班终于有车坐了", "希望再加一条去机场的");
        // A comment from another article must not appear in this article's detail.
        assertFalse(texts, texts.contains("周末去泡温泉"));
    }
}
