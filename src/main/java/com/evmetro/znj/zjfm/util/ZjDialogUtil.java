/*
 * Builds the radio pages' option menus in code, not from layouts: a dropdown popup under an anchor
 * view, and a dialog pinned to the bottom with a trailing cancel row. Both public builders use
 * addItems, which turns parallel text and id lists into centered rows from createItem. Each row
 * carries the id it will report. A tap dismisses the popup or dialog, then passes the row's view
 * id to the caller's listener, which may be null. showEditPop is a fixed two-item case of
 * showCommonPop.
 */
package com.evmetro.znj.zjfm.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

import java.util.Arrays;
import java.util.List;

/**
 * 电台页面的选项弹框：排序弹窗、底部选项对话框、操作弹窗
 */
public class ZjDialogUtil {

    /**
     * 点击了 id 为 id 的选项
     */
    public interface OnItemClickListener {
        void onClick(int id);
    }

    /**
     * 排序弹窗（正序 / 倒序），显示在 anchor 下方
     */
    public static void showEditPop(Context context, View anchor, OnItemClickListener listener) {
        // Labels and ids are paired by position, so the first row reports R.id.tv_default_order
        // and the second R.id.tv_reverse_order.
        List<String> des = Arrays.asList(context.getString(R.string.zjfm_list_order), context.getString(R.string.zjfm_list_un_order));
        List<Integer> ids = Arrays.asList(R.id.tv_default_order, R.id.tv_reverse_order);
        showCommonPop(context, listener, des, ids, anchor);
    }

    /**
     * 操作弹窗：des 为各选项文字，ids 为对应的 id，显示在 anchor 下方
     */
    public static void showCommonPop(Context context, OnItemClickListener listener, List<String> des, List<Integer> ids, View anchor) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable. Together with the background drawable and
        // the outside-touchable flag, this lets a touch outside the popup close it.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // All rows share this one listener. It reads the id back from the tapped view, so no
        // per-row closure is needed.
        addItems(context, content, des, ids, v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onClick(v.getId());
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 底部选项对话框：msgs 为各选项文字，ids 为对应的 id，末尾为“取消”
     */
    public static void showCommonDialog(Context context, OnItemClickListener listener, List<String> msgs, List<Integer> ids) {
        Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addItems(context, content, msgs, ids, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v.getId());
            }
        });
        // The cancel row gets no id and its own listener, so it only dismisses and never reaches
        // the caller's listener.
        TextView cancel = createItem(context, "取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);
        dialog.setContentView(content);
        // The window is sized after setContentView. It is pinned to the bottom edge at full width,
        // and its height follows the rows.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static void addItems(Context context, LinearLayout content, List<String> des, List<Integer> ids, View.OnClickListener onClick) {
        // Stops at the shorter list: 3 labels with 2 ids give 2 rows, and the third label is
        // dropped.
        for (int i = 0; i < des.size() && i < ids.size(); i++) {
            TextView item = createItem(context, des.get(i));
            item.setId(ids.get(i));
            item.setOnClickListener(onClick);
            content.addView(item);
        }
    }

    private static TextView createItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(0xFF333333);
        item.setTextSize(15);
        item.setGravity(Gravity.CENTER);
        // Horizontal padding is double the vertical: if the 12dp conversion gives 36 pixels, the
        // sides get 72.
        int padding = DensityUtils.dpToPixel(context, 12);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        return item;
    }
}
