/*
 * A TextView whose strike-through paint flag starts on and can be toggled. It also has a helper
 * that puts a yen sign in front of an amount.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带删除线的文字（原价、已使用的券码），删除线可关闭
 */
public class StrikeThruTextView extends TextView {

    public StrikeThruTextView(Context context) {
        this(context, null);
    }

    public StrikeThruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStrikeThru(true);
    }

    public void setStrikeThru(boolean strikeThru) {
        int flags = getPaintFlags();
        // Only the strike-through bit changes. Other paint flags such as anti-aliasing are kept.
        setPaintFlags(strikeThru ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 显示带“¥”的金额
     */
    public void setDefaultSymbolTexet(String amount) {
        setText("¥" + amount);
    }
}
