/*
 * Lists the coupons that can be claimed for the current product and passes claim clicks to the
 * detail presenter. The list is requested each time the fragment goes from hidden to shown, using
 * ids held by the host activity. Results come back through showCouponsList, and a successful claim
 * comes back through obtainCouponsSuccessCallback.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailContract;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 商品详情中的可领优惠券列表，显示时加载；“确定”交给详情页关闭
 */
public class ObtainCouponsListFragment extends BaseFragment<GoodsDetailContract.Presenter>
        implements GoodsDetailContract.CouponsView, ObtainCouponsAdapter.OnObtainListener {
    Button mBtnOk;
    RecyclerView mRecyclerView;

    private GoodsDetailContract.Presenter mPresenter;
    private ObtainCouponsAdapter mAdapter;

    public static ObtainCouponsListFragment newInstance() {
        return new ObtainCouponsListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_obtain_coupons_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ObtainCouponsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // A tap anywhere on the root view closes the list, the same as the OK button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickComplete();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loading runs only on a change to shown and only after setPresenter has run. The cast
        // requires the host to be GoodsDetailActivity.
        if (!hidden && mPresenter != null) {
            GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
            mPresenter.getCouponsList(activity.getGoodsId(), activity.getProductId());
        }
    }

    public void onClickComplete() {
        // The host receives the OK button as the clicked view, so it can tell this close apart
        // from its other clicks. A host that is not a click listener gets nothing.
        if (getActivity() instanceof View.OnClickListener) {
            ((View.OnClickListener) getActivity()).onClick(mBtnOk);
        }
    }

    @Override
    public void onObtain(int position, int couponId) {
        mPresenter.obtainCoupons(position, couponId);
    }

    @Override
    public void showCouponsList(List<CouponsInfo> couponsInfos) {
        mAdapter.addAll(couponsInfos);
    }

    @Override
    public void obtainCouponsSuccessCallback(int position) {
        // Marks the row as claimed locally and rebinds it, which disables its button and shows the
        // claimed label.
        mAdapter.getItem(position).setHasReceive(1);
        mAdapter.notifyItemChanged(position);
        // The all-claimed tip appears only when every listed coupon is claimed. The first
        // unclaimed coupon found returns early.
        for (CouponsInfo info : mAdapter.getAll()) {
            if (info.getHasReceive() != 1) {
                return;
            }
        }
        Util.showObtainAllCouponsSuccessTips();
    }

    @Override
    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
