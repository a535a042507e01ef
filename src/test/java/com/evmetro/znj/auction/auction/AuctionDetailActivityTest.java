/*
 * Robolectric tests of the auction flows against the backend stub. Each opens the auction list,
 * clicks an item to reach its detail page, and checks on-screen text through Screens.texts. One
 * test checks that each lot shows its own details and that the offer button opens the order page
 * with the lot. The other places a rising bid and checks the new price on the detail page, in the
 * offer list and on the list page.
 */
package com.evmetro.znj.auction.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.auction.AuctionActivity;
import com.evmetro.znj.auction.AuctionOfferListActivity;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseOrderActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AuctionDetailActivityTest {

    /** 在拍卖列表 (AuctionActivity, 竞买 key_auction_type 0, 增价拍 222) 点第 position 件拍品, 打开 cls 详情页 */
    private static <T extends Activity> T openFromList(int type, int position, Class<T> cls) throws Exception {
        // A new list activity is launched on every call, so each call starts from a freshly loaded
        // list.
        AuctionActivity list = Screens.start(AuctionActivity.class, new Intent().putExtra("key_auction_type", type));
        // getChildAt takes the index of a laid-out child, which equals the item position only
        // while the list is scrolled to the top.
        RecyclerView items = ((PullToRefreshRecyclerView) list.findViewById(R.id.recycler_view)).getRefreshableView();
        items.getChildAt(position).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        // This fails fast if the click opened a page other than the expected detail class.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The captured intent is relaunched so the test gets a real, settled detail activity.
        return Screens.start(cls, next);
    }

    /** 列表里的每件拍品显示它自己的内容 (gdmmAuction 按 id 取详情); 出价去下单页 */
    @Test
    public void eachLotShowsItsOwnContentAndAnOfferLeadsToTheOrderPage() throws Exception {
        // Each test stores the uid itself before starting any page.
        SharedPreferenceManager.instance().setUid(10086);
        // The second lot is opened first, and the first lot's title must be absent. This shows the
        // page loads details by id instead of reusing earlier content.
        String other = Screens.texts(openFromList(0, 1, AuctionDetailActivity.class));
        for (String text : new String[]{"青瓷茶盏一对", "6人", "95次"}) {
            assertTrue(text, other.contains(text));
        }
        assertFalse(other, other.contains("手工紫砂壶"));

        AuctionDetailActivity activity = openFromList(0, 0, AuctionDetailActivity.class);
        String texts = Screens.texts(activity);
        for (String text : new String[]{"手工紫砂壶", "18人", "320次", "出价"}) {
            assertTrue(text, texts.contains(text));
        }
        activity.findViewById(R.id.btn_offer).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AuctionOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order page gets the lot as a parcelable. 801 is the id the stub gives the first lot.
        assertEquals(801, ((AuctionInfoItem) next.getParcelableExtra("key_auction_detail")).getId());
    }

    /** 增价拍出价 (gdmm/invoke gdmmAuctionRiseOffer offer) 后详情重读: 当前价是出的价, 出价人数加一, 出价记录里有这一条; 拍卖列表里也是这个价 */
    @Test
    public void riseBidShowsTheNewPrice() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        AuctionRiseDetailActivity detail = openFromList(222, 0, AuctionRiseDetailActivity.class);
        // This checks the starting price shown before any bid.
        assertTrue(Screens.texts(detail).contains("¥88.00"));
        detail.findViewById(R.id.btn_offer).performClick();
        // The intent the detail page started is relaunched as the order page, while the detail
        // activity stays alive.
        AuctionRiseOrderActivity order = Screens.start(AuctionRiseOrderActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity());
        ((EditText) order.findViewById(R.id.et_user_price)).setText("131");
        TestViews.click(order.findViewById(R.id.tv_submit_price));
        // This waits for the submit request and the detail reload. The checks below read the same
        // detail instance, which shows the reload updated it.
        Screens.settle();
        String texts = Screens.texts(detail);
        assertTrue(texts, texts.contains("¥131.00") && texts.contains("19 人出价"));

        detail.findViewById(R.id.tv_offer_num).performClick();
        String offers = Screens.texts(Screens.start(AuctionOfferListActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()));
        // (?s) lets . match newlines. The bidder name and the 131.00 price must come on
        // consecutive lines, ahead of a later masked name.
        assertTrue(offers, offers.matches("(?s).*城市听友\n¥131\\.00\n.*王\\*\\*.*"));
        String list = Screens.texts(Screens.start(AuctionActivity.class, new Intent().putExtra("key_auction_type", 222)));
        // The list must show the title and the new price on consecutive lines.
        assertTrue(list, list.contains("老字号月饼礼盒\n¥131.00"));
    }
}
