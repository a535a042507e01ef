/*
 * Binds a MyBankCardActivity's toolbar, add-card button and recycler view from its view tree into
 * the activity's fields, and routes add-button clicks to addBank; unbind reverses this. The
 * constructor must run after the layout is set, because each required lookup throws if its view is
 * absent or of the wrong type. unbind may run only once.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  /**
   * Holds the add-card button so unbind can detach its click listener after the activity fields
   * are cleared.
   */
  private View view7f09006a;

  /**
   * Uses the window's decor view as the root of the search.
   */
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    view = Utils.findRequiredView(source, R.id.add_bank_card_button, "field 'mAddBankCardButton' and method 'addBank'");
    target.mAddBankCardButton = view;
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddBankCardButton = null;
    target.mRecyclerView = null;

    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
