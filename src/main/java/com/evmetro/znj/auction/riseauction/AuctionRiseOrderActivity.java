/*
 * Takes a rising-auction bid: it shows the price to beat, fills the input from quick-add buttons,
 * and submits the offer directly, with no address or payment step. Success shows a toast, posts
 * the same event as the sealed-bid payment screen, and closes.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 增价拍出价：在当前价上输入或快捷加价，出价须高于当前价（key_auction_detail）
 */
public class AuctionRiseOrderActivity extends BaseWithDialogActivity<BasePresenter> {
    ToolbarActionbar mTool;
    TextView tv_current_price;
    EditText et_user_price;
    AuctionRiseOrderItem fastAddItem;

    private AuctionInfoItem mDetail;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDetail = getIntent().getParcelableExtra("key_auction_detail");
        mTool.setTitle(R.string.auction_order_title);
        // Shows the price to beat, which falls back to the start price before any bid.
        tv_current_price.setText("¥" + Tool.getString(currentPrice()));
        fastAddItem.setAddPrices(mDetail.getAddPriceList(), new AuctionRiseOrderItem.OnAddPriceListener() {
            @Override
            public void onAddPrice(double addPrice) {
                // Adds onto whichever is higher, the typed value or the price to beat: with
                // current 100 and an empty field, +10 gives 110; after typing 150, +10 gives 160.
                double base = Math.max(inputPrice(), currentPrice());
                et_user_price.setText(Tool.getString(base + addPrice));
                // Moves the cursor to the end so further typing appends.
                et_user_price.setSelection(et_user_price.getText().length());
            }
        });
    }

    private double currentPrice() {
        // Current 0 with start 100 gives 100; current 120 gives 120.
        return mDetail.getCurrentPrice() > 0 ? mDetail.getCurrentPrice() : mDetail.getStartPrice();
    }

    private double inputPrice() {
        try {
            return Double.parseDouble(et_user_price.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Unparseable or empty input counts as 0, which order rejects whenever the price to
            // beat is 0 or more.
            return 0;
        }
    }

    void clickLayout() {
        // Only hides the soft keyboard.
        Util.hideSoftInputFromWindow(this);
    }

    void order() {
        final double price = inputPrice();
        // The bid must exceed the price to beat: at 100, an offer of 100 is refused and 100.01 is
        // accepted.
        if (price <= currentPrice()) {
            ToastUtil.showShortToast(R.string.auction_price_too_low);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmAuctionRiseOffer");
        params.put("method_name", "offer");
        // Only the auction id and the amount are sent.
        params.put("auctionId", String.valueOf(mDetail.getId()));
        params.put("money", Tool.getString(price));
        RetrofitManager.getInstance().getLocalLifeService().auctionInvoke(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        ToastUtil.showShortToast(R.string.auction_offer_success);
                        EventBusUtil.postEvent(new EventBean<>(1115));
                        finish();
                    }
                });
    }
}
