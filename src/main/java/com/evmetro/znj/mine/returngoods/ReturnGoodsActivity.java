/*
 * Hosts one of three refund forms, chosen by the item's goods type. onCreate reads the order item
 * and the traveller JSON from the intent, then gives the item to a ReturnGoodsPresenter and calls
 * getData. showContent puts the matching fragment into the container and remembers it in
 * mFragment. The bottom submit button passes the tap to whichever form is current through its own
 * sendRequest, and the presenter's subscriptions are released in onDestroy.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;

/**
 * 申请退款：按商品类型显示虚拟卡券、智游宝门票或实物退货表单，底部提交
 */
public class ReturnGoodsActivity extends BaseActivity<ReturnGoodsContract.Presenter> implements ReturnGoodsContract.View {

    private ReturnGoodsPresenter mPresenter;
    /**
     * Only the ticket form receives this; the physical and virtual forms ignore it.
     */
    private String mTravellerJson;
    private Fragment mFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_goods);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("申请退款");
        findViewById(R.id.return_goods_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        OrderItem orderItem = getIntent().getParcelableExtra("intent_key_order_item");
        mTravellerJson = getIntent().getStringExtra("intent_key_zyb_traveller_json");
        mPresenter = new ReturnGoodsPresenter(this);
        mPresenter.setOrderItem(orderItem);
        mPresenter.getData();
    }

    @Override
    public void showContent(OrderItem orderItem) {
        int type = orderItem.getGoodsType();
        // The ticket check must come before the odd-number test. Type 17 is odd (17 & 1 == 1), so
        // without it that item would get the physical form. Other examples: type 3 gives the
        // physical form and type 2 gives the virtual one.
        if (type == 16 || type == 17) {
            // 智游宝门票
            showForm(ZhiyoubaoFragment.newInstance(orderItem, mTravellerJson));
        } else if ((type & 1) == 1) {
            // 实物
            showForm(PhysicalFragment.newInstance(orderItem));
        } else {
            // 虚拟卡券
            showForm(VirtualFragment.newInstance(orderItem));
        }
    }

    private void showForm(Fragment fragment) {
        mFragment = fragment;
        // commitNowAllowingStateLoss runs the swap synchronously, so the form is attached as soon
        // as this returns, and it does not throw if the activity's state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.return_goods_container, fragment)
                .commitNowAllowingStateLoss();
    }

    private void submit() {
        // If submit is pressed before showContent has run, mFragment is null, no branch matches,
        // and the tap does nothing.
        Fragment fragment = mFragment;
        if (fragment instanceof VirtualFragment) {
            ((VirtualFragment) fragment).sendRequest();
        } else if (fragment instanceof ZhiyoubaoFragment) {
            ((ZhiyoubaoFragment) fragment).sendRequest();
        } else if (fragment instanceof PhysicalFragment) {
            ((PhysicalFragment) fragment).sendRequest();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
