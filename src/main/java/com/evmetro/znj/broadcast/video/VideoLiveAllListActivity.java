/*
 * Paged list of video live programs in two modes chosen by the launch intent: the interactive live
 * list, or the TV live list of one type id when actionTvStart sets the boolean extra. getPage
 * builds the mode-specific request and turns both responses into a list of program beans. loadPage
 * subscribes to that request, fills or extends the adapter, and switches the error view between
 * content, empty and network error. mPage tracks the last page that returned data, and all
 * requests share one CompositeDisposable that is cleared in onDestroy.
 */
package com.evmetro.znj.broadcast.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.broadcast.video.adapter.VideoLiveListAdapter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频直播全部列表：typeId 为 -1 时是全部互动直播，actionTvStart 打开某一类电视直播
 */
public class VideoLiveAllListActivity extends BaseActivity<BasePresenter> implements
        PullToRefreshBase.OnRefreshListener2<RecyclerView>, ItemClickSupport.OnItemClickListener {
    /**
     * Requested page size in both modes.
     */
    private static final int PAGE_SIZE = 20;
    private PullToRefreshRecyclerView mPullRecyclerView;
    private ErrorView mErrorView;
    private VideoLiveListAdapter mAdapter;
    private int mTypeId;
    private boolean mIsTv;
    /**
     * Last page that returned items; starts at 1 because onCreate loads page 1.
     */
    private int mPage = 1;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Opens the interactive mode; the type id is stored, but getPage sends it only in TV mode.
     */
    public static void actionStart(Activity activity, int typeId) {
        Intent intent = new Intent(activity, VideoLiveAllListActivity.class);
        intent.putExtra("intent_key_index", typeId);
        activity.startActivity(intent);
    }

    /**
     * Uses the same extra key as actionStart, plus the boolean flag that selects TV mode.
     */
    public static void actionTvStart(Activity activity, int typeId) {
        Intent intent = new Intent(activity, VideoLiveAllListActivity.class);
        intent.putExtra("intent_key_index", typeId);
        intent.putExtra("intent_key_boolean", true);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_live_all_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when no type id is given; mIsTv defaults to false, which is the
        // interactive list.
        mTypeId = getIntent().getIntExtra("intent_key_index", -1);
        mIsTv = getIntent().getBooleanExtra("intent_key_boolean", false);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(mIsTv ? R.string.broadcast_tab_tv : R.string.broadcast_tab_live);
        mPullRecyclerView = findViewById(R.id.video_live_refresh);
        mErrorView = findViewById(R.id.error_view);
        mAdapter = new VideoLiveListAdapter(this);
        RecyclerView recyclerView = mPullRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // BOTH enables pull-down refresh and pull-up for the next page, routed to the two
        // callbacks below.
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRecyclerView.setOnRefreshListener(this);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
        // Retry from the error view restarts at page 1.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(1);
            }
        }), mPullRecyclerView);
        loadPage(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Asks for the page after the last one that returned data. If that load comes back empty,
        // mPage stays put, so the same page is asked for again next time.
        loadPage(mPage + 1);
    }

    private Observable<List<VideoLiveInfoItem.BcProgramLiveListBean>> getPage(int page) {
        // TV mode sends string parameters, including the service name and type id, and the
        // response body is parsed directly as the program list.
        if (mIsTv) {
            Map<String, String> params = new HashMap<>();
            params.put("service_name", "bcProgramTvLive");
            params.put("bcProgramTvLiveTypeId", String.valueOf(mTypeId));
            params.put("currentPage", String.valueOf(page));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            return RetrofitManager.getInstance().getFMService().getTvLiveList(params)
                    .map(RxUtil.<List<VideoLiveInfoItem.BcProgramLiveListBean>>transformerJson());
        }
        // Interactive mode sends only the paging integers; the response is a wrapper bean whose
        // program list is pulled out by the next map.
        Map<String, Integer> params = new HashMap<>();
        params.put("currentPage", page);
        params.put("pageSize", PAGE_SIZE);
        return RetrofitManager.getInstance().getFMService().getVideoLiveListInfo(params)
                .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                .map(new Function<VideoLiveInfoItem.MapBean, List<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                    @Override
                    public List<VideoLiveInfoItem.BcProgramLiveListBean> apply(VideoLiveInfoItem.MapBean mapBean) {
                        return mapBean.getBcProgramLiveList();
                    }
                });
    }

    private void loadPage(final int page) {
        // Each request is added to mDisposables so onDestroy can dispose it.
        mDisposables.add(getPage(page)
                .compose(RxUtil.<List<VideoLiveInfoItem.BcProgramLiveListBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                    @Override
                    public void onNext(List<VideoLiveInfoItem.BcProgramLiveListBean> list) {
                        super.onNext(list);
                        // Stops the refresh spinner on both success and error.
                        mPullRecyclerView.onRefreshComplete();
                        if (page == 1) {
                            // Page 1 always goes through addAll, even with an empty result. Later
                            // pages use appendAll only when they carry items.
                            mAdapter.addAll(list);
                        } else if (!ListUtils.isEmpty(list)) {
                            mAdapter.appendAll(list);
                        }
                        // mPage advances only when items arrived; for example, an empty page 3
                        // leaves mPage at 2.
                        if (!ListUtils.isEmpty(list)) {
                            mPage = page;
                        }
                        // Example: page 1 returns no rows and the adapter count is 0, so the empty
                        // view shows; otherwise the list shows.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showEmptyView();
                        } else {
                            mErrorView.showNormalView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullRecyclerView.onRefreshComplete();
                        // A failed load keeps existing rows on screen; the network error view
                        // appears only when nothing is listed.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showNetErrorView();
                        }
                    }
                }));
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        VideoLiveInfoItem.BcProgramLiveListBean item = mAdapter.getItem(position);
        // TV items open the detail by id string, while interactive items pass the whole bean.
        if (mIsTv) {
            VDetailActivity.actionTvStart(this, String.valueOf(item.getId()));
        } else {
            VDetailActivity.actionStart(this, item);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes every tracked request so no callback touches views after destroy.
        mDisposables.clear();
        super.onDestroy();
    }
}
