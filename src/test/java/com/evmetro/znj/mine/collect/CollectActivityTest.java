/*
 * Drives the favourites screen in Robolectric as user 10086. The first test walks one goods list
 * through four steps: listing, opening a row's detail screen, entering edit mode where a tapped
 * row is checked instead of opening, and deleting that row so the list shrinks. The second test
 * switches ViewPager pages and checks that the toolbar's right text follows the page. Each test
 * sets the uid before the activity is started.
 */
package com.evmetro.znj.mine.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.mine.Clicks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * 收藏的商品 (collect/list type 1): 点开商品详情, 有名字、价格和已收藏; 编辑时可勾选, 出现取消收藏按钮, 取消 (collect/delete) 后
     * 重新读的列表里没有它. (帖子页 type 6 为空.)
     */
    @Test
    public void listsGoodsOpensDetailAndEdits() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        CollectActivity activity = Screens.start(CollectActivity.class);
        RecyclerView goods = ((PullToRefreshRecyclerView) activity.findViewById(R.id.collect_recycler_view)).getRefreshableView();
        // The goods page starts with exactly two rows. The delete step later expects one, so both
        // counts rest on the same starting data.
        assertEquals(2, goods.getAdapter().getItemCount());
        String texts = Screens.texts(goods);
        // Name and price are separate texts in one row, so they appear next to each other, joined
        // by a newline, in what Screens.texts returns.
        assertTrue(texts, texts.contains("龙井新茶 250g\n¥128"));
        TextView edit = ((ToolbarActionbar) activity.findViewById(R.id.toolbar)).getRightText();
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals("编辑", edit.getText().toString());

        // Row 1 is the second row. Outside edit mode a click opens the goods detail and passes the
        // goods id as the intent_key_goods_id extra, checked as 402 below.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(402, detail.getIntExtra("intent_key_goods_id", 0));
        // The captured intent is replayed into a real GoodsDetailActivity, so the detail screen is
        // checked with exactly the extras the list sent.
        texts = Screens.texts(Screens.start(GoodsDetailActivity.class, detail));
        assertTrue(texts, texts.contains("手冲咖啡豆\n中度烘焙, 现烘现发\n¥58.00") && texts.contains("已收藏"));

        // Toggling edit mode changes the toolbar text to the finish label and shows the
        // cancel-collect button. Screens.settle is called after each click whose effects are
        // checked next.
        edit.performClick();
        Screens.settle();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_collect_cancel).getVisibility());
        // In edit mode the same row click ticks the row's checkbox instead of navigating, which
        // the null next-started-activity check confirms.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        assertTrue(((android.widget.CheckBox) goods.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.collect_item_check)).isChecked());
        assertEquals(View.VISIBLE, goods.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.collect_item_check).getVisibility());
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity() == null);

        // Cancel removes the checked row 0, the tea, leaving only the coffee beans.
        Clicks.click(activity.findViewById(R.id.btn_collect_cancel));
        Screens.settle();
        assertEquals(1, goods.getAdapter().getItemCount());
        texts = Screens.texts(goods);
        assertTrue(texts, texts.contains("手冲咖啡豆") && !texts.contains("龙井新茶"));
    }

    /** 编辑按钮跟着当前页: 帖子页 (type 6) 没有收藏时不显示, 回到商品页再显示. */
    @Test
    public void editButtonFollowsCurrentTab() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        CollectActivity activity = Screens.start(CollectActivity.class);
        TextView edit = ((ToolbarActionbar) activity.findViewById(R.id.toolbar)).getRightText();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 is the posts tab, which has no favourites, so the edit text is GONE. Returning to
        // page 0 must show it again, so visibility has to be recomputed on each page change.
        pager.setCurrentItem(1);
        Screens.settle();
        assertEquals(View.GONE, edit.getVisibility());
        pager.setCurrentItem(0);
        Screens.settle();
        assertEquals(View.VISIBLE, edit.getVisibility());
    }
}
