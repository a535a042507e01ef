/*
 * Binds message-board posts into list rows. Each row shows the poster's avatar, a masked or plain
 * name, a trimmed post time, text or a voice clip, up to nine images, an optional video, a bottom
 * bar with reward, praise and comment counts, and a nested list of replies. Boolean switches set
 * through the setters decide which of these parts and which popup options appear. The nested lists
 * use the inner adapters, chosen per row by whether the post is a voice post and whether reply
 * avatars are on. Taps open screens directly, or go to the ClickMore callback as a view id and
 * data index, or to ICommntListener for second-level comments. The URL of the playing clip is held
 * in the outer adapter and shared by post rows and voice replies, so starting a clip redraws the
 * rows to move the playing animation.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorPlayerActivity;
import com.evmetro.znj.zjfm.bean.ZjImgOne;
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.post_detail.other.ZjMediaManager;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.util.ZjDialogUtil;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * T is any ZjMsgData subtype. The switch fields below are read while rows are being bound, so
 * changing a switch after data is shown affects only rows bound afterwards or after a notify call.
 */
public class ZjMsgCmtsAdapter<T extends ZjMsgData> extends BaseQuickAdapter<T, BaseViewHolder> {
    //是否显示底部操作栏
    private boolean isShowBottomBtn = false;
    //是否主播
    private boolean isAnchor;
    //是否显示打赏
    private boolean isShowReward = true;
    //是否显示回复
    private boolean isShowRelyOpt = true;
    //获取更多评论
    private boolean isShowMoreReplyList = false;
    //更多多少条
    private boolean isShowMoreNum = false;
    /**
     * Cap on replies shown in each row's nested list, and the count above which the more link
     * appears. It applies only while isShowMoreReplyList is true, and setMaxShowReplyNum also
     * switches that flag on.
     */
    private int maxShowReplyNum = 10;
    //是否支持删除
    private boolean isShowDel = true;
    //回复列表区域是否显示头像
    private boolean isShowHeadImgInReplys = false;
    //是否支持语音
    private boolean isSupportSound = false;
    /**
     * URL of the clip now playing, or empty or null when nothing plays. showSoundContent compares
     * each row's URL to it to pick the animated or static icon, and its click handler and the
     * player's completion listener update it.
     */
    private String curPlaySoundUrl;
    //更多点击事件
    private ClickMore callback;
    //点赞操作
    private boolean isShowPraise = false;
    //是否支持点击头像私信
    private boolean isSupportSendMsg = false;
    //是否支持评论点击私信跳转
    private boolean isSupportCmtSendMsg = false;
    //是否忽略点赞点击事件
    private boolean ignorePraiseClick = false;
    //是否显示置顶操作
    private boolean isShowTop = false;
    //是否支持二级评论删除、回复、私信
    private boolean isSupportReplyDelSubCmt = false;
    //是否只显示一键审核操作
    private boolean isOnlyShowOneApproval = false;
    //是否显示用户等级
    private boolean isShowHeadLevel = true;
    /**
     * Receives delete and reply choices from the popup of second-level comments in
     * QtCmtsNoHeadPicAdapter; when null, those choices do nothing.
     */
    private ICommntListener  mCommentListener;
    /**
     * When true, post text longer than 200 characters is cut to 200 in convert and given a colored
     * '...全文' tail.
     */
    private boolean isSupportHideContent;
    //是否显示置顶标签
    private boolean isShowTopLabel;

    /**
     * Callbacks for second-level comment actions. For delete, mSubCmnts is the nested adapter's
     * own data list, so the receiver can remove childCmmt from it. For reply, parentData is the
     * post row the comment sits under.
     */
    public interface ICommntListener {
        //删除二级评论
        void clickDelSubCommnt(ZjMsgComment childCmmt, List<ZjMsgComment> mSubCmnts);

        //回复二级评论
        void clickReplySubCommnt(ZjMsgComment childCmmt, ZjMsgData parentData);
    }

    /**
     * Uses the post row layout and starts with no data; rows are supplied later through
     * BaseQuickAdapter's data methods.
     */
    public ZjMsgCmtsAdapter() {
        super(R.layout.zjfm_item_radio_qt, null);
    }

