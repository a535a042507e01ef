/*
 * Collects a sealed-bid price, checks it against the starting price, and hands the detail and
 * price to the payment screen under the keys AuctionPayActivity reads, then finishes.
 */
package com.evmetro.znj.auction.auction;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 竞买出价：输入出价，下一步去支付（key_auction_detail 为拍卖详情）
 */
public class AuctionOrderActivity extends BaseActivity<BasePresenter> {
    ToolbarActionbar actionbar;
    TextView tvName;
    EditText offerPrice;
    MoneyTextView freePrice;

    private AuctionInfoItem mDetail;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail comes from the caller and must be non-null, as its title and fee are read
        // next.
        mDetail = getIntent().getParcelableExtra("key_auction_detail");
        actionbar.setTitle(R.string.auction_order_title);
        tvName.setText(mDetail.getTitle());
        freePrice.setAmount(mDetail.getFee());
    }

    void next() {
        double price;
        try {
            price = Double.parseDouble(offerPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast(R.string.auction_input_price);
            return;
        }
        // With a start price of 50, an offer of 50 passes and 49.9 is rejected; a zero or negative
        // start price still requires more than 0.
        if (price <= 0 || price < mDetail.getStartPrice()) {
            ToastUtil.showShortToast(R.string.auction_price_too_low);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_auction_detail", mDetail);
        bundle.putDouble("key_auction_price", price);
        NavigationUtil.toAuctionPay(this, bundle);
        finish();
    }
}
