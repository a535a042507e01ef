/*
 * Lists the replies under one parent comment. Each row shows the replier's name through a string
 * resource and the reply text with emoji rendering. Tapping a name opens that user's page, and
 * tapping a reply highlights it and opens a shared popup whose left action copies that text. The
 * two handlers share mCommentContent: the row click writes it and the popup reads it. The footer's
 * button asks the presenter for the parent's full reply list, so setNewsPresenter and
 * setCommentItem must be called before the footer is tapped.
 */
package com.evmetro.znj.union.news;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.union.news.bean.UnionCommentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.List;

public class UnionNCommentChildAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, UnionCommentItem, Void, String> {
    /**
     * Parent comment; when the footer loads more, it receives the full reply list and the
     * all-shown flag.
     */
    private UnionCommentItem commentItem;
    /**
     * Text of the most recently tapped reply, written by the row click handler just before the
     * popup opens and copied by the popup's left action.
     */
    private String mCommentContent;
    private Context mContext;
    /**
     * One popup is built in the constructor and reused for every row.
     */
    private ForumStausLayout statusLayout;
    UnionNewsDetailPresenter newsPresenter;

    public void setNewsPresenter(UnionNewsDetailPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
    }

    public void setCommentItem(UnionCommentItem commentItem) {
        this.commentItem = commentItem;
    }


    public UnionNCommentChildAdapter(Context context) {
        mContext = context;
        // The left action shows a success toast and puts mCommentContent on the clipboard; the
        // middle action does nothing.
        statusLayout = new ForumStausLayout(context, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ToastUtil.showSuccessWithMsg("已复制");
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(mCommentContent);
            }

            @Override
            public void midListener() {

            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment_child, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final NewsCommentItem dataInGroup = getItem(position);
            // The user name is wrapped in a formatted string resource rather than shown bare.
            String userName = StringUtils.getString(holder.itemView.getContext(), R.string.news_comment_child_name, dataInGroup.getUserName());
            viewHolder.userName.setText(userName);
            try {
                // Emoji handling writes the text into the view; an IOException is only logged, and
                // the rest of the row stays bound.
                EmojiUtil.handlerEmojiText(viewHolder.commentContent, dataInGroup.getContent(), holder.itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more_comment_tv)
        TextView moreTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            moreTv.setOnClickListener(v -> {
                // The first row's parent id names the parent whose full reply list is requested,
                // so this needs at least one item in the adapter.
                UnionCommentItem temp = getItem(0);
                newsPresenter.getUnionMoreCommentList(temp.getParentId(), dataList -> {
                    // The parent is updated first, then the returned list is appended to the
                    // adapter, the footer is removed so it cannot be tapped again, and the whole
                    // list is redrawn.
                    commentItem.setChildList(dataList);
                    commentItem.setAllShow(true);
                    addAll(dataList);
                    setFooter(null);
                    notifyDataSetChanged();
                });
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Header creation and binding are passed unchanged to the base adapter.
        return super.onCreateHeaderViewHolder(parent, viewType);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_child_footer, parent, false);
        return new FooterViewHolder(itemView);
    }

    public interface MoreCallBack {
        void callBack(List<UnionCommentItem> data);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_nick_tv)
        TextView userName;
        @BindView(R.id.comment_content_tv)
        TextView commentContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            userName.setOnClickListener(v -> {
                // The position is read at click time, so the item looked up matches the row's
                // current place in the list.
                int position = getAdapterPosition();
                final UnionCommentItem itemInGroup = getItem(position);
                if (!TextUtils.isEmpty(itemInGroup.getUid())) {
                    Bundle data = new Bundle();
                    // The uid must be a numeric string; a non-numeric value makes parseInt throw a
                    // NumberFormatException. The context must be an Activity for the cast below.
                    data.putInt("key_user_id", Integer.parseInt(itemInGroup.getUid()));
                    NavigationUtil.toUserMainPage2((Activity) itemView.getContext(), data);
                }
            });
            commentContent.setOnClickListener(view -> {
                // The displayed text is stored, which is the content after emoji handling, before
                // the popup opens so the copy action uses this row's text.
                mCommentContent = commentContent.getText().toString();
                showStatusLayout(commentContent, mCommentContent, false);
            });
        }
    }

    /**
     * Highlights the anchor view with a rounded background, shows the popup over it and sets the
     * two action labels. When isSelf is false, the copy label is passed as well. On dismiss, the
     * background is cleared to undo the highlight.
     */
    public void showStatusLayout(TextView tv, String content, boolean isSelf) {
        ViewUtils.setBackgroundDrawable(tv, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e0e0e0_white), 0, AwesomeTextView.ViewGroupPosition.SOLO));
        statusLayout.showUpWindow(tv);
        String copy = mContext.getResources().getString(R.string.id_forum_copy);
        String report = mContext.getResources().getString(R.string.news_huifu);
        // The R.string.news_huifu text goes on the left and the R.string.id_forum_copy text on the
        // right.
        statusLayout.setLeftAndRightText(report, copy);
        if (isSelf) {
            statusLayout.isShow(isSelf);
        } else {
            statusLayout.isShow(isSelf, copy);
        }

        statusLayout.setDismissCallBack(() -> tv.setBackground(null));
    }
}
