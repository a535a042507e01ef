/*
 * Creates a new account group or renames an existing one, depending on whether a group was passed
 * in the intent. With no group the screen is titled for adding and the delete button is hidden.
 * With a group, the name field is prefilled and delete is offered. A successful save or delete
 * sets RESULT_OK and closes the screen; the group picker uses that result to reload its list.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.WaterGroupBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增或编辑（key_recharge_group）户号分组，编辑时可删除
 */
public class WaterRechargeGroupAddEditActivity extends BaseActivity<BasePresenter> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private EditText mNameEditText;
    private WaterGroupBean mGroup;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_group_edit);
    }

    @Override
    protected void parserIntent() {
        // Null means add mode. The cast expects the serializable group that the picker puts under
        // this key.
        mGroup = (WaterGroupBean) getIntent().getSerializableExtra("key_recharge_group");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mGroup == null ? R.string.water_recharge_add_group : R.string.water_recharge_edit_group);
        mNameEditText = findViewById(R.id.water_group_name_edittext);
        View delete = findViewById(R.id.water_group_delete);
        // Hiding delete in add mode is what keeps delete() from running while mGroup is null.
        delete.setVisibility(mGroup == null ? View.GONE : View.VISIBLE);
        if (mGroup != null) {
            mNameEditText.setText(mGroup.getGroupName());
        }
        findViewById(R.id.water_group_save).setOnClickListener(v -> save());
        delete.setOnClickListener(v -> delete());
    }

    private void save() {
        String name = mNameEditText.getText().toString().trim();
        // An empty or whitespace-only name is rejected, and the hint text is shown as the message.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(mNameEditText.getHint().toString());
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmShuidianmeiGroup");
        params.put("groupName", name);
        // Including groupId makes the same save request target the existing group. Without it the
        // request carries only the name.
        if (mGroup != null) {
            params.put("groupId", mGroup.getGroupId());
        }
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().saveWaterGroup(params)
                .map(RxUtil.<WaterGroupBean>transformerJson())
                .compose(RxUtil.<WaterGroupBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<WaterGroupBean>(this) {
                    @Override
                    public void onNext(WaterGroupBean group) {
                        // The returned group is not read; the caller only needs RESULT_OK to know
                        // it should refresh.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }));
    }

    private void delete() {
        // mGroup is dereferenced without a check, relying on the button being hidden in add mode.
        // The Boolean outcome is not inspected; any emitted value counts as success.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService()
                .deleteWaterGroup("gdmmShuidianmeiGroup", mGroup.getGroupId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean deleted) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes a pending save or delete so a late response cannot finish an already destroyed
        // screen.
        mDisposables.clear();
        super.onDestroy();
    }
}
