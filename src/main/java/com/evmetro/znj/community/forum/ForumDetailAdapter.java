/*
 * Drives the post detail RecyclerView: one header row built from ForumDetailInfo, then one row per
 * ForumCommentItem, and each comment row nests a ForumDetailCommentAdapter for its replies. Header
 * state (sort order, recommend flag, permission, reward record) lives in fields and is re-bound
 * through notifyItemChanged(0) or notifyDataSetChanged. Taps are passed on to
 * ForumCommentCallBack, ForumDetailPresenter or ModuleIntoClick. The header owns a WebView created
 * in code that loads the post HTML once per holder, is resized around full-screen playback by
 * setNormalHeight and setNormalPlay, and is torn down by detouchWebView.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.WebUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 帖子详情列表：头部为帖子（所属吧、标题、作者、正文网页、回复可见内容、关联商品、打赏记录、评论排序与精华），
 * 下面为评论，每条评论下列出前几条回复
 */
public class ForumDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ForumCommentItem, String, Void> {
    //featchData：排序变了
    private static final int DATA_SORT = 6;
    /**
     * Cap on reward avatars drawn; with 10 rewarders, 6 avatars appear and the text still shows
     * the total.
     */
    private static final int REWARD_AVATAR_MAX = 6;

    private final Activity mActivity;
    private final ForumDetailInfo mInfo;
    private final ForumCommentCallBack mCallBack;
    private final ForumDetailPresenter mPresenter;
    /**
     * Reward data for the header; null or an empty list shows the no-reward text.
     */
    private RewardRecordBean mRewardRecord;
    /**
     * 1 means descending by time; it flips only when featchData receives the sort code.
     */
    private int mIsDescByDate;
    /**
     * Moderator flag: it shows the recommend button, lets the user delete any comment, and marks
     * deletes with status 2.
     */
    private boolean mPermission;
    private int mListNum;
    /**
     * Web view height recorded before full screen; 0 means none was recorded, and setNormalPlay
     * then does nothing.
     */
    private int mNormalHeight;
    private ModuleIntoClick mModuleIntoClick;
    /**
     * Latest header holder; it is null until the header is first created.
     */
    HeaderViewHolder mHeaderViewHolder;

    public ForumDetailAdapter(Activity activity, RewardRecordBean rewardRecord, ForumDetailInfo info, int isDescByDate,
                              ForumCommentCallBack callBack, ForumDetailPresenter presenter) {
        mActivity = activity;
        mRewardRecord = rewardRecord;
        mInfo = info;
        mIsDescByDate = isDescByDate;
        mCallBack = callBack;
        mPresenter = presenter;
    }

    public void setClickCallBack(ModuleIntoClick click) {
        mModuleIntoClick = click;
    }

    /**
     * A full rebind is needed because permission affects the header and also every comment row,
     * whose reply adapters are rebuilt with the new flag.
     */
    public void setPermission(boolean permission) {
        mPermission = permission;
        notifyDataSetChanged();
    }

    public void setRewardBeanRecord(RewardRecordBean record) {
        mRewardRecord = record;
        // Only the header shows rewards, so only position 0 rebinds.
        notifyItemChanged(0);
    }

    public int getListNum() {
        return mListNum;
    }

    public void setListNum(int listNum) {
        mListNum = listNum;
    }

    /**
     * 帖子状态变化后刷新头部：0 / 1 精华，6 评论排序
     */
    public void featchData(int dataStatusCode) {
        // Code 6 flips the sort flag locally (1 to 0, 0 to 1). Code 0 or 1 is stored as the
        // recommend flag. Any other code only rebinds the header.
        if (dataStatusCode == DATA_SORT) {
            mIsDescByDate = mIsDescByDate == 1 ? 0 : 1;
        } else if (dataStatusCode == 0 || dataStatusCode == 1) {
            mInfo.setIsRec(dataStatusCode);
        }
        notifyItemChanged(0);
    }

    /**
     * 横屏全屏播放前记下正文高度
     */
    public void setNormalHeight(int height) {
        mNormalHeight = height;
    }

    /**
     * 回到竖屏后恢复正文高度
     */
    public void setNormalPlay() {
        // Restores the height only when a header exists and a height above 0 was recorded.
        if (mHeaderViewHolder != null && mNormalHeight > 0) {
            ViewGroup.LayoutParams lp = mHeaderViewHolder.contentWebview.getLayoutParams();
            lp.height = mNormalHeight;
            mHeaderViewHolder.contentWebview.setLayoutParams(lp);
        }
    }

