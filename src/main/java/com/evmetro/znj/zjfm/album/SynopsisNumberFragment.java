/*
 * Shows an album's episodes as a paged list with a header toggle for ascending or descending
 * order. onCreate reads the album and type from arguments and restores the album's saved order
 * from Realm; onViewCreated adds the header and item clicks; fetchData requests a page in the
 * current order and hands it to the base class through fetchResult. Changing the order saves it
 * and reloads from page 1.
 */
package com.evmetro.znj.zjfm.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.home.adapter.ZjEpisodeListAdapter;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;

import java.util.List;

/**
 * 专辑：节目（分集）列表，可切换正序/倒序；type "1" 音频专辑，"2" 视频专辑
 */
public class SynopsisNumberFragment extends BaseZJRefreshFragment<ZjEpisodeItem> {

    private ZjChoiceItem albumItem;
    private String type;
    // 1 正序，2 倒序（与视频详情页共用专辑的排序记录）
    private int sortType = 2;
    private TextView tvSortType;

    public static SynopsisNumberFragment newInstance(ZjChoiceItem item, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("album_detail", item);
        bundle.putString("type", type);
        SynopsisNumberFragment fragment = new SynopsisNumberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumItem = (ZjChoiceItem) getArguments().getSerializable("album_detail");
        type = getArguments().getString("type");
        // Without an album id the saved order is not looked up and the default stays.
        if (albumItem != null && !StringUtils.isEmpty(albumItem.getId())) {
            ZjAlbumSort sort = RealmHelper.getAlbumSort(albumItem.getId());
            if (sort != null) {
                sortType = sort.getAlbumSort();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View head = LayoutInflater.from(mContext).inflate(R.layout.zjfm_layout_episode_head, null);
        tvSortType = head.findViewById(R.id.tv_sort_type);
        // The label shows the ascending text for 1 and the descending text for any other value.
        tvSortType.setText(sortType == 1 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
        tvSortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 and 2 and stores the choice by album id so the next visit opens
                // in this order; the page index is reset before fetching page 1 so paging starts
                // over in the new order.
                sortType = sortType == 1 ? 2 : 1;
                tvSortType.setText(sortType == 1 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
                ZjAlbumSort sort = new ZjAlbumSort();
                sort.setAlbumId(albumItem.getId());
                sort.setAlbumSort(sortType);
                RealmHelper.insertAlbumSort(sort);
                setCurPageIndex(1);
                fetchData(1);
            }
        });
        // mAdapter has to exist already, since the header is added right after
        // super.onViewCreated.
        mAdapter.addHeaderView(head);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjEpisodeItem item = mAdapter.getItem(position);
                // Type "2" opens the video detail page; any other type, null included, opens the
                // audio detail page, both with the album id and episode id.
                if ("2".equals(type)) {
                    ZJVideoDetailActivity.start(mContext, albumItem.getId(), item.getEpisodeId());
                } else {
                    ZjChoiceAudioDetailActivity.start(mContext, albumItem.getId(), item.getEpisodeId());
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjEpisodeListAdapter(getContext(), type);
    }

    @Override
    public void fetchData(int pageIndex) {
        // Without album arguments no request is made.
        if (albumItem == null) {
            return;
        }
        addSubscribe(ZjV2Api.getEpisodeList2(albumItem.getId(), sortType, pageIndex)
                .compose(RxUtil.<List<ZjEpisodeItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjEpisodeItem>>(this) {
                    @Override
                    public void onNext(List<ZjEpisodeItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}
