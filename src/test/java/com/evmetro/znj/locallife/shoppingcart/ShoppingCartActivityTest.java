/*
 * Tests the cart for user 10086. Rows are grouped under shop headings; one goods is raised to
 * quantity 2, then in edit mode two other rows are checked and deleted. The reloaded list must
 * hold only the first shop's heading and the tea row with quantity 2.
 */
package com.evmetro.znj.locallife.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    /** 购物车 (gdmmCartItem) 按店铺列出商品; 一件加到 2 份, 编辑里勾另两件删除, 重读后只剩它, 数量是 2 */
    @Test
    public void numberChangeAndDeleteShowAfterReload() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        ShoppingCartActivity activity = Screens.start(ShoppingCartActivity.class);
        RecyclerView list = activity.findViewById(R.id.shopping_cart_list);
        String texts = Screens.texts(list);
        // Positions implied by this order: 0 is heading 城南茶社, 1 the tea, 2 安吉白茶, 3 heading 城市优选店,
        // 4 西湖藕粉.
        assertTrue(texts, texts.matches("(?s)城南茶社\n西湖龙井明前茶.*安吉白茶.*城市优选店\n西湖藕粉.*"));

        // Plus on row 1 raises the tea's count; the final check expects 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cart_goods_plus).performClick();
        Screens.settle();
        TestViews.text(activity.getWindow().getDecorView(), "编辑").performClick();
        for (int row : new int[]{2, 4}) {
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cart_goods_check).performClick();
        }
        // In edit mode this button deletes the checked rows.
        activity.findViewById(R.id.shopping_cart_settle).performClick();
        Screens.settle();
        View left = list.findViewHolderForAdapterPosition(1).itemView;
        // Two items remain: the shop heading and the tea; the emptied second shop leaves no
        // heading.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("西湖龙井明前茶", ((TextView) left.findViewById(R.id.cart_goods_name)).getText().toString());
        assertEquals("2", ((TextView) left.findViewById(R.id.cart_goods_num)).getText().toString());
    }
}
