/*
 * Fills one product row of an order: thumbnail, name, price and count, plus optional
 * specification, use date, apply time and a return-goods label. The data can come from an order
 * item, an order, a return record or a cancel refund. Views are bound by ButterKnife in
 * onFinishInflate, so the fill methods work only after inflation. Each fill method touches a
 * different subset of views and only some reset visibility, so visibility set by one call, such as
 * the return label shown or the original price hidden, persists into later calls on the same row.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsInfo;
import com.evmetro.znj.util.Tool;

public class OrderProductLayout extends RelativeLayout {
    @BindView(R.id.product_thumbnail)
    SimpleDraweeView mThumbnail;

    @BindView(R.id.product_name)
    TextView mProductName;

    @BindView(R.id.product_count)
    PlaceHolderTextView mCount;

    @BindView(R.id.product_standard)
    PlaceHolderTextView mStandard;

    @BindView(R.id.product_price)
    MoneyTextView mPrice;

    @BindView(R.id.product_original_price)
    StrikeThruTextView mOriginalPrice;

    @BindView(R.id.product_use_date)
    PlaceHolderTextView mUseDate;

    @BindView(R.id.product_apply_time)
    PlaceHolderTextView mApplyTime;

    @BindView(R.id.return_goods_label)
    TextView mReturnGoodsLabel;

    public OrderProductLayout(Context context) {
        super(context);
    }

    public OrderProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderProductLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until the children are inflated; before this point every bound field is
        // still null.
        ButterKnife.bind(this);
    }

    public void setData(final OrderItem item) {
        mThumbnail.setImageURI(item.getThumbnail());
        mProductName.setText(item.getGoodsName());
        mPrice.setAmount(item.getProductPrice());
        mOriginalPrice.setDefaultSymbolTexet(Tool.getDouble(item.getOriginalPrice(), 2));
        mCount.setTxt(item.getNum());
        mStandard.setText(item.getSpecifications());
    }

    /**
     * Shows the order's total amount instead of the item price, hides the original price and
     * leaves the specification as it was.
     */
    public void setData(final OrderItem item, final OrderInfo order) {
        mThumbnail.setImageURI(item.getThumbnail());
        mProductName.setText(item.getGoodsName());
        mPrice.setAmount(order.getTotalAmount());
        mOriginalPrice.setVisibility(View.GONE);
        mCount.setTxt(item.getNum());
    }

    public void setPlaceholderDate(String usetime) {
        // An empty string leaves the use date's visibility and text unchanged.
        if (!StringUtils.isEmpty(usetime)) {
            mUseDate.setVisibility(View.VISIBLE);
            mUseDate.setTxt(usetime);
        }
    }

    public void showOrHideStandard(int orderStatus) {
        // Made visible first, so a row hidden for an earlier status shows again. For example,
        // status 3 ends GONE and status 10 stays VISIBLE.
        mStandard.setVisibility(View.VISIBLE);
        // these order statuses show no specification
        if (orderStatus == 11 ||
                orderStatus == 9 ||
                orderStatus == 12 ||
                orderStatus == 15 ||
                orderStatus == 3) {
            mStandard.setVisibility(View.GONE);
        }
    }

    public void setReturnGoodsData(ReturnGoodsInfo info) {
        mReturnGoodsLabel.setVisibility(View.VISIBLE);
        this.setData(info.getThumbnail(), info.getGoodsName(), info.getRefundAmount(), info.getApplyTimeStr());
    }

    /**
     * 带运费信息
     */
    public void setCancelData(OrderItem item, OrderInfo order) {
        mReturnGoodsLabel.setVisibility(View.VISIBLE);

        int goodsType = item.getGoodsType() & 1;

        String canRefundStr = item.getCanRefundAmount();
        double shippingFee = item.getShippingFee();

        // An empty refund string counts as 0, and a non-numeric one throws NumberFormatException.
        // The shipping fee is added to the refund through Tool.add with 2 as its last argument,
        // for example "12.5" and 6.0 give 18.5.
        double canRefund = StringUtils.isEmpty(canRefundStr) ? 0 : Double.valueOf(canRefundStr);
        double price = Tool.add(canRefund, shippingFee, 2);

        // The apply time is hidden and receives an empty string below; setReturnGoodsData does not
        // make it visible again.
        mApplyTime.setVisibility(View.GONE);

        this.setData(item.getThumbnail(), item.getGoodsName(), price, "");
    }

    /**
     * Shared by the return and cancel paths; count, specification and original price keep whatever
     * an earlier call set.
     */
    private void setData(String thumbnail, String goodsName, double price, String timeStr) {
        mThumbnail.setImageURI(thumbnail);
        mProductName.setText(goodsName);
        mPrice.setAmount(price);
        mApplyTime.setTxt(timeStr);
    }
}
