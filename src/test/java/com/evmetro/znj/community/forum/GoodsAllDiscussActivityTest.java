/*
 * Opens a goods item's discussion page by tapping the discussion title on its detail screen, then
 * checks the goods header and its posts. It also checks that posting from this page carries the
 * goods id, name and forum type into the editor, and that the new post is listed under that goods
 * only. The last test checks that posting is refused while the static closed flag is set.
 */
package com.evmetro.znj.community.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivityTest;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.CommentStatusManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 商品的全部讨论 (商品详情的讨论标题打开): 商品头 + 该商品的帖子, 发的帖子带上商品, 列在这件商品的讨论里. */
@RunWith(RobolectricTestRunner.class)
public class GoodsAllDiscussActivityTest {

    /**
     * Goods 501 is the default item, the tea whose discussion the tests expect.
     */
    private GoodsAllDiscussActivity open() throws Exception {
        return open(501);
    }

    /** 商品详情里点讨论标题 */
    private GoodsAllDiscussActivity open(int goodsId) throws Exception {
        GoodsDetailActivity detail = Screens.start(GoodsDetailActivity.class,
                new Intent().putExtra("intent_key_goods_id", goodsId));
        detail.findViewById(R.id.product_detail_discuss_title).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        // Fails at once if the title opens any other screen.
        assertEquals(GoodsAllDiscussActivity.class.getName(), next.getComponent().getClassName());
        return Screens.start(GoodsAllDiscussActivity.class, next);
    }

    /**
     * The closed flag is static and outlives a test in the same JVM, and the application's reset
     * does not touch it, so it is cleared after each test.
     */
    @After
    public void reopenPosting() {
        CommentStatusManager.isSqPostClosed = false;
    }

    @Test
    public void showsGoodsPostsAndPostsAboutTheGoods() throws Exception {
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        GoodsAllDiscussActivity activity = open();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("全部讨论") && texts.contains("西湖龙井明前茶"));
        assertTrue(texts.contains("竹篮买家"));
        TestViews.click(activity.findViewById(R.id.btn_post));
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPostActivity.class.getName(), next.getComponent().getClassName());
        // The goods id opened as the int 501 reaches the editor as the string 501, together with
        // post forum type 3.
        assertEquals("501", next.getStringExtra("intent_key_goods_id"));
        assertEquals("西湖龙井明前茶", next.getStringExtra("intent_key_goods_name"));
        assertEquals(3, next.getIntExtra("intent_key_post_forum_type", 0));
        ForumModuleDetailActivityTest.post(next, "茶叶罐也很精致", "包装结实，送人合适");
        assertTrue(Screens.texts(activity).contains("茶叶罐也很精致"));

        // Goods 503 lists only its own posts: neither the other posts' authors nor the post
        // written for 501 may appear.
        texts = Screens.texts(open(503));
        assertTrue(texts, texts.contains("内部员工专享礼盒"));
        assertTrue(texts, !texts.contains("竹篮买家") && !texts.contains("花友阿梅") && !texts.contains("茶叶罐也很精致"));
    }

    @Test
    public void closedPostingIsRefused() throws Exception {
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        GoodsAllDiscussActivity activity = open();
        // The flag is set after the page has loaded, so only the post button's check meets it.
        CommentStatusManager.isSqPostClosed = true;
        TestViews.click(activity.findViewById(R.id.btn_post));
        Screens.settle();
        assertEquals("发帖功能已关闭", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
