/*
 * Wires SearchHomeActivity's view fields and its type-selector click to views found under a root
 * view, and undoes that wiring on unbind. The constructor looks up each required view by resource
 * id and assigns it straight into the activity's fields. It keeps the clickable view so unbind can
 * detach its listener. Unbind may run only once, after which the activity's bound fields are null.
 */
package com.evmetro.znj.search.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  private View view2131298704;

  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    // With no root given, lookups run against the activity window's decor view, so the activity's
    // content must already be set for the required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    target.searchContentLayout = Utils.findRequiredViewAsType(source, R.id.search_home_ll, "field 'searchContentLayout'", LinearLayout.class);
    target.searchShopTg = Utils.findRequiredViewAsType(source, R.id.search_home_taggroup, "field 'searchShopTg'", TagGroup.class);
    target.searchHisLayout = Utils.findRequiredViewAsType(source, R.id.search_his_layout, "field 'searchHisLayout'", SearchHistoryLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.search_shop_title_layout, "field 'titleLayout'", ResultHomeTitleLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_layout, "field 'hotLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.search_root_ll, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_home_type_tv, "method 'selectType'");
    // Stored so unbind can remove exactly this listener. ButterKnife's debouncing listener ignores
    // a click that arrives while an earlier one is still being handled.
    view2131298704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
  }

  @Override
  public void unbind() {
    SearchHomeActivity target = this.target;
    // A second unbind finds target already null and throws, rather than touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentLayout = null;
    target.searchShopTg = null;
    target.searchHisLayout = null;
    target.titleLayout = null;
    target.hotLayout = null;
    target.rootLayout = null;

    view2131298704.setOnClickListener(null);
    view2131298704 = null;
  }
}
