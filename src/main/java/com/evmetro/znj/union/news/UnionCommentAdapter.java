/*
 * Binds the comments of a union news article on top of NewsCommentAdapter. Each item row is filled
 * from a UnionCommentItem: avatar, name, level, time and emoji text. If the comment has replies,
 * the row also gets a nested reply list with its own adapter. The header row is switched to union
 * mode and shows or hides the comment title based on the header's flag.
 */
package com.evmetro.znj.union.news;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.news.NewsCommentAdapter;
import com.evmetro.znj.news.NewsDetailPresenter;
import com.evmetro.znj.union.news.bean.UnionCommentItem;

import java.io.IOException;

public class UnionCommentAdapter extends NewsCommentAdapter {

    public UnionCommentAdapter(Context context, NewsDetailPresenter newsPresenter) {
        super(context, newsPresenter);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;

            // The items must be UnionCommentItem objects, or this cast throws.
            final UnionCommentItem item = (UnionCommentItem) getItem(position);
            vh.userAvatar.setImageURI(item.getImgUrl());
            vh.userAvatar.setUid(item.getUid());
            // The avatar is always set as not anonymous.
            vh.userAvatar.setAnonymous(0);
            vh.userName.setText(item.getUserName());
            vh.userLv.setText("LV " + item.getMedalLevel());
            vh.commentTime.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

            try {
                // If emoji handling throws an IOException, the trace is printed and binding
                // continues with the remaining fields.
                EmojiUtil.handlerEmojiText(vh.commentContent, item.getContent(), mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The reply list is hidden when the comment has no replies, whether the list is null
            // or empty.
            vh.mRecyclerView.setVisibility(ListUtils.isEmpty(item.getChildList()) ? View.GONE : View.VISIBLE);
            if (!ListUtils.isEmpty(item.getChildList())) {
                vh.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Removing the divider before adding it again keeps a recycled row from stacking
                // dividers over repeated binds.
                vh.mRecyclerView.removeItemDecoration(dividerItemDecoration);
                vh.mRecyclerView.addItemDecoration(dividerItemDecoration);
                UnionNCommentChildAdapter childAdapter = new UnionNCommentChildAdapter(mContext);
                childAdapter.addAll(item.getChildList());
                // The presenter passed to the constructor must be a UnionNewsDetailPresenter, or
                // this cast throws.
                childAdapter.setNewsPresenter((UnionNewsDetailPresenter) newsPresenter);
                int subSize = item.getSubCommentSize();
                childAdapter.setCommentItem(item);
                vh.mRecyclerView.setAdapter(childAdapter);
                // A footer is shown only when there are more than three replies and the comment is
                // not fully expanded. Five replies with isAllShow false gives a footer, while
                // three replies gives none.
                if (subSize > 3 && !item.isAllShow()) {
                    childAdapter.setFooter("footer");
                } else {
                    childAdapter.setFooter(null);
                }
            }
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            // Union mode is set before showContent, so the header's content is shown in union
            // mode.
            vh.mHeaderLayout.setmIsUnion(true);
            vh.mHeaderLayout.showContent(getHeader());
            //设置评论标题是否显示
            boolean visibile;
            // The comment title is visible only when the header's getIsComment returns 1, and any
            // other value hides it.
            if (getHeader().getIsComment() == 1) {
                visibile = true;
            } else {
                visibile = false;
            }
            vh.mHeaderLayout.setCommentTitleVisibile(visibile);

        }
    }
}
