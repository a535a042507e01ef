/*
 * A paged list of collected items for one resource module, with an edit mode in which taps select
 * rows and a cancel action removes them from the server and the list. The module code is passed
 * through the fragment arguments, read back in onCreate and sent with every fetchData page
 * request. mCollectAdapter and mAdapter refer to the same adapter object, so createAdapter has to
 * return a UnionCollectionAdapter for the cast in onViewCreated to succeed. After each load or
 * removal, the hosting CollectActivity is told whether its edit control should be shown.
 */
package com.evmetro.znj.union.collect;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.union.choice.activity.AudioProgrameActivity;
import com.evmetro.znj.union.choice.activity.UnionAlbumActivity;
import com.evmetro.znj.union.choice.activity.VideoProgrameActivity;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.union.shortvideo.baan.RspUnionList;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class UnionCollectAlbumFragment extends BaseZJRefreshFragment<ZjAlbumItem> {

    Button btn_collect_cancel;
    String resModule;
    UnionCollectionAdapter mCollectAdapter;

    /**
     * The module code goes into the arguments bundle rather than a field, so it is still there
     * when the fragment is re-created; onCreate reads it back.
     */
    public static UnionCollectAlbumFragment newInstance(String resModule) {

        Bundle args = new Bundle();
        args.putString("resModule", resModule);
        UnionCollectAlbumFragment fragment = new UnionCollectAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resModule = getArguments().getString("resModule");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This cast only works because createAdapter builds a UnionCollectionAdapter; from here on
        // both fields point to one adapter.
        mCollectAdapter = (UnionCollectionAdapter) mAdapter;
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAlbumItem item = (ZjAlbumItem) mAdapter.getItem(position);
                // In edit mode a tap toggles the item in the selection list, which depends on
                // ZjAlbumItem equality for contains and remove. Only the tapped row is redrawn,
                // and the cancel button is recoloured.
                if (mCollectAdapter.isEdit()) {
                    if (mCollectAdapter.getSelectList().contains(item)) {
                        mCollectAdapter.getSelectList().remove(item);
                    } else {
                        mCollectAdapter.getSelectList().add(item);
                    }
                    mCollectAdapter.notifyItemChanged(position);
                    setCancelButtonStatus();
                } else {
                    // Outside edit mode the module code picks the screen: "3" opens the audio
                    // program, "4" the video program, and "1" or "2" the album page; any other
                    // code does nothing.
                    if ("3".equals(item.getResModule())) {
                        AudioProgrameActivity.start(mContext, item.getAlbumId(), item.getResId());
                    } else if ("4".equals(item.getResModule())) {
                        VideoProgrameActivity.start(mContext, item.getAlbumId(), item.getResId());
                    } else if ("1".equals(item.getResModule()) || "2".equals(item.getResModule())) {
                        UnionAlbumActivity.start(mContext, item.getAlbumId(), item.getResModule());
                    }
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        UnionCollectionAdapter adapter = new UnionCollectionAdapter();
        return adapter;
    }

    @Override
    public void fetchData(final int pageIndex) {
        // Page 1 replaces the list and later pages append to it. Example: page 1 with no records
        // clears the list and the empty view appears; page 2 with no records leaves the list as it
        // was.
        Observable<RspUnionList<ZjAlbumItem>> observable = UnionApi.getCollectList(resModule, pageIndex);
        observable.compose(RxUtil.<RspUnionList<ZjAlbumItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspUnionList<ZjAlbumItem>>() {
                    @Override
                    public void onNext(RspUnionList<ZjAlbumItem> item) {
                        super.onNext(item);

                        if (pageIndex == 1) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (!ListUtils.isEmpty(item.getRecords())) {
                            mAdapter.addData(item.getRecords());
                        } else if (pageIndex == 1) {
                            mAdapter.notifyDataSetChanged();
                        }
                        showContentOrEmptyView();
                        // After each page, the host's edit control is re-evaluated against the new
                        // contents.
                        isShowRightEdit();
                    }


                });
    }

    /**
     * Switches the adapter's selection mode and shows the cancel button only while editing.
     */
    public void setEditState(boolean isEdit) {
        if (mAdapter != null) {
            mCollectAdapter.setEdit(isEdit);
        }

        btn_collect_cancel.setVisibility(isEdit ? View.VISIBLE : View.GONE);

    }

    /**
     * The button turns red when at least one item is selected and gray when none are.
     */
    private void setCancelButtonStatus() {
        if (mCollectAdapter.getSelectList().size() > 0) {
            btn_collect_cancel.setBackgroundColor(Util.resolveColor(R.color.bg_color_e52f17_red));
        } else {
            btn_collect_cancel.setBackgroundColor(Util.resolveColor(R.color.bg_color_dddddd_gray));
        }
    }

    /**
     * Only a CollectActivity host is updated; with any other host this does nothing.
     */
    public void isShowRightEdit() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CollectActivity) {
            ((CollectActivity) activity).isVisibleEditView(hasContent());
        }
    }

    /**
     * Does nothing without a selection. Otherwise it chains one flatMap per selected item after
     * Observable.just(true), so the update calls run one after another in selection order.
     * Example: with A and B selected, the update for B starts only after the update for A emits.
     */
    public void cancelCollect() {

        if (mCollectAdapter == null || ListUtils.isEmpty(mCollectAdapter.getSelectList())) {
            return;
        }
        Observable<Boolean> observable = Observable.just(true);
        for (final ZjAlbumItem item : mCollectAdapter.getSelectList()) {
            observable = observable
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            // Album modules "1" and "2" are identified by the album id; every
                            // other module uses the resource id.
                            String resId = "1".equals(item.getResModule()) ||
                                    "2".equals(item.getResModule()) ?
                                    item.getAlbumId() : item.getResId();
                            return UnionApi.updateCollect(resId, item.getResModule());
                        }
                    });
        }

        observable.compose(RxUtil.<Boolean>applyLoadingIndicator(UnionCollectAlbumFragment.this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean item) {
                        super.onNext(item);

                        // Runs on each emission of the last stage of the chain. It removes every
                        // selected item from the data whatever the Boolean says, then empties the
                        // selection.
                        for (ZjAlbumItem remove : mCollectAdapter.getSelectList()) {
                            mCollectAdapter.getData().remove(remove);
                        }
                        mCollectAdapter.getSelectList().clear();
                        mCollectAdapter.notifyDataSetChanged();
                        isShowRightEdit();
                    }

                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isViewInitiated keeps this from touching the host before the view exists.
        if (isVisibleToUser && isViewInitiated) {
            isShowRightEdit();
        }
    }

    @Override
    protected boolean hasContent() {
        // Drives both the empty view and the host's edit control.
        return !ListUtils.isEmpty(mAdapter.getData());
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.union_layout_collect_recyclerview;
    }
}
