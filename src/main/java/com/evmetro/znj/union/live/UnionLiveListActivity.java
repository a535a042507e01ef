/*
 * Shows a paged list of live items of one kind, chosen by the pageType extra that start writes:
 * featured (1) or ongoing (2). onCreate reads the type and lets the refresh base activity set up.
 * It then sets the title, header image and item clicks, places the header below a transparent
 * status bar, and fades the header image as the list scrolls. createAdapter and fetchData override
 * the base activity. fetchData requests the matching list from UnionApi and hands the page's
 * records to fetchResult.
 */
package com.evmetro.znj.union.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.live.adapter.UnionLiveListAdapter;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.union.live.bean.RspLiveList;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;

public class UnionLiveListActivity extends BaseZJRefreshActivity<LiveItem> {

    public static final int PAGE_LIVE_BETTER = 1;// 直播精选
    public static final int PAGE_LIVE_ING = 2;// 正在直播
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_bg1)
    ImageView iv_bg1;
    @BindView(R.id.layout_top)
    ConstraintLayout layout_top;
    @BindView(R.id.bg_view)
    View bg_view;
    int pageType = PAGE_LIVE_BETTER;

    /**
     * type should be one of the PAGE_ constants; it travels as the "pageType" int extra that
     * onCreate reads back.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, UnionLiveListActivity.class)
                .putExtra("pageType", type));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.union_activity_live_list);
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, so anything the base setup calls already sees the
        // requested type. A missing extra falls back to the featured page.
        pageType = getIntent().getIntExtra("pageType", PAGE_LIVE_BETTER);
        super.onCreate(savedInstanceState);

        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
        // Any other type keeps the layout's default title and image, but it still fetches as the
        // featured list.
        if (pageType == PAGE_LIVE_BETTER) {
            tv_title.setText("直播精选");
            iv_bg1.setImageResource(R.drawable.union_live_bg_2);
        } else if (pageType == PAGE_LIVE_ING) {
            tv_title.setText("正在直播");
            // The ongoing page also hides item times. The cast is valid because createAdapter
            // returns UnionLiveListAdapter.
            iv_bg1.setImageResource(R.drawable.union_live_bg_1);
            ((UnionLiveListAdapter) mAdapter).setShowTime(false);
        }
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnionLiveDetailActivity.start(this, mAdapter.getItem(position));
        });
        // With a transparent status bar, content would draw underneath it. Setting both the top
        // bar's margin and the stateful layout's padding to the status bar height pushes them
        // below it.
        int statusHeight = BarUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout_top.getLayoutParams();
        params.topMargin = statusHeight;
        layout_top.setLayoutParams(params);
        ((StatefulLayout) findViewById(R.id.state_full_layout)).setPadding(0, statusHeight, 0, 0);
        // Gives the view a white background whose top corners are rounded with an 80 dp radius.
        bg_view.setBackground(DrawableUtils.makeRoundDrawable(Color.WHITE,
                DensityUtils.dpToPixel(this, 80), AwesomeTextView.ViewGroupPosition.TOP));
        // This is the distance over which the header image fades. Alpha is (bgMarginTop -
        // scrolled) / bgMarginTop. At 3x density, 148 dp is 444 px, so after 111 px of scroll the
        // alpha is 333 / 444 = 0.75, and from 444 px on it stays 0.
        int bgMarginTop = DensityUtils.dpToPixel(this, 148);
        mPTRRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy, so scrolling back up raises the alpha again.
            int scrollDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                if (scrollDistance >= bgMarginTop) {
                    iv_bg1.setAlpha(0f);
                } else {
                    iv_bg1.setAlpha((bgMarginTop - scrollDistance) * 1.0f / bgMarginTop);
                }
            }
        });

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new UnionLiveListAdapter();
    }

    @Override
    public void fetchData(int page) {

        // The ongoing page requests list type "2" and every other page requests "4". The loading
        // indicator wraps the request, and addSubscribe registers the subscription.
        addSubscribe((pageType == PAGE_LIVE_ING ?
                UnionApi.getLiveList("2", null, page, "") :
                UnionApi.getLiveList("4", null, page, ""))
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspLiveList>(this) {
                    @Override
                    public void onNext(RspLiveList rspLiveList) {
                        super.onNext(rspLiveList);
                        fetchResult(rspLiveList.getRecords());
                    }
                }));

    }

}
