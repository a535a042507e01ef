package com.evmetro.znj.zjfm.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.bean.ZjMsgPraiseWrapper;
import com.evmetro.znj.zjfm.bean.ZjMsgReplyWrapper;
import com.evmetro.znj.zjfm.bean.ZjMsgUnread;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：回复 / 点赞两类，点击标为已读，可全部已读
 */
public class ZjMsgActivity extends BaseZJRefreshActivity<Object> {

    private TextView tvTabReply;
    private TextView tvTabPraise;
    private int msgType = ZjV2Api.MSG_TYPE_REPLY;

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的消息");
        setRightTitle("全部已读", 0xFF333333, v -> clearAll());
        tvTabReply = findViewById(R.id.tv_tab_reply);
        tvTabPraise = findViewById(R.id.tv_tab_praise);
        tvTabReply.setOnClickListener(v -> switchType(ZjV2Api.MSG_TYPE_REPLY));
        tvTabPraise.setOnClickListener(v -> switchType(ZjV2Api.MSG_TYPE_PRAISE));
        tvTabReply.setSelected(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> read(position));
    }

    private void switchType(int type) {
        if (msgType == type) {
            return;
        }
        msgType = type;
        tvTabReply.setSelected(type == ZjV2Api.MSG_TYPE_REPLY);
        tvTabPraise.setSelected(type == ZjV2Api.MSG_TYPE_PRAISE);
        mAdapter.setNewData(new ArrayList<>());
        curPageIndex = 1;
        mPTRRecyclerView.setRefreshing(true);
    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> createAdapter() {
        return new MsgAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        if (msgType == ZjV2Api.MSG_TYPE_REPLY) {
            addSubscribe(ZjV2Api.getMyReply(pageIndex)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<ZjMsgReplyWrapper>(this) {
                        @Override
                        public void onNext(ZjMsgReplyWrapper wrapper) {
                            super.onNext(wrapper);
                            fetchResult(new ArrayList<Object>(wrapper.getList() == null ? new ArrayList<>() : wrapper.getList()));
                        }
                    }));
        } else {
            addSubscribe(ZjV2Api.getMyPraise(pageIndex)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<ZjMsgPraiseWrapper>(this) {
                        @Override
                        public void onNext(ZjMsgPraiseWrapper wrapper) {
                            super.onNext(wrapper);
                            fetchResult(new ArrayList<Object>(wrapper.getList() == null ? new ArrayList<>() : wrapper.getList()));
                        }
                    }));
        }
    }

    /**
     * 点击一条消息：标为已读
     */
    private void read(int position) {
        Object item = mAdapter.getItem(position);
        String id;
        if (item instanceof ZjMsgReplyWrapper.ReplyItem) {
            if (((ZjMsgReplyWrapper.ReplyItem) item).isRead()) {
                return;
            }
            id = ((ZjMsgReplyWrapper.ReplyItem) item).getId();
        } else {
            if (((ZjMsgPraiseWrapper.PraiseItem) item).isRead()) {
                return;
            }
            id = ((ZjMsgPraiseWrapper.PraiseItem) item).getId();
        }
        addSubscribe(ZjV2Api.readMsg(id, msgType)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (item instanceof ZjMsgReplyWrapper.ReplyItem) {
                            ((ZjMsgReplyWrapper.ReplyItem) item).setRead();
                        } else {
                            ((ZjMsgPraiseWrapper.PraiseItem) item).setRead();
                        }
                        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                        refreshUnread();
                    }
                }));
    }

    private void clearAll() {
        addSubscribe(ZjV2Api.clearAllMsg(msgType)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        for (Object item : mAdapter.getData()) {
                            if (item instanceof ZjMsgReplyWrapper.ReplyItem) {
                                ((ZjMsgReplyWrapper.ReplyItem) item).setRead();
                            } else {
                                ((ZjMsgPraiseWrapper.PraiseItem) item).setRead();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        refreshUnread();
                    }
                }));
    }

    /**
     * 重新取未读数并通知电台页、底部标签（3316）
     */
    private void refreshUnread() {
        addSubscribe(ZjV2Api.getMsgUnread(0)
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<ZjMsgUnread>>() {
                    @Override
                    public void onNext(ZjJsonCallback<ZjMsgUnread> callback) {
                        super.onNext(callback);
                        EventBean<ZjMsgUnread> event = new EventBean<>(3316);
                        event.setData(callback.getData());
                        EventBusUtil.postEvent(event);
                    }
                }));
    }

    private static class MsgAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        MsgAdapter() {
            super(R.layout.zjfm_item_msg, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            SimpleDraweeView ivHead = helper.getView(R.id.iv_head);
            if (item instanceof ZjMsgReplyWrapper.ReplyItem) {
                ZjMsgReplyWrapper.ReplyItem reply = (ZjMsgReplyWrapper.ReplyItem) item;
                Util.frescoSetImageUri(ivHead, reply.getUserIcon(), R.drawable.icon_default_user);
                helper.setText(R.id.tv_username, reply.getUserName());
                helper.setText(R.id.tv_time, reply.getCreateTime());
                helper.setText(R.id.tv_content, "回复了你：" + reply.getContent());
                helper.setText(R.id.tv_source, reply.getSourceContent());
                helper.setGone(R.id.view_unread, !reply.isRead());
            } else {
                ZjMsgPraiseWrapper.PraiseItem praise = (ZjMsgPraiseWrapper.PraiseItem) item;
                Util.frescoSetImageUri(ivHead, praise.getUserIcon(), R.drawable.icon_default_user);
                helper.setText(R.id.tv_username, praise.getUserName());
                helper.setText(R.id.tv_time, praise.getCreateTime());
                helper.setText(R.id.tv_content, "赞了你");
                helper.setText(R.id.tv_source, praise.getSourceContent());
                helper.setGone(R.id.view_unread, !praise.isRead());
            }
        }
    }
}
