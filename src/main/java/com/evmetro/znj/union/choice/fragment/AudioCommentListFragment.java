/*
 * Shows the paged listener comments for one audio episode, with a header holding the comment
 * count, an expandable episode description and a sort-order toggle. The episode and album ids come
 * from fragment arguments, and the album's saved sort order is read from Realm in onCreate.
 * fetchData loads page one in one of two ways: when resource is 1 it zips the program detail, the
 * program list and the comments into an AlbumAudioModule and hands it to the hosting
 * AudioProgrameActivity; otherwise it loads only the comments. Later pages always load comments
 * only. Changing the sort order saves it for the album, resets paging and reloads page one.
 */
package com.evmetro.znj.union.choice.fragment;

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
import com.evmetro.znj.union.choice.activity.AudioProgrameActivity;
import com.evmetro.znj.union.choice.bean.AlbumAudioModule;
import com.evmetro.znj.union.choice.bean.RspCommentList;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.util.ZjDialogUtil;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

import io.reactivex.Observable;

public class AudioCommentListFragment extends BaseZJRefreshFragment<UnionComment> {
    /**
     * The header views are assigned only in onViewCreated, so calls made before then are ignored;
     * a count of 5 shows as "( 5 )".
     */
    public void setCommentNum(int commentNum) {
        if (tvCommentNum != null)
            tvCommentNum.setText("( " + commentNum + " )");
    }

    public void setCommentDesc(String desc) {
        if (tvAudioDesc != null)
            tvAudioDesc.setText(desc);
    }