    /**
     * Binds one post row. Most parts set their visibility in both branches of each check, because
     * row views are recycled and would otherwise keep the previous post's state. Listeners that
     * need the position compute it at click time.
     */
    @Override
    protected void convert(BaseViewHolder helper, final T item) {
        // Replies arrive with the item; a null or empty list hides the whole reply area.
        List<ZjMsgComment> itemCmtList = item.getItemCmtList();
        LinearLayout layout_cmt = helper.getView(R.id.layout_cmt);
        //评论显示/隐藏
        if (itemCmtList != null && itemCmtList.size() > 0) {
            layout_cmt.setVisibility(View.VISIBLE);
            RecyclerView rv_comments = helper.getView(R.id.rv_comments);

            // A fresh layout manager and adapter are created on each bind, so the nested list
            // shows this item's replies and not those of a recycled row.
            rv_comments.setLayoutManager(new LinearLayoutManager(mContext));
            // Voice posts get voice replies; otherwise the reply-avatar switch chooses between the
            // two text layouts. In each branch, while isShowMoreReplyList is on, the list is cut
            // to the first maxShowReplyNum entries: 15 replies with a cap of 10 shows entries 0 to
            // 9. subList is a view backed by the item's list, not a copy.
            if ("Y".equals(item.getItemIsSound())) {
                if (isShowMoreReplyList) {
                    if (itemCmtList.size() > maxShowReplyNum)
                        itemCmtList = itemCmtList.subList(0, maxShowReplyNum);
                }
                QtCmtsSoundReplyAdapter adapter = new QtCmtsSoundReplyAdapter(itemCmtList);
                rv_comments.setAdapter(adapter);
            } else if (isShowHeadImgInReplys) {
                if (isShowMoreReplyList) {
                    if (itemCmtList.size() > maxShowReplyNum)
                        itemCmtList = itemCmtList.subList(0, maxShowReplyNum);
                }
                QtCmtsHasHeadPicAdapter adapter = new QtCmtsHasHeadPicAdapter(itemCmtList);
                rv_comments.setAdapter(adapter);
            } else {
                if (isShowMoreReplyList) {
                    if (itemCmtList.size() > maxShowReplyNum)
                        itemCmtList = itemCmtList.subList(0, maxShowReplyNum);
                }
                // Only this variant receives the parent item, which its popup passes to
                // clickReplySubCommnt.
                QtCmtsNoHeadPicAdapter adapter = new QtCmtsNoHeadPicAdapter(itemCmtList, item);
                rv_comments.setAdapter(adapter);
            }

            //显示更多评论
            if (isShowMoreReplyList) {
                // With isShowMoreNum on, the link shows the total, for example '共23条回复 >' for a
                // reply count of 23 against a cap of 10. Otherwise a plain tv_more link is shown
                // under the same count test. Both links are registered as child clicks and handled
                // through BaseQuickAdapter's child click listener.
                if (isShowMoreNum) {
                    if (!TextUtils.isEmpty(item.getItemReplyCnt()) && Integer.parseInt(item.getItemReplyCnt()) > maxShowReplyNum) {
                        helper.setGone(R.id.tv_more_num, true);
                        helper.setText(R.id.tv_more_num, "共" + item.getItemReplyCnt() + "条回复 >");
                        helper.addOnClickListener(R.id.tv_more_num);
                    } else {
                        helper.setGone(R.id.tv_more_num, false);
                    }
                } else {
                    helper.setGone(R.id.tv_more, !TextUtils.isEmpty(item.getItemReplyCnt()) && Integer.parseInt(item.getItemReplyCnt()) > maxShowReplyNum);
                    helper.addOnClickListener(R.id.tv_more);
                }
            }
        } else {
            layout_cmt.setVisibility(View.GONE);
        }

        //显示用户等级
        if (isShowHeadLevel && !TextUtils.isEmpty(item.getItemUserLevel())) {
            // The level badge gets a rounded background with a 6dp radius in a fixed color and
            // text such as 'Lv3'. It is hidden when the switch is off or the level is empty.
            TextView mLevel = helper.getView(R.id.tv_level);
            ViewUtils.setBackgroundDrawable(mLevel, DrawableUtils.makeRoundDrawable(0xffffb800, DensityUtils.dpToPixel(mContext, 6F)));
            mLevel.setVisibility(View.VISIBLE);
            mLevel.setText("Lv" + item.getItemUserLevel());
        } else {
            helper.setGone(R.id.tv_level, false);
        }
        //贴子图片
        IntelliAlignmentLayout postImgs = helper.getView(R.id.my_post_item_imgs);
        // The image grid's views are rebuilt after removeAllViews on each bind, because the
        // container is recycled along with the row.
        if (item.getItemImgList() == null || item.getItemImgList().size() == 0) {
            postImgs.setVisibility(View.GONE);
        } else {
            postImgs.setVisibility(View.VISIBLE);
            postImgs.removeAllViews();
            List<ZjImgOne> imgList = item.getItemImgList();
            // The first image's stated width and height size the first cell when its width is
            // non-empty and not '0'. Otherwise a square of one third of (screen width minus 96dp)
            // is used: on a 1080px screen at density 3, (1080 - 288) / 3 = 264px.
            if (!TextUtils.isEmpty(imgList.get(0).getImageWidth()) && !"0".equals(imgList.get(0).getImageWidth())) {
                postImgs.setFirstItemDimension(imgList.get(0).getImageWidth(), imgList.get(0).getImageHeight());
            } else {
                int dimension = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dpToPixel(mContext, 96)) / 3;
                postImgs.setFirstItemDimension(dimension, dimension);
            }
            // Every URL is collected for the preview, even though at most nine views are added
            // below. The tapped index i maps straight into this list because both follow the image
            // list's order.
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (ZjImgOne image : item.getItemImgList()) {
                imageUrls.add(image.getImgUrl());
            }
            // Caps the grid at nine views. Each view gets a grey background and the default
            // picture, centered inside, as both placeholder and failure image.
            for (int i = 0; i < Math.min(9, item.getItemImgList().size()); i++) {
                SimpleDraweeView img = new SimpleDraweeView(mContext);
                img.setBackgroundColor(0xffeeeeee);
                //设置失败图片与缩放方式
                GenericDraweeHierarchy hierarchy = img.getHierarchy();
                hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);

                // Copied to a final local so each click listener captures its own cell's index.
                final int position = i;
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toPreviewAlbum(mContext, imageUrls, position);
                    }
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                postImgs.addView(img, params);
                img.setImageURI(item.getItemImgList().get(i).getImgUrl());
            }
        }
        //贴子视频
        if (!TextUtils.isEmpty(item.getItemVideoUrl())) {
            // Tapping the video block opens the player with the video URL; the block also shows
            // the cover image.
            helper.setGone(R.id.layout_video, true);
            helper.getView(R.id.layout_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZjAnchorPlayerActivity.start(mContext, item.getItemVideoUrl());
                }
            });
            SimpleDraweeView videoThumb = helper.getView(R.id.video_thumb);
            videoThumb.setImageURI(item.getItemVideoCoverUrl());
        } else {
            helper.setGone(R.id.layout_video, false);
        }
        //主播查看时显示仅自己可见标记
        helper.setVisible(R.id.tv_owner, isAnchor && !item.isVisible());
        //是否显示置顶标签
        helper.setVisible(R.id.tv_top, isShowTopLabel && "Y".equals(item.getItemIsTop()));
        SimpleDraweeView iv_pic = helper.getView(R.id.iv_pic);
        //加载发帖人头像
        Util.frescoSetImageUri(iv_pic, item.getItemUserIcon(), R.drawable.icon_default_user);
        //点击发帖人头像--跳转到消息界面
        if (isSupportSendMsg) {
            // Tapping the avatar opens a private chat with the poster; mContext must be an
            // Activity for this cast.
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZjBridge.jumpToImMessageDetail((Activity) mContext, item.getItemUserId());
                }
            });
        }

        //是否匿名
        boolean isAnonymousPost = !StringUtils.isEmpty(item.getItemIsAnonymous()) && "1".equals(item.getItemIsAnonymous());
        // Anonymous posts ('1') show the first and last characters around '***': 'abcd' becomes
        // 'a***d', and a one-character name 'x' becomes 'x***x'.
        if (isAnonymousPost && !StringUtils.isEmpty(item.getItemUserName())) {
            helper.setText(R.id.tv_username, item.getItemUserName().substring(0, 1)
                    + "***" + item.getItemUserName().substring(item.getItemUserName().length() - 1, item.getItemUserName().length()));
        } else {
            helper.setText(R.id.tv_username, item.getItemUserName());
        }

        String time = item.getItemPostTime();
        // Cuts the post time at its last colon, dropping the seconds: '12:30:45' shows as '12:30'.
        // A time with no colon is shown unchanged.
        helper.setText(R.id.tv_time, !StringUtils.isEmpty(time) && time.lastIndexOf(":") != -1 ? time.substring(0, time.lastIndexOf(":")) : time);
        // When sound is supported, voice posts replace the text with a play bar. The post content
        // field is passed as the audio URL and the sound length field as the seconds label.
        if (isSupportSound && "Y".equals(item.getItemIsSound())) {
            helper.setGone(R.id.layout_sound, true);
            helper.setGone(R.id.tv_content, false);
            showSoundContent(helper, item.getItemSoundSec(), item.getItemPostContent());
        } else {
            helper.setGone(R.id.layout_sound, false);
            helper.setGone(R.id.tv_content, true);
            // Hides the content view, which was just made visible, when the text is empty.
            if (TextUtils.isEmpty(item.getItemPostContent())) {
                helper.setGone(R.id.tv_content, false);
            } else {
                try {
                    //超过200字时折叠显示
                    if (isSupportHideContent && item.getItemPostContent().length() > 200) {
                        // Folding example: a 250-character post becomes characters 0 to 199 plus
                        // '...全文'. The dots sit at 200 to 202, so the colored span from 203 to 205
                        // covers exactly the two characters '全文'.
                        String tmp = item.getItemPostContent().substring(0, 200) + "...全文";
                        SpannableStringBuilder style = new SpannableStringBuilder(tmp);
                        int color = mContext.getResources().getColor(R.color.color_0099ff_bule);
                        style.setSpan(new ForegroundColorSpan(color), 203, 205, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        EmojiUtil.handlerEmojiText((TextView) helper.getView(R.id.tv_content), style, mContext);
                    } else {
                        EmojiUtil.handlerEmojiText((TextView) helper.getView(R.id.tv_content), item.getItemPostContent(), mContext);
                    }
                } catch (Exception e) {
                    // Emoji rendering declares IOException; any exception here is logged and
                    // binding continues.
                    e.printStackTrace();
                }
            }
        }
        // In the bottom bar, reward is offered only for content type '2' or an empty type, the
        // same 'normal content' test used in showEditPop.
        if (isShowBottomBtn) {
            String type = item.getItemContentType();
            boolean canReward = StringUtils.isEmpty(type) || "2".equals(type);
            helper.setGone(R.id.tv_reward, isShowReward && canReward);
            helper.setGone(R.id.tv_praise, isShowPraise);
            helper.setGone(R.id.layout_bottom_func, true);
            helper.setText(R.id.tv_comment_num, item.getItemReplyCnt());
            helper.setText(R.id.tv_from, item.getItemFrom());
            if (isShowReward) {
                // Reward totals arrive as decimal strings and are shown with the fraction dropped,
                // so '12.50' shows as '12'.
                helper.setText(R.id.tv_reward, getIntFromFloat(item.getItemRewardCnt()));
                //打赏监听
                helper.addOnClickListener(R.id.tv_reward);
            }
            if (isShowPraise) {
                // The praise icon switches between the praised and unpraised drawables according
                // to item.hasPraised(). The edge color is set only when praise taps are being
                // handled.
                AwesomeTextView tv_praise = helper.getView(R.id.tv_praise);
                if (!ignorePraiseClick) {
                    tv_praise.setDefaultEdgeColor(R.color.color_999999_gray);
                }
                if (item.hasPraised()) {
                    tv_praise.setLeftDrawable(DrawableUtils.getDrawable(mContext, R.drawable.zjfm_cmt_priased));
                } else {
                    tv_praise.setLeftDrawable(DrawableUtils.getDrawable(mContext, R.drawable.zjfm_cmt_unpriase));
                }
                helper.setText(R.id.tv_praise, item.getItemPraiseNums());
            }
            //评论
            helper.addOnClickListener(R.id.tv_comment_num);
        } else {
            helper.setGone(R.id.layout_bottom_func, false);
        }

        //点赞点击监听
        helper.getView(R.id.tv_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is set on every bind, even when the bar is hidden. A tap reaches
                // the callback only when one is set and praise clicks are not ignored. Subtracting
                // the header count turns the adapter position into a data index: adapter position
                // 3 with one header is item 2.
                if (callback != null && !ignorePraiseClick) {
                    callback.callback(R.id.tv_praise, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });

        //点击更多
        ImageView iv_more = helper.getView(R.id.iv_more);
        // In one-click-approval mode only anchors see the more button, because their popup then
        // holds only the approval option. Outside that mode the button is shown to everyone.
        if (isOnlyShowOneApproval) {
            if (isAnchor) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
        } else {
            iv_more.setVisibility(View.VISIBLE);
        }

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is computed at tap time, so it still matches the item if rows have
                // moved since binding.
                showEditPop(helper.getAdapterPosition() - getHeaderLayoutCount(), item, v);
            }
        });
    }

    /**
     * When true, praise taps on the icon are swallowed and the edge color is left unset. The
     * popup's praise entry does not read this flag.
     */
    public void setIgnorePraiseClick(boolean ignorePraiseClick) {
        this.ignorePraiseClick = ignorePraiseClick;
    }

    /**
     * Shows a clip's length, such as '15s', and a play icon that animates only while url equals
     * curPlaySoundUrl. Both post rows and voice reply rows use it. Because notifyDataSetChanged
     * here belongs to the outer adapter, a tap rebinds all posts and so recreates the nested voice
     * reply lists.
     */
    private void showSoundContent(BaseViewHolder helper, String seconds, final String url) {
        TextView tv_sound_desc = helper.getView(R.id.tv_sound_desc);
        tv_sound_desc.setText(seconds + "s");
        ImageView iv_sound = helper.getView(R.id.iv_sound);
        if (!TextUtils.isEmpty(curPlaySoundUrl) && curPlaySoundUrl.equals(url)) {
            iv_sound.setImageResource(R.drawable.zjfm_audio_play_anim);
            // The animation-list drawable must be set before this cast; start() runs it while this
            // row remains the playing one.
            AnimationDrawable drawable = (AnimationDrawable) iv_sound.getDrawable();
            drawable.start();
        } else {
            iv_sound.setImageResource(R.drawable.zjfm_sound_ani_3);
        }
        tv_sound_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty URL only shows a toast and leaves playback untouched.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showShortToast("播放音频地址有误哦");
                    return;
                }
                // Tapping the playing clip stops it. The URL is cleared and the rows redrawn
                // before pausing, and then the radio player is asked to resume.
                if (url.equals(curPlaySoundUrl)) {
                    curPlaySoundUrl = "";
                    notifyDataSetChanged();
                    ZjMediaManager.pause();
                    ZjRadioPlayManager.getInstance().autoResume();
                } else {
                    // Tapping another clip marks it as playing first, so the redraw moves the
                    // animation to it, and then starts playback. When the clip ends, the listener
                    // clears the mark, redraws and resumes the radio, just as a manual stop does.
                    curPlaySoundUrl = url;
                    notifyDataSetChanged();
                    ZjMediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            curPlaySoundUrl = "";
                            notifyDataSetChanged();
                            ZjRadioPlayManager.getInstance().autoResume();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the popup for a second-level comment. isContentClick true means the tap was on the
     * comment text, so the actions target the commenter. False means the tap was on the replied-to
     * name, so reply and private message target that user. des and ids are filled in step, so each
     * label lines up with its action id.
     */
    private void showCmtReplyDel(View clickedView, final ZjMsgComment cmt, final List<ZjMsgComment> mSubCmnts, final T parentCmt, final boolean isContentClick) {
        List<String> des = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        //支持二级评论回复、删除
        if (isSupportReplyDelSubCmt) {
            //自己不能回复，审核中不能回复
            if (!isSelf(cmt, isContentClick) && !"0".equals(cmt.getCmtAuditStauts())) {
                // Reply is offered only when the targeted user is someone else and the audit
                // status is not '0', the same status that shows the approving icon in the nested
                // row.
                des.add("回复 " + (isContentClick ? cmt.getCmtUserNameAnonymous() : cmt.getCmtToUserNameAnonymous()));
                ids.add(R.id.tv_reply);
            }
            // Delete checks the commenter, not the tapped side, so the author can delete even
            // after tapping the other name. Anchors can delete any reply.
            if (isSelf(cmt, true) || isAnchor) {
                des.add("删除回复");
                ids.add(R.id.tv_delete);
            }
        }
        //自己不能私信
        if (!isSelf(cmt, isContentClick) && !"0".equals(cmt.getCmtAuditStauts())) {
            // Private message uses the same test as reply, but it does not depend on
            // isSupportReplyDelSubCmt.
            des.add("私信");
            ids.add(R.id.tv_contact);
        }
        // With no options, no popup opens and the comment is not modified.
        if (ids.size() == 0) return;

        // Records on the comment which side was tapped before the listener receives it.
        cmt.setOptMain(isContentClick);

        // Delete and reply go to mCommentListener and do nothing without one. Private message
        // opens a chat with the commenter or the target, whichever side was tapped.
        ZjDialogUtil.showCommonPop(mContext, id -> {
            if (id == R.id.tv_delete) {
                if (mCommentListener != null) {
                    mCommentListener.clickDelSubCommnt(cmt, mSubCmnts);
                }
            } else if (id == R.id.tv_reply) {
                if (mCommentListener != null) {
                    mCommentListener.clickReplySubCommnt(cmt, parentCmt);
                }

            } else if (id == R.id.tv_contact) {
                if (isContentClick) {
                    ZjBridge.jumpToImMessageDetail((Activity) mContext, cmt.getCmtUserId());
                } else {
                    ZjBridge.jumpToImMessageDetail((Activity) mContext, cmt.getCmtToUserId());
                }
            }
        }, des, ids, clickedView);
    }

    /**
     * Builds the more-menu for a post; position is the data index computed at tap time. Type '2'
     * or an empty type counts as normal content, and only such posts can be pinned, when pinning
     * is enabled.
     */
    private void showEditPop(final int position, T item, View clickedView) {
        List<String> des = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        final T tmp = item;
        String type = item.getItemContentType();
        boolean canHandleApproval = !StringUtils.isEmpty(type) && "2".equals(type);
        boolean isNormalContent = canHandleApproval || StringUtils.isEmpty(type);
        boolean canShowTopReal = isShowTop && isNormalContent;
        // Anchors get one-click approval first. In one-click-approval mode it is the only option,
        // so a non-anchor would get an empty list, which convert prevents by hiding the button.
        if (isAnchor) {
            des.add("一键审核");
            ids.add(R.id.tv_approval);
        }
        if (!isOnlyShowOneApproval) {
            if (canShowTopReal) {
                //主播置顶只对普通贴子，不显示直播和视频
                boolean isTop = !StringUtils.isEmpty(item.getItemIsTop()) && "Y".equals(item.getItemIsTop());
                // A top flag of 'Y' means the post is pinned, so the entry toggles: a pinned post
                // offers cancel under tv_cancel_top, an unpinned one offers pin under tv_top.
                des.add(isTop ? "取消置顶" : "置顶");
                ids.add(isTop ? R.id.tv_cancel_top : R.id.tv_top);
            }

            //是否允许回复
            if (isShowRelyOpt) {
                des.add("回复");
                ids.add(R.id.tv_reply);
            }
            // Copy is added to every menu outside approval-only mode and is handled here. Every
            // other id goes to the ClickMore callback together with the position.
            des.add("复制内容");
            ids.add(R.id.tv_copy);

            //是否点赞
            if (isShowPraise) {
                if (item.hasPraised()) {
                    des.add("取消点赞");
                } else {
                    des.add("点赞");
                }
                ids.add(R.id.tv_praise);
            }
            //是否主播
            if (isAnchor) {
                // Anchors toggle visibility: a visible post offers '仅自己可见' and a hidden one offers
                // '公开', both under tv_owner.
                if (item.isVisible()) {
                    des.add("仅自己可见");
                } else {
                    des.add("公开");
                }
                ids.add(R.id.tv_owner);
            }
            //是否可删除
            if (isSelf(item) || isAnchor) {
                // Delete is offered to the poster (subject to isShowDel inside isSelf) or to any
                // anchor.
                des.add("删除");
                ids.add(R.id.tv_del);
            }
        }
        ZjDialogUtil.showCommonPop(mContext, id -> {
            if (id == R.id.tv_copy) {
                // Copies the raw post text to the system clipboard as plain text and shows a
                // success toast.
                ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(tmp.getItemPostContent());
                ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
            } else if (callback != null) {
                callback.callback(id, position);
            }
        }, des, ids, clickedView);
    }

    /**
     * True only when the post's user id is non-empty, equals the logged-in user's id from
     * ZjBridge, and deletion is enabled. Because isShowDel is folded in here, turning it off hides
     * delete on the user's own posts but not for anchors.
     */
    private boolean isSelf(T item) {
        return !TextUtils.isEmpty(item.getItemUserId()) && item.getItemUserId().equals(ZjBridge.instance().getUserId()) && isShowDel;
    }

    /**
     * Compares the current user's id with the commenter when isContentClick is true, and with the
     * replied-to user otherwise; an empty id never matches.
     */
    private boolean isSelf(ZjMsgComment cmt, boolean isContentClick) {
        if (isContentClick) {
            if (!TextUtils.isEmpty(cmt.getCmtUserId()) && cmt.getCmtUserId().equals(ZjBridge.instance().getUserId()))
                return true;
        } else {
            if (!TextUtils.isEmpty(cmt.getCmtToUserId()) && cmt.getCmtToUserId().equals(ZjBridge.instance().getUserId()))
                return true;
        }
        return false;
    }

    /**
     * Receives popup choices other than copy, and praise taps, as a view id and a data index.
     */
    public void setMoreCallback(ClickMore callback) {
        this.callback = callback;
    }

    /**
     * Text-only reply rows without avatars. Keeps the parent post so the reply action can pass it
     * on; the data is the parent row's reply list, possibly truncated.
     */
    public class QtCmtsNoHeadPicAdapter extends BaseQuickAdapter<ZjMsgComment, BaseViewHolder> {
        public T mParentParam;

        public QtCmtsNoHeadPicAdapter(List<ZjMsgComment> data, T parentParam) {
            super(R.layout.zjfm_item_msg_cmt, data);
            this.mParentParam = parentParam;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ZjMsgComment item) {
            // The name here comes from the bean's anonymous-aware getter, unlike the other reply
            // adapters, which mask the name themselves.
            String userName = item.getCmtUserNameAnonymous();
            final TextView tv_content = (TextView) helper.getView(R.id.tv_content);

            // An audit status of '0' shows the approving marker.
            if ("0".equals(item.getCmtAuditStauts())) {
                helper.setGone(R.id.iv_approving, true);
            } else {
                helper.setGone(R.id.iv_approving, false);
            }
            try {
                //是否是回复某人的动态信息
                if ("2".equals(item.getCmtReplyType()) && !TextUtils.isEmpty(item.getCmtToUserName())) {
                    // Reply-to-someone rows read 'A回复B：content', with both names colored and B
                    // tappable. With names 'ab' and 'cde', the text is 'ab回复cde：…': 'ab' spans 0
                    // to 2, '回复' takes 2 to 4, and 'cde' spans 4 to 7, which is userName.length()
                    // + 2 up to that plus the target name's length.
                    String toUserNameNew = item.getCmtToUserNameAnonymous();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(userName).append("回复").append(toUserNameNew).append("：")
                            .append(TextUtils.isEmpty(item.getCmtContent()) ? "" : item.getCmtContent());
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // When comment messaging is on, tapping the target name opens the
                            // popup for the target user.
                            if (isSupportCmtSendMsg) {
                                showCmtReplyDel(widget, item, getData(), mParentParam, false);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Removes the default link underline from the name.
                            ds.setUnderlineText(false);
                        }
                    }, userName.length() + 2, userName.length() + 2 + toUserNameNew.length(), Spannable
                            .SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2964A9")), 0, userName.length(), Spannable
                            .SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2964A9")), userName.length() + 2, userName.length() + 2 + toUserNameNew.length(), Spannable
                            .SPAN_INCLUSIVE_EXCLUSIVE);

                    EmojiUtil.handlerEmojiText(tv_content, builder, mContext);
                    // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                    if (isSupportCmtSendMsg) {
                        tv_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on the name span also reaches this view listener.
                                // LinkMovementMethod sets a selection over a link it handles and
                                // removes the selection for taps elsewhere, so an empty selection
                                // means the tap landed on the rest of the text and acts on the
                                // commenter.
                                if (tv_content.getSelectionStart() == -1 && tv_content.getSelectionEnd() == -1) {
                                    showCmtReplyDel(v, item, getData(), mParentParam, true);
                                }
                            }
                        });
                    }
                } else {
                    // Plain comments become 'name：content', with the name colored through an HTML
                    // font tag. Both parts are HTML-encoded, so characters such as '<' or '&' in
                    // user text appear literally instead of being parsed as markup.
                    EmojiUtil.handlerEmojiText((TextView) helper.getView(R.id.tv_content), Html.fromHtml("<font color='#2964A9'>"
                            + TextUtils.htmlEncode(String.valueOf(userName)) + "：</font>" + (TextUtils.isEmpty(item.getCmtContent()) ? "" : TextUtils.htmlEncode(item.getCmtContent()))), mContext);
                    if (isSupportCmtSendMsg) {
                        tv_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCmtReplyDel(v, item, getData(), mParentParam, true);
                            }
                        });
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            RecyclerView rv_content_pic = (RecyclerView) helper.getView(R.id.rv_content_pic);
            // Comment images go in a horizontal strip, which is hidden when there are none.
            if (item.getCmtImgList() == null || item.getCmtImgList().size() <= 0) {
                rv_content_pic.setVisibility(View.GONE);
            } else {
                rv_content_pic.setVisibility(View.VISIBLE);
                rv_content_pic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                QtCmtsPicAdapter picAdapter = new QtCmtsPicAdapter(item.getCmtImgList());
                rv_content_pic.setAdapter(picAdapter);
            }
        }
    }

    /**
     * A ClickableSpan that carries an isMain flag set at construction; its onClick does nothing.
     */
    private class TouchableSpan extends ClickableSpan {
        private boolean isMain = true;

        public TouchableSpan(boolean isMain) {
            this.isMain = isMain;
        }


        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Reply rows with avatar, masked name, trimmed time, text, image strip and level badge. Unlike
     * the post row, the badge here does not check isShowHeadLevel.
     */
    public class QtCmtsHasHeadPicAdapter extends BaseQuickAdapter<ZjMsgComment, BaseViewHolder> {
        public QtCmtsHasHeadPicAdapter(List<ZjMsgComment> data) {
            super(R.layout.zjfm_item_radio_qt_cmt, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjMsgComment item) {
            String name = item.getCmtUserName();
            boolean isAnonymousCmt = !StringUtils.isEmpty(item.getCmtIsAnonymous()) && "1".equals(item.getCmtIsAnonymous());
            // Anonymous replies ('1') are masked the same way as posts, so 'abcd' becomes 'a***d'.
            String newUserName = isAnonymousCmt && !StringUtils.isEmpty(item.getCmtUserName()) ? item.getCmtUserName().substring(0, 1) + "***"
                    + item.getCmtUserName().substring(item.getCmtUserName().length() - 1, item.getCmtUserName().length()) : name;

            ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getCmtUserIcon());
            helper.setText(R.id.tv_username, newUserName);
            String commentTime = item.getCmtTime();
            // Drops the part after the last colon, as is done for post times.
            commentTime = !StringUtils.isEmpty(commentTime) && commentTime.lastIndexOf(":") != -1 ? commentTime.substring(0, commentTime.lastIndexOf(":")) : commentTime;
            helper.setText(R.id.tv_time, commentTime);

            if (TextUtils.isEmpty(item.getCmtContent())) {
                // Clears the text explicitly so a recycled view does not keep an earlier comment's
                // content.
                helper.setText(R.id.tv_content, "");
            } else {
                try {
                    EmojiUtil.handlerEmojiText((TextView) helper.getView(R.id.tv_content), item.getCmtContent(), mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            RecyclerView rv_content_pic = helper.getView(R.id.rv_content_pic);
            if (item.getCmtImgList() == null || item.getCmtImgList().size() <= 0) {
                rv_content_pic.setVisibility(View.GONE);
            } else {
                rv_content_pic.setVisibility(View.VISIBLE);
                rv_content_pic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                QtCmtsPicAdapter picAdapter = new QtCmtsPicAdapter(item.getCmtImgList());
                rv_content_pic.setAdapter(picAdapter);
            }

            //显示用户等级
            if (!TextUtils.isEmpty(item.getCmtUserLevel())) {
                TextView mLevel = helper.getView(R.id.tv_level);
                ViewUtils.setBackgroundDrawable(mLevel, DrawableUtils.makeRoundDrawable(0xffffb800, DensityUtils.dpToPixel(mContext, 6F)));
                mLevel.setVisibility(View.VISIBLE);
                mLevel.setText("Lv" + item.getCmtUserLevel());
            } else {
                helper.setGone(R.id.tv_level, false);
            }
        }
    }

    /**
     * Horizontal strip of reply images. A tap opens a preview of all the strip's URLs, starting at
     * the tapped one.
     */
    public class QtCmtsPicAdapter extends BaseQuickAdapter<ZjImgOne, BaseViewHolder> {
        public QtCmtsPicAdapter(List<ZjImgOne> list) {
            super(R.layout.zjfm_item_pic_one, list);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ZjImgOne> cmtImgs = getData();
                    ArrayList<String> imgPaths = new ArrayList<>();
                    for (ZjImgOne zjImg : cmtImgs) {
                        imgPaths.add(zjImg.getImgUrl());
                    }
                    NavigationUtil.toPreviewAlbum(mContext, imgPaths, position);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjImgOne item) {
            SimpleDraweeView iv_pic = (SimpleDraweeView) helper.getView(R.id.iv_pic);
            int margin = DensityUtils.dpToPixel(mContext, 10f);
            int inMargin = DensityUtils.dpToPixel(mContext, 5f);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iv_pic.getLayoutParams();
            // The margins give the strip 10dp outer edges and 10dp between neighbors (5dp on each
            // side). With three images: first 10/5, middle 5/5, last 5/10. A single image is at
            // position 0 and takes the first-item margins.
            if (helper.getAdapterPosition() == 0) {
                params.leftMargin = margin;
                params.rightMargin = inMargin;
            } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                params.rightMargin = margin;
                params.leftMargin = inMargin;
            } else {
                params.rightMargin = inMargin;
                params.leftMargin = inMargin;
            }
            params.bottomMargin = margin;
            iv_pic.setLayoutParams(params);
            iv_pic.setImageURI(item.getImgUrl());
        }
    }

    /**
     * Voice replies: a masked or plain name plus a play bar. The reply content is used as the
     * audio URL, and playback state is shared with post rows through showSoundContent.
     */
    public class QtCmtsSoundReplyAdapter extends BaseQuickAdapter<ZjMsgComment, BaseViewHolder> {

        public QtCmtsSoundReplyAdapter(List<ZjMsgComment> data) {
            super(R.layout.zjfm_item_msg_cmt_sound, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjMsgComment item) {
            String userName = item.getCmtUserName();
            boolean isAnonymousCmt = !StringUtils.isEmpty(item.getCmtIsAnonymous()) && "1".equals(item.getCmtIsAnonymous());
            String newUserName = isAnonymousCmt && !StringUtils.isEmpty(item.getCmtUserName()) ? item.getCmtUserName().substring(0, 1) + "***"
                    + item.getCmtUserName().substring(item.getCmtUserName().length() - 1, item.getCmtUserName().length()) : userName;
            try {
                // The name goes through emoji rendering with a full-width colon appended.
                EmojiUtil.handlerEmojiText((TextView) helper.getView(R.id.tv_name), newUserName + "：", mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            showSoundContent(helper, item.getCmtSoundSec(), item.getCmtContent());
        }
    }

    /**
     * Picture grid adapter with three pictures per row; a tap opens a preview of all its URLs from
     * the tapped index.
     */
    public class ContentPicAdapter extends BaseQuickAdapter<ZjImgOne, BaseViewHolder> {
        public ContentPicAdapter(List<ZjImgOne> list) {
            super(R.layout.zjfm_item_pic_one, list);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ZjImgOne> contentImgs = getData();
                    ArrayList<String> imgPaths = new ArrayList<>();
                    for (ZjImgOne zjImg : contentImgs) {
                        imgPaths.add(zjImg.getImgUrl());
                    }
                    NavigationUtil.toPreviewAlbum(mContext, imgPaths, position);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjImgOne item) {
            //每行三张图片，按列设置左右间距
            float totalWidth = DensityUtils.getScreenWidthPixel(mContext) - DensityUtils.dpToPixel(mContext, 80f);
            float space = DensityUtils.dpToPixel(mContext, 6f);
            float doubleSpace = 2f * space;
            SimpleDraweeView iv_pic = (SimpleDraweeView) helper.getView(R.id.iv_pic);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iv_pic.getLayoutParams();
            // Cells are square: the screen width minus 80dp, less two gaps, is split into three.
            // The column is chosen by position % 3, and the side margins of neighbors add up to
            // one full gap. With space = 12px, column 0 has a right margin of 8, column 1 has 4
            // and 4, and column 2 has a left margin of 8, so both gaps are 8 + 4 = 12px.
            params.height = params.width = (int) ((totalWidth - doubleSpace) / 3f);
            if (helper.getAdapterPosition() % 3 == 0) {
                params.leftMargin = 0;
                params.rightMargin = (int) (doubleSpace / 3f);
            } else if (helper.getAdapterPosition() % 3 == 1) {
                params.leftMargin = params.rightMargin = (int) (space / 3f);
            } else if (helper.getAdapterPosition() % 3 == 2) {
                params.rightMargin = 0;
                params.leftMargin = (int) (doubleSpace / 3f);
            }
            // Rows are separated by one gap below each cell.
            params.bottomMargin = (int) space;
            iv_pic.setLayoutParams(params);
            iv_pic.setImageURI(item.getImgUrl());
        }
    }

    public void setIsShowHeadImgInReplys(boolean isShowHeadImgInReplys) {
        this.isShowHeadImgInReplys = isShowHeadImgInReplys;
    }

    /**
     * The bottom bar and its reward, praise and comment-count children are bound only while this
     * is true.
     */
    public void setShowBottomBtn(boolean showBottomBtn) {
        isShowBottomBtn = showBottomBtn;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setShowReward(boolean showReward) {
        isShowReward = showReward;
    }

    public void setShowPraise(boolean showPraise) {
        isShowPraise = showPraise;
    }

    public void setShowRelyOpt(boolean showRelyOpt) {
        isShowRelyOpt = showRelyOpt;
    }

    /**
     * Turns on reply truncation and the more link; the cap keeps its current value, 10 unless set.
     */
    public void setIsShowMoreRelpyList(boolean mIsShowMoreRelpyList) {
        this.isShowMoreReplyList = mIsShowMoreRelpyList;
    }

    /**
     * Affects only the poster's own delete option, through isSelf(T); anchors keep delete.
     */
    public void setIsShowDel(boolean isShowDel) {
        this.isShowDel = isShowDel;
    }

    public void setSupportSound(boolean supportSound) {
        isSupportSound = supportSound;
    }

    /**
     * Sets the cap and also enables truncation. Order matters: a later
     * setIsShowMoreRelpyList(false) turns truncation back off but keeps the cap.
     */
    public void setMaxShowReplyNum(int maxShowReplyNum) {
        isShowMoreReplyList = true;
        this.maxShowReplyNum = maxShowReplyNum;
    }

    public void setShowMoreNum(boolean showMoreNum) {
        isShowMoreNum = showMoreNum;
    }

    public void setSupportSendMsg(boolean supportSendMsg) {
        isSupportSendMsg = supportSendMsg;
    }

    /**
     * Enables the popup on comment text and target names in the no-avatar reply list.
     */
    public void setSupportCmtSendMsg(boolean supportCmtSendMsg) {
        isSupportCmtSendMsg = supportCmtSendMsg;
    }

    public void setSupportHideContent(boolean supportHideContent) {
        this.isSupportHideContent = supportHideContent;
    }

    /**
     * Limits the more-menu to one-click approval and hides the more button for non-anchors.
     */
    public void setOnlyShowOneApproval(boolean onlyShowOneApproval) {
        isOnlyShowOneApproval = onlyShowOneApproval;
    }

    /**
     * Adds reply and delete to the nested comment popup; private message is offered whether or not
     * this is set.
     */
    public void setSupportReplyDelSubCmt(boolean supportSubCmtDelOpt) {
        this.isSupportReplyDelSubCmt = supportSubCmtDelOpt;
    }

    public void setCommentListener(ICommntListener mCmtlistener) {
        this.mCommentListener = mCmtlistener;
    }

    /**
     * Applies only to the post row's badge, not to reply rows.
     */
    public void setShowHeadLevel(boolean showHeadLevel) {
        isShowHeadLevel = showHeadLevel;
    }

    /**
     * Enables pin and unpin in the menu, for normal content only.
     */
    public void setShowTop(boolean showTop) {
        isShowTop = showTop;
    }

    /**
     * Shows the pin label on rows whose top flag is 'Y', independent of setShowTop.
     */
    public void setShowTopLabel(boolean showTopLabel) {
        this.isShowTopLabel = showTopLabel;
    }

    /**
     * 去掉小数部分取整
     */
    public static String getIntFromFloat(String s) {
        // Drops everything from the first dot: '12.50' gives '12', '7' stays '7', and '.5' gives
        // an empty string. Null or empty input is returned as it is.
        if (!TextUtils.isEmpty(s) && s.contains(".")) {
            s = s.substring(0, s.indexOf("."));
        }
        return s;
    }
}
