/*
 * Looks up ObtainCouponsListFragment's OK button and recycler view by id under a given root view,
 * and sends debounced clicks on OK to onClickComplete. unbind clears both fields and removes the
 * listener, and it throws if it is called a second time.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ObtainCouponsListFragment_ViewBinding implements Unbinder {
  private ObtainCouponsListFragment target;

  private View view2131296561;

  /**
   * The fragment must pass the view that contains both ids; a missing id or a view of the wrong
   * type makes the lookup throw here.
   */
  public ObtainCouponsListFragment_ViewBinding(final ObtainCouponsListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClickComplete'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ObtainCouponsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.mRecyclerView = null;

    // Removing the listener breaks the view's reference to the fragment held by the anonymous
    // class.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
