package com.evmetro.znj.auction.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.auction.AuctionActivity;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AuctionDetailActivityTest {

    /** 在竞买列表 (AuctionActivity, key_auction_type 0) 点第 position 件拍品 */
    private static AuctionDetailActivity openFromList(int position) throws Exception {
        AuctionActivity list = Screens.start(AuctionActivity.class, new Intent().putExtra("key_auction_type", 0));
        RecyclerView items = ((PullToRefreshRecyclerView) list.findViewById(R.id.recycler_view)).getRefreshableView();
        items.getChildAt(position).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
        return Screens.start(AuctionDetailActivity.class, next);
    }

    /** 列表里的每件拍品显示它自己的内容 (gdmmAuction 按 id 取详情); 出价去下单页 */
    @Test
    public void eachLotShowsItsOwnContentAndAnOfferLeadsToTheOrderPage() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        String other = Screens.texts(openFromList(1));
        for (String text : new String[]{"青瓷茶盏一对", "6人", "95次"}) {
            assertTrue(text, other.contains(text));
        }
        assertFalse(other, other.contains("手工紫砂壶"));

        AuctionDetailActivity activity = openFromList(0);
        String texts = Screens.texts(activity);
        for (String text : new String[]{"手工紫砂壶", "18人", "320次", "出价"}) {
            assertTrue(text, texts.contains(text));
        }
        activity.findViewById(R.id.btn_offer).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AuctionOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(801, ((AuctionInfoItem) next.getParcelableExtra("key_auction_detail")).getId());
    }
}
