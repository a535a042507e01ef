/*
 * Collects a contact's name, phone and ID card number from three EditTexts and returns them as
 * trimmed strings or packed into a ZhiyoubaoLinkBean. The constructor inflates the layout into
 * this vertical LinearLayout. onFinishInflate binds the child views, forwards clicks on the add
 * view to the listener from setClickListener, and rewrites the name through
 * StringUtils.filterByZh. setContent fills the fields from a VisitorInfo.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.mine.order.ZhiyoubaoLinkBean;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;

import java.util.List;

class ContractLayout extends LinearLayout {

  @BindView(R.id.order_contract_et_name) EditText mName;
  @BindView(R.id.order_contract_et_phone) EditText mPhoneEditText;
  @BindView(R.id.order_contract_et_id_card) EditText mIDCardEditText;
  @BindView(R.id.order_contract_iv_add) View mAddContract;

  /**
   * Reads through the trimming getters below, so the bean holds exactly what getPhone, getName and
   * getIDCard return.
   */
  public ZhiyoubaoLinkBean getContact() {
    ZhiyoubaoLinkBean bean = new ZhiyoubaoLinkBean();
    bean.setLinkMobile(getPhone());
    bean.setLinkName(getName());
    bean.setCertificateNo(getIDCard());
    return bean;
  }

  public EditText getIDCardEditText() {
    return mIDCardEditText;
  }

  public EditText getNameEditText() {
    return mName;
  }

  public EditText getPhoneEditText() {
    return mPhoneEditText;
  }

  public ContractLayout(Context context) {
    this(context, null);
  }

  public ContractLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ContractLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attaches the layout's children to this view; they are assigned to the fields only later, in
    // onFinishInflate.
    inflate(context, R.layout.layout_placeholder_order_contact, this);
    setOrientation(LinearLayout.VERTICAL);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);
    // The listener is looked up at click time, so setClickListener may run before or after
    // binding, and with no listener the click is ignored.
    mAddContract.setOnClickListener(view -> {
      if (mListener != null) mListener.onClick(view);
    });
    new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
      @Override public void onEditTextInput(List<EditText> mEditTextList) {
      }

      @Override public void onTextChanged(List<EditText> mEditTextList, boolean allEditTextIsNotEmpty) {
        // The name is only rewritten when the watcher reports all watched fields non-empty.
        // Comparing first avoids calling setText when filtering changed nothing, and the cursor
        // moves to the end of the new text.
        if (allEditTextIsNotEmpty) {
          String name = mName.getText().toString().trim();
          String text = StringUtils.filterByZh(name);
          if (!name.equals(text)) {
            mName.setText(text);
            mName.setSelection(text.length());
          }
        }
      }
    }, mName);
  }

  View.OnClickListener mListener;

  public void setClickListener(View.OnClickListener listener) {
    mListener = listener;
  }

  public String getName() {
    String value = mName.getText().toString();
    // Only non-empty text is trimmed; otherwise the raw string is returned.
    return !StringUtils.isEmpty(value) ? value.trim() : value;
  }

  public String getPhone() {
    String value = mPhoneEditText.getText().toString();
    return !StringUtils.isEmpty(value) ? value.trim() : value;
  }

  public String getIDCard() {
    String value = mIDCardEditText.getText().toString();
    return !StringUtils.isEmpty(value) ? value.trim() : value;
  }

  public void setContent(VisitorInfo item) {
    // Blank visitor values leave the existing input untouched.
    String name = item.getName();
    if (!StringUtils.isEmpty(name)) {
      mName.setText(name);
      mName.setSelection(name.length());
    }

    String idCard = item.getCradID();
    if (!StringUtils.isEmpty(idCard)) {
      mIDCardEditText.setText(idCard);
      mIDCardEditText.setSelection(idCard.length());
    }

    String phone = item.getPhone();
    if (!StringUtils.isEmpty(phone)) {
      // Spaces are stripped, so "123 4567 8901" becomes 11 digits. The cursor is capped at
      // position 11, so longer input still puts it at 11.
      phone = phone.replaceAll(" ",  "");
      mPhoneEditText.setText(phone);
      int index = phone.length();
      mPhoneEditText.setSelection(Math.min(11, index));
    }
  }
}
