/*
 * Handles taps on popup menu items by first dismissing the window and then switching on the item's
 * tag text. The message item opens login or the message center depending on login state, refresh
 * recreates the activity, copy link puts the intent's data string on the clipboard, report opens a
 * dialog, and share is left to the subclass. Several branches cast the context to Activity, so it
 * must be one. Unknown tags only dismiss the window.
 */
package com.evmetro.znj.common.popupmenu;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 弹出菜单项点击：消息、刷新、复制链接、举报在此处理，分享由页面实现
 */
public abstract class SimplePopupMenuItemClickListener implements View.OnClickListener {
    protected final Context mContext;
    private final PopupWindow mPopupWindow;

    public SimplePopupMenuItemClickListener(Context context, PopupWindow popupWindow) {
        mContext = context;
        mPopupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        mPopupWindow.dismiss();
        // String.valueOf turns a missing tag into "null", which falls through to default instead
        // of failing inside the switch.
        String item = String.valueOf(v.getTag());
        switch (item) {
            case PopupMenuFactory.ITEM_MESSAGE:
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin((Activity) mContext);
                } else {
                    NavigationUtil.toMessageMain((Activity) mContext);
                }
                break;
            case "分享":
                showShareDialog();
                break;
            // Recreating the activity rebuilds it with the same intent, which reloads the page.
            case "刷新":
                ((Activity) mContext).recreate();
                break;
            case "复制链接":
                copyLink();
                break;
            case "举报":
                DialogUtil.reportDialog(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * 复制当前页面的地址
     */
    private void copyLink() {
        // The page's address is the intent's data URI; a page opened without one copies nothing
        // and shows no toast.
        String link = ((Activity) mContext).getIntent().getDataString();
        if (link == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        ToastUtil.showShortToast("链接已复制");
    }

    protected abstract void showShareDialog();
}
