/*
 * Keeps the order's amounts and redraws every row after each setter. Each setter stores one value
 * and calls refresh, which formats all four amounts and hides the row of any freight or discount
 * that is not above zero. getAmount works out the payable sum from the stored values, using the
 * real coupon deduction rather than the displayed face value.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

import java.util.Locale;

/**
 * 金额汇总：商品总额、运费、优惠券、红包，应付 = 商品总额 + 运费 - 实际抵扣，不低于 0
 */
public class SummaryAmountLayout extends LinearLayout {
    private final TextView mTotalAmountTv;
    private final TextView mLogisticsAmountTv;
    private final TextView mCouponsAmountTv;
    private final TextView mRedEnvelopeAmountTv;
    private double mTotalAmount;
    private double mLogisticsAmount;
    private double mCouponsAmount;
    private double mRealUseCouponsAmount;
    private double mRedEnvelopeAmount;

    public SummaryAmountLayout(Context context) {
        this(context, null);
    }

    public SummaryAmountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_summary_amount, this);
        mTotalAmountTv = findViewById(R.id.summary_total_amount);
        mLogisticsAmountTv = findViewById(R.id.summary_logistics_amount);
        mCouponsAmountTv = findViewById(R.id.summary_coupons_amount);
        mRedEnvelopeAmountTv = findViewById(R.id.summary_red_envelope_amount);
        // Runs once with all amounts at zero, so the freight, coupon and red envelope rows start
        // hidden.
        refresh();
    }

    public void isShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTotalAmount(double totalAmount) {
        mTotalAmount = totalAmount;
        refresh();
    }

    public void setTotalLogisticsAmount(double logisticsAmount) {
        mLogisticsAmount = logisticsAmount;
        refresh();
    }

    /**
     * 优惠券面额（显示）
     */
    public void setCouponsAmount(double couponsAmount) {
        mCouponsAmount = couponsAmount;
        // Also resets the real deduction to the face value, so setRealUseCouponsAmount must come
        // after this call to take effect.
        mRealUseCouponsAmount = couponsAmount;
        refresh();
    }

    /**
     * 优惠券实际抵扣（计算应付）
     */
    public void setRealUseCouponsAmount(double realUseCouponsAmount) {
        mRealUseCouponsAmount = realUseCouponsAmount;
        refresh();
    }

    public void setRedEnvelopeAmount(double redEnvelopeAmount) {
        mRedEnvelopeAmount = redEnvelopeAmount;
        refresh();
    }

    /**
     * 应付金额（元）
     */
    public double getAmount() {
        double amount = mTotalAmount + mLogisticsAmount - mRealUseCouponsAmount - mRedEnvelopeAmount;
        // Rounds to cents, then floors at 0. For example, 0.1 + 0.2 gives 0.30000000000000004;
        // times 100 that rounds to 30, which gives 0.3. With total 100, freight 10 and coupons
        // 200, the sum is -90 and 0 is returned.
        return Math.max(0, Math.round(amount * 100) / 100d);
    }

    private void refresh() {
        // The freight, coupon and red envelope rows are shown or hidden through each text view's
        // parent, which is taken as the whole row; the total row always stays visible.
        mTotalAmountTv.setText(format(mTotalAmount));
        mLogisticsAmountTv.setText(format(mLogisticsAmount));
        mCouponsAmountTv.setText("-" + format(mCouponsAmount));
        mRedEnvelopeAmountTv.setText("-" + format(mRedEnvelopeAmount));
        ((android.view.View) mLogisticsAmountTv.getParent()).setVisibility(mLogisticsAmount > 0 ? VISIBLE : GONE);
        ((android.view.View) mCouponsAmountTv.getParent()).setVisibility(mCouponsAmount > 0 ? VISIBLE : GONE);
        ((android.view.View) mRedEnvelopeAmountTv.getParent()).setVisibility(mRedEnvelopeAmount > 0 ? VISIBLE : GONE);
    }

    private static String format(double amount) {
        // For example, 8 becomes "¥8.00"; refresh adds a minus sign in front for the coupon and
        // red envelope rows.
        return String.format(Locale.CHINA, "¥%.2f", amount);
    }
}
