/*
 * Shows one traveller's name and credential number in an order detail. The two text views are
 * found in onFinishInflate, so the layout has to be inflated from XML before setData is called.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.ZhiyoubaoCredentialsBean;

/**
 * 订单详情中的一位出游人：姓名与证件号
 */
public class OrderDetailTravellerLayout extends LinearLayout {

    private TextView mName;
    private TextView mCredential;

    public OrderDetailTravellerLayout(Context context) {
        super(context);
    }

    public OrderDetailTravellerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child views exist only once inflation has finished. Created with the one-argument
     * constructor and no inflation, the fields stay null and setData would throw.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mName = findViewById(R.id.traveller_name);
        mCredential = findViewById(R.id.traveller_credential);
    }

    /**
     * Copies the bean's name and credential straight into the two views without formatting.
     */
    public void setData(ZhiyoubaoCredentialsBean bean) {
        mName.setText(bean.getName());
        mCredential.setText(bean.getCredential());
    }
}
