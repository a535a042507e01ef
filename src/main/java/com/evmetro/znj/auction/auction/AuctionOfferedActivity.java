/*
 * Reuses AuctionActivity unchanged except for its title resource and a true answer from isMine.
 */
package com.evmetro.znj.auction.auction;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionActivity;

/**
 * 我的拍卖：自己出过价的竞买商品
 */
public class AuctionOfferedActivity extends AuctionActivity {

    @Override
    protected int getTitleRes() {
        return R.string.auction_offered_title;
    }

    @Override
    protected boolean isMine() {
        return true;
    }
}
