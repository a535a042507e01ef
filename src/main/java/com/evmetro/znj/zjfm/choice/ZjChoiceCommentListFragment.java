/*
 * Shows a paged list of comments for one episode, under a header with the comment count, an
 * expandable episode description and a sort toggle. The album and episode ids come from the
 * arguments, and onCreate restores the album's saved sort order. onViewCreated builds the header,
 * wires the reply and delete actions and loads the first page. fetchData takes one of three
 * request paths: when resource is 1, the first page also loads the episode detail and episode
 * list, zips them into a ZjEpisodeModule and hands it to the hosting ZjChoiceAudioDetailActivity.
 * Otherwise only comments are requested, and the stored module supplies the post count that a
 * deletion decrements.
 */
package com.evmetro.znj.zjfm.choice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.bean.ZjChoiceCmtItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeModule;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.util.ZjDialogUtil;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Requires its host activity to be a ZjChoiceAudioDetailActivity, because replies and first-page
 * loads with resource 1 cast getActivity() to it.
 */
public class ZjChoiceCommentListFragment extends BaseZJRefreshFragment<ZjChoiceCmtItem> {

    private TextView tvSortType;
    private TextView tvCommentNum;
    private ExpandableTextView tvAudioDesc;
    /**
     * Holds the last combined first-page result; the delete handler reads and updates its post
     * count.
     */
    ZjEpisodeModule module;
    /**
     * Sort order sent to the comment API: 1 is the default order and 2 the reverse, matching the
     * two header labels; 2 is used unless a saved album sort overrides it.
     */
    private int sortType = 2;
    // 1: the first page also reloads the episode detail and episode list
    private int resource = -1;
    /**
     * Does nothing until onViewCreated has inflated the header and assigned tvCommentNum.
     */
    private String episodeId; public void setCommentNum(int num) {
        if (tvCommentNum != null) {
            tvCommentNum.setText("( " + num + " )");
        }
    }

    private String albumId;

    /**
     * Like setCommentNum, this is ignored if it is called before the header view exists.
     */
    public void setCommentDesc(String desc) {
        if (tvAudioDesc != null) {
            tvAudioDesc.setText(desc);
        }
    }

    public static ZjChoiceCommentListFragment newInstance(String albumId, String episodeId) {
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("episodeId", episodeId);
        ZjChoiceCommentListFragment fragment = new ZjChoiceCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        episodeId = getArguments().getString("episodeId");
        albumId = getArguments().getString("albumId");
        // Restores the sort order last saved for this album, so reopening any episode of the same
        // album keeps the user's choice; with no album id or no stored record the default 2 stays.
        if (!StringUtils.isEmpty(albumId)) {
            ZjAlbumSort sort = RealmHelper.getAlbumSort(albumId);
            if (sort != null) {
                sortType = sort.getAlbumSort();
            }
        }
    }

