/*
 * Paged list of one goods item's reviews, optionally narrowed to a tag. parserIntent reads the
 * goods id, tag id and tag name. onCreate uses the tag name as the title when present and loads
 * page 1. Paging mirrors the return list: the requested page is captured, page 1 goes through
 * addAll and later pages through appendAll, and mPage only advances on a non-empty page. Pull-down
 * resets to page 1, pull-up loads mPage, and pending requests are disposed in onDestroy.
 */
package com.evmetro.znj.mine.order.commment.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 商品的评价列表，可按评价标签筛选（key_tag_id，标签名 intent_key_string）
 */
public class CommentListActivity extends BaseRecyclerViewActiivty<BasePresenter> {

    /**
     * Reviews requested per page.
     */
    private static final int PAGE_SIZE = 10;

    private int goodsId;
    private int tagId;
    private String tagName;
    /**
     * Next page to request, 1-based; reset to 1 on pull-down refresh.
     */
    private int mPage = 1;
    private CommentAdapter mAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_list);
    }

    @Override
    protected void parserIntent() {
        // Missing extras leave goodsId and tagId at 0, and 0 is still sent to the server as is.
        goodsId = getIntent().getIntExtra("intent_key_goods_id", 0);
        tagId = getIntent().getIntExtra("key_tag_id", 0);
        // May be null, in which case onCreate falls back to the default title.
        tagName = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        // A null or empty tag name uses the generic title.
        if (StringUtils.isEmpty(tagName)) {
            toolbar.setTitle(R.string.comment_list_title);
        } else {
            toolbar.setTitle(tagName);
        }
        queryComments();
    }

    private void queryComments() {
        // Captured so the response handler checks the page that was asked for, not the value of
        // mPage when the response arrives.
        final int page = mPage;
        mDisposables.add(RetrofitManager.getInstance().getUserService()
                .queryGoodsComments("gdmmComment", goodsId, tagId, page, PAGE_SIZE)
                .map(RxUtil.<List<GoodsCommentInfo>>transformerJson())
                .compose(RxUtil.<List<GoodsCommentInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<GoodsCommentInfo>>(this) {
                    @Override
                    public void onNext(List<GoodsCommentInfo> comments) {
                        // Page 1 goes through addAll and later pages through appendAll, keeping a
                        // refresh result apart from load-more results.
                        if (page == 1) {
                            mAdapter.addAll(comments);
                        } else {
                            mAdapter.appendAll(comments);
                        }
                        // Only a non-empty page advances. For example, 25 reviews at 10 per page:
                        // pages 1 to 3 return 10, 10 and 5 rows and mPage reaches 4. Page 4 then
                        // comes back empty and mPage stays 4 on every further pull-up.
                        if (!ListUtils.isEmpty(comments)) {
                            mPage++;
                        }
                        showContentOrEmptyView();
                    }
                }));
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        mAdapter = new CommentAdapter();
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No divider between reviews.
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Restarting at page 1 makes the response take the addAll branch.
        mPage = 1;
        queryComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Load-more requests mPage, already one past the last non-empty page.
        queryComments();
    }

    @Override
    protected boolean hasContent() {
        // Decides between list and empty view from the rows currently in the adapter.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading(String msg) {
        super.hideLoading(msg);
        // Finishes the pull-to-refresh indicator whenever loading ends.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so onNext cannot run against the adapter after destruction.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Static nested class: binding needs only the adapter's own items, no Activity state.
     */
    private static class CommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GoodsCommentInfo, Void, Void> {

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_comment, parent, false);
            // Plain ViewHolder; each bind looks the views up again.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsCommentInfo comment = getItem(position);
            View itemView = holder.itemView;
            ((SimpleDraweeView) itemView.findViewById(R.id.goods_comment_avatar)).setImageURI(comment.getAvatar());
            ((TextView) itemView.findViewById(R.id.goods_comment_nickname)).setText(comment.getNickname());
            ((RatingBar) itemView.findViewById(R.id.goods_comment_score)).setRating(comment.getScore());
            ((TextView) itemView.findViewById(R.id.goods_comment_time))
                    .setText(TimeUtils.converToDateStr(comment.getCreateTime(), "yyyy-MM-dd"));
            ((TextView) itemView.findViewById(R.id.goods_comment_content)).setText(comment.getContent());
            TextView append = itemView.findViewById(R.id.goods_comment_append);
            // The append row is shown only when there is appended text. The text is set in both
            // cases, so a hidden row still holds a formatted string.
            append.setVisibility(StringUtils.isEmpty(comment.getAppendContent()) ? View.GONE : View.VISIBLE);
            append.setText(Util.getString(R.string.comment_list_append, comment.getAppendContent()));
            LinearLayout images = itemView.findViewById(R.id.goods_comment_images);
            // Cleared first because rows are recycled; without this, a reused row would keep the
            // previous review's images and then add more.
            images.removeAllViews();
            // A null or empty image list leaves the image row empty.
            if (!ListUtils.isEmpty(comment.getImgUrls())) {
                for (String url : comment.getImgUrls()) {
                    // Each image reuses the thumbnail layout from the post form.
                    View imageItem = LayoutInflater.from(itemView.getContext())
                            .inflate(R.layout.item_post_comment_goods, images, false);
                    ((SimpleDraweeView) imageItem.findViewById(R.id.post_comment_goods_image)).setImageURI(url);
                    images.addView(imageItem);
                }
            }
        }
    }
}
