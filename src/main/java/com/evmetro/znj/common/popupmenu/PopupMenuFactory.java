/*
 * Builds a popup window holding a vertical white list of text items, with the message entry always
 * first and the rest read from two parallel resource arrays. initPopupMenus stores the click
 * listener before building, because each item takes whatever listener is set when it is added.
 * Each item's tag is its raw text, which the listener switches on. The message item's label may
 * carry an unread count, kept in two fields and patched in place by updateUnReadMsgNum.
 * showPopupWindowMenu drops the window below an anchor.
 */
package com.evmetro.znj.common.popupmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 标题栏右上角“更多”弹出菜单：消息（带未读数）及页面给出的菜单项（分享、刷新、复制链接、举报）
 */
public class PopupMenuFactory {
    /**
     * Label and tag of the message item; the click listener matches on this same constant.
     */
    public static final String ITEM_MESSAGE = "消息";

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final LinearLayout mMenuLayout;
    private SimplePopupMenuItemClickListener mListener;
    private boolean mHasUnRead;
    private int mUnReadNum;

    private PopupMenuFactory(Context context) {
        mContext = context;
        mMenuLayout = new LinearLayout(context);
        mMenuLayout.setOrientation(LinearLayout.VERTICAL);
        mMenuLayout.setBackgroundColor(Color.WHITE);
        // Focusable popup sized to its content; with the transparent background and
        // outside-touchable flag set below, a tap outside the menu dismisses it.
        mPopupWindow = new PopupWindow(mMenuLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 每个页面一个菜单
     */
    public static PopupMenuFactory getInstatnce(Context context) {
        // A new instance on every call, so each page has its own window, layout and listener.
        return new PopupMenuFactory(context);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void initPopupMenus(int drawableArrayId, int textArrayId, SimplePopupMenuItemClickListener listener) {
        mListener = listener;
        updatePopupMenu(drawableArrayId, textArrayId);
    }

    public void updatePopupMenu(int drawableArrayId, int textArrayId) {
        mMenuLayout.removeAllViews();
        addItem(ITEM_MESSAGE, 0);
        // Texts and icons pair up by index; where the icon array has no resource at index i, 0 is
        // passed and the item shows no icon.
        String[] texts = mContext.getResources().getStringArray(textArrayId);
        TypedArray drawables = mContext.getResources().obtainTypedArray(drawableArrayId);
        for (int i = 0; i < texts.length; i++) {
            addItem(texts[i], drawables.getResourceId(i, 0));
        }
        // The TypedArray is recycled once all icon ids are read.
        drawables.recycle();
    }

    private void addItem(String text, int drawableId) {
        // 12dp in pixels; on a density-3 screen this is 36px, with 72px of right padding.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        TextView item = new TextView(mContext);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding, padding, padding * 2, padding);
        item.setCompoundDrawablePadding(padding);
        item.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        item.setText(ITEM_MESSAGE.equals(text) ? messageText() : text);
        // The tag keeps the raw text, so the message item is still found by findViewWithTag and
        // matched in onClick when its label shows a count.
        item.setTag(text);
        item.setOnClickListener(mListener);
        mMenuLayout.addView(item);
    }

    private String messageText() {
        // With hasUnRead true and num 3 this gives "消息(3)"; with num 0 or hasUnRead false it is
        // the plain label.
        return mHasUnRead && mUnReadNum > 0 ? ITEM_MESSAGE + "(" + mUnReadNum + ")" : ITEM_MESSAGE;
    }

    /**
     * 更新“消息”项的未读数
     */
    public void updateUnReadMsgNum(boolean hasUnRead, int num) {
        mHasUnRead = hasUnRead;
        mUnReadNum = num;
        // If the menu is not built yet, nothing is found and only the fields change; the next
        // build picks them up through messageText.
        View item = mMenuLayout.findViewWithTag(ITEM_MESSAGE);
        if (item instanceof TextView) {
            ((TextView) item).setText(messageText());
        }
    }

    public void showPopupWindowMenu(View anchor) {
        // A null anchor, or a window already showing, is ignored, so repeated taps do not show it
        // twice.
        if (anchor == null || mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAsDropDown(anchor);
    }
}
