/*
 * Shows a paged list of forum posts for one broadcast id inside the radio station activity, with
 * comment, reward and delete actions on each post. fetchData asks ZjV1Api.getForumList for posts,
 * using the last loaded post id as the cursor for later pages, and hands the list to the base
 * class's fetchResult. Taps on a post's child views open a comment dialog (a sound or a plain
 * variant) or check reward permission before opening the reward dialog, while a row tap opens the
 * detail activity. The host activity and bcId, both set in onCreate, are read by every click path,
 * and reward events from the event bus update the count of the row at the position the reward
 * dialog was given.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.post_detail.ZjDlgPostRewardFragment;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.ZjInteractDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;

import java.util.List;

/**
 * 帖子列表
 */
public class ZjRadioQTListFragment extends BaseZJRefreshFragment<ZjForumPost> {

    /**
     * Host activity, cast in onCreate; its programme info supplies the comment flag passed to the
     * detail screen and the comment dialogs.
     */
    private ZjRadioStationActivity mActivity;
    private String bcId;

    /**
     * The broadcast id goes into the arguments under "bcId", the same key onCreate reads it back
     * from, so the value survives fragment recreation.
     */
    public static ZjRadioQTListFragment newInstance(String bcId) {
        Bundle bundle = new Bundle();
        bundle.putString("bcId", bcId);

        ZjRadioQTListFragment fragment = new ZjRadioQTListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be attached to a ZjRadioStationActivity, because any other host makes
        // this cast throw.
        mActivity = (ZjRadioStationActivity) getActivity();
        bcId = getArguments().getString("bcId");
    }
    /**
     * Reloads from page 1, but does nothing until both the adapter and the host activity are set,
     * so an early call is ignored.
     */
    public void refreshData() {
        if(mAdapter==null||mActivity==null){
            return;
        }
        fetchData(1);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Puts a 10dp light grey divider between posts and leaves a 50dp margin below the list.
        ComposeDividerItemDecoration itemDecoration=new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(),10),0,0,0xfff5f5f5));
        rvContent.addItemDecoration(itemDecoration);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rvContent.getLayoutParams();
        marginLayoutParams.bottomMargin = DensityUtils.dpToPixel(mContext, 50);
        rvContent.setLayoutParams(marginLayoutParams);

        ((ZjMsgCmtsAdapter) mAdapter).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the more-replies count and tapping the comment count both open the same
                // comment dialog.
                if (view.getId() == R.id.tv_more_num) { // 点击更多回复
                    showCmtDialog(mAdapter.getItem(position));

                } else if (view.getId() == R.id.tv_reward) { // 打赏
                    showRewardDlg(mAdapter.getItem(position), position);

                } else if (view.getId() == R.id.tv_comment_num) {  // 评论
                    showCmtDialog(mAdapter.getItem(position));

                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps are dropped without a host activity or a broadcast id, because the
                // detail screen needs both.
                if(mActivity==null){
                    return;
                }
                if(TextUtils.isEmpty(bcId)){
                    return;
                }
                ZjForumPost postData = (ZjForumPost) mAdapter.getItem(position);
                // This changes the post object held in the adapter, so a later reward tap on this
                // row sees content type "1" and passes "13" as the reward type.
                postData.setItemContentType("1");
                // The last argument is the programme's comment flag, or an empty string when the
                // activity has no programme info.
                ZjInteractDetailActivity.start(mActivity, postData, bcId,
                        position,
                        mActivity.getProgrameInfo()!=null?mActivity.getProgrameInfo().getIsComment():"");
            }
        });
        ((ZjMsgCmtsAdapter) mAdapter).setShowBottomBtn(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowMoreNum(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMaxShowReplyNum(2);
        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportHideContent(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowReward(false);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int type, final int position) {
                // The type is the id of the view tapped in the more menu; only delete does
                // anything, and the tv_cancel_top case falls through with no action.
                final ZjForumPost item=  mAdapter.getItem(position);
                switch(type){
                    case R.id.tv_cancel_top:{

                        break;
                    }
                    case R.id.tv_del:{
                        // The row index is captured when the menu is tapped, and the row is
                        // removed only when the server answers true.
                        ZjV1Api.deleteForumInfo(item.getItemPostId()).compose(RxUtil.applyLoadingIndicator(ZjRadioQTListFragment.this))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                                    @Override
                                    public void onNext(Boolean value) {
                                        super.onNext(value);
                                        if(value){
                                            mAdapter.remove(position);
                                        }
                                    }
                                });
                        break;
                    }
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Every (ZjMsgCmtsAdapter) cast in this class relies on the adapter being this concrete
        // type.
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(final int page) {
        String sinceId="";
        if(page==1||mAdapter.getItemCount()==0){
            sinceId="";
        }else{
            sinceId=mAdapter.getItem(mAdapter.getItemCount()-1).getItemPostId();
        }
        // The response list goes straight to the base class's fetchResult, and a loading indicator
        // is shown while the request runs.
        addSubscribe(ZjV1Api.getForumList(bcId,"1","" ,sinceId)
                .compose(RxUtil.<List<ZjForumPost>>applyLoadingIndicator(ZjRadioQTListFragment.this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjForumPost>>(ZjRadioQTListFragment.this) {
                    @Override
                    public void onNext(List<ZjForumPost> value) {
                        super.onNext(value);
                        fetchResult(value);
                    }
                }));
    }


    /**
     * 评论对话框
     */
    private ZjDlgQTCmtsFragment postCommentsFragment;
    /**
     * Each dialog is created once and reused for every post, and setDatas refreshes it before each
     * show.
     */
    private ZjDlgQTCmtsSoundFragment soundFragment;
    /**
     * Null posts are ignored, and a logged-out user is sent to login instead of seeing the dialog.
     */
    private void showCmtDialog(ZjForumPost postData) {
        if(postData==null){
            return;
        }
        if(!ZjBridge.instance().isLogin()){
            NavigationUtil.toLogin(getContext());
            return;
        }

        // Posts whose sound flag is "Y" use the sound dialog, which takes the post's content type.
        // The plain dialog takes the broadcast id instead.
        if("Y".equals(postData.getItemIsSound())){
            if(soundFragment==null){
                soundFragment=new ZjDlgQTCmtsSoundFragment();
            }
            soundFragment.setDatas(postData.getItemContentType(), postData.getItemPostId(),
                    mActivity.getProgrameInfo()!=null?mActivity.getProgrameInfo().getIsComment():"");
            // The header shows the post's reply count, turned into a string.
            soundFragment.setTvTotalNum(""+postData.getItemReplyCnt());
            soundFragment.show(getChildFragmentManager(), "commentDialog");

        }else{
            if (postCommentsFragment == null) {
                postCommentsFragment = new ZjDlgQTCmtsFragment();
            }
            postCommentsFragment.setDatas(postData.getItemPostId(), bcId,
                    mActivity.getProgrameInfo()!=null?mActivity.getProgrameInfo().getIsComment():"");
            postCommentsFragment.setTvTotalNum(""+postData.getItemReplyCnt());
            postCommentsFragment.show(getChildFragmentManager(), "commentDialog");

        }
    }

    /**
     * Login is checked before the null check, so a logged-out user is sent to login even when the
     * post is null.
     */
    private void showRewardDlg(final ZjForumPost postData, final int position) {
        if(!ZjBridge.instance().isLogin()){
            NavigationUtil.toLogin(getContext());
            return;
        }
        if(postData==null){
            return;
        }
        // Asks the user service whether the post's author can be rewarded. The base JSON wrapper
        // is unwrapped, failed calls are retried, and a loading indicator is shown meanwhile.
        addSubscribe(RetrofitManager.getInstance().getUserService().checkReward("13", postData.getItemUserId())
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjRadioQTListFragment.this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        // The reward type is "13" when the post's content type is "1" and "1"
                        // otherwise. The row position travels with the dialog so the resulting
                        // event can find the row again.
                        ZjDlgPostRewardFragment.newInstance("1".equals(postData.getItemContentType()) ? "13" : "1",
                                postData.getItemUserId(), postData.getItemPostId(), position).show
                                (getChildFragmentManager(), "rewardDialog");
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Request failures are handed to RewardPermissions.parserError together
                        // with the host activity.
                        RewardPermissions.parserError(e,getActivity());
                    }
                }));

    }


    /**
     * Opts in to event bus delivery, so eventHandle receives the reward events below.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
    @Override
    public void eventHandle(EventBean e) {
        super.eventHandle(e);
        int eventCode = e.getEventCode();
        // 打赏成功后更新对应帖子的打赏数
        if (eventCode == 3310) {
            // The event data must be a ZjRewardBean, and a position of -1 means there is no row to
            // update.
            final ZjRewardBean rewardBean= (ZjRewardBean) e.getData();
            if(rewardBean==null){
                return;
            }
            if(rewardBean.getPosition()==-1){
                return;
            }
            // The stored count is normalised by getIntFromFloat, parsed as an int and added to the
            // new reward count, so a count of 5 plus a reward of 3 becomes "8". A reward count of
            // zero or less leaves the value unchanged.
            String rewardTotal=mAdapter.getData().get(rewardBean.getPosition()).getItemRewardCnt();
            if(rewardBean.getRewardCount()>0){
                rewardTotal=String.valueOf(Integer.parseInt(ZjMsgCmtsAdapter.getIntFromFloat(rewardTotal))+rewardBean.getRewardCount());
            }
            // The sum is written back through setRewardNum, and the whole list is redrawn.
            mAdapter.getData().get(rewardBean.getPosition()).setRewardNum(rewardTotal);
            mAdapter.notifyDataSetChanged();

        }
    }
}
