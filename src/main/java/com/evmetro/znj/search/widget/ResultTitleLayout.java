/*
 * Search-result title bar built entirely in code. It holds a rounded single-line keyword box that
 * takes the free width, with a cancel label at the end. Both end the hosting activity through
 * finish, which returns the current keyword under key_keyword. The keyword box returns RESULT_OK
 * and cancel returns RESULT_CANCELED, so the caller can tell editing apart from leaving.
 */
package com.evmetro.znj.search.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;

/**
 * 搜索结果页的标题：显示关键字，点关键字回到搜索页继续编辑（带回关键字），点取消连同搜索页一起关闭
 */
public class ResultTitleLayout extends LinearLayout {
    //搜索类型：0 商品，1 店铺内商品，2 帖子，3 新闻
    public static final int TYPE_FORUM = 2;

    private final TextView mKeyView;
    private String mSearchKey;

    public ResultTitleLayout(Context context) {
        this(context, null);
    }

    public ResultTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 12 dp padding is halved vertically. For example, at density 3, 12 dp is 36 px,
        // giving 18 px at the top and bottom.
        int padding = DensityUtils.dpToPixel(context, 12);
        setPadding(padding, padding / 2, 0, padding / 2);

        mKeyView = new TextView(context);
        mKeyView.setSingleLine(true);
        mKeyView.setTextSize(14);
        mKeyView.setGravity(Gravity.CENTER_VERTICAL);
        mKeyView.setPadding(padding, 0, padding, 0);
        mKeyView.setBackground(DrawableUtils.makeRoundDrawable(0xfff5f5f5, DensityUtils.dpToPixel(context, 18)));
        // Width 0 with weight 1 gives the key box all the space left after the cancel label. Its
        // 36 dp height is twice the 18 dp corner radius, so the ends are fully rounded.
        addView(mKeyView, new LayoutParams(0, DensityUtils.dpToPixel(context, 36), 1));

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(15);
        cancel.setPadding(padding, padding, padding, padding);
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mKeyView.setOnClickListener(v -> finish(Activity.RESULT_OK));
        cancel.setOnClickListener(v -> finish(Activity.RESULT_CANCELED));
    }

    private void finish(int resultCode) {
        // Acts only when the view's context is an Activity. Otherwise neither click does anything.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setResult(resultCode, new Intent().putExtra("key_keyword", mSearchKey));
            activity.finish();
        }
    }

    public void setType(int type) {
        // Only TYPE_FORUM gets the posts hint, and every other type shows the goods hint. A hint
        // is visible only while the box has no text.
        mKeyView.setHint(type == TYPE_FORUM ? "搜索帖子" : "搜索商品");
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
        mKeyView.setText(searchKey);
    }
}
