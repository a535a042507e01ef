/*
 * Entry screen for water, electricity or gas payments, chosen by an int extra. On create it
 * fetches the saved accounts of that type. A non-empty result shows the pull-to-refresh list,
 * while an empty result or a failed request shows the form for entering an account. Tapping a
 * saved account, or saving a new one, opens the payment screen with type, account, group id and
 * account id. A group picked on a child screen fills mGroupId, which is sent with the next save.
 * All requests share one CompositeDisposable that is cleared on destroy.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.WaterAccountBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 水电煤缴费首页：已保存的户号，没有户号时填写户号、选择分组后去缴费
 * key_recharge_type：1 水费，2 电费，3 燃气费
 */
public class WaterRechargeActivity extends BaseActivity<BasePresenter> implements WaterAccountAdapter.OnAccountClickListener {
    /**
     * Request code that onActivityResult checks to recognise the group picker's result.
     */
    private static final int REQUEST_CHOOSE_GROUP = 8;

    ToolbarActionbar mToolbar;
    NestedScrollView mNoAccountContainer;
    RecyclerView mAccountListView;
    AwesomeTextView mNext;
    TextView mTypeTextView;
    TextView mTypeTextViewNoAccount;
    EditText mEditText;
    TextView mGroupName;
    PullToRefreshNestedScrollView mPullToRefreshNestedScrollView;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private WaterAccountAdapter mAdapter;
    private int mType;
    private String mGroupId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge);
    }

    @Override
    protected void parserIntent() {
        // Defaults to 1 (water) when the extra is missing. The title, the account query, the
        // record screen and the payment bundle all read this value.
        mType = getIntent().getIntExtra("key_recharge_type", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Maps 2 to the electricity title, 3 to gas, and 1 or any other value to water.
        int titleRes = mType == 2 ? R.string.bianmin_electric_recharge
                : mType == 3 ? R.string.bianmin_gas_recharge : R.string.bianmin_water_recharge;
        mToolbar.setTitle(titleRes);
        // The record screen receives the same type, which it uses in its own record query.
        mToolbar.setRigthText(R.string.water_recharge_record, R.color.font_color_333333_gray, v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("key_recharge_type", mType);
            NavigationUtil.toWaterRechargeRecord(this, bundle);
        });
        mTypeTextView.setText(titleRes);
        mTypeTextViewNoAccount.setText(titleRes);
        mAdapter = new WaterAccountAdapter(this);
        mAccountListView.setLayoutManager(new LinearLayoutManager(this));
        // Disabled so the list scrolls with the enclosing pull-to-refresh NestedScrollView rather
        // than separately.
        mAccountListView.setNestedScrollingEnabled(false);
        mAccountListView.setAdapter(mAdapter);
        // Adding another account switches to the entry form even when saved accounts exist.
        findViewById(R.id.water_recharge_add_account).setOnClickListener(v -> showAccountForm(true));
        mPullToRefreshNestedScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshNestedScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                loadAccounts();
            }
        });
        // Initial fetch; pull-to-refresh calls the same method again.
        loadAccounts();
    }

    private void loadAccounts() {
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService()
                .getWaterAccounts("gdmmShuidianmeiAccount", mType)
                .map(RxUtil.<List<WaterAccountBean>>transformerJson())
                .compose(RxUtil.<List<WaterAccountBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<WaterAccountBean>>(this) {
                    @Override
                    public void onNext(List<WaterAccountBean> accounts) {
                        // The refresh spinner is stopped on both success and error, so a pull
                        // never stays in its loading state.
                        mPullToRefreshNestedScrollView.onRefreshComplete();
                        mAdapter.addAll(accounts);
                        // An empty result switches to the entry form; otherwise the list is shown.
                        showAccountForm(ListUtils.isEmpty(accounts));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. The form is then shown so
                        // an account can still be entered.
                        super.onError(e);
                        mPullToRefreshNestedScrollView.onRefreshComplete();
                        showAccountForm(true);
                    }
                }));
    }

    /**
     * 显示填写户号的表单，或已保存的户号列表
     */
    private void showAccountForm(boolean show) {
        // Both containers are always toggled together, so exactly one of form and list is visible.
        mNoAccountContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mPullToRefreshNestedScrollView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAccountClick(WaterAccountBean bean) {
        // Starts payment directly from the saved entry's own id, number and group.
        toPay(bean.getAccountId(), bean.getAccount(), bean.getGroupId());
    }

    /**
     * The bundle keys form the contract with the payment screen opened through NavigationUtil.
     */
    private void toPay(int accountId, String account, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_recharge_type", mType);
        bundle.putString("key_recharge_account", account);
        bundle.putString("key_recharge_group_id", groupId);
        bundle.putInt("key_account_id", accountId);
        NavigationUtil.toWaterPayActivity(this, bundle);
    }

    /**
     * 保存填写的户号后去缴费
     */
    public void createAccount() {
        final String account = mEditText.getText().toString().trim();
        // Blank or whitespace-only input stops here, and the field's hint text is shown as the
        // prompt. This relies on the field having a hint set.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast(mEditText.getHint().toString());
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmShuidianmeiAccount");
        params.put("rechargeType", mType);
        params.put("account", account);
        // groupId is sent only after a group has been picked; otherwise the save carries no group
        // id.
        if (!TextUtils.isEmpty(mGroupId)) {
            params.put("groupId", mGroupId);
        }
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().saveWaterAccount(params)
                .map(RxUtil.<WaterAccountBean>transformerJson())
                .compose(RxUtil.<WaterAccountBean>transformerRetryWhen(this))
                .compose(RxUtil.<WaterAccountBean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<WaterAccountBean>(this) {
                    @Override
                    public void onNext(WaterAccountBean bean) {
                        // On success the field is cleared and RESULT_OK is set for whoever started
                        // this screen. The list is then reloaded and the payment screen opens for
                        // the saved account.
                        mEditText.setText(null);
                        setResult(Activity.RESULT_OK);
                        loadAccounts();
                        toPay(bean.getAccountId(), bean.getAccount(), bean.getGroupId());
                    }
                }));
    }

    public void chooseGroup() {
        // Opens the group picker for a result under REQUEST_CHOOSE_GROUP, passing null as the
        // bundle.
        NavigationUtil.toChooseGroupActivity(this, REQUEST_CHOOSE_GROUP, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the previously chosen group id and label in
        // place.
        if (requestCode == REQUEST_CHOOSE_GROUP && resultCode == Activity.RESULT_OK && data != null) {
            mGroupId = data.getStringExtra("key_recharge_group_id");
            mGroupName.setText(data.getStringExtra("key_recharge_group_name"));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending requests so their callbacks stop touching this activity's
        // views after destroy.
        mDisposables.clear();
        super.onDestroy();
    }
}
