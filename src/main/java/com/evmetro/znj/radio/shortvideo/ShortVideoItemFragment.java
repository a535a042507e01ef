/*
 * Shows a paged list of short videos in a pull-to-refresh RecyclerView, with loading driven
 * through a presenter. The arguments carry either a category id or a source page. onCreate builds
 * the presenter and adapter before onViewCreated wires up the list, so initView can attach an
 * adapter that already exists. Pull gestures set queryType, latestId and pageIndex, fetchData
 * sends them to the presenter, and the presenter answers through showContent or showError. Praise
 * changes reach the screen through showPraiseSuccess and through EventBus events, and both patch
 * the visible row in place.
 */
package com.evmetro.znj.radio.shortvideo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVideoItemContract;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVideoItemPresenter;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class ShortVideoItemFragment extends LazyFragment<ShortVideoItemContract.Presenter>
        implements ShortVideoItemContract.View {

    private ShortVideoItemAdapter mAdapter;
    @BindView(R.id.online_video_ptr)
    PullToRefreshRecyclerView refreshView;

    private ShortVideoItemPresenter mPresenter;

    private int queryType = 1;//1,首次加载；2，上拉加载更多
    private String catId;

    private RecyclerView recyclerView;
    /**
     * Id of the last item shown. A pull-down resets it to "", and each fetch sends it along.
     */
    private String latestId;

    /**
     * Starts at 1, goes back to 1 on pull-down and rises by one per pull-up, so two pull-ups after
     * a load request page 3.
     */
    int pageIndex = 1;

    private int fromPage = FROM_ORG_VIDEO;
    public static final int FROM_ORG_VIDEO = 0;//单位短视频;
    public static final int FROM_UNION_VIDEO = 1;//跨区短视频

    /**
     * Only "id" is stored, so onCreate falls back to FROM_ORG_VIDEO for fromPage.
     */
    public static ShortVideoItemFragment newInstance(String catId) {
        ShortVideoItemFragment fragment = new ShortVideoItemFragment();
        Bundle args = new Bundle();
        args.putString("id", catId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No "id" is stored, so catId stays null for this instance.
     */
    public static ShortVideoItemFragment newInstance(int fromPage) {
        ShortVideoItemFragment fragment = new ShortVideoItemFragment();
        Bundle args = new Bundle();
        args.putInt("fromPage", fromPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs non-null arguments, which both factory methods set.
        this.catId = getArguments().getString("id");
        this.fromPage = getArguments().getInt("fromPage",FROM_ORG_VIDEO);
        mPresenter = new ShortVideoItemPresenter(this,fromPage);
        mAdapter = new ShortVideoItemAdapter(getActivity(), catId, fromPage, new ShortVideoListener() {
            @Override
            public void share(ShortVideoPlayItem onLineVideoItem) {
                mPresenter.getShortVideoInfo(getContext(),onLineVideoItem.getId());
            }

            @Override
            public void praise(final int position, final ShortVideoPlayItem playItem) {
                // The praise request is sent from the login callback; position and playItem are
                // final so the callback can capture them.
                NavigationUtil.gotoLogin(new OnLoginListener() {
                    @Override
                    public void callBack() {
                        mPresenter.praise(position,playItem);
                    }
                });
            }

            @Override
            public void play() {

            }
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void fetchData() {
        // Sends the current paging state: queryType, latestId and pageIndex as the last gesture
        // left them.
        mPresenter.getShorVideoList(catId,queryType,latestId,pageIndex);
    }

    private void initView() {
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 10dp transparent drawable, passed as both arguments of the decoration, so it only adds
        // spacing.
        Drawable drawable = DrawableUtils.makeDividerHorizontal(Util.getDimensionPixelSize(R.dimen.dp_10), 0, 0, Util.resolveColor(R.color.transparent));
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(drawable, drawable);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(mAdapter);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down starts over with first-load mode, no last id and page 1.
                queryType = 1;
                latestId = "";
                pageIndex = 1;
                prepareFetchData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                queryType = 2;
                // latestId is kept, so a pull-up sends the last item's id together with the next
                // page number.
                pageIndex ++;
                prepareFetchData(true);
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event != null && event.getData() != null) {
            // Any non-null event data is cast to ShortVideoPlayItem here.
            ShortVideoPlayItem item = (ShortVideoPlayItem) event.getData();
            if (item != null) {
                int curPos = item.getCurPos();
                // Returns null when the row at curPos is not laid out, for example after scrolling
                // far away; in that case only the list data below is updated.
                ShortVideoItemAdapter.ViewHolder viewHolder = (ShortVideoItemAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(curPos);
                if (viewHolder != null && viewHolder.btnPraise != null){
                    // An isPraise of "1" means praised, which picks the filled icon and red text;
                    // any other value shows the plain icon and white text.
                    viewHolder.btnPraise.setLeftDrawable(DrawableUtils.getDrawable(getContext(),"1".equals(item.getIsPraise()) ? R.drawable.icon_shortvideo_praise : R.drawable.icon_shortvideo_unpraise));
                    viewHolder.btnPraise.setText("" + item.getPraiseNum());
                    viewHolder.btnPraise.setTextColor(Util.resolveColor("1".equals(item.getIsPraise()) ? R.color.color_e52f17_red : R.color.white));
                }
            }
            // The bounds check skips positions outside the list. With 5 items, curPos 3 replaces
            // the fourth item, so a later rebind shows the new praise state.
            if (item.getCurPos() >= 0 && item.getCurPos() < mAdapter.getAll().size()) {
                mAdapter.getAll().set(item.getCurPos(), item);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_fragment_online_video;
    }

    @Override
    protected boolean hasContent() {
        return mAdapter.getAll().size() > 0;
    }

    @Override
    public void showContent(List<ShortVideoPlayItem> list) {
        refreshView.onRefreshComplete();
        // queryType 1 (first load or pull-down) hands the page to addAll; queryType 2 (pull-up)
        // hands it to appendAll.
        if (queryType == 1) {
            mAdapter.addAll(list);
        } else {
            mAdapter.appendAll(list);
        }
        if (!ListUtils.isEmpty(list)){
            // Runs only for a non-empty page, so an empty page leaves the previous latestId in
            // place.
            latestId = mAdapter.getItem(mAdapter.getItemCount() -1 ).getId();
        }
        // When items were already loaded and the new page is empty, a toast reports that there is
        // no more data.
        if (!StringUtils.isEmpty(latestId) && ListUtils.isEmpty(list)){
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        showContentOrEmptyView();
    }

    @Override
    public void showError() {
        showContentOrEmptyView();
    }

    @Override
    public void showPraiseSuccess(int position, boolean isPraise) {
        // The first toast text means the like succeeded, the second that it was withdrawn.
        ToastUtil.showShortToast(isPraise?"点赞成功":"取消点赞");
        ShortVideoItemAdapter.ViewHolder viewHolder = (ShortVideoItemAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // the row may have been scrolled off screen before the response arrived
        if (viewHolder != null) {
            viewHolder.updatePraiseUI(position,isPraise);
        }
    }
}
