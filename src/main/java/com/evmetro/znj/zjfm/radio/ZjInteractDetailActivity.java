/*
 * Shows one forum post or interaction: author, level, date, emoji-rendered text, up to six images,
 * reward and comment counts, and the read count. The page opens with either a whole ZjForumPost
 * plus position, bcId and commentStatus, or with only a postId. Either way onCreate fetches the
 * detail, and the result replaces postData and commentStatus before initData fills the views.
 * Clicks open the author's message page, a reward dialog after a server permission check, or one
 * of two comment dialogs chosen by the post's sound flag. Event code 3310 from the event bus adds
 * a reward to the shown total.
 */
package com.evmetro.znj.zjfm.radio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjImgOne;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.post_detail.ZjDlgPostRewardFragment;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsSoundFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情页
 */
public class ZjInteractDetailActivity extends BaseZJActivity {

    @BindView(R.id.scroll_view)
    StickScrollView scrollView;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;

    /**
     * Starts from the intent and is overwritten by the fetched detail's getIsComment before it
     * reaches either comment dialog.
     */
    String commentStatus;
    /**
     * Set only from a ZjForumPost extra, so a page opened by postId keeps "" and takes every
     * non-"1" branch: share and reward shown, read count hidden.
     */
    String itemContentType = "";

    private ZjForumPost postData;
    /**
     * Position extra, 0 by default, passed unchanged to the reward dialog.
     */
    private int index;
    private String mPostId;
    /**
     * Created on the first comment tap and reused afterwards, with fresh data set before each
     * show.
     */
    ZjDlgQTCmtsFragment postCommentsFragment;
    private String mBcId;

    ZjDlgQTCmtsSoundFragment soundFragment;

    public static void start(Activity activity, ZjForumPost itemData, String bcId, int index, String commentStatus) {
        Intent intent = new Intent(activity, ZjInteractDetailActivity.class);
        intent.putExtra("ZjForumPost", itemData);
        intent.putExtra("position", index);
        intent.putExtra("bcId", bcId);
        intent.putExtra("commentStatus", commentStatus);
        activity.startActivity(intent);
    }

