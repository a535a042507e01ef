/*
 * Shows an anchor's photos and videos. A header holds a horizontal photo strip with a title and a
 * title for the videos, and the videos fill a two-column grid below it. fetchData requests the
 * photo page and the video page for the same page index together. Page 1 replaces both lists;
 * later pages append. It then toggles header sections by what is loaded and shows a toast when a
 * later page brings nothing. anchorId is read in onCreate, and onViewCreated must run before
 * fetchData because it creates mImgsAdapter and the header views that fetchData updates.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorMorePhotosActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorMoreVideoActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorImgAdapter;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorVideoAdapter;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人相关：图片和视频
 */

public class ZjAnchorDataFragment extends BaseZJRefreshFragment<ZjAnchorVideo> {

    /**
     * Taken from the arguments in onCreate and used for both list requests and for the "more"
     * pages.
     */
    String anchorId;
    View headView;
    TextView tv_head_1;
    TextView tv_head_2;
    RecyclerView mRvImgs;
    View item_line_bg;

    /**
     * Holds the header photo strip. The video grid uses mAdapter, which comes from createAdapter.
     */
    ZjAnchorImgAdapter mImgsAdapter;

    /**
     * Stores the id under the "anchorId" key, which onCreate reads back. A fragment created
     * without this factory has no arguments.
     */
    public static ZjAnchorDataFragment newInstance(String anchorId) {

        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        ZjAnchorDataFragment fragment = new ZjAnchorDataFragment();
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
        // Created before the header is inflated so the strip can bind to it right away.
        mImgsAdapter = new ZjAnchorImgAdapter();

        headView = LayoutInflater.from(mContext).inflate(R.layout.zjfm_layout_anchor_data_head, null);
        tv_head_1 = (TextView) headView.findViewById(R.id.tv_head_1);
        tv_head_2 = (TextView) headView.findViewById(R.id.tv_head_2);
        item_line_bg = (View) headView.findViewById(R.id.item_line_bg);
        mRvImgs = (RecyclerView) headView.findViewById(R.id.rv_imgs);
        mRvImgs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvImgs.setAdapter(mImgsAdapter);
        // The header is attached to the video adapter, so it scrolls together with the grid.
        mAdapter.addHeaderView(headView);

        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player with the clicked video's play URL.
                ZjAnchorVideo item = (ZjAnchorVideo) mAdapter.getItem(position);
                ZjBridge.jumpToVideoShow(getContext(), item.getVideoPlayUrl());
            }
        });
        mImgsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects the URLs of every loaded photo so the preview can page through all of
                // them, starting at the tapped index.
                List<ZjAnchorImg> data = mImgsAdapter.getData();
                ArrayList<String> albums = new ArrayList<>();
                for (ZjAnchorImg img : data) {
                    albums.add(img.getImageUrl());
                }
                NavigationUtil.toPreviewAlbum(mContext, albums, position);

            }
        });
        //跳转到图片页面
        tv_head_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header titles open full photo and video pages for the same anchor.
                ZjAnchorMorePhotosActivity.start(getContext(), anchorId);
            }
        });

        tv_head_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZjAnchorMoreVideoActivity.start(getContext(), anchorId);
            }
        });

        DrawableUtils.setTextViewRightDrawable(tv_head_1, R.drawable.zjfm_arrow_next_black);
        DrawableUtils.setTextViewRightDrawable(tv_head_2, R.drawable.zjfm_arrow_next_black);
    }


    @Override
    public void fetchData(int pageIndex) {


            // zip emits only after both requests have emitted, pairing page N of photos with page
            // N of videos into one model. An error in either request fails the combined stream.
            addSubscribe(Observable.zip(
                    ZjV2Api.getAnchorImgList(pageIndex, anchorId),
                    ZjV2Api.getAnchorVideoList(pageIndex, anchorId),
                    (imgList, videoList) -> {
                        ZjAnchorDataModel model = new ZjAnchorDataModel();
                        model.setImgList(imgList);
                        model.setVideoList(videoList);
                        return model;
                    }
            ).compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<ZjAnchorDataModel>(ZjAnchorDataFragment.this) {
                        @Override
                        public void onNext(ZjAnchorDataModel analysisList) {
                            super.onNext(analysisList);
                            // Page 1 replaces both lists, which also clears stale data on refresh.
                            // Later pages append only non-empty results.
                            if (pageIndex == 1) {
                                mImgsAdapter.setNewData(analysisList.getImgList());
                                mAdapter.setNewData(analysisList.getVideoList());
                            } else {
                                if (!ListUtils.isEmpty(analysisList.getImgList())) {
                                    mImgsAdapter.addData(analysisList.getImgList());
                                }
                                if (!ListUtils.isEmpty(analysisList.getVideoList())) {
                                    mAdapter.addData(analysisList.getVideoList());
                                }
                            }
                            // With no photos, the divider, the strip and the photo title are
                            // hidden, leaving only the video title in the header.
                            if (mImgsAdapter.getData().size() == 0) {
                                //隐藏与图片相关的部分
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
                            // hasContent is true if either list has items. When both are empty,
                            // the whole header is hidden.
                            if (hasContent()) {
                                headView.setVisibility(View.VISIBLE);
                            } else {
                                headView.setVisibility(View.GONE);
                            }
                            // Because && binds tighter than ||, this reads: page 1, or videos
                            // non-empty, or photos non-empty. For example, page 3 with both lists
                            // empty gives false, which triggers the toast.
                            boolean hasMoreData =  (pageIndex == 1 ||
                                    analysisList.getVideoList()!= null
                                            && analysisList.getVideoList().size() > 0 || analysisList.getImgList()!= null
                                    && analysisList.getImgList().size() > 0);
                            if (!hasMoreData && pageIndex > 1) {
                                ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
                            }
                            // Called last so it sees the updated adapter data.
                            showContentOrEmptyView();
                        }


                    }));

        }



    @Override
    protected boolean hasContent() {
        // mImgsAdapter is null-checked because it exists only after onViewCreated. The result is
        // true if either the photos or the videos are non-empty.
        return (this.mImgsAdapter != null && this.mImgsAdapter.getData().size() > 0) || (this.mAdapter.getData() != null && this.mAdapter.getData().size() > 0);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // This adapter becomes mAdapter, the video grid that the header is attached to.
        return new ZjAnchorVideoAdapter();
    }
}
