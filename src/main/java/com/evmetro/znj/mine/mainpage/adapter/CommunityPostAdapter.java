/*
 * Lists posts or replies on a personal page. setData replaces or extends the held list and
 * refreshes the whole view. Each row shows the subject, optional content and image, and a line
 * with the time, forum and reply count. Tapping a row opens the forum post detail, with the post
 * id in a bundle.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页的帖子 / 回复列表，点击进入帖子详情
 */
public class CommunityPostAdapter extends RecyclerView.Adapter<CommunityPostAdapter.PostHolder> {

    /**
     * The adapter's own list. Callers' items are copied in through addAll, so their list object is
     * never held.
     */
    private final List<PostItemBean> mData = new ArrayList<>();

    /**
     * @param append true 追加到末尾，false 替换
     */
    public void setData(List<PostItemBean> list, boolean append) {
        if (!append) {
            mData.clear();
        }
        // A null list adds nothing, so setData(null, false) empties the adapter.
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_page_post, parent, false));
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        final PostItemBean item = mData.get(position);
        holder.subject.setText(item.getSubject());
        holder.content.setText(item.getContent());
        // Content and image visibility are set on every bind because holders are reused across
        // rows.
        holder.content.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(item.getImgUrl())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageURI(item.getImgUrl());
        }
        // Example: forum F with 5 replies gives the formatted time, then two spaces and F, then
        // two spaces and 回复 5. Without a forum name, that part and its spaces are left out.
        StringBuilder info = new StringBuilder(TimeUtils.converToDateStr(item.getAddTime(), "yyyy-MM-dd HH:mm"));
        if (!TextUtils.isEmpty(item.getForumName())) {
            info.append("  ").append(item.getForumName());
        }
        info.append("  回复 ").append(item.getReplyNum());
        holder.info.setText(info);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The post id goes into the bundle under the key forum_post_id.
                bundle.putInt("forum_post_id", item.getPostId());
                NavigationUtil.toForumDetail(v.getContext(), bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the four views of item_my_page_post, so binding does no lookups.
     */
    static class PostHolder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView content;
        final SimpleDraweeView image;
        final TextView info;

        PostHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.my_page_post_subject);
            content = itemView.findViewById(R.id.my_page_post_content);
            image = itemView.findViewById(R.id.my_page_post_image);
            info = itemView.findViewById(R.id.my_page_post_info);
        }
    }
}
