/*
 * Shows one album: its detail fills the page title and an album description fragment placed in a
 * list header, and the album's programs load below it page by page. The album id and type arrive
 * as intent extras set by start. The type picks both the row adapter and which program page a tap
 * opens: "2" means video, and any other value, including a missing one, is treated as audio.
 */
package com.evmetro.znj.union.choice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.choice.adapter.AudioNewAdapter;
import com.evmetro.znj.union.choice.adapter.VideoNewAdapter;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.choice.fragment.AlbumDescFragment;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;

/**
 * 联盟专辑：标题为专辑名，列表头为专辑简介，分页列出专辑下的节目，点击进入音频或视频节目页
 */
public class UnionAlbumActivity extends BaseZJRefreshActivity<UnionAlbumItem> {
    private static final String TYPE_VIDEO = "2";

    private String albumId;
    //1 音频，2 视频
    private String type;

    public static void start(Context context, String albumId, String type) {
        context.startActivity(new Intent(context, UnionAlbumActivity.class)
                .putExtra("albumId", albumId)
                .putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because mAdapter is already in use right after it, and the
        // adapter that createAdapter builds depends on type.
        albumId = getIntent().getStringExtra("albumId");
        type = getIntent().getStringExtra("type");
        super.onCreate(savedInstanceState);
        // The header container needs an id so the fragment transaction below can place
        // AlbumDescFragment into it once the detail arrives.
        FrameLayout descContainer = new FrameLayout(this);
        descContainer.setId(R.id.album_desc_container);
        mAdapter.addHeaderView(descContainer);
        addSubscribe(UnionApi.getAlbumProgramDetail(albumId).subscribeWith(new SimpleDisposableObserver<UnionAlbumItem>() {
            @Override
            public void onNext(UnionAlbumItem detail) {
                super.onNext(detail);
                setPageTitle(detail.getName());
                // The commit is allowed after state is saved, since the detail response can arrive
                // after the activity has stopped.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.album_desc_container, AlbumDescFragment.newInstance(detail)).commitAllowingStateLoss();
            }
        }));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnionAlbumItem item = mAdapter.getItem(position);
            if (TYPE_VIDEO.equals(type)) {
                VideoProgrameActivity.start(this, albumId, item.getId());
            } else {
                AudioProgrameActivity.start(this, albumId, item.getId());
            }
        });
    }

    @Override
    public BaseQuickAdapter<UnionAlbumItem, BaseViewHolder> createAdapter() {
        return TYPE_VIDEO.equals(type) ? new VideoNewAdapter() : new AudioNewAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // Normalizes the type: "2" is sent as it is, and anything else, e.g. null or "3", is sent
        // as "1".
        addSubscribe(UnionApi.getAlbumProgramsList(TYPE_VIDEO.equals(type) ? TYPE_VIDEO : "1", albumId, "", pageIndex)
                .compose(RxUtil.<RspAlbumList>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspAlbumList>(this) {
                    @Override
                    public void onNext(RspAlbumList rsp) {
                        super.onNext(rsp);
                        fetchResult(rsp.getRecords());
                    }
                }));
    }
}
