/*
 * Drives the goods detail screen for goods 501, 503 and 999 and checks what it shows and where its
 * buttons lead. Each test starts the screen through start, clicks a view on the page or in the
 * bottom bar, then reads the next started intent or starts another screen to read. The cart and
 * collect tests set user id 10086 first and then read the cart or collect screen, so they depend
 * on state that outlives the detail screen. Shop 7, area 3 and the texts are what the stub data
 * gives for these goods.
 */
package com.evmetro.znj.locallife.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.mine.order.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /** 像 NavigationUtil.toProductDetail: 附带 intent_key_goods_id */
    static GoodsDetailActivity start(int goodsId) throws Exception {
        // The id goes in as an int extra; an id with no data, such as 999, still starts the
        // screen, which then simply has no detail info.
        return Screens.start(GoodsDetailActivity.class, new Intent().putExtra("intent_key_goods_id", goodsId));
    }

    @Test
    public void showsGoodsAndBuyOpensConfirmOrder() throws Exception {
        GoodsDetailActivity activity = start(501);
        String texts = Screens.texts(activity);
        // Each assertion passes the whole screen text as its message, so a failure prints what was
        // actually shown.
        assertTrue(texts, texts.contains("西湖龙井明前茶"));
        assertTrue(texts, texts.contains("今年头采, 手工炒制"));
        assertTrue(texts, texts.contains("城南茶社"));
        assertTrue(texts, texts.contains("销量321"));
        assertTrue(texts, texts.contains("香气足, 回甘好"));
        assertTrue(texts, texts.contains("能寄到外地吗"));

        // The spec fragment has its own btn_buy, so the lookup is scoped to mBottombar to hit the
        // bottom bar's button.
        activity.mBottombar.findViewById(R.id.btn_buy).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // Buying from the detail page yields one order for shop 7 holding one line: goods 501,
        // quantity 1.
        ArrayList<OrderInfo> orders = next.getParcelableArrayListExtra("intent_key_order_list");
        assertEquals(7, orders.get(0).getShopId());
        assertEquals(501, orders.get(0).getOrderItemList().get(0).getGoodsId());
        assertEquals(1, orders.get(0).getOrderItemList().get(0).getNum());
        // The boolean extra is read with a default of true, so assertFalse passes only if the
        // extra was really written as false.
        assertEquals(1, next.getIntExtra("intent_key_from", 0));
        assertTrue(next.getBooleanExtra("intent_key_physical", false));
        assertFalse(next.getBooleanExtra("intent_key_boolean", true));
    }

    @Test
    public void shopButtonOpensTheGoodsShop() throws Exception {
        GoodsDetailActivity activity = start(501);
        // No settle here; the intent is read right after the click.
        activity.mBottombar.findViewById(R.id.bottombar_shop).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), next.getComponent().getClassName());
        // The store id handed on is the goods' shop id, 7, the same value the buy test finds in
        // the order.
        assertEquals(7, next.getIntExtra("intent_key_store_id", 0));
    }

    /** 查不到的商品 (后端无数据): 不显示商品, 购买按钮什么也不做 */
    @Test
    public void unknownGoodsShowsNothingAndCannotBeBought() throws Exception {
        GoodsDetailActivity activity = start(999);
        // A null getDetailInfo is how the test knows nothing was loaded for 999.
        assertNull(activity.getDetailInfo());
        assertFalse(Screens.texts(activity).contains("西湖龙井明前茶"));
        activity.mBottombar.findViewById(R.id.btn_buy).performClick();
        Screens.settle();
        // A null next intent proves the buy click started no screen.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** 特产馆的 "更多" 打开专区 3 的商品列表 (gdmmGoods areaId=3), 点价格按价格从低到高, 再点从高到低 */
    @Test
    public void secondaryZoneMoreListsAreaGoodsSortedByPrice() throws Exception {
        GoodsDetailActivity detail = start(501);
        TestViews.click(detail.findViewById(R.id.product_detail_secondary_zone_more));
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("intent_key_area_id", 0));
        // The list screen is started with the exact intent the detail page produced, so area id 3
        // reaches it unchanged.
        GoodsListActivity activity = Screens.start(GoodsListActivity.class, next);
        View list = activity.findViewById(R.id.ptr_goods_list);
        // (?s) lets . match newlines, so each pattern checks only the relative order of three
        // names. First price click sorts ascending: 西湖藕粉, 桂花糕礼盒, 西湖龙井明前茶. The second click
        // reverses that order.
        assertTrue(Screens.texts(list).matches("(?s).*西湖龙井明前茶.*西湖藕粉.*桂花糕礼盒.*"));
        View price = TestViews.text(activity.findViewById(R.id.goodlsit_sel_layout), "价格");
        price.performClick();
        Screens.settle();
        assertTrue(Screens.texts(list).matches("(?s).*西湖藕粉.*桂花糕礼盒.*西湖龙井明前茶.*"));
        price.performClick();
        Screens.settle();
        assertTrue(Screens.texts(list).matches("(?s).*西湖龙井明前茶.*桂花糕礼盒.*西湖藕粉.*"));
    }

    /** 加入购物车 (gdmm/save gdmmCart): 503 是购物车里新的一行, 已在车里的 501 数量加一 */
    @Test
    public void addedGoodsAreCartRows() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        // 503 is added before 501. 501 is already in the cart, so its row ends at quantity 2,
        // while 503 appears as a new row with quantity 1.
        for (int goodsId : new int[]{503, 501}) {
            start(goodsId).mBottombar.findViewById(R.id.btn_add_cart).performClick();
            Screens.settle();
        }
        ShoppingCartActivity cart = Screens.start(ShoppingCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.shopping_cart_list);
        String texts = Screens.texts(list);
        // Expected order: heading 城南茶社, the tea with 2, 内部员工专享礼盒 with 1, the existing 安吉白茶, then
        // heading 城市优选店 with 西湖藕粉.
        assertTrue(texts, texts.matches("(?s)城南茶社\n西湖龙井明前茶.*\n2\n.*内部员工专享礼盒.*\n1\n.*安吉白茶.*城市优选店\n西湖藕粉.*"));
    }

    /** 收藏 (collect/add type 1): 我的收藏列出这件商品和它的价格; 再点取消收藏 (collect/delete), 列表里就没有了 */
    @Test
    public void collectedGoodsIsListedInMyCollectUntilCancelled() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        // The same collect view is clicked twice: the first click adds the goods, the second
        // removes it.
        View collect = start(503).mBottombar.findViewById(R.id.bottombar_collect);
        collect.performClick();
        Screens.settle();
        String texts = Screens.texts(Screens.start(CollectActivity.class));
        // Name and price ¥128 must be on adjacent text lines of the collect list.
        assertTrue(texts, texts.contains("内部员工专享礼盒\n¥128"));
        collect.performClick();
        Screens.settle();
        // A new CollectActivity is started after each change, so its list reflects the state after
        // that click.
        assertFalse(Screens.texts(Screens.start(CollectActivity.class)).contains("内部员工专享礼盒"));
    }
}
