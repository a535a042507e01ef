/*
 * Lists the user's favourites of one type, with pull-down reload, pull-up append, and multi-select
 * removal in edit mode. fetchData feeds the inner adapter, whose mData and mSelected lists are the
 * shared state read by hasContent, by the cancel button colour and by cancelCollect. setEditState
 * and cancelCollect are the public entry points. The fragment tells a CollectActivity host whether
 * to show its edit button, but only while this fragment is the visible page. Removal sends one
 * delete per selected item in order, then reloads page 1.
 */
package com.evmetro.znj.mine.collect;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商品（type 1）或帖子（type 6），编辑状态下可多选取消收藏
 */
public class CollectFragment extends BaseFragment<BasePresenter> {
    private static final int PAGE_SIZE = 20;

    /**
     * Package-private views. onViewCreated and setCancelButtonStatus use them without null checks,
     * so they must be set once the view exists.
     */
    PullToRefreshRecyclerView ptrRecyclerView;
    Button cancelButton;

    private int mType;
    /**
     * Last page requested successfully. Unlike the bill list, it is set on every successful reply,
     * even an empty one.
     */
    private int mPage = 1;
    /**
     * Created with the fragment, so setEditState and cancelCollect can reach it before the view
     * exists.
     */
    private final CollectAdapter mAdapter = new CollectAdapter();
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Looked up once per instance and reused for both listing and deleting.
     */
    private final UserService mUserService = RetrofitManager.getInstance().getUserService();

