/*
 * Lists the user's account groups and returns the tapped one to the caller as id and name extras
 * with RESULT_OK. A long press opens the add/edit screen for that group, and adding opens the same
 * screen without a bundle. Both use REQUEST_EDIT_GROUP, and when that screen reports RESULT_OK the
 * list is fetched again. The adapter is an inner class so its click handlers can call the
 * activity's choose and edit methods directly.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.WaterGroupBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 选择户号分组：点击返回所选分组（key_recharge_group_id、key_recharge_group_name），长按编辑
 */
public class WaterRechargeGroupChooseActivity extends BaseActivity<BasePresenter> {
    /**
     * Shared by add and edit, since both outcomes are handled the same way: the groups are
     * reloaded.
     */
    private static final int REQUEST_EDIT_GROUP = 9;

    ToolbarActionbar mToolbar;
    RecyclerView mGroupBox;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Created together with the activity, so it exists before onCreate attaches it. As a
     * non-static inner class it holds the activity reference its listeners need.
     */
    private final GroupAdapter mAdapter = new GroupAdapter();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_group_choose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.water_recharge_choose_group);
        mGroupBox.setLayoutManager(new LinearLayoutManager(this));
        mGroupBox.setAdapter(mAdapter);
        loadGroups();
    }

    private void loadGroups() {
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getWaterGroups("gdmmShuidianmeiGroup")
                .map(RxUtil.<List<WaterGroupBean>>transformerJson())
                .compose(RxUtil.<List<WaterGroupBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<WaterGroupBean>>(this) {
                    @Override
                    public void onNext(List<WaterGroupBean> groups) {
                        // The whole group list is fetched on each call, with no paging.
                        mAdapter.addAll(groups);
                    }
                }));
    }

    public void toGroupAddActivity() {
        NavigationUtil.toGroupAddActivity(this, REQUEST_EDIT_GROUP);
    }

    private void chooseGroup(WaterGroupBean group) {
        // The account screen reads these two extras in onActivityResult to set its group id and
        // label.
        Intent data = new Intent();
        data.putExtra("key_recharge_group_id", group.getGroupId());
        data.putExtra("key_recharge_group_name", group.getGroupName());
        // Finishing right after setResult returns to the account screen, which acts only on
        // RESULT_OK with non-null data.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void editGroup(WaterGroupBean group) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_recharge_group", group);
        NavigationUtil.toGroupAddActivity(this, REQUEST_EDIT_GROUP, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save or delete triggers a reload; backing out of the edit screen
        // leaves the list unchanged.
        if (requestCode == REQUEST_EDIT_GROUP && resultCode == Activity.RESULT_OK) {
            loadGroups();
        }
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    private class GroupAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, WaterGroupBean, Void, Void> {
        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_group, parent, false);
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final WaterGroupBean group = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.water_group_name)).setText(group.getGroupName());
            // A short tap returns the group and a long press edits it. Returning true consumes the
            // long press, so the short-tap handler does not also fire.
            holder.itemView.setOnClickListener(v -> chooseGroup(group));
            holder.itemView.setOnLongClickListener(v -> {
                editGroup(group);
                return true;
            });
        }
    }
}
