/*
 * Builds a white title bar entirely in code, with no layout XML: a square back arrow pinned to the
 * start edge and a centred title from a string resource. The one-argument constructor delegates to
 * the two-argument one, so both build the same children.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

/**
 * 签到首页顶部标题栏：随页面滚动渐显，点击左侧返回
 */
public class SignTitleLayout extends FrameLayout {

    public SignTitleLayout(Context context) {
        this(context, null);
    }

    public SignTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // 48dp converted to pixels sets both the width and the height of the back target, so the
        // tap area stays square at any screen density.
        int size = DensityUtils.dpToPixel(context, 48);
        TextView back = new TextView(context);
        back.setText("<");
        back.setGravity(Gravity.CENTER);
        back.setTextSize(18);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing happens only when the view's context is an Activity; with any other
                // context the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(back, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = new TextView(context);
        title.setText(R.string.sign_reward_sign);
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#FF333333"));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
