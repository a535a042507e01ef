/*
 * Shows a dialog that lists play items from one of three sources, fetched page by page, and passes
 * the tapped item back to the caller. The six-argument show() sets fromType, requestId, curPlayId
 * and the callback before the dialog is shown, and onViewCreated then starts the first fetch, so
 * the plain show(manager, tag) alone leaves them unset. fetchData picks the API by fromType and
 * hands each page to fetchResult from the refresh base dialog. A tap reaches the callback only
 * after the adapter accepts the new selection.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioDlgPlayItemAdapter;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg;

import java.util.List;

public class ZjProgramSelectPlayListDlg<T extends ZjAbsAudioPlayItem> extends ZjRefreshBtmFixedDlg {
    @BindView(R.id.tv_1)
    TextView tv_title;
    private int type;

    private int fromType;
    private String requestId;
    private String curPlayId;
    /**
     * Same object as mAdapter, kept with its generic type so selection calls need no cast each
     * time.
     */
    private ZjRadioDlgPlayItemAdapter<T> curAdapter;
    private ICallBack callBack;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_title.setText("播放列表");

        int primaryColor = 0xfff5f5f5;
        ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f),
                0, 0, primaryColor));
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Color.WHITE,
                0, 0, 0, DensityUtils.dpToPixel(getActivity(), 10), AwesomeTextView.ViewGroupPosition.TOP));
        rvContent.addItemDecoration(itemDecoration);
        // This cast holds only because createAdapter returns a ZjRadioDlgPlayItemAdapter.
        curAdapter = ((ZjRadioDlgPlayItemAdapter<T>) mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback fires only when setSelectPlayId returns true for the tapped item's
                // play id; it receives that item and every item loaded so far, cast to a raw List.
                if (curAdapter.setSelectPlayId(curAdapter.getItem(position).getAudioPlayId())) {
                    if (callBack != null) {
                        callBack.onItemClick(curAdapter.getItem(position), (List) curAdapter.getData());
                    }
                }
            }
        });
        // Runs after the click listener is set, so the first page is requested using the fromType
        // and requestId already stored by show().
        fetchFirstPage();
        // BOTH lets the list be pulled from the top and the bottom, which the refresh base dialog
        // uses to reload and to load more pages.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_play_list;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRadioDlgPlayItemAdapter<>();
    }

    @Override
    public void fetchData(int currentPageToLoad) {
        // Only the values 0, 1 and 2 issue a request; any other fromType loads nothing, but the
        // lines after the branches still run.
        if (fromType == 0) {
            ZjV2Api.getEpisodeList(requestId, 1, currentPageToLoad)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjEpisodeItem>>() {
                        @Override
                        public void onNext(List<ZjEpisodeItem> zjCallBackLiveProgrames) {
                            super.onNext(zjCallBackLiveProgrames);
                            fetchResult(zjCallBackLiveProgrames);
                        }
                    });
        } else if (fromType == 1) {
            ZJApi.getBcPlayList(requestId, currentPageToLoad).compose(RxUtil.applyLoadingIndicator(ZjProgramSelectPlayListDlg.this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjProgramPlayItem>>(this) {
                        @Override
                        public void onNext(List<ZjProgramPlayItem> list) {
                            super.onNext(list);
                            fetchResult(list);
                        }
                    });
        } else if (fromType == 2) {
            UnionApi.getAlbumProgramsList("1", requestId, "", currentPageToLoad).compose(RxUtil.applyLoadingIndicator(ZjProgramSelectPlayListDlg.this))
                    .subscribeWith(new SimpleDisposableObserver<RspAlbumList>(ZjProgramSelectPlayListDlg.this) {
                        @Override
                        public void onNext(RspAlbumList list) {
                            super.onNext(list);
                            // Only the records inside the album response are passed on as the
                            // page.
                            fetchResult(list.getRecords());
                        }
                    });
        }
        // These lines run as soon as the request is issued and do not wait for onNext, so the
        // stored play id is reapplied to whatever the adapter holds at that moment.
        if (curAdapter != null) {
            curAdapter.setSelectPlayId(curPlayId);
        }
        showContentOrEmptyView();
    }

    public void show(FragmentManager fragmentManager, String tag, int fromType, String requestId, String playId, ICallBack callBack) {
        this.fromType = fromType;
        this.requestId = requestId;
        this.curPlayId = playId;
        this.callBack = callBack;
        show(fragmentManager, tag);
    }

    @Override
    public int getDlgHeight() {
        // For example, a 1920-pixel-high screen gives a 1152-pixel dialog.
        int height = DensityUtils.getScreenHeightPixel(getActivity());
        return (int) (height * 0.6f);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    public interface ICallBack {
        void onItemClick(ZjAbsAudioPlayItem prog, List<ZjAbsAudioPlayItem> curPlayList);
    }
}
