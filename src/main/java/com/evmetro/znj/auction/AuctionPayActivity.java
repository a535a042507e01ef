/*
 * Confirms a sealed bid: it shows the offer, fee, quantity and balance from the intent extras,
 * lets the user pick a delivery address returned through onActivityResult, and submits the offer
 * when pay is called. A successful offer posts an event and closes the screen, and that event is
 * the only link back to the detail page.
 */
package com.evmetro.znj.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.RecipientLayout;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞买支付：出价加保证金从余额扣除，需选收货地址（key_auction_detail、key_auction_price）
 */
public class AuctionPayActivity extends BaseWithDialogActivity<BasePresenter> {
    /**
     * Request code matched in onActivityResult to tell the address result apart from other
     * results.
     */
    private static final int REQUEST_ADDRESS = 1;

    ToolbarActionbar mTool;
    RecipientLayout mRecipientLayout;
    TextView tvName;
    MoneyTextView offerPrice;
    RelativeLayout relFee;
    MoneyTextView freePrice;
    View remarkContainer;
    RelativeLayout relNum;
    TextView tvNum;
    TextView availableMoney;
    MoneyTextView payMoney;
    ClearEditText etRemark;

    private AuctionInfoItem mDetail;
    private double mPrice;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are written by AuctionOrderActivity.next; the detail must be present because
        // its title and fee are read at once.
        mDetail = getIntent().getParcelableExtra("key_auction_detail");
        mPrice = getIntent().getDoubleExtra("key_auction_price", 0);
        mTool.setTitle(R.string.auction_pay_title);
        tvName.setText(mDetail.getTitle());
        offerPrice.setAmount(mPrice);
        // The fee row is hidden when the fee is zero or less, yet its amount is still set.
        relFee.setVisibility(mDetail.getFee() > 0 ? View.VISIBLE : View.GONE);
        freePrice.setAmount(mDetail.getFee());
        tvNum.setText("x1");
        availableMoney.setText(getString(R.string.auction_available_money, Tool.getString(mDetail.getUserMoney())));
        // The total shown is offer plus fee, e.g. an offer of 100 with a fee of 20 shows 120.
        payMoney.setAmount(mPrice + mDetail.getFee());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without data, keeping any address chosen earlier.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            AddressItemBean address = (AddressItemBean) data.getSerializableExtra("intent_key_adddress_item");
            mRecipientLayout.setData(address);
            mRecipientLayout.setRecipientAddress(address);
        }
    }

    void pay() {
        // Address id 0 means none has been chosen yet, so nothing is sent.
        if (mRecipientLayout.getAddressId() == 0) {
            ToastUtil.showShortToast(R.string.auction_choose_address);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmAuctionOffer");
        params.put("method_name", "offer");
        params.put("auctionId", String.valueOf(mDetail.getId()));
        // Only the offer goes out as money; the fee in the displayed total is not part of this
        // request.
        params.put("money", Tool.getString(mPrice));
        params.put("addressId", String.valueOf(mRecipientLayout.getAddressId()));
        // Trimmed remark; an empty field sends an empty string.
        params.put("remark", etRemark.getText().toString().trim());
        RetrofitManager.getInstance().getLocalLifeService().auctionInvoke(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        ToastUtil.showShortToast(R.string.auction_offer_success);
                        // 通知详情页刷新出价状态
                        EventBusUtil.postEvent(new EventBean<>(1115));
                        // Closing returns past the order screen, which already finished itself
                        // before opening this one.
                        finish();
                    }
                });
    }
}
