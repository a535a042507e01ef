/*
 * Header layout that, once inflated, binds its child views and gives its inner container a rounded
 * background. Callers can fetch that container or show or hide the tips text.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class ZjAnchorDynamicHeadView extends LinearLayout {

    View container;
    TextView tv_tips_text;

    public ZjAnchorDynamicHeadView(Context context) {
        this(context, null);
    }

    public ZjAnchorDynamicHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZjAnchorDynamicHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getContainer() {
        return container;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens only after inflation, because the children exist only then, and
        // container must be bound before the background is applied below.
        ButterKnife.bind(this, this);
        // The 4 dp corner radius is converted to pixels for the current screen density.
        Drawable drawable = DrawableUtils.makeRoundDrawable(
                Util.resolveColor(R.color.bg_color_f7f7f7_white),
                DensityUtils.dpToPixel(getContext(), 4.0f));
        ViewUtils.setBackgroundDrawable(container, drawable);
    }

    public void setTopTipVisiable(boolean isVisiable) {
        // The null check skips the change when the tips view was not bound.
        if (tv_tips_text != null) {
            tv_tips_text.setVisibility(isVisiable ? VISIBLE : GONE);
        }
    }
}
