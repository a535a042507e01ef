/*
 * Footer of one after-sales row. The left view shows the status text. The middle view is visible
 * only while the application is under review and forwards to the cancel listener supplied by the
 * list. The right view opens the order detail. setData must run before the progress handler, which
 * reads mInfo.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 售后申请的状态与操作：左侧显示状态，审核中可取消申请，右侧查看订单进度
 */
public class ReturnGoodsStatusLayout extends LinearLayout {

    /**
     * Status codes from ReturnGoodsInfo.getStatus; any other value is shown as cancelled.
     */
    static final int STATUS_REVIEWING = 0;
    static final int STATUS_REFUNDING = 1;
    static final int STATUS_REJECTED = 2;
    static final int STATUS_REFUNDED = 3;

    AwesomeTextView mLeftButton;
    AwesomeTextView mMiddleButton;
    AwesomeTextView mRightButton;

    private ReturnGoodsInfo mInfo;
    private View.OnClickListener mCancelReturnListener;

    public ReturnGoodsStatusLayout(Context context) {
        this(context, null);
    }

    public ReturnGoodsStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Sets the horizontal orientation, then inflates the layout's children directly into this
        // LinearLayout.
        inflate(context, R.layout.layout_return_goods_status, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the button fields after the child views exist.
        ButterKnife.bind(this);
    }

    public void setOnCancelReturnListener(View.OnClickListener listener) {
        mCancelReturnListener = listener;
    }

    public void setData(ReturnGoodsInfo info) {
        mInfo = info;
        mLeftButton.setText(getStatusText(info.getStatus()));
        // Cancel is offered only for status 0. For example, status 1 (refunding) hides the middle
        // button entirely.
        mMiddleButton.setVisibility(info.getStatus() == STATUS_REVIEWING ? VISIBLE : GONE);
        mRightButton.setText(R.string.return_goods_query_progress);
    }

    private int getStatusText(int status) {
        switch (status) {
            case STATUS_REVIEWING:
                return R.string.return_goods_status_reviewing;
            case STATUS_REFUNDING:
                return R.string.return_goods_status_refunding;
            case STATUS_REJECTED:
                return R.string.return_goods_status_rejected;
            case STATUS_REFUNDED:
                return R.string.return_goods_status_refunded;
            default:
                // Unknown codes, for example 4 or -1, fall through to the cancelled text.
                return R.string.return_goods_status_canceled;
        }
    }

    void onCLickCancelReturn() {
        if (mCancelReturnListener != null) {
            // Reports the middle button as the clicked view; does nothing if no listener was set.
            mCancelReturnListener.onClick(mMiddleButton);
        }
    }

    void onClickQueryProgress() {
        // Keeps only the lowest bit of goodsType before passing it on: 3 becomes 1 and 2 becomes
        // 0. Needs mInfo from setData, which is null before the first bind.
        NavigationUtil.toOrderListDetail(getContext(), mInfo.getGoodsType() & 1, mInfo.getOrderId());
    }
}
