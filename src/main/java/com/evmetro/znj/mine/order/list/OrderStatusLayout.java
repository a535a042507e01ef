/*
 * Bottom action bar of an order with left, middle and right buttons. setStatus chooses each
 * button's label, colors, visibility and click handler from the order status, goods type and
 * comment status, adjusted by the fromOrderlist and source flags. Most listeners are read from
 * their fields when a button is configured, so their setters must run before setStatus. The
 * comment and append-comment buttons are the exception: their wrappers read the field at click
 * time. A divider is drawn across the top after the children, and every touch is consumed.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.CommentStatusManager;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class OrderStatusLayout extends LinearLayout {
    @BindView(R.id.order_status_left)
    AwesomeTextView mLeftButton;

    @BindView(R.id.order_status_middle)
    AwesomeTextView mMiddleButton;

    @BindView(R.id.order_status_right)
    AwesomeTextView mRightButton;

    private View.OnClickListener onCommentListener;
    private View.OnClickListener onAppendCommentListener;
    private View.OnClickListener onLogisticsListener;
    private View.OnClickListener onDeleteListener;
    private View.OnClickListener onPayListener;
    private View.OnClickListener onCancelListener;
    private View.OnClickListener onConfirmReceiptListener;
    private View.OnClickListener onReturnGoodsListener;
    private View.OnClickListener onLookCommentListener;
    /**
     * Affects only status 1: it hides the cancel button and switches the pay label.
     */
    private boolean fromOrderlist;

    /**
     * Used only for status 10: 1 hides the whole bar, 2 shows just the return-goods button, and
     * any other value leaves the buttons as they were.
     */
    private int source = 1;

    public OrderStatusLayout(Context context) {
        this(context, null);
    }

    public OrderStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated here, but the buttons are bound in onFinishInflate, which the
     * framework calls only when this view itself comes from XML; built in code, the button fields
     * stay null.
     */
    public OrderStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_order_status, this);
        // A 2 px anti-aliased divider paint, reused on every draw.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Util.resolveColor(R.color.divide_eeeeee));
        mPaint.setStrokeWidth(2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setFromOrderlist(boolean fromOrderlist) {
        this.fromOrderlist = fromOrderlist;
    }

    public void setRSource(int source) {
        this.source = source;
    }

    public void setStatus(int status, int goodsType, int commentStatus) {
        // Undoes a GONE left by an earlier status before the new one is applied.
        setVisibility(View.VISIBLE);

        // Comment status wins over order status: for example, commentStatus 7 shows look-comment
        // and append-comment whatever the order status is.
        if (setCommentCenterOrderStatus(commentStatus)) return;

        switch (status) {
            // For these six statuses only the right button shows, as delete.
            case 0:
            case 19:
            case 20:
            case 21:
            case 22:
            case 42:
                mLeftButton.setVisibility(GONE);
                mMiddleButton.setVisibility(GONE);
                setDeleteOrderButton(mRightButton);
                break;
            case 10:
                if (source == 1) {
                    setVisibility(View.GONE);
                } else if (source == 2) {
                    mLeftButton.setVisibility(View.GONE);
                    mMiddleButton.setVisibility(View.GONE);
                    setReturnGoodsButton(mRightButton);
                }
                break;
            // Pay always sits on the right; the middle button is cancel only when the bar is not
            // shown from the order list.
            case 1:
                mLeftButton.setVisibility(GONE);

                if (fromOrderlist) {
                    mMiddleButton.setVisibility(GONE);
                } else {
                    setCancelButton(mMiddleButton);
                }
                setPayButton(mRightButton);
                break;
            // Shows logistics in the middle and confirm receipt on the right, with the left button
            // hidden.
            case 11:
                mLeftButton.setVisibility(GONE);
                setQueryLogistics(mMiddleButton);
                setConfirmReceiveGoodsButton(mRightButton);
                break;
            case 12:
                setVisibility(View.GONE);
                break;
            // goodsType 2 shows delete and comment; goodsType 1 adds logistics on the left set.
            // Any other goodsType changes no button, so each keeps its previous state.
            case 30:
                if (goodsType == 2) {
                    mLeftButton.setVisibility(GONE);
                    setDeleteOrderButton(mMiddleButton);
                    setCommentButton(mRightButton);
                } else if (goodsType == 1) {
                    setDeleteOrderButton(mLeftButton);
                    setQueryLogistics(mMiddleButton);
                    setCommentButton(mRightButton);
                }
                break;
            // goodsType 1 gets delete and logistics; any other type gets only delete, on the
            // right.
            case 31:
            case 32:
                mLeftButton.setVisibility(GONE);
                if (goodsType == 1) {
                    setDeleteOrderButton(mMiddleButton);
                    setQueryLogistics(mRightButton);
                } else {
                    mMiddleButton.setVisibility(GONE);
                    setDeleteOrderButton(mRightButton);
                }
                break;

            // An unlisted status hides the whole bar.
            default:
                setVisibility(View.GONE);
        }
    }

    /**
     * The label depends on fromOrderlist, and the listener is read now, so it must be set before
     * setStatus.
     */
    private void setPayButton(AwesomeTextView mRightButton) {
        mRightButton.setVisibility(VISIBLE);
        mRightButton.setText(fromOrderlist ? R.string.user_order_go_pay : R.string.user_order_pay);
        mRightButton.setDefaultColor(R.color.font_color_e52f17_red, R.color.bg_color_e52f17_red);
        mRightButton.setOnClickListener(onPayListener);
    }

    private void setCancelButton(AwesomeTextView mMiddleButton) {
        mMiddleButton.setVisibility(VISIBLE);
        mMiddleButton.setText(R.string.user_order_cancel);
        mMiddleButton.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        mMiddleButton.setOnClickListener(onCancelListener);
    }

    /**
     * 设置评论模块订单状态
     */
    private boolean setCommentCenterOrderStatus(int commentStatus) {
        // Any other comment status returns false, and setStatus goes on to the order-status
        // switch.
        if (commentStatus != 7 && commentStatus != 8) {
            return false;
        }

        setVisibility(View.VISIBLE);
        mMiddleButton.setVisibility(GONE);

        switch (commentStatus) {
            case 7:
                setLookCommentButton(mLeftButton);
                setAppendCommentButton(mRightButton);
                break;
            case 8:
                setLookCommentButton(mLeftButton);
                hideCommentButton(mRightButton);
                break;
        }
        return true;
    }

    private void setConfirmReceiveGoodsButton(AwesomeTextView mRightButton) {
        mRightButton.setVisibility(VISIBLE);
        mRightButton.setDefaultColor(R.color.font_color_e52f17_red, R.color.bg_color_e52f17_red);
        mRightButton.setText(R.string.user_order_confirm_receive);
        mRightButton.setOnClickListener(onConfirmReceiptListener);
    }

    private void setAppendCommentButton(AwesomeTextView mRightButton) {
        mRightButton.setVisibility(VISIBLE);
        mRightButton.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        mRightButton.setText(R.string.user_order_append_evaluation);
        // At click time, the static CommentStatusManager.isClosed flag shows a toast and stops the
        // click; a null listener makes the click do nothing.
        mRightButton.setOnClickListener(v -> {
            if (CommentStatusManager.isClosed) {
                ToastUtil.showShortToast(R.string.goods_comments_is_closed);
                return;
            }
            if (onAppendCommentListener != null) {
                onAppendCommentListener.onClick(v);
            }
        });
    }

    private void setLookCommentButton(AwesomeTextView mLeftButton) {
        mLeftButton.setVisibility(VISIBLE);
        mLeftButton.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        mLeftButton.setText(R.string.user_order_look_evaluation);
        mLeftButton.setOnClickListener(onLookCommentListener);
    }

    private void setCommentButton(AwesomeTextView mRightButton) {
        mRightButton.setVisibility(VISIBLE);
        mRightButton.setDefaultColor(R.color.font_color_e52f17_red, R.color.bg_color_e52f17_red);
        mRightButton.setText(R.string.user_order_evaluation);
        // Same wrapper as append-comment: closed comments show a toast, and the listener field is
        // read only when clicked.
        mRightButton.setOnClickListener(v -> {
            if (CommentStatusManager.isClosed) {
                ToastUtil.showShortToast(R.string.goods_comments_is_closed);
                return;
            }
            if (onCommentListener != null) {
                onCommentListener.onClick(v);
            }
        });
    }

    private void hideCommentButton(AwesomeTextView mRightButton) {
        mRightButton.setVisibility(GONE);
    }

    private void setQueryLogistics(AwesomeTextView mRightButton) {
        mRightButton.setVisibility(VISIBLE);
        mRightButton.setText(R.string.user_order_query_logistics);
        mRightButton.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        mRightButton.setOnClickListener(onLogisticsListener);
    }

    /**
     * Applied to whichever slot is passed, despite the parameter name; statuses 30, 31 and 32 put
     * it in the left or middle slot.
     */
    private void setDeleteOrderButton(AwesomeTextView mRightButton) {
        mRightButton.setVisibility(VISIBLE);
        mRightButton.setText(R.string.user_order_delete);
        mRightButton.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        mRightButton.setOnClickListener(onDeleteListener);
    }

    private void setReturnGoodsButton(AwesomeTextView mRightButton) {
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.user_order_return_goods);
        mRightButton.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        mRightButton.setOnClickListener(onReturnGoodsListener);
    }

    public void setQueryLogisticsListener(View.OnClickListener onLogisticsListener) {
        this.onLogisticsListener = onLogisticsListener;
    }

    public void setDeleteListener(View.OnClickListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setCommentListener(View.OnClickListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public void setAppendCommentListener(View.OnClickListener onAppendCommentListener) {
        this.onAppendCommentListener = onAppendCommentListener;
    }

    public void setOnLookCommentListener(View.OnClickListener onLookCommentListener) {
        this.onLookCommentListener = onLookCommentListener;
    }

    public void setConfirmReceiptListener(View.OnClickListener onConfirmReceiptListener) {
        this.onConfirmReceiptListener = onConfirmReceiptListener;
    }

    public void setOnReturnGoodsListener(View.OnClickListener onReturnGoodsListener) {
        this.onReturnGoodsListener = onReturnGoodsListener;
    }

    public void setOnPayListener(View.OnClickListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    private Paint mPaint;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the line lies on top of them; a 2 px stroke centred at y=2
        // covers about y 1 to 3 across the full width.
        canvas.drawLine(0, 2, getWidth(), 2, mPaint);
    }

    /**
     * Returning true stops any touch the buttons do not handle from reaching the parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // intercept ontouch event when touch
        return true;
    }
}
