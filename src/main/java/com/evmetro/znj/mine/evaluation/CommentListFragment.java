/*
 * Shows one evaluation-center tab, listing orders for the status passed to newInstance. The
 * presenter loads pages and calls back into showContent, which either replaces mData or appends to
 * it. The adapter binds each order to a row: tapping opens the post-comment screen or the comment
 * detail, and in the done tab a long press deletes the order. Every onResume reloads page 1, and
 * from the second resume on it also asks the host activity to refresh its counts.
 */
package com.evmetro.znj.mine.evaluation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价中心的一个分类：6 待评价（去评价），7 已评价（查看、删除），8 待追评（追评）
 */
public class CommentListFragment extends BaseFragment<CommentCenterContract.Presenter>
        implements CommentCenterContract.View {
    /**
     * The tab status decides the row label, the tap target and the follow-up flag. Any status
     * other than these two is treated as the follow-up tab.
     */
    private static final int STATUS_WAIT = 6;
    private static final int STATUS_DONE = 7;

    private PullToRefreshRecyclerView mPtrRecyclerView;
    private CommentCenterPresenter mPresenter;
    private final List<OrderInfo> mData = new ArrayList<>();
    private int mStatus;
    /**
     * This is the last page actually received. A pull-up asks for mPage + 1, but mPage only grows
     * when a non-empty, non-refresh page arrives, so an empty page makes the next pull ask for the
     * same number again.
     */
    private int mPage = 1;
    /**
     * This stays false through the first onResume, so the count update happens only on later
     * resumes, such as returning from a comment screen.
     */
    private boolean mLoaded;

    public static CommentListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("key_comment_status", status);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on the fragment having been created through newInstance, which sets this
        // argument.
        mStatus = getArguments().getInt("key_comment_status");
        mPresenter = new CommentCenterPresenter(getContext(), this);
        mPtrRecyclerView = view.findViewById(R.id.bill_list);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OrderAdapter());
        // Pulling down reloads page 1, and pulling up requests the next page.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getCommentList(mStatus, mPage + 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从评价页返回后刷新
        refresh();
        // The cast is guarded, so a host other than CommentCenterActivity just skips the count
        // update.
        if (mLoaded && getActivity() instanceof CommentCenterActivity) {
            ((CommentCenterActivity) getActivity()).updateCommentNum();
        }
        mLoaded = true;
    }

    private void refresh() {
        mPresenter.getCommentList(mStatus, 1);
    }

    @Override
    public void showContent(List<OrderInfo> list, boolean isRefresh) {
        // The pull indicator is stopped before anything else, even when the list is empty or null.
        mPtrRecyclerView.onRefreshComplete();
        // Example: after page 1 is loaded, a pull-up returns 10 orders with isRefresh false. mPage
        // becomes 2 and the orders are appended. A refresh instead clears mData and resets mPage
        // to 1.
        if (isRefresh) {
            mData.clear();
            mPage = 1;
        } else if (!ListUtils.isEmpty(list)) {
            mPage++;
        }
        if (list != null) {
            mData.addAll(list);
        }
        mPtrRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
        showContentOrEmptyView();
    }

    @Override
    public void showErrorCallback(Throwable tr) {
        // The pull indicator is stopped here as well, otherwise a failed load would leave it
        // spinning.
        mPtrRecyclerView.onRefreshComplete();
        super.showErrorCallback(tr);
    }

    @Override
    public void showDeleteOrderSuccess(int position) {
        // The position was captured when the row was bound, so a refresh that ran before the
        // delete returned can leave it past the end. In that case nothing is removed.
        if (position < mData.size()) {
            mData.remove(position);
            mPtrRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
            showContentOrEmptyView();
        }
    }

    @Override
    public void updateItemNum(String num) {
        if (getActivity() instanceof CommentCenterActivity) {
            ((CommentCenterActivity) getActivity()).updateItemNum(num);
        }
    }

    @Override
    protected boolean hasContent() {
        return !mData.isEmpty();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * Completed orders open the detail screen by order id. The other tabs open the post-comment
     * screen with the order's items.
     */
    private void onAction(OrderInfo order) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", order.getOrderId());
        if (mStatus == STATUS_DONE) {
            NavigationUtil.toCommentDetail(getContext(), bundle);
            return;
        }
        // The items are copied into an ArrayList because putParcelableArrayList takes one. A null
        // item list becomes an empty one.
        ArrayList<OrderItem> items = order.getOrderItemList() == null ? new ArrayList<OrderItem>()
                : new ArrayList<>(order.getOrderItemList());
        bundle.putParcelableArrayList("intent_key_order_list", items);
        // The follow-up flag is true for every status except the waiting tab.
        bundle.putBoolean("intent_key_additional_evaluation", mStatus != STATUS_WAIT);
        NavigationUtil.toPostCommentActivity(getActivity(), bundle);
    }

    private class OrderAdapter extends RecyclerView.Adapter<OrderHolder> {

        @Override
        public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderHolder holder, final int position) {
            final OrderInfo order = mData.get(position);
            List<OrderItem> items = order.getOrderItemList();
            // The first item supplies the thumbnail and the title. An order with no items shows
            // the shop name and no image.
            OrderItem first = ListUtils.isEmpty(items) ? null : items.get(0);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageURI(first == null ? null : first.getThumbnail());
            String name = first == null ? order.getShopName() : first.getGoodsName();
            // For example, three items give "<first goods name> 等3件商品".
            if (items != null && items.size() > 1) {
                name += " 等" + items.size() + "件商品";
            }
            holder.title.setText(name);
            holder.desc.setText(TimeUtils.converToDateStr(order.getAddTime(), "yyyy-MM-dd HH:mm"));
            holder.extra.setText(mStatus == STATUS_WAIT ? "去评价" : mStatus == STATUS_DONE ? "查看评价" : "追评");
            holder.itemView.setOnClickListener(v -> onAction(order));
            // The long-press delete is set up only in the done tab. Other tabs clear the listener
            // on each bind.
            if (mStatus == STATUS_DONE) {
                holder.itemView.setOnLongClickListener(v -> {
                    DialogUtil.showConfirmDialog(getContext(), "确定删除该订单吗？", "删除",
                            () -> mPresenter.deleteOrder(order.getOrderId(), position));
                    return true;
                });
            } else {
                holder.itemView.setOnLongClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class OrderHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView title;
        final TextView desc;
        final TextView extra;

        OrderHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mine_list_icon);
            title = itemView.findViewById(R.id.mine_list_title);
            desc = itemView.findViewById(R.id.mine_list_desc);
            extra = itemView.findViewById(R.id.mine_list_extra);
        }
    }
}