    /**
     * Puts the ids under the "albumId" and "episodeId" keys that onCreate reads back.
     */
    public static AudioCommentListFragment newInstance(String albumId, String episodeId) {

        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("episodeId", episodeId);
        AudioCommentListFragment fragment = new AudioCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle set by newInstance.
        episodeId = getArguments().getString("episodeId");
        albumId = getArguments().getString("albumId");
        // sortType keeps its default of 2 when albumId is empty or no sort has been stored for the
        // album.
        if (!StringUtils.isEmpty(albumId)) {
            ZjAlbumSort zjAlbumSort = RealmHelper.getAlbumSort(albumId);
            if (zjAlbumSort != null) {
                sortType = zjAlbumSort.getAlbumSort();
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
        // On every global layout pass, any scroll in progress in the list is halted.
        rvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvContent.stopScroll();
            }
        });
        // The first page is requested before the header is built, so setCommentNum and
        // setCommentDesc may still skip their update if a result arrives early.
        fetchData(curPageIndex);
        ZjMsgCmtsAdapter<UnionComment> mAdapter = (ZjMsgCmtsAdapter<UnionComment>) this.mAdapter;
        View headerView = View.inflate(mContext, R.layout.zjfm_item_comment_list_header, null);
        tvCommentNum = headerView.findViewById(R.id.tv_comment_num);
        ((TextView) (headerView.findViewById(R.id.tv_header_tip))).setText("听众评论");
        tvSortType = headerView.findViewById(R.id.tv_sort_type);
        ImageView ivOpenClose = headerView.findViewById(R.id.iv_open_close);
        // A sortType of 1 shows the ordered label; any other value shows the reverse-order label.
        tvSortType.setText(sortType == 1 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
        tvAudioDesc = headerView.findViewById(R.id.tv_audio_desc);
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
        // The arrow's selected state is set only by the expand and shrink callbacks above, not by
        // this click.
        ivOpenClose.setOnClickListener(v -> {
            tvAudioDesc.toggle();
        });
        tvSortType.setOnClickListener(v -> {
            // An action id matching neither case leaves sortType unchanged, but the sort is still
            // saved and the list still reloads.
            ZjDialogUtil.showEditPop(mContext, v, actionId -> {
                switch (actionId) {
                    case R.id.tv_default_order:
                        tvSortType.setText(R.string.zjfm_list_order);
                        sortType = 1;
                        break;
                    case R.id.tv_reverse_order:
                        tvSortType.setText(R.string.zjfm_list_un_order);
                        sortType = 2;
                        break;
                }
                ZjAlbumSort zjAlbumSort = new ZjAlbumSort();
                zjAlbumSort.setAlbumId(albumId);
                zjAlbumSort.setAlbumSort(sortType);
                RealmHelper.insertAlbumSort(zjAlbumSort);
                // Clearing resource keeps the reload comments-only, and resetting the page index
                // makes later paging start again from page one.
                setDataResource(-1);
                setCurPageIndex(1);
                fetchData(1);
            });
        });
        mAdapter.setShowBottomBtn(true);
        mAdapter.setShowMoreNum(true);
        mAdapter.setShowReward(false);
        mAdapter.setShowHeadLevel(true);
        mAdapter.addHeaderView(headerView);
        mAdapter.setMoreCallback(new ClickMore() {
            @Override
            public void callback(int resId, int position) {
                switch (resId) {
                    case R.id.tv_del:
                        addSubscribe(UnionApi.delComment(mAdapter.getItem(position).getItemPostId())
                                .compose(RxUtil.applyLoadingIndicator(getContext()))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean entity) {
                                        super.onNext(entity);
                                        mAdapter.remove(position);
                                        // The new count comes from the module's post count, not
                                        // from the adapter: a post count of 10 becomes 9 and the
                                        // label shows "( 9 )". With no module the count becomes
                                        // -1, so neither the label nor the module is changed.
                                        int commentNum = module != null ? module.getPostNum() : 0;
                                        commentNum--;
                                        if (commentNum >= 0) {
                                            tvCommentNum.setText("( " + commentNum + " )");
                                        }
                                        if (module != null) {
                                            module.setPostNum(commentNum);
                                        }
                                        ToastUtil.showShortToast("删除帖子成功");
                                    }
                                })
                        );
                        break;
                    case R.id.tv_reply:
                        ((AudioProgrameActivity) getActivity()).replyHandler(mAdapter.getItem(position), curPageIndex);
                        break;
                }
            }
        });
    }

    /**
     * A value of 1 makes the next page-one fetch also load the program detail and list; fetchData
     * resets it to -1 afterwards.
     */
    public void setDataResource(int resource) {
        this.resource = resource;
    }

    /**
     * Replaces the ids without resetting the page index; page one is fetched only when isFetchData
     * is true.
     */
    public void refreshData(String id, String familyId, boolean isFetchData) {
        episodeId = id;
        albumId = familyId;
        if (isFetchData) {
            fetchData(1);
        }
    }

    private TextView tvCommentNum;
    private TextView tvSortType;
    private ExpandableTextView tvAudioDesc;
    private String episodeId;
    private String albumId;
    /**
     * 1 means default order and is sent to the server as "0"; 2 is sent as "1".
     */
    private int sortType = 2;//默认降序
    /**
     * Only the value 1 changes fetchData's behaviour.
     */
    private int resource = -1;
    /**
     * Holds the last combined result from the zipped load; it is read for the post count when
     * deleting.
     */
    AlbumAudioModule module;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // Page one is handled separately because only that page may need the combined load.
        if (pageIndex == 1) {
            if (resource == 1) {
                // Observable.zip emits one combined module after each of the three requests has
                // emitted, and an error from any request fails the whole load.
                addSubscribe(
                        Observable.zip(
                                UnionApi.getAlbumProgramDetail(episodeId),
                                UnionApi.getAlbumProgramsList("1", albumId, "", 1),
                                UnionApi.getUnionCommentList("choice", episodeId, "1", "", "", pageIndex + "", sortType == 1 ? "0" : "1"),
                                (unionProgramItem, familyAlbums, unionComment) -> {
                                    AlbumAudioModule audioModule = new AlbumAudioModule();
                                    audioModule.setZjEpisodeItem(unionProgramItem);
                                    audioModule.setEpisodeItems(familyAlbums.getRecords());
                                    audioModule.setCommentList(unionComment.getRecords());
                                    // The post count is the comment list's total, not the number
                                    // of records on this page.
                                    audioModule.setPostNum(unionComment.getTotal());
                                    return audioModule;
                                })
                                .compose(RxUtil.applyLoadingIndicator(this))
                                .subscribeWith(new SimpleDisposableObserver<AlbumAudioModule>(this) {
                                    @Override
                                    public void onNext(AlbumAudioModule rsp) {
                                        super.onNext(rsp);
                                        fetchResult(rsp.getCommentList());
                                        // The module is stored before setCommentNum reads its post
                                        // count.
                                        module = rsp;
                                        setCommentNum(module.getPostNum());
                                        ((AudioProgrameActivity) getActivity()).getData(module);

                                    }
                                })
                );
                // The reset runs right after subscribing, not in the callback, so the combined
                // load is used once even if it fails.
                resource = -1;
            } else {
                // Sort type 1 sends "0" and any other value sends "1", matching the combined path.
                addSubscribe(UnionApi.getUnionCommentList("choice", episodeId, "1", "", "", pageIndex + "", sortType == 1 ? "0" : "1")
                        .compose(RxUtil.applyLoadingIndicator(this))
                        .subscribeWith(new SimpleDisposableObserver<RspCommentList>() {
                            @Override
                            public void onNext(RspCommentList rsp) {
                                super.onNext(rsp);
                                fetchResult(rsp.getRecords());
                            }
                        }));
                resource = -1;
            }
        } else {
            // This request uses the curPageIndex field, not the pageIndex argument.
            addSubscribe(UnionApi.getUnionCommentList("choice", episodeId, "1", "", "", curPageIndex + "", sortType == 1 ? "0" : "1")
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<RspCommentList>() {
                        @Override
                        public void onNext(RspCommentList rsp) {
                            super.onNext(rsp);
                            fetchResult(rsp.getRecords());
                        }
                    }));
        }
    }

}