    public static CollectFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key_collect_type", type);
        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mType = getArguments().getInt("key_collect_type");
        RecyclerView recyclerView = ptrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchData(mPage + 1);
            }
        });
        // Paints the cancel button in its gray, nothing-selected colour at start.
        setCancelButtonStatus();
        fetchData(1);
    }

    private void fetchData(final int page) {
        mDisposable.add(mUserService.getCollectList(mType, page, PAGE_SIZE)
                .map(RxUtil.<List<CollectItem>>transformerJson())
                .compose(RxUtil.<List<CollectItem>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<CollectItem>>(this) {
                    @Override
                    public void onNext(List<CollectItem> list) {
                        ptrRecyclerView.onRefreshComplete();
                        // Advances even on an empty page. For example, mPage 2, page 3 returns []
                        // → mPage becomes 3 and the next pull asks for page 4.
                        mPage = page;
                        if (page == 1) {
                            // setData also clears the selection, so no item from the old list
                            // stays selected after a reload.
                            mAdapter.setData(list);
                        } else {
                            // appendData ignores a null or empty page.
                            mAdapter.appendData(list);
                        }
                        showContentOrEmptyView();
                        // The item count may have changed, so the host's edit button is updated.
                        isShowRightEdit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ptrRecyclerView.onRefreshComplete();
                        // A failed first page empties the list so the empty view and the edit
                        // button match. A failed later page keeps what is already shown.
                        if (page == 1) {
                            mAdapter.setData(null);
                            isShowRightEdit();
                        }
                        super.onError(e);
                    }
                }));
    }

    /**
     * Leaving edit mode clears the selection inside setEdit. The null check allows calls before
     * the view exists.
     */
    public void setEditState(boolean isEdit) {
        mAdapter.setEdit(isEdit);
        if (cancelButton != null) {
            cancelButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }
    }

    private void setCancelButtonStatus() {
        // Red while at least one item is selected, gray when none is.
        if (mAdapter.mSelected.size() > 0) {
            cancelButton.setBackgroundColor(Util.resolveColor(R.color.bg_color_e52f17_red));
        } else {
            cancelButton.setBackgroundColor(Util.resolveColor(R.color.bg_color_dddddd_gray));
        }
    }

    /**
     * 编辑按钮跟着当前这一页走：其他页在后台加载完时不改它
     */
    private void isShowRightEdit() {
        FragmentActivity activity = getActivity();
        // getUserVisibleHint filters out off-screen pages finishing loads in the background, so
        // only the page the user sees sets the host's edit button.
        if (activity instanceof CollectActivity && getUserVisibleHint()) {
            ((CollectActivity) activity).isVisibleEditView(hasContent());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check skips calls made before onViewCreated. When this page becomes visible, it
        // reports its own content state to the host.
        if (isVisibleToUser && ptrRecyclerView != null) {
            isShowRightEdit();
        }
    }

    /**
     * 取消选中的收藏，完成后刷新
     */
    public void cancelCollect() {
        // With nothing selected, no request is made.
        if (mAdapter.mSelected.isEmpty()) {
            return;
        }
        // Snapshot of the selection, so the delete stream iterates a fixed list while row clicks
        // can still change mSelected.
        List<CollectItem> selected = new ArrayList<>(mAdapter.mSelected);
        // concatMap sends the deletes one after another in selection order, and toList waits for
        // all of them before a single onNext. If any delete fails, the chain errors and onNext
        // never runs, so the selection is kept.
        mDisposable.add(Observable.fromIterable(selected)
                .concatMap(item -> mUserService.deleteCollectById(item.getObjId(), String.valueOf(mType))
                        .map(RxUtil.transformerBaseJson()))
                .toList()
                .toObservable()
                .compose(RxUtil.<List<Boolean>>applySchedulers())
                .compose(RxUtil.<List<Boolean>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<Boolean>>(this) {
                    @Override
                    public void onNext(List<Boolean> result) {
                        // Resets the selection and the button colour, then reloads page 1 to show
                        // what remains.
                        mAdapter.mSelected.clear();
                        setCancelButtonStatus();
                        fetchData(1);
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        // Counts adapter rows; drives both the empty view and the host's edit button.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        // A retry always starts again from page 1.
        fetchData(1);
    }

    @Override
    public void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }

    /**
     * Opens the product detail for type 1 and the forum post detail for any other type.
     */
    private void onItemClicked(CollectItem item) {
        Bundle bundle = new Bundle();
        int id;
        // objId is a string, but both destinations take an int. For example, "123" becomes 123,
        // while a non-numeric id makes the click do nothing.
        try {
            id = Integer.parseInt(item.getObjId());
        } catch (NumberFormatException e) {
            return;
        }
        // Any type other than 1 goes down the post branch, which covers type 6 from the class
        // comment.
        if (mType == 1) {
            bundle.putInt("intent_key_goods_id", id);
            NavigationUtil.toProductDetail(getContext(), bundle);
        } else {
            bundle.putInt("forum_post_id", id);
            NavigationUtil.toForumDetail(getContext(), bundle);
        }
    }

    /**
     * Owns the rows and the selection. CollectItem defines no equals, so contains and remove match
     * selected items by identity.
     */
    private class CollectAdapter extends RecyclerView.Adapter<CollectHolder> {
        private final List<CollectItem> mData = new ArrayList<>();
        private final List<CollectItem> mSelected = new ArrayList<>();
        private boolean mEdit;

        /**
         * A null list clears the rows; the page-1 error path relies on this.
         */
        void setData(List<CollectItem> list) {
            mData.clear();
            mSelected.clear();
            if (list != null) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }

        void appendData(List<CollectItem> list) {
            if (!ListUtils.isEmpty(list)) {
                mData.addAll(list);
                notifyDataSetChanged();
            }
        }

        /**
         * Turning edit off drops all selections, and the rebind shows or hides every check box.
         */
        void setEdit(boolean edit) {
            mEdit = edit;
            if (!edit) {
                mSelected.clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public CollectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CollectHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_collect, parent, false));
        }

        @Override
        public void onBindViewHolder(CollectHolder holder, int position) {
            final CollectItem item = mData.get(position);
            holder.check.setVisibility(mEdit ? View.VISIBLE : View.GONE);
            // The check box only mirrors mSelected. Toggling happens in the row click listener
            // below.
            holder.check.setChecked(mSelected.contains(item));
            holder.image.setImageURI(item.getImgUrl());
            holder.title.setText(item.getTitle());
            // Goods rows show a price with the currency sign; other types show the time the item
            // was favourited.
            if (mType == 1) {
                holder.desc.setText(Util.getString(R.string.rmb) + Tool.getString(item.getPrice()));
            } else {
                holder.desc.setText(TimeUtils.converToDateStr(item.getAddTime(), "yyyy-MM-dd HH:mm"));
            }
            // The listener is set again on each bind, so it captures this row's current item after
            // recycling.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEdit) {
                        if (mSelected.contains(item)) {
                            mSelected.remove(item);
                        } else {
                            mSelected.add(item);
                        }
                        // The full rebind refreshes the check boxes, and the button colour follows
                        // the new selection size.
                        notifyDataSetChanged();
                        setCancelButtonStatus();
                    } else {
                        onItemClicked(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class CollectHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final SimpleDraweeView image;
        final TextView title;
        final TextView desc;

        CollectHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.collect_item_check);
            image = itemView.findViewById(R.id.collect_item_image);
            title = itemView.findViewById(R.id.collect_item_title);
            desc = itemView.findViewById(R.id.collect_item_desc);
        }
    }
}
