/*
 * Handles a refund request for a virtual order item's consumer codes: it reads the order item from
 * its arguments, lists the item's codes in the coupon layout, and recomputes the refund shown in
 * the account layout on each selection change. The per-code price is the refundable amount divided
 * by the item count. sendRequest checks the reason and the selection, asks for confirmation, then
 * passes the request to the presenter. The success callback opens the result screen. onCreate must
 * run before initView, because initView reads item.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.returngoods.bean.RegoodsInfoBean;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAccountLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsCouponLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsExplainLayout;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import java.util.List;

public class VirtualFragment extends BaseFragment<ReturnGoodsContract.Presenter> implements ReturnGoodsContract.VirtualView {

    ImageView allCheckBox;

    RegoodsAccountLayout accountLayout;

    RegoodsCouponLayout couponLayout;

    RegoodsExplainLayout explainLayout;

    OrderItem item;

    /**
     * Mirrors the select-all checkbox; flipped by allSelectClick and re-read from couponLayout on
     * every selection change.
     */
    private boolean isAllSelect = false;

    private ReturnGoodsPresenter mPresenter;

    public static VirtualFragment newInstance(OrderItem orderItem) {

        VirtualFragment fragment = new VirtualFragment();
        Bundle bundle = new Bundle();
        // The same key is read back in onCreate.
        bundle.putParcelable("intent_key_order_item", orderItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Later methods dereference item with no null check, so the argument set by newInstance is
        // required.
        item = bundle.getParcelable("intent_key_order_item");

        mPresenter = new ReturnGoodsPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        explainLayout.showExplainContent(false);
        couponLayout.showContent(item.getGoodsCardList(), item.getCanExpireback());
        couponLayout.setSelectChange(selectChangeListener);
    }

    RegoodsCouponLayout.CouponSelectChange selectChangeListener = new RegoodsCouponLayout.CouponSelectChange() {
        @Override
        public void selectChange() {

            isAllSelect = couponLayout.isAllSelect();
            allCheckBox.setImageResource(isAllSelect ? R.drawable.icon_check_sel : R.drawable.icon_check_unsel);

            CouponSelectedItem selected = couponLayout.getConsumerCouponList();
            // A null selection means no code is chosen, so the displayed refund is reset to zero.
            if (selected == null) {
                accountLayout.setAmount(0.0);
                return;
            }

            int num = selected.getNum();
            String canRefundAmount = item.getCanRefundAmount();
            int total = item.getNum();
            // Example: canRefundAmount "100.00" with a count of 3 gives 33.33 per code.
            double amountEven = calculationUnitPrice(total, canRefundAmount);

            // When every code is selected, the already-refunded share is subtracted from the full
            // refundable amount, so any rounding remainder goes to this refund: 100 - 33.33 =
            // 66.67 rather than 2 × 33.33 = 66.66.
            if (couponLayout.isAllSelect()) {
                int rest = item.getNonRefundNum();
                double amount;
                // A positive non-refund count values the earlier refunds at the unit price;
                // otherwise they are rebuilt from the goods cards and refund records.
                if (rest > 0) {
                    amount = Double.parseDouble(canRefundAmount) - Tool.multiply(amountEven, rest, 2);
                } else {
                    amount = Double.parseDouble(canRefundAmount) - getUnRefundTotalPrice(amountEven);
                }
                accountLayout.setAmount(amount);
                return;
            }

            // Partial selection is unit price times codes chosen, e.g. 2 × 33.33 = 66.66.
            double amount = Tool.multiply(amountEven, num, 2);
            accountLayout.setAmount(amount);
        }
    };

    void allSelectClick() {

        isAllSelect = !isAllSelect;
        allCheckBox.setImageResource(isAllSelect ? R.drawable.icon_check_sel : R.drawable.icon_check_unsel);
        couponLayout.allSelect(isAllSelect);
    }


    // Refundable amount per item, rounded to two decimals
    public double calculationUnitPrice(int count, String total) {

        // Avoids dividing by zero and parsing an empty amount.
        if (count == 0 || TextUtils.isEmpty(total)) {
            return 0.00d;
        }

        return Tool.divide(Double.parseDouble(total), count, 2);
    }

    //获取未退金额
    public double getUnRefundTotalPrice(double amountEven) {

        // Counts the goods cards with status 1 and values each at the unit price, then adds the
        // amounts of the earlier refund records.
        int num = 0;

        List<VouchersInfo> vouchersInfos = item.getGoodsCardList();
        for (VouchersInfo vInfo : vouchersInfos) {
            if (vInfo.getStatus() == 1) {
                num += 1;
            }
        }

        double refundAmount = 0;

        List<OrderItem> refundList = item.getGdmmOrderRefundList();
        for (OrderItem oItem : refundList) {
            refundAmount += oItem.getRefundAmount();
        }


        // Example: two status-1 cards at 33.33 plus a prior refund of 10 gives 76.66.
        return amountEven * num + refundAmount;
    }


    public void sendRequest() {

        final RegoodsInfoBean regoodsInfoBean = new RegoodsInfoBean();
        final CouponSelectedItem couponSelectedItem = couponLayout.getConsumerCouponList();

        String reason = accountLayout.getReason();
        // A reason equal to the placeholder prompt means none was picked, so nothing is sent.
        if (reason.equals(mContext.getString(R.string.returngoods_reason_sel))) {
            ToastUtil.showShortToast(R.string.toast_select_returngoods_reason);
            return;
        }

        regoodsInfoBean.setOrderItemId("" + item.getOrderItemId());
        regoodsInfoBean.setReasonSended(reason);
        regoodsInfoBean.setExplain(explainLayout.getExplain());

        // With no consumer code selected the request is dropped after the bean is filled.
        if (couponSelectedItem == null) {
            ToastUtil.showShortToast("请选择要退的消费码");
            return;
        }

        // The presenter call runs only from the dialog's confirm callback, so cancelling sends
        // nothing.
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.regoods_confirm_tips),
                mContext.getString(R.string.regoods_confirm), new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        mPresenter.sendedVirtualApplyReGoods(regoodsInfoBean, couponSelectedItem);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_regoods_stub_virtual;
    }


    @Override
    public void returnGoodsSuccess(CouponRegoodsBean regoodsBean) {

        Bundle bundle = new Bundle();

        // The order's source is copied onto the result so the success screen receives it.
        regoodsBean.setSource(item.getSource());
        bundle.putParcelable("key_regoods_item", regoodsBean);
        NavigationUtil.toReturnGoodsSuccess(mContext, bundle);
        // Closes the host activity once the success screen is opened.
        mContext.finish();
    }
}
