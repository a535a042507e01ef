/*
 * Assigns a ContractLayout's four child views to its package-visible fields by resource id, and
 * clears them on unbind; ContractLayout's ButterKnife.bind(this, this) call creates this binding.
 */
package com.evmetro.znj.locallife.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ContractLayout_ViewBinding implements Unbinder {
  private ContractLayout target;

  @UiThread
  public ContractLayout_ViewBinding(ContractLayout target) {
    this(target, target);
  }

  @UiThread
  public ContractLayout_ViewBinding(ContractLayout target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent under source.
    // The three text fields are also checked to be EditText.
    target.mAddContract = Utils.findRequiredView(source, R.id.order_contract_iv_add, "field 'mAddContract'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.order_contract_et_name, "field 'mName'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.order_contract_et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mIDCardEditText = Utils.findRequiredViewAsType(source, R.id.order_contract_et_id_card, "field 'mIDCardEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractLayout target = this.target;
    // Clearing target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddContract = null;
    target.mName = null;
    target.mPhoneEditText = null;
    target.mIDCardEditText = null;
  }
}
