/*
 * RecyclerView adapter for the article detail list: a header row showing the NewsContentItem body,
 * followed by one row per NewsCommentItem. Each comment row binds avatar, name, level, time and
 * emoji-parsed text. When the comment has replies, the row fills a nested RecyclerView with a
 * ReplyAdapter that shows each reply as a name line plus content. NewsDetailActivity creates it
 * through createAdapter, sets the header in showDetail and adds comments in showComments.
 */
package com.evmetro.znj.news;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.widget.NewsDetailHeaderLayout;

import java.io.IOException;

/**
 * 资讯详情列表：头部为正文，下面为评论，每条评论下列出它的回复
 */
public class NewsCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, NewsCommentItem, NewsContentItem, Void> {

    protected final Context mContext;
    protected final NewsDetailPresenter newsPresenter;
    /**
     * One decoration instance is shared by every nested reply list; the bind step removes it
     * before adding it, so a recycled row never holds it twice.
     */
    protected final DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xffeeeeee));

    public NewsCommentAdapter(Context context, NewsDetailPresenter newsPresenter) {
        mContext = context;
        this.newsPresenter = newsPresenter;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header view is built in code rather than inflated, so its layout params are set here
        // to full width and content height.
        NewsDetailHeaderLayout headerLayout = new NewsDetailHeaderLayout(parent.getContext());
        headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HeaderViewHolder(headerLayout);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            vh.mHeaderLayout.showContent(getHeader());
            // The comment section title shows only when the article's isComment flag is exactly 1.
            vh.mHeaderLayout.setCommentTitleVisibile(getHeader().getIsComment() == 1);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            NewsCommentItem item = getItem(position);
            // Only the string "1" counts as anonymous; null or any other value passes 0 to
            // setAnonymous.
            boolean anonymous = "1".equals(item.getIsAnonymous());
            vh.userAvatar.setImageURI(item.getImgUrl());
            vh.userAvatar.setUid(item.getUid());
            vh.userAvatar.setAnonymous(anonymous ? 1 : 0);
            vh.userName.setText(item.getUserName());
            // Medal level "3" shows as "LV 3", and a null level shows as "LV null".
            vh.userLv.setText("LV " + item.getMedalLevel());
            vh.commentTime.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // A failure in emoji parsing is only logged, and the rest of the row stays bound.
            try {
                EmojiUtil.handlerEmojiText(vh.commentContent, item.getContent(), mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Visibility is set on every bind, so a recycled row that had replies is hidden when
            // the new comment has none.
            vh.mRecyclerView.setVisibility(ListUtils.isEmpty(item.getCommentList()) ? View.GONE : View.VISIBLE);
            if (!ListUtils.isEmpty(item.getCommentList())) {
                // A new layout manager and a new ReplyAdapter are created on each bind, holding
                // only this comment's replies.
                vh.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                vh.mRecyclerView.removeItemDecoration(dividerItemDecoration);
                vh.mRecyclerView.addItemDecoration(dividerItemDecoration);
                ReplyAdapter replyAdapter = new ReplyAdapter();
                replyAdapter.addAll(item.getCommentList());
                vh.mRecyclerView.setAdapter(replyAdapter);
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final NewsDetailHeaderLayout mHeaderLayout;

        public HeaderViewHolder(NewsDetailHeaderLayout itemView) {
            super(itemView);
            mHeaderLayout = itemView;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final MyImageView userAvatar;
        public final TextView userName;
        public final TextView userLv;
        public final TextView commentTime;
        public final TextView commentContent;
        public final RecyclerView mRecyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.comment_user_avatar);
            userName = itemView.findViewById(R.id.comment_user_name);
            userLv = itemView.findViewById(R.id.comment_user_level);
            commentTime = itemView.findViewById(R.id.comment_time);
            commentContent = itemView.findViewById(R.id.comment_content);
            mRecyclerView = itemView.findViewById(R.id.comment_reply_list);
        }
    }

    /**
     * 一条评论下的回复：“昵称：内容”
     */
    private static class ReplyAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, NewsCommentItem, Void, Void> {

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; this
            // holder caches no views, so they are looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news_comment_child, parent, false)) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            NewsCommentItem item = getItem(position);
            Context context = holder.itemView.getContext();
            TextView name = holder.itemView.findViewById(R.id.user_nick_tv);
            // The name line is formatted through the news_comment_child_name string resource with
            // the reply's user name.
            name.setText(StringUtils.getString(context, R.string.news_comment_child_name, item.getUserName()));
            try {
                EmojiUtil.handlerEmojiText((TextView) holder.itemView.findViewById(R.id.comment_content_tv),
                        item.getContent(), context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
