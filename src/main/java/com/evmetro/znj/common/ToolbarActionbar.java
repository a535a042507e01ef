/*
 * Title bar inflated from toolbar_actionbar that holds a back button, a title, two right icons,
 * right text, a cart badge, a message dot, a divider and an ad view. Setters configure and show
 * each part. The back button first asks an optional OnBackListener. It finishes the host Activity
 * only when there is no listener or the listener returns false.
 */
package com.evmetro.znj.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;

/**
 * 页面标题栏：返回、标题、右侧图标/文字，可带购物车数、消息红点和顶部广告
 */
public class ToolbarActionbar extends LinearLayout {
    private final View mBar;
    private final ImageView mLeft;
    private final TextView mTitle;
    private final ImageView mRight;
    private final ImageView mRight2;
    private final TextView mRightText;
    private final BadgeView mCartNum;
    private final View mMessagePoint;
    private final View mDivider;
    private final CommonAdView mAdView;
    private OnBackListener mOnBackListener;

    public ToolbarActionbar(Context context) {
        this(context, null);
    }

    /**
     * Views are looked up right after inflating into this view, so every final field is set before
     * any setter can run.
     */
    public ToolbarActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.toolbar_actionbar, this, true);
        mBar = findViewById(R.id.toolbar_bar);
        mLeft = findViewById(R.id.toolbar_left);
        mTitle = findViewById(R.id.toolbar_title);
        mRight = findViewById(R.id.toolbar_right);
        mRight2 = findViewById(R.id.toolbar_right2);
        mRightText = findViewById(R.id.toolbar_right_text);
        mCartNum = findViewById(R.id.toolbar_cart_num);
        mMessagePoint = findViewById(R.id.toolbar_message_point);
        mDivider = findViewById(R.id.toolbar_divider);
        mAdView = findViewById(R.id.toolbar_ad_view);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that returns true consumes the click; otherwise the click falls
                // through to closing the page.
                if (mOnBackListener != null && mOnBackListener.onBack(v)) {
                    return;
                }
                // Finishes only when the context is an Activity; in any other context the click
                // does nothing more.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    /**
     * colorResId is a color resource id resolved through ContextCompat, not a raw color value.
     */
    public void setTitle(int resId, int colorResId) {
        mTitle.setText(resId);
        mTitle.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setBackVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden back button frees its space.
        mLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLefDrawable(int resId) {
        mLeft.setImageResource(resId);
    }

    /**
     * 返回键点击；监听返回 true 表示已处理，不再关闭页面
     */
    public void setOnBackListener(OnBackListener listener) {
        mOnBackListener = listener;
    }

    public void setActionBarBg(int colorResId) {
        mBar.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void hideDivider() {
        mDivider.setVisibility(GONE);
    }

    /**
     * Calling this again replaces both the image and the click listener.
     */
    public void setUpRigthIcon(int resId, OnClickListener listener) {
        mRight.setImageResource(resId);
        mRight.setVisibility(VISIBLE);
        mRight.setOnClickListener(listener);
    }

    public void setUpRightIcon2(int resId, OnClickListener listener) {
        mRight2.setImageResource(resId);
        mRight2.setVisibility(VISIBLE);
        mRight2.setOnClickListener(listener);
    }

    public void setRightImgVisibility(boolean visible) {
        mRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the text, color and click, and always makes the right text visible.
     */
    public void setRigthText(int resId, int colorResId, OnClickListener listener) {
        mRightText.setText(resId);
        mRightText.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        mRightText.setVisibility(VISIBLE);
        mRightText.setOnClickListener(listener);
    }

    public void setRightText(int resId, int colorResId, int textSizePx, OnClickListener listener) {
        // The size is applied in raw pixels, and the rest is delegated to setRigthText.
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        setRigthText(resId, colorResId, listener);
    }

    /**
     * Changes only the text; visibility and listener stay as set earlier.
     */
    public void setRightText(CharSequence text) {
        mRightText.setText(text);
    }

    /**
     * Toggles only the right text's visibility; the text itself is unchanged.
     */
    public void setRightText(boolean visible) {
        mRightText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Exposes the right text view for callers that need more than these setters offer.
     */
    public TextView getRightText() {
        return mRightText;
    }

    /**
     * 购物车图标上的商品数
     */
    public void setCartNum(int num) {
        // Zero or a negative count hides the badge, but the number is still passed to setNumber.
        // For example, 3 shows the badge with 3.
        mCartNum.setVisibility(num > 0 ? VISIBLE : GONE);
        mCartNum.setNumber(num);
    }

    /**
     * 右侧图标的未读消息红点：criterionId 最低位为 1 表示有未读
     */
    public void showMessagePoint(int criterionId, int num) {
        // Only the lowest bit of criterionId is read: 5 (binary 101) shows the dot, and 4 (binary
        // 100) hides it.
        boolean hasUnRead = (criterionId & 0x01) == 1;
        mMessagePoint.setVisibility(hasUnRead ? VISIBLE : GONE);
    }

    public void setAdViewVisible(boolean visible) {
        mAdView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Forwards the three keys to the embedded ad view; whether the view is shown is controlled
     * separately by setAdViewVisible.
     */
    public void sendAdRequest(String module, String code, String position) {
        mAdView.sendAdRequest(module, code, position);
    }

    /**
     * Return true from onBack to keep the page open.
     */
    public interface OnBackListener {
        boolean onBack(View v);
    }
}
