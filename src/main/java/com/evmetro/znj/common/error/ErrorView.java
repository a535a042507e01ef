/*
 * Frame layout that lays one of three states over a bound content view: content alone, a centred
 * empty or network-error message with an optional retry button, or a tip strip at the top over
 * still-visible content. The state box and tip strip are built in code. setData supplies the
 * texts, the retry listener and the content view, and the show methods then switch the visibility
 * of each part. Without setData, the defaults from an empty ErrorData are used.
 */
package com.evmetro.znj.common.error;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 内容区的空数据、网络错误状态；正常时显示绑定的内容视图
 */
public class ErrorView extends FrameLayout {
    private static final String DEFAULT_EMPTY_MSG = "暂无数据";
    private static final String DEFAULT_NET_ERROR_MSG = "网络不给力，请检查网络后重试";
    private static final String DEFAULT_RETRY_TEXT = "重新加载";

    private final LinearLayout mStateBox;
    private final TextView mMessageView;
    private final TextView mRetryView;
    private final TextView mTopTipView;
    /**
     * Starts as an empty ErrorData, so the show methods work before setData is called.
     */
    private ErrorData mErrorData = ErrorData.builder();
    private View mNormalView;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels; at a density of 3.0 this is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mStateBox = new LinearLayout(context);
        mStateBox.setOrientation(LinearLayout.VERTICAL);
        mStateBox.setGravity(Gravity.CENTER);
        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setPadding(padding, padding, padding, padding);
        mStateBox.addView(mMessageView);
        mRetryView = new TextView(context);
        mRetryView.setGravity(Gravity.CENTER);
        mRetryView.setPadding(padding, padding, padding, padding);
        mStateBox.addView(mRetryView);
        addView(mStateBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTopTipView = new TextView(context);
        mTopTipView.setGravity(Gravity.CENTER);
        mTopTipView.setTextColor(Color.WHITE);
        mTopTipView.setBackgroundColor(0xCCE52F17);
        mTopTipView.setPadding(padding, padding / 2, padding, padding / 2);
        mTopTipView.setText(DEFAULT_NET_ERROR_MSG);
        addView(mTopTipView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // No content view is bound yet, so this only hides the two overlays.
        showNormalView();
    }

    /**
     * @param normalView 有内容时显示的视图，显示错误时隐藏
     */
    public void setData(ErrorData errorData, View normalView) {
        // Null falls back to an empty ErrorData, which gives the default retry text and no
        // listener.
        mErrorData = errorData == null ? ErrorData.builder() : errorData;
        mNormalView = normalView;
        // The retry text and listener are applied once here, while the empty message and the retry
        // button's visibility are read again at each show call.
        mRetryView.setText(TextUtils.isEmpty(mErrorData.getRetryText()) ? DEFAULT_RETRY_TEXT : mErrorData.getRetryText());
        mRetryView.setOnClickListener(mErrorData.getRetryListener());
    }

    public void showNormalView() {
        mStateBox.setVisibility(GONE);
        mTopTipView.setVisibility(GONE);
        setNormalVisible(true);
        setClickable(false);
    }

    public void showEmptyView() {
        mMessageView.setText(TextUtils.isEmpty(mErrorData.getEmptyTipMsg()) ? DEFAULT_EMPTY_MSG : mErrorData.getEmptyTipMsg());
        // The empty state never offers retry, even when a listener is set.
        mRetryView.setVisibility(GONE);
        showState();
    }

    public void showNetErrorView() {
        // The network message is fixed text, not taken from ErrorData.
        mMessageView.setText(DEFAULT_NET_ERROR_MSG);
        mRetryView.setVisibility(mErrorData.getRetryListener() == null ? GONE : VISIBLE);
        showState();
    }

    /**
     * 已有内容时在顶部提示网络错误，内容保持显示
     *
     * @param topMargin 提示条距顶部的距离
     */
    public void showTopNetErrorView(int topMargin) {
        // Unlike showState, this leaves clickability unchanged and keeps the content visible.
        mStateBox.setVisibility(GONE);
        LayoutParams params = (LayoutParams) mTopTipView.getLayoutParams();
        // The cast holds because the strip was added with this FrameLayout's LayoutParams in the
        // constructor.
        params.topMargin = topMargin;
        mTopTipView.setLayoutParams(params);
        mTopTipView.setVisibility(VISIBLE);
        setNormalVisible(true);
    }

    private void showState() {
        mTopTipView.setVisibility(GONE);
        mStateBox.setVisibility(VISIBLE);
        setNormalVisible(false);
        // Clickable while a state is shown, so the overlay consumes taps instead of letting them
        // reach the views beneath.
        setClickable(true);
    }

    private void setNormalVisible(boolean visible) {
        // With no content view bound, only the overlays change.
        if (mNormalView != null) {
            mNormalView.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
