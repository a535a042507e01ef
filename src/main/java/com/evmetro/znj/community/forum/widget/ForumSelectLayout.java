/*
 * Popup list built in code on top of MyPopupWindow: a vertical LinearLayout on a white rounded
 * background, holding one centred TextView per option. Only TYPE_SORT produces options (two
 * strings); any other type leaves the popup empty. Tapping an option closes the popup and then
 * passes the option's index to CallBack.click. showDropDownCenterWindow sets the popup width and
 * shows it below an anchor view.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.znj.R;

/**
 * 下拉选择弹窗；type 1 为评论排序：第 0 项倒序，第 1 项正序，点选后回调 CallBack.click(位置)
 */
public class ForumSelectLayout extends MyPopupWindow {
    public static final int TYPE_SORT = 1;

    public ForumSelectLayout(Context context, int itemWidth, int type, final CallBack callBack) {
        // The content layout is created here so the private constructor can pass it to super and
        // then fill it.
        this(context, new LinearLayout(context), itemWidth, type, callBack);
    }

    private ForumSelectLayout(Context context, LinearLayout content, int itemWidth, int type, final CallBack callBack) {
        super(context, content);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackground(DrawableUtils.makeRoundDrawable(Color.WHITE, DensityUtils.dpToPixel(context, 4)));
        String[] items = type == TYPE_SORT
                ? new String[]{context.getString(R.string.list_order_2), context.getString(R.string.order_list)}
                : new String[0];
        int padding = DensityUtils.dpToPixel(context, 10);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each click listener keeps its own index rather than the
            // loop variable.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed before the callback runs.
                    dismiss();
                    callBack.click(position);
                }
            });
            // Each item gets itemWidth from the constructor, which is independent of the popup
            // width set later in showDropDownCenterWindow.
            content.addView(item, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 在 anchor 下方居中显示
     *
     * @param widthDp 弹窗宽度（dp）
     */
    public void showDropDownCenterWindow(View anchor, int widthDp) {
        int width = DensityUtils.dpToPixel(anchor.getContext(), widthDp);
        setWidth(width);
        // The x offset centres the popup under the anchor. Example: a 300 px anchor with a 240 px
        // popup gives (300 − 240) / 2 = 30. A popup wider than the anchor gets a negative offset.
        showAsDropDown(anchor, (anchor.getWidth() - width) / 2, 0);
    }

    public interface CallBack {
        void click(int position);
    }
}
