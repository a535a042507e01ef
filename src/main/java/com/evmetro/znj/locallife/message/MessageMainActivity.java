/*
 * Shows the message centre: a system-message entry with an unread badge above a list of private
 * conversation sessions. Every onResume, every pull-down and a result for request code 6 run
 * loadData, which fires two independent requests: one feeds the badge views and one fills
 * SessionAdapter. Tapping a session opens the conversation for that session's friend uid. All
 * subscriptions go into mDisposables, which is cleared in onDestroy.
 */
package com.evmetro.znj.locallife.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 消息中心：系统消息入口（未读提示）与私信会话列表
 */
public class MessageMainActivity extends BaseRecyclerViewActiivty<BasePresenter> {
    /**
     * Holds both subscriptions of every loadData call so they can be dropped together when the
     * activity is destroyed.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private SessionAdapter mAdapter;
    private BadgeView mSystemPoint;
    private BadgeView mSystemNum;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.message_main_title);
        mSystemPoint = findViewById(R.id.message_system_point);
        mSystemNum = findViewById(R.id.message_system_num);
        findViewById(R.id.message_system_entry).setOnClickListener(v -> NavigationUtil.toMessageSystem(this));
        // Only pull-down is enabled, because the session list comes in one request with no page
        // number to advance on pull-up.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the badge and the sessions each time the screen comes back, for
        // example after returning from a conversation or from the system-message screen.
        loadData();
    }

    private void loadData() {
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean bean) {
                        BadgeViewUtil.setBadgeNumber(mSystemPoint, mSystemNum, bean.getHasNotRead(), bean.getNotReadNum());
                    }
                }));
        // Unlike the unread request above, this one passes the activity to both the retry
        // transformer and the observer.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getMessageSessions("gdmmMsgIm")
                .map(RxUtil.<List<MsgSessionBean>>transformerJson())
                .compose(RxUtil.<List<MsgSessionBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<MsgSessionBean>>(this) {
                    @Override
                    public void onNext(List<MsgSessionBean> sessions) {
                        // The whole session list goes to addAll, and onRefreshComplete runs on
                        // both success and error so the pull indicator does not stay open.
                        mAdapter.addAll(sessions);
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPtrRecyclerView.onRefreshComplete();
                    }
                }));
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        mAdapter = new SessionAdapter();
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadData();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        Bundle bundle = new Bundle();
        // position indexes the adapter's items, and the friend uid travels to the conversation
        // screen under the key intent_key_uid.
        bundle.putString("intent_key_uid", mAdapter.getItem(position).getFriendUid());
        NavigationUtil.toIMessageDetail(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 triggers a reload; any other result goes to the base class alone.
        if (requestCode == 6) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops late responses from reaching the adapter and the
        // refresh view after the activity is gone.
        mDisposables.clear();
        super.onDestroy();
    }

    private static class SessionAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, MsgSessionBean, Void, Void> {
        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_session, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; the
            // row's views are looked up by id on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            MsgSessionBean bean = getItem(position);
            View item = holder.itemView;
            ((SimpleDraweeView) item.findViewById(R.id.session_head)).setImageURI(bean.getFriendImageUrl());
            ((TextView) item.findViewById(R.id.session_name)).setText(bean.getFriendNickName());
            ((TextView) item.findViewById(R.id.session_content)).setText(bean.getLastContent());
            ((TextView) item.findViewById(R.id.session_time)).setText(TimeUtils.formatTime(bean.getLastTime(), "MM-dd HH:mm"));
            BadgeView num = item.findViewById(R.id.session_not_read);
            num.setNumber(bean.getNotReadNum());
            // The number is set even when it is zero, but the badge is hidden unless the count is
            // above 0, so 0 or a negative count shows nothing.
            num.setVisibility(bean.getNotReadNum() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
