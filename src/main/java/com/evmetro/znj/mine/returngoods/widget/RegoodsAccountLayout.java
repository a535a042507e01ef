/*
 * Shows an amount and a reason picker for a return. ButterKnife binds the two views in
 * onFinishInflate, and the binding also hooks a click on the reason text to showReasonDialog. The
 * dialog lists a string-array resource, and a pick writes that entry into the reason text, which
 * getReason later reads back. The views exist only after inflation from XML, so call setAmount or
 * getReason only once onFinishInflate has run.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.Arrays;
import java.util.List;

public class RegoodsAccountLayout extends LinearLayout {

    /**
     * Package-private so the generated binding can assign it. It stays null until binding.
     */
    MoneyTextView moneyTv;

    public void showReasonDialog() {
        Object[] returnGoodsTypeArray = StringUtils.getStringArray(getContext(), R.array.returngoods_reason_array);
        // Arrays.asList wraps the array as a fixed-size list. That is enough here because the
        // adapter only reads it.
        List<Object> typeDatas = Arrays.asList(returnGoodsTypeArray);
        DialogPlus.newDialog(getContext())
                .setAdapter(new ArrayAdapter<>(getContext(), R.layout.layout_returngoods_item, R.id.dialog_item_tv, typeDatas))
                .setHeader(R.layout.dialog_returngoods_sel_header)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener((dialog, v) -> {
                    // Only the header's cancel view closes the dialog. Clicks on other views pass
                    // through without effect.
                    if (v.getId() == R.id.dialog_header_cancel) dialog.dismiss();
                })
                .setOnItemClickListener((dialog, item, view, position) -> {
                    // item is the adapter element at the tapped position. The cast relies on the
                    // resource array holding strings.
                    String typeStr = (String) item;
                    sendedReasonTv.setText(typeStr);
                    sendedReasonTv.setTextColor(Util.resolveColor(R.color.color_333333_gray));
                    dialog.dismiss();
                }).create().show();
    }

    public void setAmount(double amount) {
        moneyTv.setAmount(amount);
    }

    /**
     * Before any pick this returns whatever text the layout starts with, trimmed, so it is not
     * necessarily empty.
     */
    public String getReason() {
        return sendedReasonTv.getText().toString().trim();
    }

    TextView sendedReasonTv;

    private LayoutInflater mLayoutInflater;

    public RegoodsAccountLayout(Context context) {
        this(context, null);
    }

    public RegoodsAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passes the layout as both target and view root, so the ids are looked up among this
        // layout's own children.
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {

    }
}
