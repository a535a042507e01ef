/*
 * Shows the detail page for one interaction post: start puts a post id and list position into the
 * Intent, onCreate styles the badges and reads both extras back, then getPostDetail fetches the
 * post and initData fills the header, text, images and counters. postData is the shared state. It
 * stays null until the fetch delivers, and until then the share button, comment icon and reward
 * check return early. A reward tap passes a login check and a server permission query before the
 * reward dialog opens. A comment tap opens one of two comment dialogs depending on the post's
 * sound flag, and reward events from the event bus update the reward counter without refetching.
 */
package com.evmetro.znj.zjfm.post_detail;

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
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZjPostDetailActivity extends BaseZJActivity {

    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.scrollView)
    StickScrollView scrollView;

    /**
     * Both comment dialogs are built lazily on the first comment tap and reused after that;
     * initData also refreshes postCommentsFragment's total whenever it already exists.
     */
    ZjDlgPostCmtsFragment postCommentsFragment;
    ZjDlgPostCmtsSoundFragment soundFragment;

    /**
     * Built once, on the first tap that passes the permission query, with the post id and position
     * of that moment; later taps show the same instance again.
     */
    ZjDlgPostRewardFragment postRewardFragment;

    private String mPostId;

    private ZjRadioPost postData;
    /**
     * List position from the caller, forwarded to the reward dialog; it is 0 when the extra is
     * absent.
     */
    private int pos;

    /**
     * The extra keys "postId" and "position" must match the keys onCreate reads back.
     */
    public static void start(Activity activity, String postId, int pos) {
        Intent intent = new Intent(activity, ZjPostDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("position", pos);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("互动详情");

        // The post content serves as both title and description, and the link is built from the
        // post id; taps before the fetch completes are ignored.
        setShowShare(true, v -> {
            if (postData == null) {
                return;
            }
            String title = postData.getPostContent();
            String desc = postData.getPostContent();
            String url = mPostId;
            String shareUrl = ShareUtil.getZjfmShareUrl(ShareEnum.TOPIC_POST_DETAIL, url);
            ShareUtil.getInstance().showShareDialog(this, title, desc, shareUrl, postData.getBcImgUrl());
        });
        zjToolbar.setShowPlay(true);
        zjToolbar.setShareColor(ColorUtils.resolveColor(R.color.color_333333_gray, this));

        // A single drawable instance becomes the background of both counters, so the corner radius
        // set next applies to both.
        GradientDrawable gd = (GradientDrawable) DrawableUtils.makeGradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xffff3840, 0xffff7b55});

        gd.setCornerRadius(DensityUtils.dpToPixel(this, 10));
        ViewUtils.setBackgroundDrawable(tvRewardNum, gd);
        ViewUtils.setBackgroundDrawable(tvCommentNum, gd);

        ViewUtils.setBackgroundDrawable(tvLevel, DrawableUtils
                .makeRoundDrawable(0xffffb800, DensityUtils.dpToPixel(this, 6)));

        // getPostDetail below reads mPostId, so the extras must be read before that call.
        mPostId = getIntent().getStringExtra("postId");

        pos = getIntent().getIntExtra("position", 0);

        getPostDetail();
    }


    /**
     * With an empty or null id nothing is requested and the page stays unfilled. Each successful
     * response replaces postData and renders it again through initData, with a loading indicator
     * shown while the request runs.
     */
    public void getPostDetail() {
        if (!TextUtils.isEmpty(mPostId)) {
            addSubscribe(ZJApi.getPostInfo(mPostId,
                    "2",
                    ZjBridge.instance().getUserId())
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<ZjRadioPost>(this) {
                        @Override
                        public void onNext(ZjRadioPost radioPost) {
                            super.onNext(radioPost);
                            postData = radioPost;
                            initData();
                        }
                    }));
        }
    }

    /**
     * Can run more than once, because layoutContent is cleared before images are added, so a
     * second call does not duplicate them.
     */
    private void initData() {
        if (postData == null) {
            return;
        }

        try {
            // An IOException from emoji rendering is only printed, and the remaining fields are
            // still filled.
            EmojiUtil.handlerEmojiText(tvContent, postData.getPostContent(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ivHead.setImageURI(postData.getUserIconUrl());
        tvAuthor.setText(postData.getUserName());
        // Anonymous posts show the first and last character around three asterisks, e.g. "Alice"
        // becomes "A***e" and a one-character name "A" becomes "A***A"; an empty name keeps the
        // text set just above.
        if ("Y".equals(postData.getIsAnonymous())) {
            if (!TextUtils.isEmpty(postData.getUserName())) {
                String name = postData.getUserName().substring(0, 1) + "***" +
                        postData.getUserName().substring(postData.getUserName().length() - 1,
                                postData.getUserName().length());
                tvAuthor.setText(name);
            }
        }

        tvLevel.setText("Lv" + postData.getUserLevel());
        tvDate.setText(postData.getPostTime());
        tvReadCount.setText(postData.getViewNums() + "阅读");
        tvRewardNum.setText("" + postData.getRewardCnt());
        tvCommentNum.setText("" + postData.getReplyNums());

        List<ZjImgOne> itemImgList = postData.getItemImgList();

        ArrayList<String> urlList = new ArrayList<>();
        layoutContent.removeAllViews();

        // Only the first six images are rendered; any further items are skipped.
        if (!ListUtils.isEmpty(itemImgList)) {
            int w = DensityUtils.getScreenWidthPixel(this);
            for (int i = 0; i < Math.min(6, itemImgList.size()); i++) {
                // Width and height arrive as strings. The height is scaled to keep the aspect
                // ratio across the screen width minus 30dp, e.g. a 1080px screen at 3x density
                // gives (1080 − 90) × 600 / 800 = 742px for an 800×600 image. A non-positive size
                // leaves WRAP_CONTENT.
                int rw = Integer.parseInt(itemImgList.get(i).getImageWidth());
                int rh = Integer.parseInt(itemImgList.get(i).getImageHeight());

                SimpleDraweeView draweeView = new SimpleDraweeView(this);
                draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams params
                        = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtils.dpToPixel(this, 10);

                if (rh > 0 && rw > 0) {
                    params.height = (w - DensityUtils.dpToPixel(this, 30)) * rh / rw;
                }

                layoutContent.addView(draweeView, params);

                draweeView.setImageURI(itemImgList.get(i).getImgUrl());
                // Each listener captures its own index, but all share urlList, which holds every
                // rendered URL once the loop ends, so a preview can page through all of them.
                final int index = i;
                urlList.add(itemImgList.get(i).getImgUrl());
                draweeView.setOnClickListener(v -> NavigationUtil.toPreviewAlbum(mContext, urlList, index));
            }
        }

        // Keeps an existing comment dialog's total in step with the fetched reply count; the sound
        // dialog is only updated when it is opened.
        if (postCommentsFragment != null) {
            postCommentsFragment.setTvTotalNum("" + postData.getReplyNums());
        }

    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_post_detail);
    }

    /**
     * Reward taps leave the login and null checks to checkAuthority, while comment taps check
     * postData before login.
     */
    @OnClick({R.id.iv_reward, R.id.iv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reward:
                checkAuthority();
                break;
            case R.id.iv_comment:
                if (postData == null) {
                    return;
                }
                //跳转到登录界面
                if (!ZjBridge.instance().isLogin()) {
                    NavigationUtil.toLogin(this);
                    return;
                }

                // "Y" selects the sound comment dialog; any other value, including null, selects
                // the plain one. Both are shown under the same tag.
                if ("Y".equals(postData.getIsSound())) {

                    if (soundFragment == null) {
                        soundFragment = new ZjDlgPostCmtsSoundFragment();
                    }

                    soundFragment.setDatas(mPostId, postData.getTopicId(), postData.getCommentStatus());
                    soundFragment.setTvTotalNum("" + postData.getReplyNums());
                    soundFragment.show(getSupportFragmentManager(),
                            "commentDialog");
                } else {
                    if (postCommentsFragment == null) {
                        postCommentsFragment = new ZjDlgPostCmtsFragment();
                    }

                    postCommentsFragment.setDatas(mPostId, postData.getTopicId(), postData.getCommentStatus());
                    postCommentsFragment.setTvTotalNum("" + postData.getReplyNums());
                    postCommentsFragment.show(getSupportFragmentManager(),
                            "commentDialog");
                }
                break;

        }
    }

    /**
     * Login is checked before postData, so a logged-out user is sent to login even before the post
     * has loaded. onNext opens the reward dialog for any emitted value. Errors go to
     * RewardPermissions.parserError instead of the observer's default onError.
     */
    private void checkAuthority() {

        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }

        if (postData == null) {
            return;
        }
        //查询是否有权限
        addSubscribe(RetrofitManager.getInstance().getUserService().checkReward("1", postData.getItemUserId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        //有打赏权限
                        if (postRewardFragment == null) {
                            postRewardFragment = ZjDlgPostRewardFragment.newInstance("1",
                                    postData.getItemUserId(),
                                    mPostId, pos);
                        }
                        postRewardFragment.show(getSupportFragmentManager(), "rewardDialog");
                    }

                    @Override
                    public void onError(Throwable e) {
                        RewardPermissions.parserError(e, ZjPostDetailActivity.this);
                    }
                }));
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        // For code 3310 the payload is cast to ZjRewardBean, and a positive reward count is added
        // to the fetched total, e.g. 5 + 2 shows 7. postData is not changed, so each event adds to
        // the fetched total, not to the number currently shown.
        switch (event.getEventCode()) {
            case 3310:
                ZjRewardBean data = (ZjRewardBean) event.getData();
                if (data != null) {
                    int oldCount = postData.getRewardCnt();

                    if (data.getRewardCount() > 0) {
                        oldCount += data.getRewardCount();
                    }
                    tvRewardNum.setText(oldCount + "");
                }
                break;
        }
    }

    /**
     * Confirming the dialog opens the medal page, casting mContext to Activity for the navigation
     * call.
     */
    @Override
    protected void neetToUpgradeMedal(String msg) {
        DialogUtil.showConfirmDialog(this, msg, "去升级", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.toMyMedal((Activity) mContext);
            }
        });
    }
}
