/*
 * Shows the TV broadcast tab as a pull-to-refresh list. Its adapter holds a header with live TV
 * data and rows of hot interactive live programs, and an error view covers the empty and
 * network-failure states. fetchData, pull-to-refresh and the error view's retry button all call
 * the presenter's getTVData, and results come back through showTvContent or showErrorView.
 * showTvContent stores the data in mGbFMTV, which the click handlers later index into, and then
 * fetches category names to relabel two header titles. The presenter and adapter are built in
 * onCreate, so they exist before onViewCreated attaches them to the list.
 */
package com.evmetro.znj.radio.broadcast;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.presenter.BroadcastPresenter;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.broadcast.adapter.FMTVAdapter;
import com.evmetro.znj.radio.broadcast.adapter.SelectedTvContentAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

public class TVFragment extends LazyFragment<BroadcastContract.Presenter> implements
        BroadcastContract.View, PullToRefreshBase.OnRefreshListener, ItemClickSupport.OnItemClickListener, FMTVAdapter.FMHeadChildItemClickListener{

    /**
     * These two views are never assigned in this class, yet onViewCreated dereferences both, so
     * they must be set before it runs.
     */
    PullToRefreshRecyclerView mPullRecyclerBackView;
    ErrorView mErrorView;
    private RecyclerView mRecyclerBackView;

    private BroadcastPresenter mPresenter;
    private FMTVAdapter mFmTvAdapter;
    /**
     * Holds the latest TV result and stays null until the first one arrives; showErrorView and
     * both click handlers read it.
     */
    private GbFMTV mGbFMTV;

    public static TVFragment newInstance(String name) {
        Bundle args = new Bundle();
        // The "en_name" argument is read in showTvContent as the first parameter of
        // getLiveCatList.
        args.putString("en_name",name);
        TVFragment fragment = new TVFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated because the retry listener, fetchData and
        // onRefresh all call through it.
        mPresenter = new BroadcastPresenter(this);
        mFmTvAdapter = new FMTVAdapter(getActivity());
        mFmTvAdapter.setHeadChildItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerBackView();
        // The retry button shows the loading state first and then asks the presenter for the TV
        // data again.
        mErrorView.setData(ErrorData.builder()
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        mPresenter.getTVData();
                    }
                }), null);
    }

    @Override
    public void showContent(GbFMItem fm) {

    }

    @Override
    public void showBackContent(GbFMItemBack back) {

    }

    @Override
    public void showTvContent(GbFMTV tv) {
        mGbFMTV = tv;
        mPullRecyclerBackView.onRefreshComplete();
        // The empty view is used only when all four lists of the stored result are empty;
        // otherwise the content is shown.
        if (getIsBackContentDataAllNull()) {
            mErrorView.showEmptyView();
        } else {
            //添加当期互动直播
            mFmTvAdapter.addAll(mGbFMTV.getHotInteractList());
            //设置直播数据
            mFmTvAdapter.setHeader(mGbFMTV);
            mErrorView.showNormalView();
        }

        // The category request runs whether or not the result was empty, and it passes this
        // fragment's en_name argument together with "1".
        ZjV2Api.getLiveCatList(getArguments().getString("en_name"),"1").subscribeWith(new SimpleDisposableObserver<List<ZjNaviItem>>(){
            @Override
            public void onNext(List<ZjNaviItem> zjNaviItems) {
                super.onNext(zjNaviItems);
                if (ListUtils.isEmpty(zjNaviItems)){
                    return;
                }
                setTitle(zjNaviItems);
            }
        });
    }

    /**
     * Only the first two names are used: index 0 relabels the live title and index 1 the choice
     * title. With three names, for example, the third is ignored.
     */
    private void setTitle(List<ZjNaviItem> list){
        for (int i = 0;i< list.size();i++){
            switch (i){
                case 0:
                    mFmTvAdapter.getLiveTv().setText(list.get(i).getName());
                    break;
                case 1:
                    mFmTvAdapter.getChoiceTv().setText(list.get(i).getName());
                    break;
            }
        }
    }

    @Override
    public void showErrorView() {
        // With data already stored, the top banner keeps the existing list visible; with none, the
        // full network error view replaces it.
        if (mGbFMTV !=null){
            mErrorView.showTopNetErrorView(0);
        }else {
            mErrorView.showNetErrorView();
        }
        // The null check lets this callback return safely if it comes before the view is set up.
        if (mPullRecyclerBackView != null) {
            mPullRecyclerBackView.onRefreshComplete();
        }
    }

    @Override
    public void fetchData() {
        mPresenter.getTVData();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Clicks from inside the header are sorted by the id of the view that was clicked.
        switch (itemView.getId()) {
            case R.id.rv_live_tv:
                // The header is cast to GbFMTV because showTvContent passes a GbFMTV to setHeader.
                List<GbVideoLiveItem.DataBean> data = ((GbFMTV) mFmTvAdapter.getHeader()).getLiveTvInfo();
                // Items that do not support routing open the full live list for their type; the
                // rest go through the common ad navigation.
                if (!data.get(position).isSupportRoute()) {
                    VideoLiveAllListActivity.actionTvStart(getActivity(),data.get(position).getBcProgramTvLiveTypeId());
                }else {
                    NavigationUtil.toCommonAd(getActivity(),data.get(position));
                }
                break;
            case R.id.tv_more_back_hotinteract:
                VideoLiveAllListActivity.actionStart(getActivity(), -1);
                break;
            case R.id.rv_selected_content:
                // For this id the clicked view is the nested selected-content list, so the clicked
                // item is taken from that list's own adapter.
                SelectedTvContentAdapter adapter = (SelectedTvContentAdapter) ((RecyclerView) itemView).getAdapter();
                AdInfo item = adapter.getItem(position);
                NavigationUtil.toCommonAd(getActivity(),item);
                break;
        }
    }



    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getTVData();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        // Position 0 is the header, so list rows start at 1 and map to hot interactive items
        // shifted by one. Position 3, for example, opens hot interactive item 2.
        if (position == 0) {
            return;
        }
        if (parent.getId() == R.id.fm_rv_back) {
            List<VideoLiveInfoItem.BcProgramLiveListBean> backDatas = mGbFMTV.getHotInteractList();
            NavigationUtil.toVideoLiveDetail(this.getActivity(), backDatas.get(position - 1));
        }
        v.getParent();
    }

    private void initRecyclerBackView() {
        mRecyclerBackView = mPullRecyclerBackView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerBackView.setLayoutManager(layoutManager);
        mRecyclerBackView.setAdapter(mFmTvAdapter);
        // The list gets this id so onItemClicked can tell its clicks apart from clicks in other
        // lists.
        mRecyclerBackView.setId(R.id.fm_rv_back);
        mPullRecyclerBackView.setOnRefreshListener(this);
        // Only pulling down from the top starts a refresh; pulling up at the bottom does not load
        // more.
        mPullRecyclerBackView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ItemClickSupport.addTo(mRecyclerBackView).setOnItemClickListener(this);
    }

    public boolean getIsBackContentDataAllNull() {
        // Before any data is stored this returns false, so only a received result whose four lists
        // are all empty counts as empty.
        if (mGbFMTV == null) {
            return false;
        }
        List<AdInfo> bannerDatas = mGbFMTV.getBannerAdInfos();
        List<VideoLiveInfoItem.BcProgramLiveListBean> hotInteractDatas = mGbFMTV.getHotInteractList();
        List<GbVideoLiveItem.DataBean> liveDatas = mGbFMTV.getLiveTvInfo();
        List<AdInfo> pickOutList = mGbFMTV.getPickOutList();
        return isNull(bannerDatas)
                && isNull(hotInteractDatas)
                && isNull(liveDatas)
                && isNull(pickOutList);
    }

    public boolean isNull(List<?> list) {
        return ListUtils.isEmpty(list);
    }

    @Override
    public void onDestroy() {
        // Click support is detached from the list and the presenter is unsubscribed before the
        // fragment is destroyed.
        ItemClickSupport.removeFrom(mRecyclerBackView);
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
