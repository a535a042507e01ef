package com.evmetro.znj.auction.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AuctionDetailActivityTest {

    @Test
    public void showsTheLotAndAnOfferLeadsToTheOrderPage() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        // NavigationUtil.toAuctionDetailActivity(context, bundle), bundle 同 AuctionActivity 列表点击
        Bundle bundle = new Bundle();
        bundle.putInt("key_auction_id", 801);
        bundle.putInt("key_auction_type", 0);
        AuctionDetailActivity activity = Screens.start(AuctionDetailActivity.class, new Intent().putExtras(bundle));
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