    public ZjMsgCmtsAdapter getAdapter() {
        return (ZjMsgCmtsAdapter) mAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPaddingBottom();
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ZjChoiceCmtItem comment = (ZjChoiceCmtItem) mAdapter.getItem(position);
        });
        // Stops any scroll in progress on every layout pass of the list, so inserting the header
        // or new pages does not leave a fling running.
        rvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvContent.stopScroll();
            }
        });
        // The first page is requested before the header is built; the result arrives
        // asynchronously, and the adapter calls below configure how it is shown.
        fetchData(curPageIndex);
        ZjMsgCmtsAdapter<ZjChoiceCmtItem> adapter = (ZjMsgCmtsAdapter) mAdapter;
        View headView = View.inflate(mContext, R.layout.zjfm_item_comment_list_header, null);
        tvCommentNum = headView.findViewById(R.id.tv_comment_num);
        TextView tvHead = headView.findViewById(R.id.tv_header_tip);
        tvHead.setText("听众评论");
        tvSortType = headView.findViewById(R.id.tv_sort_type);
        ImageView ivOpenClose = headView.findViewById(R.id.iv_open_close);
        // The label shows the order restored in onCreate, so it matches the sortType sent by the
        // first request.
        tvSortType.setText(sortType == 1 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
        tvAudioDesc = headView.findViewById(R.id.tv_audio_desc);
        tvAudioDesc.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                ivOpenClose.setSelected(true);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                ivOpenClose.setSelected(false);
            }
        });
        ivOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAudioDesc.toggle();
            }
        });
        // Choosing an order stores it for the album and reloads from page 1. setDataResource(-1)
        // keeps the reload to comments only, without refetching the episode detail. A resId
        // matching neither case leaves sortType unchanged, but it is still saved and the list
        // still reloads.
        tvSortType.setOnClickListener(v -> {
            ZjDialogUtil.showEditPop(mContext, v, resId -> {
                switch (resId) {
                    case R.id.tv_default_order:
                        tvSortType.setText(R.string.zjfm_list_order);
                        sortType = 1;
                        break;
                    case R.id.tv_reverse_order:
                        tvSortType.setText(R.string.zjfm_list_un_order);
                        sortType = 2;
                        break;
                }
                ZjAlbumSort sort = new ZjAlbumSort();
                sort.setAlbumId(albumId);
                sort.setAlbumSort(sortType);
                RealmHelper.insertAlbumSort(sort);
                setDataResource(-1);
                setCurPageIndex(1);
                fetchData(1);
            });
        });
        adapter.setShowBottomBtn(true);
        adapter.setShowMoreNum(true);
        adapter.setShowReward(false);
        adapter.setShowHeadLevel(true);
        adapter.addHeaderView(headView);
        adapter.setMoreCallback(new ClickMore() {
            @Override
            public void callback(int resId, int pos) {
                switch (resId) {
                    case R.id.tv_reply:
                        ((ZjChoiceAudioDetailActivity) getActivity()).replyHandler((ZjChoiceCmtItem) mAdapter.getItem(pos), curPageIndex);
                        break;
                    case R.id.tv_del:
                        // Deletes on the server first; the row is removed and the count lowered
                        // only in onNext, so a failed request leaves the list unchanged.
                        addSubscribe(ZjV2Api.deleteChoiceComment(((ZjChoiceCmtItem) mAdapter.getItem(pos)).getItemPostId())
                                .compose(RxUtil.applyLoadingIndicator(getContext()))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        mAdapter.remove(pos);
                                        // The count comes from the module, not from the label. For
                                        // example, a post count of 5 gives 4, which is shown and
                                        // written back. With no module, num starts at 0 and
                                        // becomes -1, so the label is left as it was.
                                        int num = (module != null && module.getZjEpisodeItem() != null) ? module.getZjEpisodeItem().getPostNum() : 0;
                                        num--;
                                        if (num >= 0) {
                                            tvCommentNum.setText("( " + num + " )");
                                        }
                                        if (module != null && module.getZjEpisodeItem() != null) {
                                            module.getZjEpisodeItem().setPostNum(num);
                                        }
                                        ToastUtil.showShortToast("删除帖子成功");
                                    }
                                }));
                        break;
                }
            }
        });
    }

    public void setDataResource(int resource) {
        this.resource = resource;
    }

    /**
     * The new ids are always stored, but a fetch starts only when shouldSort is true; otherwise
     * the next fetchData call uses them.
     */
    public void refreshData(String episodeId, String albumId, boolean shouldSort) {
        this.episodeId = episodeId;
        this.albumId = albumId;
        if (shouldSort) {
            fetchData(1);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter<ZjChoiceCmtItem>();
    }

    @Override
    public void fetchData(int pageNo) {
        if (pageNo == 1) {
            if (1 == resource) {
                // zip emits once, after all three requests succeed. The comment list feeds the
                // adapter through fetchResult, the module is kept for deletions, the header count
                // is set from the episode's post count, and the module is passed to the activity.
                addSubscribe(Observable.zip(
                        ZjV2Api.getEpisodeDetail(episodeId),
                        ZjV2Api.getEpisodeList2(albumId, 1, pageNo),
                        ZjV2Api.getChoiceCommentList(episodeId, pageNo, sortType),
                        (zjEpisodeItem, episodeItems, comment) -> {
                            ZjEpisodeModule module = new ZjEpisodeModule();
                            module.setZjEpisodeItem(zjEpisodeItem);
                            module.setEpisodeItems(episodeItems);
                            module.setCommentList(comment);
                            return module;
                        })
                        .compose(RxUtil.applyLoadingIndicator(this))
                        .subscribeWith(new SimpleDisposableObserver<ZjEpisodeModule>(this) {
                            @Override
                            public void onNext(ZjEpisodeModule episodeModule) {
                                super.onNext(episodeModule);
                                fetchResult(episodeModule.getCommentList());
                                module = episodeModule;
                                setCommentNum(module.getZjEpisodeItem().getPostNum());
                                ((ZjChoiceAudioDetailActivity) getActivity()).getData(module);
                            }
                        }));
                // Reset as soon as the request is subscribed, not when it completes, so only this
                // one first-page load takes the combined path; any later refresh fetches comments
                // alone until setDataResource(1) is called again.
                resource = -1;
            } else {
                addSubscribe(ZjV2Api.getChoiceCommentList(episodeId, pageNo, sortType)
                        .compose(RxUtil.applyLoadingIndicator(this))
                        .subscribeWith(new SimpleDisposableObserver<List<ZjChoiceCmtItem>>() {
                            @Override
                            public void onNext(List<ZjChoiceCmtItem> comment) {
                                super.onNext(comment);
                                fetchResult(comment);
                            }
                        }));
                resource = -1;
            }
        } else {
            addSubscribe(ZjV2Api.getChoiceCommentList(episodeId, pageNo, sortType)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjChoiceCmtItem>>() {
                        @Override
                        public void onNext(List<ZjChoiceCmtItem> comment) {
                            super.onNext(comment);
                            fetchResult(comment);
                        }
                    }));
        }
    }
}
