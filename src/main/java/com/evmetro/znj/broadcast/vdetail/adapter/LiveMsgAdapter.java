/*
 * Binds each NewsCommentItem of a live broadcast to a message row. An anonymous author shows the
 * anonymous label and an empty avatar. The logged-in user's own messages get a suffix after the
 * name. A row shows the first attached image, the trimmed text, or both.
 */
package com.evmetro.znj.broadcast.vdetail.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;

/**
 * 视频直播留言列表：头像、昵称（自己的留言标“我”）、时间、文字（含表情）或图片
 */
public class LiveMsgAdapter extends BaseQuickAdapter<NewsCommentItem, BaseViewHolder> {

    public LiveMsgAdapter() {
        super(R.layout.item_live_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCommentItem item) {
        boolean anonymous = "1".equals(item.getIsAnonymous());
        // A logged-out user never sees the suffix. The uid is compared as a decimal string, so uid
        // 42 matches "42" but not "042".
        boolean mine = LoginManager.checkLoginState() && String.valueOf(LoginManager.getUid()).equals(item.getUid());
        String name = anonymous ? mContext.getString(R.string.anonymous_user) : item.getUserName();
        helper.setText(R.id.tv_live_msg_name, mine ? name + mContext.getString(R.string.live_msg_mine) : name);
        helper.setText(R.id.tv_live_msg_time, TimeUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm"));
        ((SimpleDraweeView) helper.getView(R.id.iv_live_msg_head)).setImageURI(anonymous ? null : item.getImgUrl());

        SimpleDraweeView picture = helper.getView(R.id.iv_live_msg_pic);
        TextView content = helper.getView(R.id.tv_live_msg_content);
        // Only the first image in the list is shown. With no images, setGone with false removes
        // the picture view from the layout.
        if (!ListUtils.isEmpty(item.getBcImgList())) {
            picture.setImageURI(item.getBcImgList().get(0).getImgUrl());
            helper.setGone(R.id.iv_live_msg_pic, true);
        } else {
            helper.setGone(R.id.iv_live_msg_pic, false);
        }
        // Null content becomes empty, and whitespace-only content trims to empty, which hides the
        // text view.
        String text = item.getContent() == null ? "" : item.getContent().trim();
        helper.setGone(R.id.tv_live_msg_content, !text.isEmpty());
        try {
            // If emoji parsing throws IOException, the plain trimmed text is shown instead.
            EmojiUtil.handlerEmojiText(content, text, mContext);
        } catch (IOException e) {
            content.setText(text);
        }
    }

    /**
     * 登录状态变化后重绘（自己的留言标记随之变化）
     */
    public void refreshLoginStatus() {
        // Rebinding every row recomputes the own-message check against the current login.
        notifyDataSetChanged();
    }
}
