/*
 * Renders posts as rows of a RecyclerView list. onBindItemViewHolder fills each row from a
 * ForumDetailPostItemBean, highlights the keyword set through setKeyWord, and decides which of
 * delete, shield and reward are visible. Button taps go to the ClickCallBack given to setCallBack,
 * with the row's position read at tap time. The type passed to the constructor only matters when
 * it equals TYPE_SEARCH, which shows the forum name. setKeyWord and setCallBack only store values,
 * so a new keyword appears as rows are bound again.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.login.LoginManager;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 帖子列表：作者、时间、标题（搜索时标出关键字）、摘要、首图、回复与浏览数，打赏 / 删除（自己的帖子）/ 屏蔽（别人的帖子）
 */
public class ForumHomeItemAdapter extends RecyclerArrayAdapter<ForumHomeItemAdapter.ItemViewHolder, ForumDetailPostItemBean, Void, Void> {
    //列表类型：2 搜索结果（显示所属吧）
    public static final int TYPE_SEARCH = 2;
    /**
     * ARGB color that markKeyWord applies to each keyword match.
     */
    private static final int KEYWORD_COLOR = 0xffe52f17;

    private final Context mContext;
    private final int mType;
    /**
     * When this is null or empty, no highlighting is done.
     */
    private String mKeyWord;
    private ClickCallBack mCallBack;

    public ForumHomeItemAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public void setCallBack(ClickCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_home_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(final ItemViewHolder holder, int position) {
        final ForumDetailPostItemBean item = getItem(position);
        boolean anonymous = item.getIsAnonymous() == 1;
        holder.avatar.setImageURI(item.getImgUrl());
        holder.avatar.setUid(String.valueOf(item.getUid()));
        holder.avatar.setAnonymous(item.getIsAnonymous());
        holder.userName.setText(item.getUserName());
        holder.time.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.subject.setText(markKeyWord(item.getSubject()));
        holder.content.setText(markKeyWord(item.getContent()));
        // Each visibility is set in both directions because rows are recycled and may still show a
        // previous post's state.
        holder.content.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        // Only the first image is shown. When ListUtils reports the list empty, the image view is
        // hidden.
        if (ListUtils.isEmpty(item.getImgList())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageURI(item.getImgList().get(0).getImgUrl());
        }
        // The forum name shows only in search results, and only when it is non-empty. The text is
        // set even while the view is hidden.
        holder.forumName.setVisibility(mType == TYPE_SEARCH && !TextUtils.isEmpty(item.getForumName()) ? View.VISIBLE : View.GONE);
        holder.forumName.setText(item.getForumName());
        holder.count.setText(mContext.getString(R.string.forum_item_count, item.getReplyNum(), item.getViewNum()));

        // The uid comparison runs only when logged in, so a logged-out user never sees delete.
        boolean isMine = LoginManager.checkLoginState() && item.getUid() == LoginManager.getUid();
        holder.delete.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // Shield and reward are hidden for the user's own posts and for anonymous posts. Delete
        // depends only on ownership.
        holder.shield.setVisibility(isMine || anonymous ? View.GONE : View.VISIBLE);
        holder.reward.setVisibility(isMine || anonymous ? View.GONE : View.VISIBLE);
        // The listeners call getAdapterPosition when tapped instead of capturing position, so they
        // stay correct after items shift. While the row is being removed, the value can be
        // RecyclerView.NO_POSITION.
        holder.reward.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.rewardClick(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (mCallBack != null) {
                // The user name is taken from the item bound here, while the position is read at
                // tap time.
                mCallBack.deleteComment(item.getUserName(), holder.getAdapterPosition());
            }
        });
        holder.shield.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.shieldClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * 标出文字中的搜索关键字
     */
    private CharSequence markKeyWord(String text) {
        // Null or empty text, or no keyword, returns the text unchanged as a plain String.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(mKeyWord)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Matching is case-sensitive and does not overlap. For text "abcab" and keyword "ab",
        // spans cover 0-2 and 3-5, then the search resumes at 5 and stops. For "aaa" with "aa",
        // only 0-2 is marked.
        int index = text.indexOf(mKeyWord);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), index, index + mKeyWord.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(mKeyWord, index + mKeyWord.length());
        }
        return spannable;
    }

    /**
     * Looks up all row views once at creation, so binding never searches the view hierarchy again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final MyImageView avatar;
        final TextView userName;
        final TextView time;
        final TextView subject;
        final TextView content;
        final SimpleDraweeView image;
        final TextView forumName;
        final TextView count;
        final TextView reward;
        final TextView delete;
        final TextView shield;

        ItemViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.forum_item_avatar);
            userName = itemView.findViewById(R.id.forum_item_user_name);
            time = itemView.findViewById(R.id.forum_item_time);
            subject = itemView.findViewById(R.id.forum_item_subject);
            content = itemView.findViewById(R.id.forum_item_content);
            image = itemView.findViewById(R.id.forum_item_image);
            forumName = itemView.findViewById(R.id.forum_item_forum_name);
            count = itemView.findViewById(R.id.forum_item_count);
            reward = itemView.findViewById(R.id.forum_item_reward);
            delete = itemView.findViewById(R.id.forum_item_delete);
            shield = itemView.findViewById(R.id.forum_item_shield);
        }
    }

    /**
     * Each position is the adapter position read when the button was tapped.
     */
    public interface ClickCallBack {
        void rewardClick(int position);

        void deleteComment(String userName, int position);

        void shieldClick(int position);
    }
}
