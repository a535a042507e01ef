/*
 * Shows an anchor's albums and program list. A header holds a horizontal album strip with two
 * titles, and a vertical list of programs sits below it. fetchData requests the album page and the
 * program page for the same index together. Page 1 replaces both lists; later pages append. It
 * then hides header parts that have no data and shows a toast when a later page is empty.
 * onViewCreated must run before fetchData because it creates mTopAdapter and the header views.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorAlbumAdapter;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorProgramAdapter;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;

import io.reactivex.Observable;

/**
 * 主播节目单
 * 个人相关：专辑和节目单
 */

public class ZjAnchorProgramFragment extends BaseZJRefreshFragment<ZjProgramPlayItem> {

    String anchorId;
    View headView;
    TextView tv_head_1;
    TextView tv_head_2;
    RecyclerView mRvImgs;
    View item_line_bg;

    /**
     * Holds the header album strip. Programs go in mAdapter, supplied by createAdapter.
     */
    ZjAnchorAlbumAdapter mTopAdapter;

    /**
     * Stores anchorId under the "anchorId" key, which onCreate reads back.
     */
    public static ZjAnchorProgramFragment newInstance(String anchorId) {

        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        ZjAnchorProgramFragment fragment = new ZjAnchorProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorId = getArguments().getString("anchorId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTopAdapter = new ZjAnchorAlbumAdapter();

        headView = LayoutInflater.from(mContext).inflate(R.layout.zjfm_layout_anchor_data_head, null);
        tv_head_1 = (TextView) headView.findViewById(R.id.tv_head_1);
        tv_head_2 = (TextView) headView.findViewById(R.id.tv_head_2);
        item_line_bg = (View) headView.findViewById(R.id.item_line_bg);
        mRvImgs = (RecyclerView) headView.findViewById(R.id.rv_imgs);
        // The header layout is inflated with its own labels replaced, so its two titles read as
        // albums and programs.
        tv_head_1.setText("TA的专辑");
        tv_head_2.setText("TA的节目");
        mRvImgs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvImgs.setAdapter(mTopAdapter);
        mAdapter.addHeaderView(headView);

        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = mTopAdapter.getItem(position);
                // The numeric id is turned into a string by concatenation and passed along with
                // the album type.
                ZjAlbumActivity.start(getContext(), item.getId() + "", item.getType());
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjProgramPlayItem item = (ZjProgramPlayItem) mAdapter.getItem(position);
                // Opens the radio station page for the program's forum id and broadcast id.
                ZjRadioStationActivity.start(mContext, item.getForum_id(), item.getBcId());
            }
        });
    }


    @Override
    public void fetchData(int pageIndex) {


        // zip pairs album page N with program page N into one model and emits only once both have
        // arrived.
        addSubscribe(Observable.zip(
                ZjV2Api.getAnchorAlbumList(pageIndex, anchorId),
                ZjV2Api.getAnchorProgramList(pageIndex, anchorId),
                (imgList, videoList) -> {
                    ZjAnchorDataModel model = new ZjAnchorDataModel();
                    model.setAlbumList(imgList);
                    model.setProgramList(videoList);
                    return model;
                }
        ).compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjAnchorDataModel>() {
                    @Override
                    public void onNext(ZjAnchorDataModel analysisList) {
                        super.onNext(analysisList);
                        // Page 1 replaces both lists. Later pages append only non-empty results.
                        if (pageIndex == 1) {
                            mTopAdapter.setNewData(analysisList.getAlbumList());
                            mAdapter.setNewData(analysisList.getProgramList());
                        } else {
                            if (!ListUtils.isEmpty(analysisList.getAlbumList())) {
                                mTopAdapter.addData(analysisList.getAlbumList());
                            }
                            if (!ListUtils.isEmpty(analysisList.getProgramList())) {
                                mAdapter.addData(analysisList.getProgramList());
                            }
                        }
                        // With no albums, the divider, the strip and the album title are hidden.
                        if (mTopAdapter.getData().size() == 0) {
                            //隐藏与专辑相关的部分
                            item_line_bg.setVisibility(View.GONE);
                            mRvImgs.setVisibility(View.GONE);
                            tv_head_1.setVisibility(View.GONE);

                        } else {
                            item_line_bg.setVisibility(View.VISIBLE);
                            mRvImgs.setVisibility(View.VISIBLE);
                            tv_head_1.setVisibility(View.VISIBLE);
                        }

                        if (mAdapter.getData().size() > 0) {
                            tv_head_2.setVisibility(View.VISIBLE);
                        } else {
                            tv_head_2.setVisibility(View.GONE);
                        }
                        // The header is hidden entirely only when both lists are empty.
                        if (hasContent()) {
                            headView.setVisibility(View.VISIBLE);
                        } else {
                            headView.setVisibility(View.GONE);
                        }
                        // Reads as: page 1, or albums non-empty, or programs non-empty. A later
                        // page with both lists empty or null yields false and triggers the toast.
                        boolean hasMoreData = (pageIndex == 1 ||
                                analysisList.getAlbumList() != null
                                        && analysisList.getAlbumList().size() > 0 || analysisList.getProgramList() != null
                                && analysisList.getProgramList().size() > 0);
                        if (!hasMoreData && pageIndex > 1) {
                            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
                        }
                        showContentOrEmptyView();
                    }


                }));

    }


    @Override
    protected boolean hasContent() {
        // The null check covers calls made before onViewCreated has created mTopAdapter.
        return (this.mTopAdapter != null && this.mTopAdapter.getData().size() > 0) || (this.mAdapter.getData() != null && this.mAdapter.getData().size() > 0);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The program adapter's curPlayIndex stays at -1 here, so every row shows the static
        // triangle.
        return new ZjAnchorProgramAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
