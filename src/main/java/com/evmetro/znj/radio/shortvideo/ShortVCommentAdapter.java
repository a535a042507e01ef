/*
 * Binds top-level comments of a short video into rows showing avatar, name (masked when
 * anonymous), level, time, emoji-rendered text, floor number, attached images and a nested list of
 * replies drawn by the inner SecondComment adapter. Three flags, set before binding, choose the
 * mode: whether the reply icon is shown and clickable, whether all replies or only the first two
 * plus a "more" link appear, and whether a parent comment can be deleted on long press.
 * Long-pressing any comment text opens a ForumStausLayout popup with copy and delete, and delete
 * is passed to the host through ISubCommentCallBack together with the parent, which is null for a
 * top-level comment. Tapping an avatar or name opens the author's page.
 */
package com.evmetro.znj.radio.shortvideo;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShortVCommentAdapter extends BaseQuickAdapter<NewsCommentItem, BaseViewHolder> {

    /**
     * Receives delete requests; when it is null the delete action only closes the popup.
     */
    ISubCommentCallBack mCallBack;
    /**
     * True by default: the reply area gets a click listener and its icon is shown.
     */
    boolean isShowReplyOpt = true;
    /**
     * The popup most recently opened by any row; it is set to null after copy or delete.
     */
    ForumStausLayout statusLayout;
    /**
     * False by default: rows show at most two replies plus a "more" link.
     */
    boolean isShowAllComments = false;
    boolean isParentCmtDelSwitch = true;//父评论长按能否删除开关，默认为true（可删除）

    public ShortVCommentAdapter() {
        super(R.layout.zjfm_item_comment, null);
    }

    public void setCallBack(ISubCommentCallBack callBack) {
        mCallBack = callBack;
    }

    public void setParentCmtDelSwitch(boolean isParentCmtDelSwitch){
        this.isParentCmtDelSwitch = isParentCmtDelSwitch;
    }
    public void setShowReplyOpt(boolean showReplyOpt) {
        isShowReplyOpt = showReplyOpt;
    }

    public void setShowAllComments(boolean isShowAllComments) {//父评论页的评论列表是否显示所有评论
        this.isShowAllComments = isShowAllComments;
    }

    /**
     * 长按弹出选择对话框
     */
    private void showStatusLayout(final TextView conetnt, final NewsCommentItem delComment,final NewsCommentItem parentComment) {
        // Both actions close the popup and drop the reference; left copies the comment, middle
        // asks the host to delete it.
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw content string, not the emoji-rendered text.
                cmb.setText(delComment.getContent());
                statusLayout.onDismiss();
                statusLayout = null;
            }

            @Override
            public void midListener() {
                if (mCallBack != null){
                    mCallBack.clickDel(delComment,parentComment);
                }
                statusLayout.onDismiss();
                statusLayout = null;
            }
        });
        statusLayout.showUpWindow(conetnt);
        // Delete is shown only when the comment's uid equals the logged-in uid as a string; for a
        // top-level comment the switch must also be on.
        if (parentComment == null) {//父评论删除开关，默认为true (可以删除); 这里删除开关只有条目为父评论时才用
            statusLayout.isShow(isParentCmtDelSwitch && delComment.getUid().equals(String.valueOf(LoginManager.getUid())));
        } else {//子评论删除
            statusLayout.isShow(delComment.getUid().equals(String.valueOf(LoginManager.getUid())));
        }
        // Highlights the pressed text while the popup is open; the dismiss callback sets the
        // background back to 0.
        conetnt.setBackgroundColor(0xffe0e0e0);
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                conetnt.setBackgroundColor(0);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsCommentItem item) {
        SimpleDraweeView avatar = (SimpleDraweeView) helper.getView(R.id.iv_pic);
        avatar.setImageURI(item.getImgUrl());
        // Avatar and name share the same listener type, so tapping either opens the author's page.
        avatar.setOnClickListener(new ClickMyListener(item.getUid()));
        final TextView tv_username = (TextView) helper.getView(R.id.tv_username);
        tv_username.setOnClickListener(new ClickMyListener(item.getUid()));
        // "1" marks the comment as anonymous; the masked name keeps only the first and last
        // character, so "abcd" shows as "a***d".
        boolean isNameAnonymous = !StringUtils.isEmpty(item.getIsAnonymous()) && "1".equals(item.getIsAnonymous()); //用户名是否匿名
        if (isNameAnonymous && !StringUtils.isEmpty(item.getUserName())) {
            helper.setText(R.id.tv_username, item.getUserName().substring(0, 1) + "***" + item.getUserName().substring(item.getUserName().length() - 1, item.getUserName().length()));
        } else {
            helper.setText(R.id.tv_username, item.getUserName());
        }
        helper.setText(R.id.tv_level, "LV " + item.getMedalLevel());
        helper.setText(R.id.tv_time, TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        final TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        // Emoji parsing may throw IOException; it is caught and logged, and the text view keeps
        // whatever it showed before.
        try {
            if (TextUtils.isEmpty(item.getContent())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                EmojiUtil.handlerEmojiText(tv_content, item.getContent(), mContext);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showStatusLayout(tv_content, item, null);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // The reply area is always visible; only its icon and click depend on isShowReplyOpt.
        helper.setGone(R.id.layout_reply, true);
        helper.setText(R.id.tv_floor, item.getFloor() + "  楼");
        if (isShowReplyOpt) {
            // Registers the view as a child click with BaseQuickAdapter, so the host's item-child
            // click listener receives reply taps.
            helper.addOnClickListener(R.id.layout_reply);
            helper.setGone(R.id.iv_reply, true);
        } else {
            helper.setGone(R.id.iv_reply, false);
        }
        LinearLayout commentLayout = helper.getView(R.id.layout_cmt);
        // A null or empty reply list hides the whole nested block.
        if (!ListUtils.isEmpty(item.getCommentList())) {
            commentLayout.setVisibility(View.VISIBLE);
            RecyclerView listView = helper.getView(R.id.rv_comments);
            // A new layout manager and adapter are set on every bind, so a recycled row never
            // keeps the replies of an earlier comment.
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            if (isShowAllComments) {
                SecondComment secondComment = new SecondComment(item.getCommentList(), item);
                listView.setAdapter(secondComment);
                helper.setVisible(R.id.tv_more, false);
            } else {
                List<NewsCommentItem> subList;
                // Shows at most the first two replies, taken as a view over the item's own list.
                if (item.getCommentList().size() > 2) {
                    subList = item.getCommentList().subList(0, 2);
                } else {
                    subList = item.getCommentList();
                }
                SecondComment secondComment = new SecondComment(subList, item);
                listView.setAdapter(secondComment);
                // The hidden count comes from getSubCommentSize, not the list length; a total of 5
                // shows two replies and a link naming 3 more.
                if (item.getSubCommentSize() > 2) {
                    helper.setText(R.id.tv_more, String.format(mContext.getString(R.string.union_comment_more),("" + (item.getSubCommentSize() - 2))));
                    helper.setVisible(R.id.tv_more, true);
                    helper.addOnClickListener(R.id.tv_more);
                } else {
                    helper.setVisible(R.id.tv_more, false);
                }
            }

        } else {
            commentLayout.setVisibility(View.GONE);
        }
        IntelliAlignmentLayout intelliAlignmentLayout = helper.getView(R.id.my_post_item_imgs);
        if (ListUtils.isEmpty(item.getBcImgList())) {
            intelliAlignmentLayout.setVisibility(View.GONE);
        } else {
            intelliAlignmentLayout.setVisibility(View.VISIBLE);
            // Clears thumbnails left from an earlier binding of this recycled row.
            intelliAlignmentLayout.removeAllViews();
            // Uses the first image's own size when its width is nonzero, otherwise a square of one
            // third of the screen width minus 96dp; a 1080 px screen at density 3 gives (1080 -
            // 288) / 3 = 264 px.
            if (item.getBcImgList().get(0).getWidth() != 0) {
                intelliAlignmentLayout.setFirstItemDimension(item.getBcImgList().get(0).getWidth(), item.getBcImgList().get(0).getHeight());
            } else {
                int imgWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPixel(mContext, 96)) / 3;
                intelliAlignmentLayout.setFirstItemDimension(imgWidth, imgWidth);
            }
            // The URL list holds every image, including those past nine, so the preview can page
            // through all of them.
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (GlobalImageItemBean globalImageItemBean : item.getBcImgList()) {
                imageUrls.add(globalImageItemBean.getImgUrl());
            }
            // Adds at most nine thumbnails.
            for (int i = 0; i < Math.min(9, item.getBcImgList().size()); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(mContext);
                imageView.setBackgroundColor(0xffeeeeee);
                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A final copy of i lets each thumbnail open the preview at its own index.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationUtil.toPreviewAlbum(mContext, imageUrls, finalI);
                    }
                });
                intelliAlignmentLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setImageURI(item.getBcImgList().get(i).getImgUrl());
            }
        }
    }
    /**
     * Binds the replies of one parent comment with the same fields as a top-level row, minus
     * floor, reply icon and nested list; a long press passes the parent along, so deleting a reply
     * does not depend on the parent delete switch.
     */
    class SecondComment extends BaseQuickAdapter<NewsCommentItem, BaseViewHolder> {
        NewsCommentItem parentComment;

        /**
         * dates is the list shown, possibly only the first two of the parent's replies;
         * newsCommentItem is the parent passed on delete.
         */
        public SecondComment(List<NewsCommentItem> dates,NewsCommentItem newsCommentItem) {
            super(R.layout.zjfm_item_comment_repy, dates);
            this.parentComment = newsCommentItem;
        }

        @Override
        protected void convert(BaseViewHolder helper, final NewsCommentItem item) {
            SimpleDraweeView avatar = (SimpleDraweeView) helper.getView(R.id.iv_pic);
            avatar.setImageURI(item.getImgUrl());
            avatar.setOnClickListener(new ClickMyListener(item.getUid()));
            final TextView tv_username = (TextView) helper.getView(R.id.tv_username);
            tv_username.setOnClickListener(new ClickMyListener(item.getUid()));
            boolean isNameAnonymous = !StringUtils.isEmpty(item.getIsAnonymous()) && "1".equals(item.getIsAnonymous()); //用户名是否匿名
            if (isNameAnonymous && !StringUtils.isEmpty(item.getUserName())) {
                helper.setText(R.id.tv_username, item.getUserName().substring(0, 1) + "***" + item.getUserName().substring(item.getUserName().length() - 1, item.getUserName().length()));
            } else {
                helper.setText(R.id.tv_username, item.getUserName());
            }
            helper.setText(R.id.tv_level, "LV " + item.getMedalLevel());
            helper.setText(R.id.tv_time, TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
            final TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            try {
                if (TextUtils.isEmpty(item.getContent())) {
                    tv_content.setVisibility(View.GONE);
                } else {
                    tv_content.setVisibility(View.VISIBLE);
                    EmojiUtil.handlerEmojiText(tv_content, item.getContent(), mContext);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Passing the parent selects the reply branch of the delete check in
                    // showStatusLayout.
                    showStatusLayout(tv_content, item,parentComment);
                    return false;
                }
            });

            // Same image layout as the top-level row: sizing from the first image, up to nine
            // thumbnails, preview over all URLs.
            IntelliAlignmentLayout intelliAlignmentLayout = (IntelliAlignmentLayout) helper.getView(R.id.my_post_item_imgs);
            if (ListUtils.isEmpty(item.getBcImgList())) {
                intelliAlignmentLayout.setVisibility(View.GONE);
            } else {
                intelliAlignmentLayout.setVisibility(View.VISIBLE);
                intelliAlignmentLayout.removeAllViews();
                if (item.getBcImgList().get(0).getWidth() != 0) {
                    intelliAlignmentLayout.setFirstItemDimension(item.getBcImgList().get(0).getWidth(), item.getBcImgList().get(0).getHeight());
                } else {
                    int imgWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPixel(mContext, 96)) / 3;
                    intelliAlignmentLayout.setFirstItemDimension(imgWidth, imgWidth);
                }
                final ArrayList<String> imageUrls = new ArrayList<>();
                for (GlobalImageItemBean globalImageItemBean : item.getBcImgList()) {
                    imageUrls.add(globalImageItemBean.getImgUrl());
                }
                for (int i = 0; i < Math.min(9, item.getBcImgList().size()); i++) {
                    SimpleDraweeView imageView = new SimpleDraweeView(mContext);
                    imageView.setBackgroundColor(0xffeeeeee);
                    GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                    hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigationUtil.toPreviewAlbum(mContext, imageUrls, finalI);
                        }
                    });
                    intelliAlignmentLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageView.setImageURI(item.getBcImgList().get(i).getImgUrl());
                }
            }
        }
    }
    /**
     * 跳头像监听icon
     */
    private class ClickMyListener implements View.OnClickListener {
        private String uid;

        public ClickMyListener(String uid) {
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // An empty uid does nothing; otherwise the uid is parsed as an int under
            // "key_user_id", and mContext is cast to Activity, so the adapter needs an Activity
            // context.
            if (!TextUtils.isEmpty(uid)){
                bundle.putInt("key_user_id", Integer.parseInt(uid));
                NavigationUtil.toUserMainPage2((Activity) mContext, bundle);
            }
        }
    }
    /**
     * Called when delete is chosen; currentComment is the pressed comment and parentComment is its
     * parent, or null when the pressed comment is top-level.
     */
    public interface ISubCommentCallBack {
        void clickDel(NewsCommentItem currentComment,NewsCommentItem parentComment);
    }
}
