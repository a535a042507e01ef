/*
 * Tests the shop home screen for shop 7, which is open, and shop 8, which is closed and hidden.
 * start passes the shop id as the app's navigation does. allGoods switches to the all-goods tab by
 * its label and returns that tab's pull-to-refresh list. The tests cover header texts, the
 * recommended list, the shop info parcelled for the introduce screen, paging at the end of the
 * list and the price sort toggle.
 */
package com.evmetro.znj.locallife.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.shop.introduce.ShopIntroduceActivity;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    /** 像 NavigationUtil.toShopHome: 附带 intent_key_store_id */
    private ShopHomeActivity start(int shopId) throws Exception {
        return Screens.start(ShopHomeActivity.class, new Intent().putExtra("intent_key_store_id", shopId));
    }

    /** 点 "全部商品" 标签, 返回它的商品列表 (ShopAllGoodsFragment) */
    private static PullToRefreshRecyclerView allGoods(ShopHomeActivity activity) throws Exception {
        // The tab is found by its visible text anywhere in the window, so a changed label breaks
        // this lookup.
        TestViews.text(activity.getWindow().getDecorView(), "全部商品").performClick();
        Screens.settle();
        // The list is looked up after settle, once the tab's fragment view exists.
        return activity.findViewById(R.id.shop_allgoods_fragment_rv);
    }

    @Test
    public void showsShopAndRecommendedGoodsAndOpensIntroduce() throws Exception {
        ShopHomeActivity activity = start(7);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("城南茶社"));
        assertTrue(texts, texts.contains("商品数 12"));
        assertTrue(texts, texts.contains("销量 345"));
        RecyclerView goods = activity.findViewById(R.id.shop_home_fragment_mRecyclerView);
        // Shop 7 has two recommended goods.
        assertEquals(2, goods.getAdapter().getItemCount());

        activity.findViewById(R.id.shop_introduce_rela).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopIntroduceActivity.class.getName(), next.getComponent().getClassName());
        // The whole ShopInfoBean travels as a Parcelable; its address confirms the right shop was
        // sent.
        ShopInfoBean info = next.getParcelableExtra("intent_key_store_info");
        assertEquals("城南路 18 号", info.getAddress());
    }

    /** 已关闭、隐藏信息的店铺: 提示关闭, 不显示店铺信息栏 */
    @Test
    public void closedHiddenShopIsToldAndHidesInfo() throws Exception {
        ShopHomeActivity activity = start(8);
        assertEquals("该店铺已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.shop_info_container).getVisibility());
    }

    /** 店铺 7 的全部商品 (gdmmGoods shopId=7) 上拉加载第 2 页: 没有更多商品, 每件只列一次 */
    @Test
    public void loadMoreListsEachGoodsOnce() throws Exception {
        PullToRefreshRecyclerView list = allGoods(start(7));
        // Page 1 already holds both goods of shop 7.
        assertEquals(2, list.getRefreshableView().getAdapter().getItemCount());
        // Scrolling first puts the list at its end, so the drag that follows pulls up for the next
        // page.
        list.getRefreshableView().scrollBy(0, 1000);
        // Each step is {action, y}: press at 400, drag to 300 then 100, release at 100, a 300 px
        // upward pull at x 10.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}};
        for (int[] step : steps) {
            // The arguments are downTime, eventTime, action, x, y and metaState; recycle returns
            // the pooled event after dispatch.
            MotionEvent event = MotionEvent.obtain(0, 0, step[0], 10, step[1], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        Screens.settle();
        String texts = Screens.texts(list.getRefreshableView());
        // Still 2 rows after page 2: an empty page must neither add rows nor repeat page 1.
        assertEquals(2, list.getRefreshableView().getAdapter().getItemCount());
        // indexOf equals lastIndexOf only when the name occurs at most once (both are -1 if
        // absent), so 安吉白茶 was not listed twice.
        assertEquals(texts.indexOf("安吉白茶"), texts.lastIndexOf("安吉白茶"));
    }

    /** 全部商品按价格排: 价格↑ 便宜的在前, 再点成价格↓ 贵的在前 */
    @Test
    public void allGoodsSortByPriceUpAndDown() throws Exception {
        ShopHomeActivity activity = start(7);
        PullToRefreshRecyclerView list = allGoods(activity);
        View price = TestViews.text(activity.findViewById(R.id.shop_radio_layout), "价格");
        price.performClick();
        Screens.settle();
        String texts = Screens.texts(list.getRefreshableView());
        // First click is ascending, so the cheaper 安吉白茶 comes first; the second click reverses it.
        assertTrue(texts, texts.matches("(?s).*安吉白茶.*西湖龙井明前茶.*"));
        price.performClick();
        Screens.settle();
        texts = Screens.texts(list.getRefreshableView());
        assertTrue(texts, texts.matches("(?s).*西湖龙井明前茶.*安吉白茶.*"));
    }
}
