/*
 * Shows the text passed in the intent under key_avatar_string and, when the copy view is tapped,
 * puts it on the clipboard as plain text and confirms with a short toast.
 */
package com.evmetro.znj.mine.scancode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

/**
 * 扫描结果（非网址）：显示内容，可复制
 */
public class QrResultActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_qr_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("扫描结果");
        // Read once and captured by the click handler, so the copied text is exactly what is
        // displayed.
        final String content = getIntent().getStringExtra("key_avatar_string");
        ((TextView) findViewById(R.id.qr_result_content)).setText(content);
        findViewById(R.id.qr_result_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The label qr is only the clip's description; the clip content is the scanned text.
            clipboard.setPrimaryClip(ClipData.newPlainText("qr", content));
            ToastUtil.showShortToast("已复制");
        });
    }
}
