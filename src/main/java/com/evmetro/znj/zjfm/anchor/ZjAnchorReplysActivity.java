/*
 * Shows one anchor message as the only data item of a pull-to-refresh list, together with its
 * paged comments, and has a bottom comment fragment for posting comments and replies. onCreate
 * gets the message from Gson JSON in the intent or fetches it by news id. It then requests the
 * user's anchor info, adds the message to the adapter, sets whether the user is that message's
 * anchor, and loads comment page 1. fetchData attaches each page to the adapter item at index 0,
 * so it has no effect until that message is added. Adapter callbacks send delete, visibility,
 * bulk-approval and praise requests, then update the message in place and refresh the list.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjAnchorPrivate;
import com.evmetro.znj.zjfm.bean.ZjCommentItem;
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ZjAnchorReplysActivity extends BaseZJRefreshActivity<ZjAnchorMsg> {

    StatefulLayout state_full_layout;

    /**
     * Bottom container for the comment fragment; showOrHideComment toggles it together with the
     * list's bottom margin.
     */
    FrameLayout layoutBottom;

    /**
     * Message shown as the list's single item; it stays null until it arrives from the intent or
     * the network, and praise, sending and fetchData do nothing while it is null.
     */
    private ZjAnchorMsg msg;
    /**
     * Comes from the intent extra, or from the message once it is loaded; it reaches the comment
     * fragment only when that fragment is first set up.
     */
    private String commentStatus;

    private ZjCommentFragment commentFragment;
    /**
     * Sub-comment being replied to; null means the next send is a top-level comment. It is cleared
     * after a send succeeds.
     */
    private ZjMsgComment replyCmt;

    /**
     * Passes the whole message as JSON under "msgBean"; onCreate parses it back and clears its
     * comment list so comments reload from page 1.
     */
    public static void start(Context context, ZjAnchorMsg msg, String commentStatus){
        Intent intent = new Intent(context, ZjAnchorReplysActivity.class);
        intent.putExtra("msgBean", new Gson().toJson(msg));
        intent.putExtra("commentStatus", commentStatus);
        context.startActivity(intent);
    }

    /**
     * Passes only the news id; onCreate fetches the message, and commentStatus is then taken from
     * the fetched message.
     */
    public static void start(Context context, String newsId, String msgType){
        Intent intent = new Intent(context, ZjAnchorReplysActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("msgType", msgType);
        context .startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_layout_recyclerview_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so msg and commentStatus are already set
        // while the base class runs.
        if (getIntent().hasExtra("msgBean")) {
            msg = new Gson().fromJson(getIntent().getStringExtra("msgBean"), ZjAnchorMsg.class);
            // Drops any comments carried in the JSON; the page 1 load fills the list again.
            if (msg.getCommentList() != null) {
                msg.getCommentList().clear();
            }
            commentStatus = getIntent().getStringExtra("commentStatus");
        }
        super.onCreate(savedInstanceState);
        Observable observable = null;
        // A message passed in is used directly; otherwise it is fetched by newsId. With neither
        // extra the observable stays null, so no item is added and no comments are loaded.
        if(msg != null){
            observable = Observable.just(msg);
        }
        else if(getIntent().hasExtra("newsId")) {
            observable = ZjV2Api.getAnchorCommentDetail(getIntent().getStringExtra("newsId"))
                    .flatMap(new Function<ZjAnchorMsg, ObservableSource<ZjAnchorMsg>>() {
                        @Override
                        public ObservableSource<ZjAnchorMsg> apply(ZjAnchorMsg zjAnchorMsg) throws Exception {
                            // Re-emits the fetched message unchanged.
                            return Observable.just(zjAnchorMsg);
                        }
                    });
        }
        if(observable != null) {
            // Stores the message and overwrites commentStatus with the message's own value, then
            // requests the current user's anchor info with retry.
            observable.flatMap(new Function<ZjAnchorMsg, ObservableSource<ZjAnchorPrivate>>() {
                @Override
                public ObservableSource<ZjAnchorPrivate> apply(ZjAnchorMsg zjAnchorMsg) throws Exception {
                    msg = zjAnchorMsg;
                    commentStatus = msg.getCommentStatus();
                    return ZjV2Api.getAnchorIssue().compose(RxUtil.<ZjAnchorPrivate>transformerRetryWhen());
                }
            }).subscribeWith(new SimpleDisposableObserver<ZjAnchorPrivate>(){
                @Override
                public void onNext(ZjAnchorPrivate anchorPrivate) {
                    super.onNext(anchorPrivate);
                    // The message becomes adapter item 0, which fetchData and the click handlers
                    // read.
                    mAdapter.addData(msg);
                    ((ZjMsgCmtsAdapter)mAdapter).setAnchor(anchorPrivate.getAnchorId().equals(msg.getAnchorId()) && anchorPrivate.getIsAnchor().equals("1"));
                    // The first page is requested only after the item exists, because fetchData
                    // returns early while the adapter is empty.
                    fetchData(1);
                }
            });
        }
        // Page title and adapter display flags; the flags are set right after the chain is
        // subscribed.
        setPageTitle("全部评论");
        ((ZjMsgCmtsAdapter) mAdapter).setIsShowDel(false);
        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
        ((ZjMsgCmtsAdapter) mAdapter).setShowBottomBtn(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowPraise(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowReward(false);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportCmtSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setOnlyShowOneApproval(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {


            @Override
            public void callback(int viewId, int position) {
                // Position points at the message item; "" + converts the news id to a String for
                // the API calls.
                final String anchorId = mAdapter.getItem(position).getAnchorId();
                final String newsId = mAdapter.getItem(position).getNewsId() + "";
                switch (viewId) {
                    case R.id.tv_del:
                        if(!ZjBridge.instance().isLogin()){
                            NavigationUtil.toLogin(ZjAnchorReplysActivity.this);
                            return;
                        }
                        // Type 1 asks the server to delete the message; the visibility value is
                        // unused for it and passed as "".
                        editAnchorNews(1, "", newsId, anchorId, position);
                        break;
                    case R.id.tv_owner:
                        if(!ZjBridge.instance().isLogin()){
                            NavigationUtil.toLogin(ZjAnchorReplysActivity.this);
                            return;
                        }
                        // Toggles visibility: a visible message sends "0" (make private), a hidden
                        // one sends "1".
                        String visible = mAdapter.getItem(position).isVisible() ? "0" : "1";
                        editAnchorNews(2, visible, newsId, anchorId, position);
                        break;
                    case R.id.tv_approval:

                        // A confirmation dialog comes before approving all comments. This branch
                        // does not check login.
                        DialogUtil.showConfirmDialog(ZjAnchorReplysActivity.this, "确认全部审核通过吗？", "确认", new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                addSubscribe(ZjV2Api.postAnchorQuickApproval(newsId)
                                        .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjAnchorReplysActivity.this))
                                        .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                                            @Override
                                            public void onNext(Boolean t) {
                                                super.onNext(t);
                                                ToastUtil.showSuccessWithMsg("审核成功");
                                                // After success every loaded comment is marked with
                                                // audit status "1" locally instead of reloading the
                                                // list.
                                                if(msg.getCommentList() != null) {
                                                    for (ZjCommentItem zjCommentItem : msg.getCommentList()) {
                                                        zjCommentItem.setAuditStauts("1");
                                                    }
                                                }
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }));
                            }
                        });
                        break;
                    case R.id.tv_praise:
                        if(!ZjBridge.instance().isLogin()){
                            NavigationUtil.toLogin(ZjAnchorReplysActivity.this);
                            return;
                        }
                        if(msg == null){
                            return;
                        }
                        // praised is 1 if the user already praised; praised ^ 1 sends the
                        // opposite, so 1 becomes 0 (withdraw) and 0 becomes 1 (praise).
                        final int praised = msg.hasPraised() ? 1 : 0;
                        addSubscribe(ZjV2Api.postAnchorPraise(newsId, praised ^ 1)
                                .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjAnchorReplysActivity.this))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                                    @Override
                                    public void onNext(Boolean t) {
                                        super.onNext(t);
                                        // The count is adjusted locally: a count of 5 that was
                                        // praised becomes 4 with hasPraise 0, and one that was not
                                        // praised becomes 6 with hasPraise 1.
                                        int agree = msg.getCompNum();
                                        if(praised == 1){
                                            agree--;
                                            msg.setHasPraise(0);
                                            ToastUtil.showShortToast("取消点赞");
                                        }
                                        else {
                                            agree++;
                                            msg.setHasPraise(1);
                                            ToastUtil.showShortToast("点赞成功");
                                        }
                                        msg.setCompNum(agree);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }));
                        break;
                }
            }
        });
        ((ZjMsgCmtsAdapter) mAdapter).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the comment count opens the bottom input.
                if (view.getId() == R.id.tv_comment_num) {
                    showOrHideComment(true);
                }
            }
        });

        ((ZjMsgCmtsAdapter)mAdapter).setSupportReplyDelSubCmt(true);
        ((ZjMsgCmtsAdapter)mAdapter).setCommentListener(new ZjMsgCmtsAdapter.ICommntListener() {
            @Override
            public void clickDelSubCommnt(final ZjMsgComment comment, final List<ZjMsgComment> allComments) {
                comment.getCmtUserId();
                comment.getCmtToUserId();
                // Deletes a sub-comment by id; only a true result removes it from the list the
                // adapter passed in, then the list is redrawn.
                addSubscribe(ZjV2Api.deleteAnchorReply(comment.getCmtId())
                        .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjAnchorReplysActivity.this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjAnchorReplysActivity.this){
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if(aBoolean) {
                                    allComments.remove(comment);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }));
            }

            @Override
            public void clickReplySubCommnt(ZjMsgComment cmt, ZjMsgData msg) {
                // Opens the input and remembers the reply target. The hint names the main
                // commenter when isOptMain is true, otherwise the replied-to user.
                showOrHideComment(true);
                replyCmt = cmt;
                if(commentFragment != null) {
                    commentFragment.setTxtHint("回复：" + (replyCmt.isOptMain() ? replyCmt.getCmtUserName() : replyCmt.getCmtToUserName()), true);
                }
            }
        });

        // The bottom bar starts hidden; this call also creates or finds the comment fragment.
        showOrHideComment(false);
    }

    /**
     * One endpoint handles both actions: type 1 deletes the message, and type 2 sets its
     * visibility to visibleValue. onNext does not look at the Boolean value.
     */
    private void editAnchorNews(final int type, final String visibleValue, String newsId, String anchorId, final int position) {
        ZjV2Api.deleteAnchorComment(newsId, type, visibleValue)
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
            .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // For visibility, the item at position is updated and then posted with event
                    // code 3317.
                    if (type == 2) {
                        if (visibleValue.equals("0")) {
                            mAdapter.getItem(position).setIsVisible(0);
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShortToast("设置私密成功");
                        }
                        else {
                            ToastUtil.showShortToast("设置公开成功");
                            mAdapter.getItem(position).setIsVisible(1);
                            mAdapter.notifyDataSetChanged();
                        }

                        EventBean eventBean = new EventBean(3317);
                        eventBean.setData(mAdapter.getItem(position));
                        EventBusUtil.postEvent(eventBean);
                    }
                    else {
                        // After a delete, event code 3318 is posted and the screen closes, because
                        // its only message is gone.
                        ToastUtil.showShortToast("删除成功");
                        EventBean eventBean = new EventBean(3318);
                        EventBusUtil.postEvent(eventBean);
                        finish();
                    }

                }
            });


    }

    /**
     * Only the first call creates the fragment. It reuses one already in R.id.layout_bottom if
     * present, otherwise it adds a new one. Callback and commentStatus are assigned only then.
     */
    private void showOrHideComment(boolean isShow){
        if(commentFragment == null){
            commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
            if(commentFragment == null){
                commentFragment = ZjCommentFragment.instance();
                getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
            }
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onSend(String content, List<String> imgs, boolean isGood) {
                    // replyCmt decides whether the send is a reply or a top-level comment; isGood
                    // maps to "1" or "0".
                    if (msg != null) {
                        addSubscribe(ZjV2Api.postAchorDoComment("" + msg.getNewsId(), content, imgs, isGood ? "1" : "0", replyCmt)
                                .compose(RxUtil.<ZjCommentItem>applyLoadingIndicator(ZjAnchorReplysActivity.this))
                                .subscribeWith(new SimpleDisposableObserver<ZjCommentItem>(ZjAnchorReplysActivity.this){
                                    @Override
                                    public void onNext(ZjCommentItem zjCommentItem) {
                                        super.onNext(zjCommentItem);
                                        if(zjCommentItem != null){
                                            // Only a non-null result clears the reply target,
                                            // resets the input and restores the default hint.
                                            replyCmt = null;
                                            if(commentFragment != null) {
                                                commentFragment.reset();
                                                commentFragment.setTxtHint("发表评论", false);
                                                // The new comment is inserted at the top and the
                                                // reply count raised by one only when
                                                // ZjBridge.showCommentSucess returns true for the
                                                // fragment's status and the message's isAnchor value
                                                // (0 when msg is null).
                                                if(ZjBridge.showCommentSucess(commentFragment.getCommentStatus(), msg != null ? msg.getIsAnchor() : 0)){
                                                    if(msg != null){
                                                        if(msg.getItemCmtList() == null){
                                                            msg.setCommentList(new ArrayList<ZjCommentItem>());
                                                        }
                                                        //评论数加一
                                                        msg.setReplyCnt(msg.getReplyCnt() + 1);
                                                        msg.getItemCmtList().add(0, zjCommentItem);
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }));
                    }
                }

                @Override
                public void onLayoutFold(boolean isFold) {

                }
            });
            commentFragment.setCommentStatus(commentStatus);
        }

        // GONE removes the bar from layout, so the list can use the freed space.
        if(isShow){
            layoutBottom.setVisibility(View.VISIBLE);
        }
        else {
            layoutBottom.setVisibility(View.GONE);
        }

        // A 50dp bottom margin stops the shown bar from covering the last rows; when hidden the
        // margin is 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvContent.getLayoutParams();
        if(isShow){
            layoutParams.bottomMargin = DensityUtils.dpToPixel(mContext, 50);
        }
        else {
            layoutParams.bottomMargin = 0;
        }
        rvContent.setLayoutParams(layoutParams);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The cast to ZjMsgCmtsAdapter throughout this class depends on this adapter type.
        return new ZjMsgCmtsAdapter<>();
    }

    @Override
    public void fetchData(final int pageIndex) {
        // Pull-to-refresh can call this before the message is known; without it there is no news
        // id to query.
        if(msg == null){
            return;
        }
        addSubscribe(ZjV2Api.getAnchorCommentList(pageIndex, "" + msg.getNewsId(), 0)
                .compose(RxUtil.<List<ZjCommentItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjCommentItem>>(this){
                    @Override
                    public void onNext(List<ZjCommentItem> zjCommentItems) {
                        super.onNext(zjCommentItems);
                        // Comments are attached to the message item, so a page that arrives before
                        // that item exists is dropped.
                        if(mAdapter.getData().size() == 0){
                            return;
                        }
                        // Local msg shadows the field and reads the adapter's item 0, which is the
                        // object added in onCreate.
                        ZjAnchorMsg msg = mAdapter.getData().get(0);
                        // Page 1 replaces the comment list; later pages append to it.
                        if (pageIndex == 1) {
                            msg.setCommentList(zjCommentItems);
                        }
                        else {
                            msg.getCommentList().addAll(zjCommentItems);
                        }
                        // A page with 10 or more comments enables pull-up for more. For example, 7
                        // comments, or a null list, means the last page, so only pull-from-start
                        // refresh remains.
                        if(zjCommentItems != null && zjCommentItems.size() >= 10){
                            mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        else {
                            mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                        mAdapter.notifyDataSetChanged();
                        showContentOrEmptyView();
                        // The page index is recorded only after a successful load, so a failed
                        // request leaves it unchanged.
                        curPageIndex = pageIndex;
                    }
                }));
    }
}
