/*
 * Lists the user's medals as rows, dimmed and labeled by whether each medal is owned. Tapping an
 * owned row opens its details with key_medal_id. Tapping an unowned row starts OpenMedalActivity
 * for a result with key_opened_medal. A RESULT_OK from that page reloads the list through
 * queryMedals, which rebuilds every row.
 */
package com.evmetro.znj.mine.medal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的勋章：已拥有的看详情，未拥有的去开通
 */
public class MyMedalActivity extends BaseActivity<BasePresenter> {
    /**
     * Matched in onActivityResult to tell a finished open page apart from other results.
     */
    private static final int REQUEST_OPEN = 1;

    private LinearLayout mMedalBox;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_medal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("我的勋章");
        mMedalBox = findViewById(R.id.my_medal_box);
        queryMedals();
    }

    /**
     * Can run more than once; each request joins the same container and all are cleared in
     * onDestroy.
     */
    private void queryMedals() {
        mDisposable.add(RetrofitManager.getInstance().getUserService().getMedalList()
                .map(RxUtil.<MedalListBean>transformerJson())
                .compose(RxUtil.<MedalListBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<MedalListBean>(this) {
                    @Override
                    public void onNext(MedalListBean bean) {
                        showMedals(bean);
                    }
                }));
    }

    private void showMedals(MedalListBean bean) {
        // Removing first keeps a reload from duplicating rows; a null list leaves the box empty,
        // and canReceive is not read.
        mMedalBox.removeAllViews();
        if (bean.getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final MedalListBean.MedalItem item : bean.getList()) {
            // Passing the box as parent with attach false gives the row its layout params, while
            // addView below does the actual adding.
            View row = inflater.inflate(R.layout.item_mine_list, mMedalBox, false);
            SimpleDraweeView icon = row.findViewById(R.id.mine_list_icon);
            icon.setVisibility(View.VISIBLE);
            icon.setImageURI(item.getIcon());
            // Status 1 is drawn fully opaque and labeled "已拥有"; any other status is drawn at 0.4
            // alpha and labeled "去开通".
            icon.setAlpha(item.getStatus() == 1 ? 1f : 0.4f);
            ((TextView) row.findViewById(R.id.mine_list_title)).setText(item.getName());
            ((TextView) row.findViewById(R.id.mine_list_desc)).setText(item.getDescription());
            ((TextView) row.findViewById(R.id.mine_list_extra)).setText(item.getStatus() == 1 ? "已拥有" : "去开通");
            // The two targets read different extra keys, key_medal_id for details and
            // key_opened_medal for opening, and these must match what those activities read.
            row.setOnClickListener(v -> {
                if (item.getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_medal_id", item.getId());
                    NavigationUtil.toMedalDetail(this, bundle);
                } else {
                    Intent intent = new Intent(this, OpenMedalActivity.class);
                    intent.putExtra("key_opened_medal", item.getId());
                    startActivityForResult(intent, REQUEST_OPEN);
                }
            });
            mMedalBox.addView(row);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful opening returns RESULT_OK; backing out gives RESULT_CANCELED and
        // nothing reloads.
        if (requestCode == REQUEST_OPEN && resultCode == RESULT_OK) {
            queryMedals();
        }
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}
