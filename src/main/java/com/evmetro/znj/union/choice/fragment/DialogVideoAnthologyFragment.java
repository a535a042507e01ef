/*
 * Shows a bottom dialog that lists an album's episodes page by page and lets the user switch to
 * another one. Arguments give the album and current episode ids. Each page loaded from UnionApi is
 * handed to the base class, and the row whose id matches the current episode is highlighted.
 * Tapping a different row highlights it, reports the item and its position through the callback,
 * and closes the dialog.
 */
package com.evmetro.znj.union.choice.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.choice.adapter.VideoSelectionMultiAdapter;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg;

import java.util.List;

public class DialogVideoAnthologyFragment extends ZjRefreshBtmFixedDlg<UnionAlbumItem> {

    public static DialogVideoAnthologyFragment newInstance(String albumId, String eposideId) {
        DialogVideoAnthologyFragment dialogFragment = new DialogVideoAnthologyFragment();
        Bundle args = new Bundle();
        args.putString("album_id", albumId);
        args.putString("eposide_id", eposideId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_play_list;
    }

    private String albumId;
    private String eposideId;
    /**
     * May stay null, in which case a tap still selects and dismisses but reports nothing.
     */
    private VideoDetaiHead.ChangePlayInfo callback;// 切换视频后的回调

    /**
     * -1 means no row is selected yet, so the first tap on any row always counts as a change.
     */
    private int selectIndex = -1;

    public void setCallback(VideoDetaiHead.ChangePlayInfo callback) {
        this.callback = callback;
    }

    @Override
    public int getDlgHeight() {
        // The height is 60% of the screen height, truncated to int; a 2000 px screen gives 1200
        // px.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.6f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The ids are read before the superclass setup runs, so they are already set for any later
        // fetch.
        parseIntent();
        super.onViewCreated(view, savedInstanceState);
        ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, Color.parseColor("#fff5f5f5")));
        // Only the top two corners are rounded, by 20 dp, on a white background.
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Color.WHITE, 0, 0, 0, DensityUtils.dpToPixel(getActivity(), 20.0f), AwesomeTextView.ViewGroupPosition.TOP));
        rvContent.addItemDecoration(itemDecoration);
        // Both pull directions are on, so pulling down refreshes and pulling up asks for the next
        // page.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Tapping the row that is already selected neither calls back nor closes the dialog.
            if (selectIndex == position) {
                return;
            }
            selectIndex = position;
            ((VideoSelectionMultiAdapter) mAdapter).setSelectIndex(selectIndex);
            if (callback != null) {
                callback.getPlayInfo((UnionAlbumItem) mAdapter.getItem(position), position);
            }
            dismiss();
        });
        fetchFirstPage();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new VideoSelectionMultiAdapter(getActivity());
    }

    @Override
    public void fetchData(int curPageIndex) {
        // Returns without a request if the adapter has not been created.
        if (mAdapter == null) {
            return;
        }
        UnionApi.getAlbumProgramsList("2", albumId, "", curPageIndex)
                .subscribeWith(new SimpleDisposableObserver<RspAlbumList>() {
                    @Override
                    public void onNext(RspAlbumList rsp) {
                        super.onNext(rsp);
                        fetchResult(rsp.getRecords());
                        // The scan covers all rows loaded so far, not just the new page, and stops
                        // at the first id equal to eposideId.
                        List<UnionAlbumItem> datas = mAdapter.getData();
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getId().equals(eposideId)) {
                                selectIndex = i;
                                ((VideoSelectionMultiAdapter) mAdapter).setSelectIndex(selectIndex);
                                break;
                            }
                        }
                        // Ends the pull-to-refresh indicator once the page and the highlight are
                        // in place.
                        mPTRRecyclerView.onRefreshComplete();
                    }
                });
    }

    private void parseIntent() {
        albumId = getArguments().getString("album_id");
        eposideId = getArguments().getString("eposide_id");
    }

    public void onViewClicked() {
        // Closes the dialog without throwing if its state has already been saved.
        dismissAllowingStateLoss();
    }
}
