/*
 * Shows the posts of the activity's current topic as a paged list, and puts a header above it with
 * the anchors, the current topic, its post count and a sort toggle. The sort order is stored in
 * Realm per bcId and read back in onCreate. It is sent with every page request. initAdapter must
 * run before refreshData, because refreshData fills the header views it creates. After that,
 * refreshData(changeType) rebuilds the header and reloads page 1. Post actions (reply, delete,
 * pin, comment and reward dialogs) and event-bus codes 3310 and 3311 update or reload the list.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.bean.ZjRadioSort;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.post_detail.ZjDlgPostCmtsFragment;
import com.evmetro.znj.zjfm.post_detail.ZjDlgPostCmtsSoundFragment;
import com.evmetro.znj.zjfm.post_detail.ZjDlgPostRewardFragment;
import com.evmetro.znj.zjfm.post_detail.ZjPostDetailActivity;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.radio.adapter.ZjProgramTopicHeadAdapter;
import com.evmetro.znj.zjfm.util.ZjDialogUtil;

import java.util.List;

public class ZjProgramTopicFragment extends BaseZJRefreshFragment<ZjRadioPost> {

    private ZjProgramDetailActivity mActivity;
    private View anchorTopView;
    private ZjProgramTopicHeadAdapter goodTopicAdapter;
    TextView tv_comment_num;
    /**
     * bcId and isAdmin come only from the arguments set by newInstance.
     */
    private String bcId;
    private boolean isAdmin;
    /**
     * 0 is the default order and 1 is the reverse order, as the sort popup sets them. 1 is used
     * when nothing is saved for this bcId.
     */
    private int sortType = 1;
    TextView tvSortType;
    /**
     * The two comment dialogs are created lazily, then reused and refilled on each open.
     */
    private ZjDlgPostCmtsFragment postCommentsFragment;
    private ZjDlgPostCmtsSoundFragment soundFragment;
    private ZjDlgPostRewardFragment postRewardFragment;

    public static ZjProgramTopicFragment newInstance(String bcId, boolean isAdmin) {
        Bundle args = new Bundle();
        ZjProgramTopicFragment fragment = new ZjProgramTopicFragment();
        args.putString("bcId", bcId);
        args.putBoolean("isAdmin", isAdmin);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (ZjProgramDetailActivity) getActivity();
        // getArguments() is non-null only when the fragment was built through newInstance.
        bcId = getArguments().getString("bcId");
        isAdmin = getArguments().getBoolean("isAdmin");

        if (!StringUtils.isEmpty(bcId)) {
            // An empty bcId skips the lookup and keeps sortType at 1. Otherwise a saved
            // ZjRadioSort overrides it.
            ZjRadioSort sort = RealmHelper.getRadioSort(bcId);
            if (sort != null) {
                sortType = sort.getRadioSort();
            }
        }
    }

    /**
     * changeType 1 adds one to the shown post count, 2 subtracts one, and any other value, like
     * the 0 from onViewCreated, leaves it as is. Either way the post list is cleared and page 1 is
     * fetched again.
     */
    public void refreshData(int changeType) {
        if (mActivity == null || mAdapter == null)
            return;
        // Skipped until initAdapter has created the header adapter, or while the activity has no
        // model data; the post reload below still runs.
        if (goodTopicAdapter != null && mActivity.getModelData() != null) {
            goodTopicAdapter.getData().clear();
            goodTopicAdapter.notifyDataSetChanged();
            if (mActivity.getModelData().playDetailInfo != null && mActivity.getModelData().playDetailInfo.getAnchorList() != null) {
                goodTopicAdapter.addData(mActivity.getModelData().playDetailInfo.getAnchorList());
            }
            if (mActivity.getModelData().topicItemList != null) {

                for (ZjTopicItem zjTopicItem : mActivity.getModelData().topicItemList) {
                    // Only the first topic whose id equals the activity's current topic id is
                    // shown, because of the break. Topic ids must be non-null for equals to be
                    // called.
                    if (zjTopicItem.getTopicId().equals(mActivity.getTopicId())) {
                        goodTopicAdapter.addData(zjTopicItem);
                        // postNum must be a decimal integer string, or parseInt throws
                        // NumberFormatException. Example: postNum "5" with changeType 1 shows
                        // "(6)".
                        int num = Integer.parseInt(zjTopicItem.getPostNum());
                        if (changeType == 1) {
                            num++;
                        } else if (changeType == 2) {
                            num--;
                        }
                        tv_comment_num.setText("(" + num + ")");
                        // The adjusted count is written back into the shared model, so the next
                        // refresh starts from it rather than from the server value.
                        zjTopicItem.setPostNum("" + num);
                        break;
                    }
                }
            }

        }
        ZjMsgCmtsAdapter mPostCmtsAdapter = (ZjMsgCmtsAdapter) mAdapter;
        mPostCmtsAdapter.getData().clear();
        mPostCmtsAdapter.notifyDataSetChanged();
        // The page index is reset to 1 before fetching so later paging continues from the start of
        // the reloaded list.
        curPageIndex = 1;
        fetchData(curPageIndex);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter<ZjRadioPost>();
    }

    @Override
    public void fetchData(int page) {
        // Without the host activity there are no ids to query with, so nothing is requested.
        if (null == mActivity) {
            return;
        }
        // sortType goes to the server as the string "0" or "1", and the results pass to
        // fetchResult in the base class for paging.
        addSubscribe(ZJApi.getTopicPostList(page, mActivity.getBcId(), mActivity.getBcPlayListId(), mActivity.getTopicId(), sortType + "")
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPost>>(this) {
                    @Override
                    public void onNext(List<ZjRadioPost> zjRadioPosts) {
                        super.onNext(zjRadioPosts);
                        fetchResult(zjRadioPosts);
                    }
                }));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.MarginLayoutParams rvContentLp = (ViewGroup.MarginLayoutParams) rvContent.getLayoutParams();
        // Reserves 50 dp below the list.
        rvContentLp.bottomMargin = DensityUtils.dpToPixel(mContext, 50);
        rvContent.setLayoutParams(rvContentLp);
        // Adds a 0.5 dp horizontal divider in the opaque ARGB colour 0xffeeeeee between rows.
        ComposeDividerItemDecoration did = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f),
                        0,
                        0,
                        0xffeeeeee));
        rvContent.addItemDecoration(did);
        // Creates the header views and goodTopicAdapter that refreshData(0) needs to fill the
        // header.
        initAdapter();
        refreshData(0);
    }


    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    private void initAdapter() {
        anchorTopView = LayoutInflater.from(mContext).inflate(R.layout.zjfm_anchor_program_top, null);
        tv_comment_num = (TextView) anchorTopView.findViewById(R.id.tv_comment_num);
        tvSortType = (TextView) anchorTopView.findViewById(R.id.tv_sort_type);
        // The label follows the stored sort: order text for 0, reverse-order text for 1.
        tvSortType.setText(sortType == 0 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
        mAdapter.addHeaderView(anchorTopView);
        // A nested list inside the header shows the anchors and the current topic through
        // goodTopicAdapter.
        RecyclerView rv_center = (RecyclerView) anchorTopView.findViewById(R.id.rv_center);

        goodTopicAdapter = new ZjProgramTopicHeadAdapter();
        rv_center.setLayoutManager(new LinearLayoutManager(mContext));
        rv_center.setAdapter(goodTopicAdapter);

        goodTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Goods rows of type 900 are handled here too, although refreshData only adds anchors
            // and a topic to this adapter. Other view types do nothing.
            switch (goodTopicAdapter.getItemViewType(position)) {
                // anchor
                case 3:
                    ZjAnchorDetailActivity.start(mContext, ((ZjZhuBoItem) goodTopicAdapter.getItem(position)).getAnchorId());
                    break;
                // goods
                case 900:
                    ZjBridge.jumpToGoodsDetail(mContext, ((ZjGoodsItem) goodTopicAdapter.getItem(position)).getGoodsId());
                    break;
            }
        });


        tvSortType.setOnClickListener(v -> ZjDialogUtil.showEditPop(mContext, v, checkId -> {

            // An id other than the two menu entries leaves sortType unchanged, but the choice is
            // still saved and page 1 still refetched.
            switch (checkId) {
                case R.id.tv_default_order:
                    tvSortType.setText(R.string.zjfm_list_order);
                    sortType = 0;
                    break;
                case R.id.tv_reverse_order:
                    tvSortType.setText(R.string.zjfm_list_un_order);
                    sortType = 1;
                    break;
            }
            ZjRadioSort sort = new ZjRadioSort();
            sort.setBcId(bcId);
            sort.setRadioSort(sortType);
            // Saving the choice per bcId is what onCreate reads back on the next visit.
            RealmHelper.insertRadioSort(sort);
            setCurPageIndex(1);
            fetchData(1);
        }));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (mActivity != null) {
                // The post id goes as a string, along with the row's data position in the list.
                ZjPostDetailActivity.start(mActivity, ((ZjRadioPost) mAdapter.getItem(position)).getPostId() + "", position);
            }
        });

        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int id, int pos) {
                switch (id) {
                    case R.id.tv_reply:
                        // Replies are handled by the host activity with the tapped post.
                        mActivity.clickReply((ZjRadioPost) mAdapter.getItem(pos));

                        break;
                    case R.id.tv_del:
                        // Deletes with the post id, current topic id and logged-in user id. Only a
                        // true result removes the row locally and then reloads page 1.
                        addSubscribe(ZJApi.postRadioDelTopicPost("2", ((ZjRadioPost) mAdapter.getItem(pos)).getPostId() + "", mActivity.getTopicId(), ZjBridge.instance().getUserId())
                                .compose(RxUtil.applyLoadingIndicator(ZjProgramTopicFragment.this))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjProgramTopicFragment.this) {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            mAdapter.remove(pos);
                                            fetchData(1);
                                        }
                                    }
                                }));

                        break;
                    case R.id.tv_top:
                        ZJApi.topHandleForRadioTopic("2", ((ZjRadioPost) mAdapter.getItem(pos)).getPostId() + "", "", "Y")
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        ToastUtil.showShortToast("置顶成功");
                                        // Pinning rebuilds the header with changeType 2, which
                                        // lowers the shown post count by one, and reloads the
                                        // posts.
                                        refreshData(2);
                                    }
                                });

                        break;
                    case R.id.tv_cancel_top:
                        ZJApi.topHandleForRadioTopic("2", ((ZjRadioPost) mAdapter.getItem(pos)).getPostId() + "", "", "N")
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        ToastUtil.showShortToast("取消置顶");
                                        // Unpinning only refetches page 1; the header is not
                                        // rebuilt.
                                        fetchData(1);
                                    }
                                });

                        break;

                }
            }
        });
        ((ZjMsgCmtsAdapter) mAdapter).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the more-replies label and the comment count open the same comment dialog.
                if (view.getId() == R.id.tv_more_num) {

                    showCmtDialog((ZjRadioPost) mAdapter.getItem(position));
                } else if (view.getId() == R.id.tv_reward) {
                    // The row position is passed on to the reward dialog.
                    showRewardDlg((ZjRadioPost) mAdapter.getItem(position), position);
                } else if (view.getId() == R.id.tv_comment_num) {
                    showCmtDialog((ZjRadioPost) mAdapter.getItem(position));
                }
            }
        });
        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
        ((ZjMsgCmtsAdapter) mAdapter).setShowBottomBtn(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowMoreNum(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMaxShowReplyNum(2);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportHideContent(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowTop(isAdmin);

    }

    /**
     * 显示评论弹框
     */
    private void showCmtDialog(ZjRadioPost itemData) {
        if (itemData == null) {
            return;
        }
        // Guests are sent to login and no dialog opens.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        // Posts marked "Y" as sound posts use the sound comment dialog; any other value uses the
        // text one.
        if ("Y".equals(itemData.getIsSound())) {
            if (soundFragment == null) {
                soundFragment = new ZjDlgPostCmtsSoundFragment();
            }
            // setDatas is called on every open, so a reused dialog shows the newly tapped post.
            soundFragment.setDatas(itemData.getItemPostId(), mActivity.getTopicId(), mActivity.getCommentStatus());
            soundFragment.setTvTotalNum(itemData.getReplyNums() + "");
            soundFragment.show(getChildFragmentManager(), "commentDialog");
        } else {
            if (postCommentsFragment == null) {
                postCommentsFragment = new ZjDlgPostCmtsFragment();
            }
            postCommentsFragment.setDatas(itemData.getItemPostId(), mActivity.getTopicId(), mActivity.getCommentStatus());
            postCommentsFragment.setTvTotalNum(itemData.getReplyNums() + "");

            postCommentsFragment.show(getChildFragmentManager(), "commentDialog");

        }
    }

    /**
     * 显示打赏弹框
     */
    private void showRewardDlg(ZjRadioPost itemData, int pos) {
        // The login check comes before the null check, so a guest is sent to login even for a null
        // item.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        if (itemData == null)
            return;
        // Asks the user service whether this post's author can be rewarded, with retries and a
        // loading indicator. A new reward dialog opens only on success. A failure goes to
        // RewardPermissions.parserError.
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .checkReward("1", itemData.getItemUserId())
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        postRewardFragment = ZjDlgPostRewardFragment.newInstance("1",
                                itemData.getItemUserId(), itemData.getItemPostId(), pos);
                        postRewardFragment.show(getChildFragmentManager(), "rewardDialog");
                    }

                    @Override
                    public void onError(Throwable e) {
                        RewardPermissions.parserError(e, getActivity());
                    }
                }));
    }


    @Override
    public void eventHandle(EventBean bean) {
        super.eventHandle(bean);
        switch (bean.getEventCode()) {
            // reward succeeded
            case 3310:

                ZjRewardBean rewardBean = (ZjRewardBean) bean.getData();
                // -1 marks a reward without a list position, so no row is updated.
                if (rewardBean == null || rewardBean.getPosition() == -1) {
                    return;
                }
                // The position indexes mAdapter.getData() directly. Only a positive reward count
                // is added: for example, rewardCnt 3 and a reward count of 2 give 5, while 0 or
                // less leaves 3.
                int rewardNum = ((ZjRadioPost) mAdapter.getData().get(rewardBean.getPosition())).getRewardCnt();
                if (rewardBean.getRewardCount() > 0) {
                    rewardNum = rewardNum + rewardBean.getRewardCount();
                }

                ((ZjRadioPost) mAdapter.getData().get(rewardBean.getPosition())).setRewardCnt(rewardNum);
                mAdapter.notifyDataSetChanged();
                break;
            // post list needs reloading
            case 3311:
                // Code 3311 reloads the posts from page 1 without rebuilding the header.
                curPageIndex = 1;
                fetchData(curPageIndex);
                break;
            default:
                break;
        }
    }
}
