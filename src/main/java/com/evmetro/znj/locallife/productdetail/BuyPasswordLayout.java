/*
 * Password entry for goods that need a purchase password. The confirm button first checks that
 * something was typed. It then replays the click on whichever buy button the host registered with
 * setClickView, so the host's usual click handler carries on with the purchase.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

/**
 * 购买密码输入框（需要密码购买的商品），确认后以触发购买的按钮回调
 */
public class BuyPasswordLayout extends LinearLayout {
    private EditText mPasswordEditText;
    private View mClickView;
    private String mBuyPassword;
    private OnClickListener mClickListener;

    public BuyPasswordLayout(Context context) {
        this(context, null);
    }

    public BuyPasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children are looked up only after inflation finishes. The layout must therefore contain
     * buy_password_edittext and btn_confirm, and mPasswordEditText is null before this point.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPasswordEditText = findViewById(R.id.buy_password_edittext);
        findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry that is blank or only spaces shows the field's hint as the toast text
                // and stops here.
                if (TextUtils.isEmpty(getPlaintextPassword())) {
                    ToastUtil.showShortToast(mPasswordEditText.getHint().toString());
                    return;
                }
                if (mClickListener != null) {
                    // If setClickView was never called, the listener receives null as its view.
                    mClickListener.onClick(mClickView);
                }
            }
        });
    }

    /**
     * 确认后的回调，参数为触发购买的按钮（立即购买/加入购物车）
     */
    public void setClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    public void setClickView(View clickView) {
        mClickView = clickView;
    }

    /**
     * 换了商品的购买密码时清空已输入的密码
     */
    public void setBuyPassword(String buyPassword) {
        // TextUtils.equals treats two nulls as equal. The first call with a non-null password
        // therefore clears the field, while passing the same password again keeps what the user
        // typed.
        if (!TextUtils.equals(mBuyPassword, buyPassword)) {
            mPasswordEditText.setText(null);
        }
        mBuyPassword = buyPassword;
    }

    public String getPlaintextPassword() {
        return mPasswordEditText.getText().toString().trim();
    }
}
