/*
 * Shows a medal's details by loading its open-medal info for the id in key_medal_id. It writes the
 * name into the toolbar and fills four text sections. The request is held in a CompositeDisposable
 * that onDestroy clears, so a late response does not reach a destroyed activity.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.medal.model.OpenMedalBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 勋章详情：key_medal_id 的名称、条件与说明
 */
public class MedalDetailsActivity extends BaseActivity<BasePresenter> {

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medal_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        // Placeholder title, replaced by the medal name once the response arrives.
        toolbar.setTitle("勋章详情");
        // A missing extra gives 0, which is still sent as the id.
        int medalId = getIntent().getIntExtra("key_medal_id", 0);
        // The response is parsed into OpenMedalBean and passed through the retry transformer;
        // onNext runs only with a parsed bean.
        mDisposable.add(RetrofitManager.getInstance().getUserService().getOpenMedalInfo(medalId)
                .map(RxUtil.<OpenMedalBean>transformerJson())
                .compose(RxUtil.<OpenMedalBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<OpenMedalBean>(this) {
                    @Override
                    public void onNext(OpenMedalBean bean) {
                        // Only the name and the four texts are read here; levels and balance are
                        // not.
                        toolbar.setTitle(bean.getName());
                        ((TextView) findViewById(R.id.medal_details_case_desc_lt)).setText(bean.getCondition());
                        ((TextView) findViewById(R.id.medal_details_case_desc_rt)).setText(bean.getLevelUp());
                        ((TextView) findViewById(R.id.medal_details_case_desc_lb)).setText(bean.getLimitDate());
                        ((TextView) findViewById(R.id.medal_details_case_desc_rb)).setText(bean.getOtherLimit());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending request and leaves the container reusable; it is done before
        // super.onDestroy.
        mDisposable.clear();
        super.onDestroy();
    }
}
