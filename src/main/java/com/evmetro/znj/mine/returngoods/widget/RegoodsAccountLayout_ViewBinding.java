/*
 * Binds RegoodsAccountLayout's two views by id and opens the reason dialog on a debounced click of
 * the reason text. unbind reverses all of it and may run only once.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class RegoodsAccountLayout_ViewBinding implements Unbinder {

    private RegoodsAccountLayout target;
    private View sendedReasonView;

    public RegoodsAccountLayout_ViewBinding(RegoodsAccountLayout target) {
        // Uses the target itself as the root for the id lookups.
        this(target, target);
    }

    public RegoodsAccountLayout_ViewBinding(final RegoodsAccountLayout target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
        // quoted text only names the field in that error.
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.regods_money_tv, "field 'moneyTv'", MoneyTextView.class);
        View view = Utils.findRequiredView(source, R.id.returngoodse_sended_sel_tv, "field 'sendedReasonTv' and method 'showReasonDialog'");
        target.sendedReasonTv = Utils.castView(view, R.id.returngoodse_sended_sel_tv, "field 'sendedReasonTv'", TextView.class);
        // Kept so unbind can detach the click listener from the same view.
        sendedReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showReasonDialog();
            }
        });
    }

    @Override
    public void unbind() {
        RegoodsAccountLayout target = this.target;
        // A second unbind, or one after clearing, fails here instead of dereferencing null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.moneyTv = null;
        target.sendedReasonTv = null;
        sendedReasonView.setOnClickListener(null);
        sendedReasonView = null;
    }
}