    /**
     * 释放正文网页
     */
    public void detouchWebView() {
        if (mHeaderViewHolder != null && mHeaderViewHolder.contentWebview != null) {
            WebView webView = mHeaderViewHolder.contentWebview;
            // The view is removed from its container before it is destroyed.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            // Nulling the field makes a later bind skip loading into a destroyed view, and makes a
            // second call do nothing.
            mHeaderViewHolder.contentWebview = null;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The reference is kept so the web view helpers can reach the header.
        mHeaderViewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_forum_detail_header, parent, false));
        return mHeaderViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_forum_detail_comment_item, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder vh = (HeaderViewHolder) holder;
        vh.forumName.setText(mInfo.getForumName());
        vh.forumName.setOnClickListener(v -> {
            if (mModuleIntoClick != null) {
                mModuleIntoClick.clickCallBack(mInfo);
            }
        });
        vh.subject.setText(mInfo.getSubject());
        vh.avatar.setImageURI(mInfo.getImgUrl());
        vh.avatar.setUid(String.valueOf(mInfo.getUid()));
        vh.avatar.setAnonymous(mInfo.getIsAnonymous());
        vh.userName.setText(mInfo.getUserName());
        vh.time.setText(TimeUtils.formatTime(mInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The HTML loads once per holder, so rebinding for sort, recommend or reward changes does
        // not reload the page.
        if (vh.contentWebview != null && !vh.contentLoaded) {
            vh.contentLoaded = true;
            // Null content is treated as empty; imgList is passed to the formatter and then handed
            // to the JS bridge helper.
            String html = WebUtil.formatHtmlDataByForum(mInfo.getContent() == null ? "" : mInfo.getContent(), vh.imgList);
            vh.webviewUtil.setImgStrList(vh.imgList);
            // The asset base URL lets relative references in the page resolve against the app's
            // assets.
            vh.contentWebview.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(html), "text/html", "utf-8", null);
        }
        //回复后可见的内容
        if (mInfo.getHaveHidden() == 1) {
            vh.hidden.setVisibility(View.VISIBLE);
            // Empty hidden content falls back to the reply-to-view prompt.
            vh.hidden.setText(TextUtils.isEmpty(mInfo.getHiddenContent()) ? "此处内容回复后可见" : mInfo.getHiddenContent());
        } else {
            vh.hidden.setVisibility(View.GONE);
        }
        //关联商品
        if (mInfo.getGoodsId() > 0) {
            vh.goodsInfo.setVisibility(View.VISIBLE);
            vh.goodsImg.setImageURI(mInfo.getGoodsImg());
            vh.goodsName.setText(mInfo.getGoodsName());
            vh.goodsInfo.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The goods id is passed on as an int here, while AddGoodsInfoActivity returns it
                // as a string.
                bundle.putInt("intent_key_goods_id", mInfo.getGoodsId());
                NavigationUtil.toProductDetail(mActivity, bundle);
            });
        } else {
            vh.goodsInfo.setVisibility(View.GONE);
        }
        bindReward(vh);
        // The label shows the current order, and a tap asks the callback for the opposite value;
        // the local flag changes only when featchData(6) follows.
        vh.sort.setText(mIsDescByDate == 1 ? "倒序" : "正序");
        vh.sort.setOnClickListener(v -> mCallBack.setSort(mIsDescByDate == 1 ? 0 : 1));
        vh.rec.setVisibility(mPermission ? View.VISIBLE : View.GONE);
        vh.rec.setText(mInfo.getIsRec() == 1 ? "取消精华" : "设为精华");
        // The tap requests 0 when the post is recommended and 1 otherwise; mInfo changes only when
        // featchData(0 or 1) is called.
        vh.rec.setOnClickListener(v -> mCallBack.setRec(mInfo.getIsRec() == 1 ? 0 : 1));
    }

    private void bindReward(HeaderViewHolder vh) {
        // Avatars are added on every bind, so the row is cleared first to avoid duplicates on
        // rebind.
        vh.rewardAvatars.removeAllViews();
        if (mRewardRecord == null || ListUtils.isEmpty(mRewardRecord.getList())) {
            vh.rewardNum.setText("还没有人打赏");
            return;
        }
        vh.rewardNum.setText(mRewardRecord.getTotal() + "人打赏");
        // Avatar side is half the platform app icon size, and the gap is a quarter of that; a 48px
        // icon size gives 24px avatars with 6px margins.
        int size = vh.rewardAvatars.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 2;
        for (int i = 0; i < Math.min(REWARD_AVATAR_MAX, mRewardRecord.getList().size()); i++) {
            SimpleDraweeView avatar = new SimpleDraweeView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 4;
            avatar.setImageURI(mRewardRecord.getList().get(i).getImgUrl());
            vh.rewardAvatars.addView(avatar, lp);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommentHolder vh = (CommentHolder) holder;
        final ForumCommentItem item = getItem(position);
        // An anonymous flag of 1 hides the level badge.
        boolean anonymous = item.getAnonymous() == 1;
        vh.avatar.setImageURI(item.getImgUrl());
        vh.avatar.setUid(String.valueOf(item.getUid()));
        vh.avatar.setAnonymous(item.getAnonymous());
        vh.userName.setText(item.getUserName());
        vh.level.setText("LV " + item.getMedalLevel());
        vh.level.setVisibility(anonymous ? View.GONE : View.VISIBLE);
        // A floor of "3" shows "3楼"; an empty floor shows nothing.
        vh.floor.setText(TextUtils.isEmpty(item.getFloor()) ? "" : item.getFloor() + "楼");
        vh.time.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // For deleted comments the long-press handler is cleared, so a recycled holder cannot keep
        // the previous row's handler; images and the reply button are also hidden.
        if (item.getStatus() == 1 || item.getStatus() == 2) {
            vh.content.setText(item.getStatus() == 1 ? "该评论已被删除" : "该评论已被管理员删除");
            vh.content.setOnLongClickListener(null);
            vh.images.setVisibility(View.GONE);
            vh.reply.setVisibility(View.GONE);
        } else {
            try {
                EmojiUtil.handlerEmojiText(vh.content, item.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            bindImages(vh, item);
            vh.reply.setVisibility(View.VISIBLE);
            // getAdapterPosition() minus 1 skips the header and is read at tap time, so it matches
            // the comment's current index.
            vh.reply.setOnClickListener(v -> mCallBack.forumCommentHandler(vh.getAdapterPosition() - 1, item.getUserName()));
            vh.content.setOnLongClickListener(v -> {
                // Delete is offered to a moderator or to the comment's author.
                final boolean canDelete = mPermission || item.getUid() == LoginManager.getUid();
                // The bean is built and handed to the presenter only when gotoLogin invokes this
                // callback.
                NavigationUtil.gotoLogin(new OnLoginListener() {
                    @Override
                    public void callBack() {
                        DeleteBean bean = new DeleteBean();
                        bean.setDeleteComment(true);
                        // 2 for a moderator and 1 otherwise, matching the admin-deleted and
                        // author-deleted statuses.
                        bean.setStatus(mPermission ? 2 : 1);
                        // position is the bind-time argument, not the tap-time adapter position
                        // used by the reply button.
                        bean.setParentPos(position);
                        bean.setContent(item.getContent());
                        bean.setId(item.getCommentId());
                        mPresenter.setDeleteBean(bean);
                        // The presenter gets the bean before the action layout is shown, anchored
                        // on the comment text together with canDelete.
                        mPresenter.showStatusLayout(vh.content, item.getContent(), canDelete);
                    }
                });
                return true;
            });
        }
        //回复
        if (ListUtils.isEmpty(item.getSqCommentList())) {
            vh.replies.setVisibility(View.GONE);
        } else {
            vh.replies.setVisibility(View.VISIBLE);
            // A new layout manager and reply adapter are created on each bind of a comment with
            // replies.
            vh.replies.setLayoutManager(new LinearLayoutManager(mActivity));
            // The more-replies action opens the all-replies page with the post id and the comment
            // id under "forum_comment_id", the key that page reads.
            ForumDetailCommentAdapter replyAdapter = new ForumDetailCommentAdapter(mActivity, () -> {
                Bundle bundle = new Bundle();
                bundle.putInt("forum_post_id", mInfo.getId());
                bundle.putString("forum_comment_id", item.getCommentId());
                NavigationUtil.toForumAllComment(mActivity, bundle);
            }, mPresenter, position);
            replyAdapter.setPermission(mPermission);
            // The total reply count is passed separately from the shorter list of replies added
            // below.
            replyAdapter.setListSize(item.getSonCommentNum());
            replyAdapter.addAll(item.getSqCommentList());
            vh.replies.setAdapter(replyAdapter);
        }
    }

    private void bindImages(CommentHolder vh, ForumCommentItem item) {
        // Image views are added on every bind, so the row is cleared first.
        vh.images.removeAllViews();
        if (ListUtils.isEmpty(item.getBcImgList())) {
            vh.images.setVisibility(View.GONE);
            return;
        }
        vh.images.setVisibility(View.VISIBLE);
        final ArrayList<String> urls = new ArrayList<>();
        for (GbCommentImgItem img : item.getBcImgList()) {
            urls.add(img.getImgUrl());
        }
        for (int i = 0; i < urls.size(); i++) {
            SimpleDraweeView imageView = new SimpleDraweeView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Square images each a quarter of the screen width; a 1080px screen gives 270px.
            int size = vh.images.getResources().getDisplayMetrics().widthPixels / 4;
            vh.images.addView(imageView, new LinearLayout.LayoutParams(size, size));
            imageView.setImageURI(urls.get(i));
            final int index = i;
            // index is captured per image so the preview opens at the tapped one.
            imageView.setOnClickListener(v -> NavigationUtil.toPreviewAlbum(mActivity, urls, index));
        }
    }

    /**
     * Non-static so it can use the adapter's context; contentWebview is not final because
     * detouchWebView nulls it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView forumName;
        final TextView subject;
        final MyImageView avatar;
        final TextView userName;
        final TextView time;
        WebView contentWebview;
        final TextView hidden;
        final View goodsInfo;
        final SimpleDraweeView goodsImg;
        final TextView goodsName;
        final TextView rewardNum;
        final LinearLayout rewardAvatars;
        final TextView sort;
        final TextView rec;
        final WebviewUtil webviewUtil;
        final ArrayList<String> imgList = new ArrayList<>();
        /**
         * Set after the first HTML load so that later binds skip loading.
         */
        boolean contentLoaded;

        HeaderViewHolder(View itemView) {
            super(itemView);
            forumName = itemView.findViewById(R.id.forum_detail_forum_name);
            subject = itemView.findViewById(R.id.forum_detail_subject);
            avatar = itemView.findViewById(R.id.forum_detail_avatar);
            userName = itemView.findViewById(R.id.forum_detail_user_name);
            time = itemView.findViewById(R.id.forum_detail_time);
            hidden = itemView.findViewById(R.id.forum_detail_hidden);
            goodsInfo = itemView.findViewById(R.id.layout_forum_detail_goods_info);
            goodsImg = itemView.findViewById(R.id.forum_detail_header_goods_img);
            goodsName = itemView.findViewById(R.id.forum_detail_header_goods_name);
            rewardNum = itemView.findViewById(R.id.forum_detail_reward_num);
            rewardAvatars = itemView.findViewById(R.id.forum_detail_reward_avatars);
            sort = itemView.findViewById(R.id.forum_detail_sort);
            rec = itemView.findViewById(R.id.forum_detail_rec);
            webviewUtil = new WebviewUtil(itemView.getContext());
            //正文网页在代码中建，释放时可直接销毁
            contentWebview = new WebView(itemView.getContext());
            contentWebview.getSettings().setJavaScriptEnabled(true);
            contentWebview.addJavascriptInterface(webviewUtil, "JS");
            ((FrameLayout) itemView.findViewById(R.id.forum_detail_web_container)).addView(contentWebview,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Holds the views of one comment row, including the nested reply list.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        final MyImageView avatar;
        final TextView userName;
        final TextView level;
        final TextView floor;
        final TextView time;
        final TextView content;
        final LinearLayout images;
        final TextView reply;
        final RecyclerView replies;

        CommentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.forum_comment_avatar);
            userName = itemView.findViewById(R.id.forum_comment_user_name);
            level = itemView.findViewById(R.id.forum_comment_level);
            floor = itemView.findViewById(R.id.forum_comment_floor);
            time = itemView.findViewById(R.id.forum_comment_time);
            content = itemView.findViewById(R.id.forum_comment_content);
            images = itemView.findViewById(R.id.forum_comment_images);
            reply = itemView.findViewById(R.id.forum_comment_reply);
            replies = itemView.findViewById(R.id.forum_comment_replies);
        }
    }

    /**
     * 点所属吧进入吧主页
     */
    public interface ModuleIntoClick {
        /**
         * Receives the header's post info when the module name is tapped.
         */
        void clickCallBack(ForumDetailInfo item);
    }
}
