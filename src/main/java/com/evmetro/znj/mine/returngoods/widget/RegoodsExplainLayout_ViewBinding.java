/*
 * Binds five child views of a RegoodsExplainLayout to its fields by id and clears those fields in
 * unbind. The one-argument constructor uses the layout itself as the root it searches.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RegoodsExplainLayout_ViewBinding implements Unbinder {
    private RegoodsExplainLayout target;

    public RegoodsExplainLayout_ViewBinding(RegoodsExplainLayout target) {
        this(target, target);
    }

    public RegoodsExplainLayout_ViewBinding(RegoodsExplainLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view has a different
        // type, so the layout XML must contain all five.
        target.explainTv = Utils.findRequiredViewAsType(source, R.id.regoods_explain_title, "field 'explainTv'", TextView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.regoods_explain_edit_layout, "field 'editLayout'", LinearLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.regoods_explain_bottom, "field 'bottomLayout'", LinearLayout.class);
        target.regoodedExplainTv = Utils.findRequiredViewAsType(source, R.id.regoods_explain_edit, "field 'regoodedExplainTv'", ScrollEditText.class);
        target.wordNumtv = Utils.findRequiredViewAsType(source, R.id.regoods_explain_word_num, "field 'wordNumtv'", TextView.class);
    }

    @Override
    public void unbind() {
        RegoodsExplainLayout target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.explainTv = null;
        target.editLayout = null;
        target.bottomLayout = null;
        target.regoodedExplainTv = null;
        target.wordNumtv = null;
    }
}
