/*
 * Collects the contact and, when the status asks for them, the tourists for a ticket order, and
 * checks them before the page submits. The status comes from the arguments set by newInstance and
 * is read in onViewCreated. Bit 2 shows the tourist list and ties its size to the purchase
 * quantity. When the hosting activity is a View.OnClickListener it gets the contact and add
 * clicks, and it passes the picks back through setContract and setTouristList. A number keyboard
 * for the ID card field can be attached at any time.
 */
package com.evmetro.znj.locallife.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.ZhiyoubaoLinkBean;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;
import com.evmetro.znj.util.ToastUtil;
import com.lorverio.lib.keyboard.KeyboardUtils;
import com.lorverio.lib.keyboard.NumberKeyboardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支优宝门票的联系人与游客：status 按位，1 需要联系人，2 需要实名游客（人数与购买数量一致）
 * 选择联系人、游客的按钮点击交给页面（View.OnClickListener）
 */
public class TouristFragment extends Fragment {
    /**
     * Bit mask read from the arguments; it is 0 when no arguments were set.
     */
    private int mStatus;
    private ContractLayout mContractLayout;
    private View mTouristContainer;
    private LinearLayout mTouristList;
    private NumberKeyboardView mKeyboardView;
    /**
     * Kept apart from the views so that setTouristList works before the view exists; showTourists
     * draws the list later.
     */
    private final List<VisitorInfo> mTourists = new ArrayList<>();

    public static TouristFragment newInstance(int status) {
        TouristFragment fragment = new TouristFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_tourist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStatus = getArguments() == null ? 0 : getArguments().getInt("intent_key_type");
        mContractLayout = view.findViewById(R.id.order_contract_layout);
        mTouristContainer = view.findViewById(R.id.order_tourist_container);
        mTouristList = view.findViewById(R.id.order_tourist_list);
        mTouristContainer.setVisibility((mStatus & 2) == 2 ? View.VISIBLE : View.GONE);
        // If the activity is not a listener, the contact and add buttons get no click handling
        // here.
        if (getActivity() instanceof View.OnClickListener) {
            View.OnClickListener listener = (View.OnClickListener) getActivity();
            mContractLayout.setClickListener(listener);
            view.findViewById(R.id.order_tourist_iv_add).setOnClickListener(listener);
        }
        // This call or setKeyboardView may run first; the setup only goes through once both the
        // keyboard and the contact layout exist.
        setUpIdCardKeyboard();
        showTourists();
    }

    /**
     * 身份证号用数字键盘（含 X）输入
     */
    public void setKeyboardView(NumberKeyboardView keyboardView) {
        mKeyboardView = keyboardView;
        setUpIdCardKeyboard();
    }

    private void setUpIdCardKeyboard() {
        if (mKeyboardView == null || mContractLayout == null) {
            return;
        }
        final EditText idCard = mContractLayout.getIDCardEditText();
        // Returning false lets the field still handle the touch, so it gains focus and a cursor as
        // usual.
        idCard.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.forbidSoftInputMethod(getContext(), idCard);
                mKeyboardView.showKeyboard();
            }
            return false;
        });
        // Losing focus hides the number keyboard.
        idCard.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mKeyboardView.hideKeyboard();
            }
        });
        // Keys insert into and delete from the ID card field directly; the complete key only hides
        // the keyboard.
        mKeyboardView.onKeyboardInputListener((keyCode, text) -> KeyboardUtils.insert(idCard, text))
                .onKeyboardDeleteListener(() -> KeyboardUtils.delete(idCard))
                .onCompleteKeyboardListener(() -> mKeyboardView.hideKeyboard());
    }

    /**
     * 下单前检查联系人与游客
     *
     * @param num 购买数量
     * @return 可以下单时为 true
     */
    public boolean checkThirdTicketParams(int num) {
        // Needs onViewCreated to have run first. The contact checks apply for every status; only
        // the tourist check depends on bit 2.
        if (StringUtils.isEmpty(mContractLayout.getName())) {
            ToastUtil.showShortToast(R.string.confirm_order_contact_name_empty);
            return false;
        }
        // The phone must be non-empty and exactly 11 characters long.
        if (StringUtils.isEmpty(mContractLayout.getPhone()) || mContractLayout.getPhone().length() != 11) {
            ToastUtil.showShortToast(R.string.confirm_order_contact_phone_error);
            return false;
        }
        // With bit 2 set, buying 3 tickets with 2 tourists chosen fails, and the toast is given 3.
        if ((mStatus & 2) == 2 && mTourists.size() != num) {
            ToastUtil.showShortToast(R.string.confirm_order_tourist_count_error, num);
            return false;
        }
        return true;
    }

    public ZhiyoubaoLinkBean getContact() {
        return mContractLayout.getContact();
    }

    /**
     * 所选游客 id，以逗号分隔
     */
    public String getTouristIds() {
        StringBuilder ids = new StringBuilder();
        // Tourists with ids 4 and 9 give "4,9", and no tourists give an empty string.
        for (VisitorInfo visitor : mTourists) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(visitor.getVisitorId());
        }
        return ids.toString();
    }

    public void setTouristList(List<VisitorInfo> tourists) {
        mTourists.clear();
        if (!ListUtils.isEmpty(tourists)) {
            mTourists.addAll(tourists);
        }
        showTourists();
    }

    public void setContract(VisitorInfo visitor) {
        // Ignored when given null or when called before the view exists.
        if (visitor != null && mContractLayout != null) {
            mContractLayout.setContent(visitor);
        }
    }

    private void showTourists() {
        // Before onViewCreated there is nothing to draw into; onViewCreated draws the list
        // instead.
        if (mTouristList == null) {
            return;
        }
        // Rebuilds every row from scratch so the shown rows always match the list.
        mTouristList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (VisitorInfo visitor : mTourists) {
            TextView item = (TextView) inflater.inflate(R.layout.item_order_tourist, mTouristList, false);
            item.setText(visitor.getName() + "  " + visitor.getCradID());
            mTouristList.addView(item);
        }
    }
}
