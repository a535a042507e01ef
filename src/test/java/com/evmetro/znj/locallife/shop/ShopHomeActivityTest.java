package com.evmetro.znj.locallife.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.shop.introduce.ShopIntroduceActivity;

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

    @Test
    public void showsShopAndRecommendedGoodsAndOpensIntroduce() throws Exception {
        ShopHomeActivity activity = start(7);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("城南茶社"));
        assertTrue(texts, texts.contains("商品数 12"));
        assertTrue(texts, texts.contains("销量 345"));
        RecyclerView goods = activity.findViewById(R.id.shop_home_fragment_mRecyclerView);
        assertEquals(2, goods.getAdapter().getItemCount());

        activity.findViewById(R.id.shop_introduce_rela).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopIntroduceActivity.class.getName(), next.getComponent().getClassName());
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
}
