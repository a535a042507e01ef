/*
 * Shows and submits a return request for a zhiYouBao order. newInstance packs the order item and a
 * traveller JSON string into the arguments, and onCreate reads them back and builds a
 * ReturnGoodsPresenter with this fragment as its view. onViewCreated fills in the refundable
 * amount, calls showExplainContent(false) and shows the first goods card number. sendRequest
 * checks that a reason was picked and builds a RegoodsInfoBean. After the user confirms, it passes
 * the bean to the presenter, which calls returnGoodsSuccess on success.
 */
package com.evmetro.znj.mine.returngoods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.returngoods.bean.RegoodsInfoBean;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAccountLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsExplainLayout;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class ZhiyoubaoFragment extends BaseFragment<ReturnGoodsContract.Presenter>
        implements ReturnGoodsContract.ZYBView {

    OrderItem item;

    String travellerJson;

    RegoodsExplainLayout explainLayout;

    //退货理由
    RegoodsAccountLayout accountLayout;

    TextView zhiyoubaoCouponTv;

    private ReturnGoodsPresenter mPresenter;

    public static ZhiyoubaoFragment newInstance(OrderItem orderItem, String travellerJson) {

        ZhiyoubaoFragment fragment = new ZhiyoubaoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_order_item", orderItem);
        bundle.putString("intent_key_zyb_traveller_json", travellerJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The argument keys must match the ones written in newInstance, or both fields come back
        // null.
        item = bundle.getParcelable("intent_key_order_item");
        travellerJson = bundle.getString("intent_key_zyb_traveller_json");

        mPresenter = new ReturnGoodsPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        // A numeric string such as "12.50" sets the amount to 12.5. A null or non-numeric string
        // throws inside the try, so the exception is printed and the amount is left unset.
        String canRefundAmount = item.getCanRefundAmount();

        try {
            accountLayout.setAmount(Double.parseDouble(canRefundAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }

        explainLayout.showExplainContent(false);

        List<VouchersInfo> infoList = item.getGoodsCardList();
        // A null or empty card list shows an empty string; otherwise only the first card's number
        // is shown.
        String gdmmCardId = ListUtils.isEmpty(infoList) ? "" : infoList.get(0).getCardSn();
        zhiyoubaoCouponTv.setText(gdmmCardId);

    }

    public void sendRequest() {

        RegoodsInfoBean regoodsInfoBean = new RegoodsInfoBean();

        String reason = accountLayout.getReason();
        // A reason equal to the placeholder prompt text means nothing was chosen, so a toast is
        // shown and no request is built.
        if (reason.equals(getContext().getString(R.string.returngoods_reason_sel))) {
            ToastUtil.showShortToast(R.string.toast_select_returngoods_reason);
            return;
        }

        // Numbers are turned into strings by concatenation with "" because the bean and the
        // request map hold String values; for example, order id 1024 becomes "1024". The order id,
        // not an order item id, is used here.
        regoodsInfoBean.setOrderItemId("" + item.getOrderId());
        regoodsInfoBean.setReasonSended(reason);
        regoodsInfoBean.setExplain(explainLayout.getExplain());
        regoodsInfoBean.setNum("" + item.getNum());


        Context context = getContext();
        // The request is sent only from the dialog's confirm callback, which captures the bean
        // built above.
        DialogUtil.showConfirmDialog(context, context.getString(R.string.regoods_confirm_tips),
                context.getString(R.string.regoods_confirm), () -> mPresenter.zhiyoubaoReGoodsApply(regoodsInfoBean));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_regoods_stub_zhiyoubao;
    }

    @Override
    public void returnGoodsSuccess() {

        ToastUtil.showShortToast(R.string.toast_returngoods_success);
        getContext().finish();
    }
}