    /**
     * This route leaves bcId and commentStatus null and index at 0 until the fetched detail
     * arrives.
     */
    public static void start(Activity activity, String postId) {
        Intent intent = new Intent(activity, ZjInteractDetailActivity.class);
        intent.putExtra("postId", postId);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_post_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zjToolbar.setShowPlay(true);
        zjToolbar.setShareColor(ColorUtils.resolveColor(R.color.color_333333_gray, this));
        // One drawable object backs both count labels, so any change to it shows on both.
        GradientDrawable backgroundDrawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xffff3840, 0xffff7b55});
        backgroundDrawable.setCornerRadius(DensityUtils.dpToPixel(this, 10));
        ViewUtils.setBackgroundDrawable(tvRewardNum, backgroundDrawable);
        ViewUtils.setBackgroundDrawable(tvCommentNum, backgroundDrawable);
        ViewUtils.setBackgroundDrawable(tvLevel, DrawableUtils.makeRoundDrawable(0xffffb800, DensityUtils.dpToPixel(this, 6)));
        index = getIntent().getIntExtra("position", 0);
        mBcId = getIntent().getStringExtra("bcId");
        commentStatus = getIntent().getStringExtra("commentStatus");
        // The full post takes precedence over postId. With neither extra nothing is fetched,
        // postData stays null, and the share and click handlers return early.
        if (getIntent().hasExtra("ZjForumPost")) {
            ZjForumPost zjForumPost = (ZjForumPost) getIntent().getSerializableExtra("ZjForumPost");
            // Read once from the passed post. The fetched detail never updates it.
            itemContentType = zjForumPost.getItemContentType();
            postData = zjForumPost;
            mPostId = postData.getItemPostId();
            getPostDetail();
        } else if (getIntent().hasExtra("postId")) {
            mPostId = getIntent().getStringExtra("postId");
            getPostDetail();
        }

        // Share visibility is fixed here at creation. Before any data arrives the handler does
        // nothing, and afterwards the post content serves as both title and description.
        setShowShare(!"1".equals(itemContentType), v -> {
            if (postData == null) return;
            String title = postData.getItemPostContent();
            String desc = postData.getItemPostContent();
            String postId = mPostId;
            String url = ShareUtil.getZjfmShareUrlV2(ShareEnum.TOPIC_POST_DETAIL, postId);
            ShareUtil.getInstance().showShareDialog(this, title, desc, url, postData.getProgramLogo());
        });

    }

    /**
     * Runs without a loading indicator. It sets the read count for every type, and initData then
     * hides it for non-"1" content.
     */
    public void getPostDetail() {
        addSubscribe(ZjV1Api.getForumDetailInfo(mPostId)
                .subscribeWith(new SimpleDisposableObserver<ZjForumPost>() {
                    @Override
                    public void onNext(ZjForumPost zjForumPost) {
                        super.onNext(zjForumPost);
                        postData = zjForumPost;
                        commentStatus = zjForumPost.getIsComment();
                        tvReadCount.setText(zjForumPost.getItemViewNums() + "阅读");
                        initData();
                    }
                }));
    }

    @OnClick({R.id.iv_reward, R.id.iv_comment, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Without loaded data a tap on the avatar does nothing.
                if (postData != null)
                    ZjBridge.jumpToImMessageDetail(this, postData.getItemUserId());
                break;
            case R.id.iv_reward:
                checkAuthority();
                break;
            case R.id.iv_comment:
                // The checks run in this order: data present, then login, then the dialog is
                // chosen by whether getItemIsSound is "Y". Both dialogs share the "commentDialog"
                // tag.
                if (postData == null) return;
                if (!ZjBridge.instance().isLogin()) {
                    NavigationUtil.toLogin(this);
                    return;
                }
                if ("Y".equals(postData.getItemIsSound())) {
                    if (soundFragment == null)
                        soundFragment = new ZjDlgQTCmtsSoundFragment();
                    soundFragment.setDatas(itemContentType, postData.getItemPostId(), commentStatus);
                    soundFragment.setTvTotalNum(postData.getItemReplyCnt() + "");
                    soundFragment.show(getSupportFragmentManager(), "commentDialog");
                } else {
                    if (postCommentsFragment == null) {
                        postCommentsFragment = new ZjDlgQTCmtsFragment();
                    }
                    postCommentsFragment.setDatas(postData.getItemPostId(), mBcId, commentStatus);
                    postCommentsFragment.setTvTotalNum(postData.getItemReplyCnt() + "");
                    postCommentsFragment.show(getSupportFragmentManager(), "commentDialog");
                }
                break;
        }
    }

    /**
     * Requires login and then loaded data. The server check for the post's author runs with retry
     * and a loading indicator, and any emitted value opens the reward dialog while errors are
     * handed to RewardPermissions.
     */
    private void checkAuthority() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }
        if (postData == null) {
            return;
        }
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .checkReward("1", postData.getItemUserId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        ZjDlgPostRewardFragment.newInstance("1", postData.getItemUserId(), mPostId, index)
                                .show(getSupportFragmentManager(), "rewardDialog");
                    }

                    @Override
                    public void onError(Throwable e) {
                        RewardPermissions.parserError(e, ZjInteractDetailActivity.this);
                    }
                }));
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        // Starts from the post's original reward count, because postData is never updated. If that
        // converts to 12 and the event carries 5, the label shows 17; a second event of 3 shows
        // 15, not 20. A count of zero or less adds nothing. With no event data the label is set to
        // 0.
        if (event.getEventCode() == 3310) {
            int postRwb = 0;
            ZjRewardBean data = (ZjRewardBean) event.getData();
            if (data != null) {
                if (!TextUtils.isEmpty(postData.getItemRewardCnt()))
                    postRwb = Integer.parseInt(ZjMsgCmtsAdapter.getIntFromFloat(postData.getItemRewardCnt()));
                int rwb = data.getRewardCount();
                if (rwb > 0) {
                    postRwb += rwb;
                }
            }

            tvRewardNum.setText(postRwb + "");
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void neetToUpgradeMedal(String msg) {
        // On confirmation opens the medal page, treating mContext as an Activity.
        DialogUtil.showConfirmDialog(this, msg, "去升级", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.toMyMedal((Activity) mContext);
            }
        });
    }

    private void initData() {
        // Called only after a fetch, and returns early while there is no data.
        if (postData == null) return;
        if ("1".equals(itemContentType)) {//互动
            setPageTitle("互动详情");
        } else {
            setPageTitle("帖子详情");
            tvReadCount.setVisibility(View.GONE);
        }
        try {
            // An IOException is only logged, and the content text is left as it was.
            EmojiUtil.handlerEmojiText(tvContent, postData.getItemPostContent(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The reward button appears only for non-"1" content, matching the share visibility.
        ivReward.setVisibility(!"1".equals(itemContentType) ? View.VISIBLE : View.GONE);
        ivHead.setImageURI(postData.getItemUserIcon());
        tvAuthor.setText(postData.getItemUserName());
        // Keeps the first and last character with three asterisks between them, so "abcd" shows as
        // "a***d" and a one-character "a" shows as "a***a".
        if ("Y".equals(postData.getItemIsAnonymous()) && !TextUtils.isEmpty(postData.getItemUserName())) {//判断当前是否为匿名
            String userName = postData.getItemUserName().substring(0, 1) + "***" + postData.getItemUserName().substring(postData.getItemUserName().length() - 1, postData.getItemUserName().length());
            tvAuthor.setText(userName);
        }
        tvLevel.setText("Lv" + postData.getItemUserLevel());
        tvDate.setText(postData.getItemPostTime());
        tvRewardNum.setText(ZjMsgCmtsAdapter.getIntFromFloat(postData.getItemRewardCnt()));
        tvCommentNum.setText(postData.getItemReplyCnt() + "");

        List<ZjImgOne> list = postData.getItemImgList();
        ArrayList<String> imgs = new ArrayList<>();
        // Cleared first so a repeat call replaces the images instead of adding them again.
        layoutContent.removeAllViews();
        if (!ListUtils.isEmpty(list)) {
            int maxWidth = DensityUtils.getScreenWidthPixel(this);
            // At most six images are laid out, even if the list holds more.
            for (int i = 0; i < Math.min(6, list.size()); i++) {
                int actWidth = Integer.parseInt(list.get(i).getImageWidth());
                int actHeight = Integer.parseInt(list.get(i).getImageHeight());
                SimpleDraweeView pic = new SimpleDraweeView(this);
                pic.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = DensityUtils.dpToPixel(this, 10);
                // Height keeps the image's aspect ratio across the screen width less 30 dp,
                // multiplying before the integer division. A 1000x500 image on a 1080 px screen at
                // density 3 gets 500 * 990 / 1000 = 495 px. A missing or zero size leaves
                // WRAP_CONTENT.
                if (actHeight > 0 && actWidth > 0) {
                    lp.height = actHeight * (maxWidth - DensityUtils.dpToPixel(this, 30)) / actWidth;
                }
                layoutContent.addView(pic, lp);
                pic.setImageURI(list.get(i).getImgUrl());

                // Every click listener captures this same list, so by the time of a tap it holds
                // all shown URLs, and imgPos opens the preview at the tapped image.
                imgs.add(list.get(i).getImgUrl());
                int imgPos = i;
                pic.setOnClickListener(v -> {
                    NavigationUtil.toPreviewAlbum(mContext, imgs, imgPos);
                });
            }
        }
        // Brings an already-created comment dialog's total up to date with the fetched reply
        // count.
        if (postCommentsFragment != null) {
            postCommentsFragment.setTvTotalNum("" + postData.getItemReplyCnt());
        }
    }
}
