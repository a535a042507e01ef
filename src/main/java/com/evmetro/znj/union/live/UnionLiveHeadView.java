/*
 * Builds the header of the live home screen. It inflates its layout, binds the views, and wires
 * two StripView lists and a flipping preview row to adapters whose clicks open
 * UnionLiveDetailActivity or UnionLiveListActivity. A caller creates the view, then pushes each
 * LiveHomeModel through setData. setData hides empty sections, caps the ongoing list at five and
 * the featured list at four, and rebuilds the preview flipper. refreshBanner separately asks the
 * banner to reload.
 */
package com.evmetro.znj.union.live;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.union.live.adapter.UnionLiveBetterAdapter;
import com.evmetro.znj.union.live.adapter.UnionLiveFetureAdapter;
import com.evmetro.znj.union.live.adapter.UnionLiveNowAdapter;
import com.evmetro.znj.union.live.bean.LiveHomeModel;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.union.news.UnionAdBannerV2;
import com.evmetro.znj.zjfm.view.StripView;

import java.util.List;

public class UnionLiveHeadView extends LinearLayout {
    @BindView(R.id.bg_radio)
    UnionAdBannerV2 bannerRadio;
    @BindView(R.id.sv_live_now)
    StripView sv_live_now;
    @BindView(R.id.view_flip)
    ViewsFlipper view_flip;
    @BindView(R.id.tv_live_future)
    TextView tv_live_future;
    @BindView(R.id.sv_live_better)
    StripView sv_live_better;

    /**
     * Both adapters are created once in initView and reused; setData only replaces their data.
     */
    UnionLiveNowAdapter mLiveNowAdapter;
    UnionLiveBetterAdapter mLiveBetterAdapter;
    LiveHomeModel modelData;

    public UnionLiveHeadView(Context context) {
        super(context);
        initView(context);
    }

    public UnionLiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnionLiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.union_home_live_head, this);
        ButterKnife.bind(this, this);

        mLiveNowAdapter = new UnionLiveNowAdapter();
        // Ongoing lives use a vertical list; the featured ones below use a two-column grid.
        sv_live_now.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_live_now.getRvContent().setAdapter(mLiveNowAdapter);

        mLiveBetterAdapter = new UnionLiveBetterAdapter();
        sv_live_better.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        sv_live_better.getRvContent().setAdapter(mLiveBetterAdapter);
        sv_live_better.setClickMoreUnion(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is PAGE_LIVE_BETTER, so "more" on the featured strip opens the featured
                // list page.
                UnionLiveListActivity.start(getContext(), 1);
            }
        });
        mLiveNowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position1) {
                // getItem resolves the clicked position against the adapter's current data, which
                // may be the truncated list.
                UnionLiveDetailActivity.start(getContext(), mLiveNowAdapter.getItem(position1));

            }
        });
        sv_live_now.setClickMoreUnion(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is PAGE_LIVE_ING, the ongoing-live list page.
                UnionLiveListActivity.start(getContext(), 2);
            }
        });
        mLiveBetterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position1) {
                UnionLiveDetailActivity.start(getContext(), mLiveBetterAdapter.getItem(position1));

            }
        });
    }

    public void refreshBanner() {
        bannerRadio.sendRequestUnion("ZHIBO");
    }

    /**
     * modelData must be non-null, since its getters are called unconditionally. Visibility is
     * decided first, so an empty list hides its strip even though its adapter still receives the
     * value.
     */
    public void setData(LiveHomeModel modelData) {
        this.modelData = modelData;

        sv_live_now.setVisibility(ListUtils.isEmpty(modelData.getLivingList()) ? GONE : VISIBLE);
        sv_live_better.setVisibility(ListUtils.isEmpty(modelData.getBetterLiveList()) ? GONE : VISIBLE);

        // A null list is passed through as null. A list of more than five is cut to the first
        // five, so eight items show entries 0 to 4. subList returns a view backed by the model's
        // list, not a copy.
        mLiveNowAdapter.setNewData(
                modelData.getLivingList() == null ? null : modelData.getLivingList().size() > 5 ?
                        modelData.getLivingList().subList(0, 5) : modelData.getLivingList()
        );
        refreshFutureLive(modelData.getPreLiveList());
        // The same cap applies with four. A list that ListUtils.isEmpty judges empty goes through
        // unchanged, and six items become the first four, which fill two rows of the two-column
        // grid.
        mLiveBetterAdapter.setNewData(
                ListUtils.isEmpty(modelData.getBetterLiveList()) ? modelData.getBetterLiveList() : modelData.getBetterLiveList().size() > 4 ?
                        modelData.getBetterLiveList().subList(0, 4) : modelData.getBetterLiveList()
        );

    }

    /**
     * Runs on every setData. A new adapter and click listener are built each time and handed to
     * the flipper before flipping starts, so the previous preview adapter is replaced rather than
     * updated.
     */
    private void refreshFutureLive(List<LiveItem> list) {
        // The label and the flipper show or hide together, so the label never appears without its
        // items.
        if (!ListUtils.isEmpty(list)) {
            tv_live_future.setVisibility(VISIBLE);
            view_flip.setVisibility(VISIBLE);
            UnionLiveFetureAdapter liveFutureAdapter = new UnionLiveFetureAdapter();
            liveFutureAdapter.setNewData(list);
            liveFutureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UnionLiveDetailActivity.start(getContext(), liveFutureAdapter.getItem(position));
                }
            });

            view_flip.setAdapter(liveFutureAdapter);
            view_flip.startFlipping();
        } else {
            tv_live_future.setVisibility(GONE);
            view_flip.setVisibility(GONE);
        }
    }

}
