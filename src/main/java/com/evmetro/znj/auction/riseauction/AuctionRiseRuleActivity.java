/*
 * Reuses the rise-auction description screen, swapping in the rule title and showing the auction
 * detail's rule text as its HTML.
 */
package com.evmetro.znj.auction.riseauction;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;

/**
 * 增价拍规则（key_auction_detail 的 rule）
 */
public class AuctionRiseRuleActivity extends AuctionRiseDescActivity {

    @Override
    protected int getTitleRes() {
        return R.string.auction_rule_title;
    }

    @Override
    protected String getHtml(AuctionInfoItem detail) {
        return detail.getRule();
    }
}
