package com.evmetro.znj.zjfm.live.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

/**
 * 长按消息弹出的"复制"
 */
public class ZjCopyPopWin extends PopupWindow {

    private final Context mContext;
    private String content;

    public ZjCopyPopWin(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.zjfm_pop_copy, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("content", content));
                ToastUtil.showShortToast("已复制");
                dismiss();
            }
        });
    }

    /**
     * 在 anchor 上方显示，点击复制 content
     */
    public void showCopy(View anchor, String content) {
        this.content = content;
        View contentView = getContentView();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = (anchor.getWidth() - contentView.getMeasuredWidth()) / 2;
        int yOff = -(anchor.getHeight() + contentView.getMeasuredHeight());
        showAsDropDown(anchor, xOff, yOff);
    }
}
