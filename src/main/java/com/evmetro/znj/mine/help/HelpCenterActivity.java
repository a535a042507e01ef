/*
 * Help screen for one module: a header image above a list of entries, each opening its link in an
 * H5 page when tapped. fetchData runs on create and on every pull-down. It sends two independent
 * requests: one for the icon entry, whose value becomes the header image, and one for the module's
 * full list, from which icon entries are dropped. Both subscriptions share one CompositeDisposable
 * that is cleared on destroy. The adapter reads mData directly.
 */
package com.evmetro.znj.mine.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心：顶部图片与帮助条目（key_help_module 为模块，默认帮助中心），点击打开说明页
 */
public class HelpCenterActivity extends BaseActivity<BasePresenter> {
    /**
     * Service name sent with both requests.
     */
    private static final String SERVICE_NAME = "gdmmParams";

    PullToRefreshRecyclerView refreshRecyclerView;
    SimpleDraweeView helpIcon;

    private String mModule;
    private final List<HelpInfo> mData = new ArrayList<>();
    /**
     * Collects the subscriptions from every refresh until onDestroy clears them.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_help_center);
    }

    @Override
    protected void parserIntent() {
        String module = getIntent().getStringExtra("key_help_module");
        // An empty or missing extra falls back to the helpcenter module.
        mModule = TextUtils.isEmpty(module) ? "helpcenter" : module;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HelpAdapter());
        // Only pull-down is enabled; the list is not paged.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchData();
            }
        });
        // First load. The layout manager, adapter and listener above are set before it, because
        // the callbacks use them.
        fetchData();
    }

    private void fetchData() {
        // The third argument selects the icon entry. This observer gets no view, unlike the list
        // request below.
        mDisposable.add(RetrofitManager.getInstance().getUserService().getHelpInfo(SERVICE_NAME, mModule, "icon")
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                    @Override
                    public void onNext(HelpInfo info) {
                        helpIcon.setImageURI(info.getValue());
                    }
                }));
        // The list comes from the API service rather than the user service, and no code is passed,
        // so every entry of the module comes back.
        mDisposable.add(RetrofitManager.getInstance().getApiService().getHelpInfoList(SERVICE_NAME, mModule, null)
                .map(RxUtil.<List<HelpInfo>>transformerJson())
                .compose(RxUtil.<List<HelpInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>(this) {
                    @Override
                    public void onNext(List<HelpInfo> list) {
                        refreshRecyclerView.onRefreshComplete();
                        // The list is replaced on each load, not appended. The icon entry already
                        // feeds the header image, so it is left out of the rows.
                        mData.clear();
                        for (HelpInfo info : list) {
                            if (!"icon".equals(info.getCode())) {
                                mData.add(info);
                            }
                        }
                        refreshRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
                        // Uses hasContent to choose between showing the list and showing the empty
                        // view.
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh is ended before delegating, so the spinner also stops after
                        // a failure.
                        refreshRecyclerView.onRefreshComplete();
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        // Counts entries after filtering, so a module holding only an icon entry shows the empty
        // view.
        return !mData.isEmpty();
    }

    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }

    private class HelpAdapter extends RecyclerView.Adapter<HelpHolder> {

        @Override
        public HelpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HelpHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list, parent, false));
        }

        @Override
        public void onBindViewHolder(HelpHolder holder, int position) {
            final HelpInfo info = mData.get(position);
            holder.title.setText(info.getName());
            // The listener captures info from this bind, so a recycled holder always opens its
            // current entry. Entries with an empty link do nothing when tapped.
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(info.getLinkUrl())) {
                    NavigationUtil.toHtml5(HelpCenterActivity.this, info.getLinkUrl(), null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Only the title view of the shared item_mine_list layout is used.
     */
    private static class HelpHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HelpHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mine_list_title);
        }
    }
}
