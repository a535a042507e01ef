/*
 * Horizontal popup bar built in code, with a copy item and a second action item on a dark rounded
 * background. Each item closes the popup and then calls its Listener method: leftListener for
 * copy, midListener for the second item. Callers relabel or hide the second item through
 * setLeftAndRightText and isShow, then show the bar above the pressed view with showUpWindow.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;

/**
 * 长按评论弹出的操作条：复制（Listener.leftListener）和可选的第二项操作，如删除、回复（Listener.midListener）
 */
public class ForumStausLayout extends MyPopupWindow {
    private final TextView mCopyView;
    private final TextView mMidView;

    public ForumStausLayout(Context context, final Listener listener) {
        this(context, new LinearLayout(context), listener);
    }

    private ForumStausLayout(Context context, LinearLayout content, final Listener listener) {
        super(context, content);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackground(DrawableUtils.makeRoundDrawable(0xe0333333, DensityUtils.dpToPixel(context, 4)));
        mCopyView = createItem(context, "复制");
        // The second item starts labelled 删除 and visible. Callers change its label and visibility
        // to suit each comment.
        mMidView = createItem(context, "删除");
        content.addView(mCopyView);
        content.addView(mMidView);
        mCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.leftListener();
            }
        });
        mMidView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.midListener();
            }
        });
    }

    private TextView createItem(Context context, String text) {
        TextView textView = new TextView(context);
        int padding = DensityUtils.dpToPixel(context, 12);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setText(text);
        return textView;
    }

    /**
     * 显示在 anchor 上方
     */
    public void showUpWindow(View anchor) {
        // The popup has no size before it is shown, so the content is measured with unspecified
        // specs to get the height needed to place it above the anchor.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = getContentView().getMeasuredHeight();
        // showAsDropDown places the popup below the anchor. Shifting y up by the anchor's height
        // plus the bar's height moves the bar's bottom to the anchor's top. Example: a 100 px
        // anchor and a 60 px bar give an offset of −160.
        showAsDropDown(anchor, 0, -anchor.getHeight() - height);
    }

    /**
     * @param midText  第二项操作的文字
     * @param copyText 复制项的文字
     */
    public void setLeftAndRightText(String midText, String copyText) {
        // The argument order is second item first, then copy item; the method name does not
        // reflect this.
        mMidView.setText(midText);
        mCopyView.setText(copyText);
    }

    /**
     * 是否显示第二项操作
     */
    public void isShow(boolean showMid) {
        // GONE removes the item from layout, so the bar shrinks to the copy item alone.
        mMidView.setVisibility(showMid ? View.VISIBLE : View.GONE);
    }

    public void isShow(boolean showMid, String copyText) {
        isShow(showMid);
        mCopyView.setText(copyText);
    }

    /**
     * Forwards to dismiss(), so the DismissCallBack set on MyPopupWindow is notified just as for
     * any other dismissal.
     */
    public void onDismiss() {
        dismiss();
    }

    public interface Listener {
        void leftListener();

        void midListener();
    }
}
