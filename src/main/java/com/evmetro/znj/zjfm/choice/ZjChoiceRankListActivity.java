/*
 * Shows a ranked list of audio or video picks, chosen by the "type" extra: 3 means audio and is
 * also the default, and any other value means video. parserIntent reads the type. initView then
 * uses it to pick the banner drawable, build the adapter, attach pull-down and pull-up paging and
 * load the first page. fetchData asks the rank API for kind 1 (audio) or 2 (video) at
 * curPageIndex, then replaces or appends the rows. Tapping a row opens the audio detail or the
 * video detail screen to match the type.
 */
package com.evmetro.znj.zjfm.choice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.evmetro.znj.zjfm.choice.adapter.ZjChoiceRankAdapter;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;

import java.util.List;

public class ZjChoiceRankListActivity extends BaseZJActivity {
    @BindView(R.id.view_top)
    View topView;
    @BindView(R.id.round_view)
    View roundView;
    @BindView(R.id.pull_to_recycler_view)
    protected PullToRefreshRecyclerView mPTRRecyclerView;
    protected RecyclerView rvContent;
    protected ZjChoiceRankAdapter mAdapter;

    /**
     * One-based page number. A pull down resets it to 1, and a pull up increments it before
     * fetching.
     */
    protected int curPageIndex = 1;
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ZjChoiceRankListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        // The top banner artwork depends on type: the audio image for 3, the video image for
        // anything else.
        ViewUtils.setBackgroundDrawable(topView, DrawableUtils.getDrawable(mContext, type == 3 ? R.drawable.zjfm_audio_rank_top : R.drawable.zjfm_video_rank_top));
        // White background with only the top corners rounded by dp_10, so the list card overlaps
        // the banner.
        Drawable top = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), Util.getDimensionPixelSize(R.dimen.dp_10), AwesomeTextView.ViewGroupPosition.TOP);
        ViewUtils.setBackgroundDrawable(roundView, top);
        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
        rvContent = mPTRRecyclerView.getRefreshableView();

        // The adapter gets the type as well, so rows can be laid out for audio or video.
        mAdapter = new ZjChoiceRankAdapter(type);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter);

        mPTRRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                curPageIndex = 1;
                fetchData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                curPageIndex++;
                fetchData();
            }
        });
        fetchData();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = mAdapter.getItem(position);
                if (type == 3) {
                    ZjChoiceAudioDetailActivity.start(mContext, item.getAlbum_id(), item.getId());
                } else {
                    // The video detail screen takes its ids as strings, so both are converted by
                    // string concatenation.
                    ZJVideoDetailActivity.start(mContext, item.getAlbum_id() + "", item.getId() + "");
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    void back() {
        super.onBackPressed();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Type 3, the audio ranking, is used when the starter passed no extra.
        type = getIntent().getIntExtra("type", 3);
    }

    private void fetchData() {
        // The rank API uses 1 for audio and 2 for video, translated from the screen's type value.
        addSubscribe(ZjV2Api.getChoiceRankList(type == 3 ? 1 : 2, curPageIndex)
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjChoiceItem>>>() {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjChoiceItem>> result) {
                        super.onNext(result);

                        // Ends the pull-to-refresh spinner before any data handling.
                        mPTRRecyclerView.onRefreshComplete();
                        List<ZjChoiceItem> data = result.getData();

                        // Page 1 replaces the whole list, even when it is empty. Later pages
                        // append only non-empty results, so a pull up past the end leaves the rows
                        // as they are and shows the no-more-data toast.
                        if (curPageIndex == 1) {
                            mAdapter.setNewData(data);
                        } else {
                            if (!ListUtils.isEmpty(data)) {
                                mAdapter.addData(data);
                            }
                        }
                        if (curPageIndex > 1 && ListUtils.isEmpty(data)) {
                            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
                        }
                        showContentOrEmptyView();
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        return mAdapter.getData().size() > 0;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_choice_rank_list);
    }
}
