/*
 * Shows an album's episode list in a bottom dialog and reports the episode the user picks.
 * newInstance stores the album id and the current episode id as arguments. onViewCreated reads
 * them, styles the list, registers the click handler and calls fetchFirstPage. Each page request
 * in fetchData hands its results to the inherited fetchResult and then highlights the current
 * episode again. A pick updates the highlight, passes the item and its position to the
 * ChangePlayInfo callback, then dismisses the dialog.
 */
package com.evmetro.znj.zjfm.video_detail;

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
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.video_detail.adatper.ZjVideoSelectionMultiAdapter;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg;

import java.util.List;

public class DialogVideoAnthologyFragment extends ZjRefreshBtmFixedDlg<ZjEpisodeItem> {
    private String  albumId;
    /**
     * -1 means no row is highlighted; it becomes a row position once the current episode is found
     * or a row is tapped.
     */
    private int     selectIndex = -1;
    private String  eposideId;
    private ZJVideoDetaiHead.ChangePlayInfo callback;

    /**
     * Build the dialog through this factory, because parseIntent reads these two keys from the
     * arguments and fails on a fragment that has none.
     */
    public static DialogVideoAnthologyFragment newInstance(String  courseId,String eposideId) {
        DialogVideoAnthologyFragment fragment = new DialogVideoAnthologyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("album_id", courseId);
        bundle.putString("eposide_id", eposideId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(ZJVideoDetaiHead.ChangePlayInfo callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_play_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are parsed before the base setup and before the first fetch, so albumId and
        // eposideId are set before any request is made.
        parseIntent();
        super.onViewCreated(view, savedInstanceState);
        ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xfff5f5f5));

        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(
                0xffffffff, 0, 0, 0, DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));
        rvContent.addItemDecoration(itemDecoration);
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        // Tapping the row already highlighted does nothing. Any other row is highlighted, reported
        // and closes the dialog, and a null callback only skips the report.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (selectIndex == position) {
                return;
            }
            selectIndex = position;
            ((ZjVideoSelectionMultiAdapter)mAdapter).setSelectIndex(selectIndex);
            if (callback != null) {
                callback.getPlayInfo((ZjEpisodeItem) mAdapter.getItem(position),position);
            }
            dismiss();
        });

        fetchFirstPage();
    }

    @Override
    public int getDlgHeight() {
        // Uses 60% of the screen height, so a 1920 px screen gives 1152 px.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.6f);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjVideoSelectionMultiAdapter(getActivity());
    }

    @Override
    public void fetchData(int start) {
        if (null == mAdapter) {
            return;
        }
        // The page number comes from curPageIndex, not from the start argument.
        ZjV2Api.getEpisodeList(albumId, 2,curPageIndex)
                .subscribeWith(new SimpleDisposableObserver<List<ZjEpisodeItem>>() {
                    @Override
                    public void onNext(List<ZjEpisodeItem> list) {
                        super.onNext(list);

                        fetchResult(list);

                        // Scans every row in the adapter, not just the new page, so the current
                        // episode is highlighted whichever page holds it. The first match wins,
                        // and no match leaves the previous index.
                        List<ZjEpisodeItem> datas = mAdapter.getData();
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getEpisodeId().equals(eposideId)) {
                                selectIndex = i;
                                ((ZjVideoSelectionMultiAdapter)mAdapter).setSelectIndex(selectIndex);
                                break;
                            }
                        }
                        mPTRRecyclerView.onRefreshComplete();
                    }
                });
    }


    private void parseIntent(){
        albumId = getArguments().getString("album_id");
        eposideId = getArguments().getString("eposide_id");
    }

    /**
     * Bound to the close icon in the view binding. The state-loss variant dismisses even after the
     * host has saved its state.
     */
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}
