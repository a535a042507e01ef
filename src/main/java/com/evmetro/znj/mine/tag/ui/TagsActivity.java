/*
 * Lists the user's tags with their application status. onCreate titles the toolbar, attaches a
 * TagsAdapter to a vertical RecyclerView, and calls queryTags. queryTags fetches the tag list,
 * maps it through RxUtil with retry, and passes it to the adapter. Whenever a launched screen
 * returns RESULT_OK, such as a submitted tag application, the list is fetched again. Pending
 * requests are disposed in onDestroy.
 */
package com.evmetro.znj.mine.tag.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.tag.adapter.TagsAdapter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 用户标签：各标签的申请状态，可去申请
 */
public class TagsActivity extends BaseActivity<BasePresenter> {

    private TagsAdapter mAdapter;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tags);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("我的标签");
        RecyclerView recyclerView = findViewById(R.id.tags_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TagsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The adapter is created before the first query, so onNext always has a target.
        queryTags();
    }

    private void queryTags() {
        mDisposable.add(RetrofitManager.getInstance().getUserService().getTagList()
                .map(RxUtil.<List<UserTagBean>>transformerJson())
                .compose(RxUtil.<List<UserTagBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<UserTagBean>>(this) {
                    @Override
                    public void onNext(List<UserTagBean> list) {
                        // Each fresh list replaces the adapter's data rather than appending to it.
                        mAdapter.setData(list);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code triggers a reload; cancelled results do not.
        if (resultCode == RESULT_OK) {
            queryTags();
        }
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}
