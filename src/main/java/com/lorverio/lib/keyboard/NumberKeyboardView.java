/*
 * Builds a number pad that starts hidden: a full-width "done" row above a 4x3 key grid. Each click
 * goes to one callback. The delete key calls the delete listener, every other grid key calls the
 * input listener with its index and label, and the done row calls the complete listener. Listeners
 * are set through chainable setters and may be left unset, in which case the click is ignored.
 * showKeyboard and hideKeyboard only switch visibility.
 */
package com.lorverio.lib.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @description 数字键盘：1-9、X、0、删除，上方一个“完成”按钮
 */
public class NumberKeyboardView extends LinearLayout {

    private static final String KEY_DELETE = "删除";
    /**
     * Rows are 3 wide, so a key's index is row * 3 + column. For example "0" at row 3, column 1
     * gets index 10. The delete key at index 11 never reaches onInput.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"X", "0", KEY_DELETE},
    };

    /**
     * Each of the three listeners is null until its setter is called, and every click path checks
     * for null.
     */
    private OnKeyboardDeleteListener mDeleteListener;
    private OnKeyboardInputListener mInputListener;
    private OnCompleteKeyboardListener mCompleteListener;

    public interface OnKeyboardDeleteListener {
        void onDelete();
    }

    public interface OnKeyboardInputListener {
        /**
         * @param index    按键序号（从 0 开始，按行排列）
         * @param keyValue 按键字符
         */
        void onInput(int index, String keyValue);
    }

    public interface OnCompleteKeyboardListener {
        void onComplete();
    }

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#f2f2f2"));
        // 默认收起，点击输入框时再弹出
        setVisibility(GONE);
        // Building the views here means the keys exist while the view is still hidden.
        initKeys(context);
    }

    private void initKeys(Context context) {
        TextView complete = createKey(context, "完成");
        complete.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        complete.setOnClickListener(v -> {
            if (mCompleteListener != null) {
                mCompleteListener.onComplete();
            }
        });
        addView(complete, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        for (int row = 0; row < KEYS.length; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int column = 0; column < KEYS[row].length; column++) {
                // The width of the current row serves as the row stride. This holds only while
                // every row of KEYS has the same length.
                final int index = row * KEYS[row].length + column;
                final String key = KEYS[row][column];
                TextView keyView = createKey(context, key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setBackgroundColor(Color.WHITE);
                keyView.setOnClickListener(v -> onKeyClick(index, key));
                LayoutParams params = new LayoutParams(0, dp(50), 1);
                // 1px margins let the grey panel background show as grid lines between the white
                // keys.
                params.setMargins(1, 1, 1, 1);
                line.addView(keyView, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKeyClick(int index, String key) {
        // Delete is recognized by its label, so changing KEY_DELETE in the table alone keeps this
        // check working.
        if (KEY_DELETE.equals(key)) {
            if (mDeleteListener != null) {
                mDeleteListener.onDelete();
            }
        } else if (mInputListener != null) {
            mInputListener.onInput(index, key);
        }
    }

    private TextView createKey(Context context, String text) {
        TextView keyView = new TextView(context);
        keyView.setText(text);
        keyView.setTextSize(18);
        keyView.setTextColor(Color.parseColor("#333333"));
        keyView.setPadding(dp(16), 0, dp(16), 0);
        return keyView;
    }

    private int dp(int value) {
        // Converts dp to pixels with round-to-nearest, the same as the calendar's conversion.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void showKeyboard() {
        setVisibility(VISIBLE);
    }

    public void hideKeyboard() {
        setVisibility(GONE);
    }

    public NumberKeyboardView onKeyboardDeleteListener(OnKeyboardDeleteListener listener) {
        // Returns this so the three listener setters can be chained in one expression.
        mDeleteListener = listener;
        return this;
    }

    public NumberKeyboardView onKeyboardInputListener(OnKeyboardInputListener listener) {
        mInputListener = listener;
        return this;
    }

    public NumberKeyboardView onCompleteKeyboardListener(OnCompleteKeyboardListener listener) {
        mCompleteListener = listener;
        return this;
    }
}
