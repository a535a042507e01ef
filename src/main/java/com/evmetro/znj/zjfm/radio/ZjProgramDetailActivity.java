/*
 * Shows a radio program's detail page, with a play control above and either a detail fragment or a
 * topic discussion fragment below, plus a comment panel shown only with the discussion. onCreate
 * reads the intent extras and calls sendRequest, which loads the play list, configures the play
 * control, picks the current play item and then calls getPlayInfo. getPlayInfo combines three
 * requests into modelData and chooses which fragment to show from topicId. The fields bcId,
 * bcPlayListId, curPlayItem, topicId, modelData and replyPost are shared by the callbacks, the
 * fragments and the comment panel. A login event reloads the whole page.
 */
package com.evmetro.znj.zjfm.radio;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramDetailModel;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramDetailTop;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramPlayControl;
import com.evmetro.znj.zjfm.radio.fragment.ZjProgramDetailFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjProgramTopicFragment;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjToolbar;
import com.plattysoft.leonids.ParticleSystem;

import butterknife.BindView;
import io.reactivex.Observable;

import java.util.List;

/**
 * Description : 主页-直播/回放-详情页（包括详情界面和讨论界面）
 */
public class ZjProgramDetailActivity extends BaseZJActivity {
    /**
     * Background image, loaded from the current item's image URL at the end of each getPlayInfo
     * response.
     */
    @BindView(R.id.sdv_head_bg)
    SimpleDraweeView headBg;
    @BindView(R.id.sdv_pic)
    SimpleDraweeView ivPic;
    @BindView(R.id.tv_program_state)
    TextView mTvProgramState;
    @BindView(R.id.tv_program_number)
    TextView mTvProgramNumber;
    @BindView(R.id.tv_send_flower)
    TextView mTvFlower;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(android.R.id.content)
    ContentFrameLayout mFrameLayout;
    @BindView(R.id.ctl_play)
    ZjProgramPlayControl playControl;
    @BindView(R.id.toolbar)
    public ZjToolbar mZjToolbar;
    @BindView(R.id.tv_cur_time)
    TextView mTvCurTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;

    /**
     * Created on the first play-list response in sendRequest and then replaced by the combined
     * result in getPlayInfo; fragments read it through getModelData.
     */
    private ZjProgramDetailModel modelData;
    /**
     * Looked up by class simple name in onCreate, the same tag replace uses, so a recreated
     * activity reuses fragments the manager already holds.
     */
    private ZjProgramDetailFragment detailFragment;
    private ZjProgramTopicFragment topicFragment;
    /**
     * Created or found on the first showOrHideComment(true); stays null until the discussion is
     * first shown.
     */
    private ZjCommentFragment commentFragment;
    /**
     * When non-null, the next send from the comment panel is a reply to this post instead of a new
     * topic post; cleared on fold or after a successful reply.
     */
    private ZjRadioPost replyPost;

    private String bcId;         // 节目的ID
    /**
     * Overwritten by selectPlayItem and by sendRequest when the play control has a current item;
     * getPlayInfo loads nothing while this is empty.
     */
    private String bcPlayListId; // 节目播放的ID
    /**
     * Replaced by the detail info returned in getPlayInfo; the share button and comment status
     * read it.
     */
    private ZjProgramPlayItem curPlayItem; // 当前播放
    /**
     * Overwritten with the argument of each successful getPlayInfo, so getPlayInfo("") clears it.
     */
    private String topicId; // 外部传入 话题展示的 ID

    /**
     * The extra keys must match those read in onCreate; any argument may be null, which
     * getStringExtra then returns.
     */
    public static void start(Context context, String bcId, String bcPlayListId, String topicId) {
        Intent intent = new Intent(context, ZjProgramDetailActivity.class);
        intent.putExtra("bcId", bcId);
        intent.putExtra("bcPlayListId", bcPlayListId);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_program_detail);
    }

    public String getBcId() {
        return bcId;
    }

    public String getBcPlayListId() {
        return bcPlayListId;
    }

    public String getTopicId() {
        return topicId;
    }

    public ZjProgramDetailModel getModelData() {
        return modelData;
    }

    /**
     * Reloads after login so that user-dependent data, such as collect status and the user id sent
     * with requests, is fetched again.
     */
    @Override
    public void eventHandle(EventBean event) {
        if (event.getEventCode() == LoginManager.EVENT_LOGIN) {
            sendRequest();
        }
    }

    /**
     * The item must be a ZjProgramPlayItem. curPlayItem is cleared so the new detail response
     * fills it, and the empty topic makes getPlayInfo show the detail fragment.
     */
    public void selectPlayItem(ZjAbsAudioPlayItem playItem) {
        curPlayItem = null;
        bcPlayListId = ((ZjProgramPlayItem) playItem).getBcPlayListId();
        getPlayInfo("");
    }

    /**
     * Fetches page 1 of the program's play list, hands it to the play control with the requested
     * bcPlayListId, then loads the play info for the topic from the intent.
     */
    private void sendRequest() {
        addSubscribe(ZJApi.getBcPlayList(bcId, 1).compose(
                RxUtil.applyLoadingIndicator(this)).subscribeWith(new
                SimpleDisposableObserver<List<ZjProgramPlayItem>>(this) {
            @Override
            public void onNext(List<ZjProgramPlayItem> dataList) {
                super.onNext(dataList);
                // Kept across reloads such as the login event, so the model is created only once.
                if (null == modelData) {
                    modelData = new ZjProgramDetailModel();
                }
                modelData.playList = dataList;
                playControl.setInitData(ZjProgramDetailActivity.this, 1,
                        bcId, modelData.playList, bcPlayListId, new ZjProgramPlayControl.PlayControl() {
                            @Override
                            public void callback(int viewId) {
                                // Only the collect button is handled; other view ids passed to the
                                // callback are ignored.
                                if (viewId == R.id.tv_collect) {
                                    if (ZjBridge.instance().isLogin()) {
                                        TextView tv = (TextView) findViewById(viewId);
                                        // Sends the button's state before the toggle. For example,
                                        // a selected button sends "1", and on success isCollect
                                        // becomes false and the cancel toast is shown.
                                        addSubscribe(ZJApi.setCollectStatus(bcId, "1",
                                                tv.isSelected() ? "1" : "0").subscribeWith(
                                                new SimpleDisposableObserver<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean collectStatus) {
                                                        super.onNext(collectStatus);
                                                        boolean isCollect = !tv.isSelected();
                                                        playControl.setCollectStatus(isCollect);
                                                        ToastUtil.showLongToast(isCollect ? "添加收藏成功!" : "取消收藏!");
                                                    }
                                                }
                                        ));
                                    } else {
                                        NavigationUtil.toLogin(ZjProgramDetailActivity.this);
                                    }
                                }
                            }
                        });
                // The play control's chosen item wins. If the intent had no bcPlayListId but the
                // control picked an item, its id is used, so getPlayInfo does not return early.
                if (null != playControl.getCurPlayItem()) {
                    curPlayItem = (ZjProgramPlayItem) playControl.getCurPlayItem();
                    bcPlayListId = curPlayItem.getBcPlayListId();
                }
                getPlayInfo(topicId);
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constructed with this activity for its effect on the page; the reference is not kept.
        new ZjProgramDetailTop(this);
        bcId = getIntent().getStringExtra("bcId");
        topicId = getIntent().getStringExtra("topicId");
        bcPlayListId = getIntent().getStringExtra("bcPlayListId");
        // Null on a fresh start; non-null when the fragment manager restored them.
        detailFragment = (ZjProgramDetailFragment) getSupportFragmentManager().findFragmentByTag(ZjProgramDetailFragment.class.getSimpleName());
        topicFragment = (ZjProgramTopicFragment) getSupportFragmentManager().findFragmentByTag(ZjProgramTopicFragment.class.getSimpleName());
        mZjToolbar.setBackListener(view -> finish());

        // Set before sendRequest so the control has the time views when the list arrives.
        playControl.setOtherOptView(mTvCurTime, mTvTotalTime);
        sendRequest();
        // Sharing needs the loaded detail info, a program id and an audio play id. The share id
        // joins them with a dash: bcId "12" and audio id "34" give "12-34".
        mZjToolbar.setShareClickListener(view -> {
            if (modelData == null || modelData.playDetailInfo == null || TextUtils.isEmpty(bcId)) {
                return;
            }
            if (curPlayItem == null || TextUtils.isEmpty(curPlayItem.getAudioPlayId())) {
                return;
            }
            String title = modelData.playDetailInfo.getBcName();
            String desc = modelData.playDetailInfo.getBcDesc();
            String shareId = bcId.concat("-").concat(curPlayItem.getAudioPlayId());
            String link = ShareUtil.getZjfmShareUrl(ShareEnum.RADIO_PROGRAM_PLAYING, shareId);
            ShareUtil.getInstance().showShareDialog(this, title, desc, link, modelData.playDetailInfo.getBcImgUrl());
        });
        // Requires login; with no program id the click does nothing. On success the particle burst
        // plays from this button.
        mTvFlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZjBridge.instance().isLogin()) {
                    if (TextUtils.isEmpty(bcId)) {
                        return;
                    }
                    addSubscribe(ZJApi.sendFlower(ZjBridge.instance().getUserId(), "0", bcId)
                            .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjProgramDetailActivity.this))
                            .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjProgramDetailActivity.this) {
                                @Override
                                public void onNext(Boolean message) {
                                    super.onNext(message);
                                    startSendFlowerSuccessAnimation();
                                }
                            }));
                } else {
                    NavigationUtil.toLogin(ZjProgramDetailActivity.this);
                }
            }
        });
        // Ties the topic list's pull direction to the app bar position. Fully expanded (offset 0)
        // allows pull from start, fully collapsed allows pull from end, and anywhere between
        // disables pulling. With a scroll range of 300, offset -150 disables it and -300 selects
        // pull from end. Each branch checks the current mode so it is set only on a change.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (topicFragment == null || topicFragment.getRefreshList() == null) {
                    return;
                }
                if (verticalOffset == 0 && topicFragment.getRefreshList().getMode()
                        != PullToRefreshBase.Mode.PULL_FROM_START) {
                    topicFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()
                        && topicFragment.getRefreshList().getMode()
                        != PullToRefreshBase.Mode.PULL_FROM_END) {
                    topicFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else if (verticalOffset != 0 && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()
                        && topicFragment.getRefreshList().getMode()
                        != PullToRefreshBase.Mode.DISABLED) {
                    topicFragment.getRefreshList().setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
    }

    /**
     * A one-shot particle burst of the flower drawable from the flower button, with scaled,
     * rotating particles that fade out over the last 200 ms of their 800 ms lifetime.
     */
    private void startSendFlowerSuccessAnimation() {
        new ParticleSystem(this, 10, R.drawable.zjfm_normal_flower, 800L)
                .setScaleRange(0.3f, 1.3f)
                .setSpeedRange(0.1f, 0.25f)
                .setAcceleration(0.0001f, 270)
                .setRotationSpeedRange(180, 360)
                .setFadeOut(200, new AccelerateInterpolator())
                .oneShot(mTvFlower, 100);
    }


    /**
     * Zips the play detail, hot goods and topic list requests, so the combiner runs only after all
     * three emit. It writes into the existing modelData, which must already have been created by
     * sendRequest. The topicId argument decides whether the discussion or the detail fragment is
     * shown.
     */
    public void getPlayInfo(final String topicId) {
        // Without a play id nothing is requested and the page keeps its current content.
        if (TextUtils.isEmpty(bcPlayListId)) {
            return;
        }
        Observable<ZjProgramDetailModel> zip = Observable.zip(
                ZJApi.getBcPlayInfo(bcId, bcPlayListId, ZjBridge.instance().getUserId()),
                ZJApi.getHotGoodsList(bcId, "0", bcPlayListId, 1),
                ZJApi.getBcTopicList(bcId, bcPlayListId, 1), (playDetailInfo, hotGoods, topicTemList) -> {
                    modelData.hotGoods = hotGoods;
                    modelData.topicItemList = topicTemList;
                    modelData.playDetailInfo = playDetailInfo;
                    if (playDetailInfo != null) {
                        // Stamps the page's program id onto the returned detail item.
                        playDetailInfo.setBcId(bcId);
                    }
                    // The detail response becomes the current item, so later reads of curPlayItem
                    // see the server's fields.
                    curPlayItem = playDetailInfo;
                    return modelData;
                });

        addSubscribe(zip.compose(RxUtil.<ZjProgramDetailModel>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjProgramDetailModel>(this) {
                    @Override
                    public void onNext(ZjProgramDetailModel zjProgramDetailModel) {
                        super.onNext(zjProgramDetailModel);
                        modelData = zjProgramDetailModel;
                        // A non-empty topic opens the discussion view; an empty or null one shows
                        // the detail view.
                        if (!TextUtils.isEmpty(topicId)) {
                            changeTopic(topicId);
                        } else {
                            changeMain();
                        }

                        // Set only when the control has no current item, so an item the control
                        // already holds is kept.
                        if (null == playControl.getCurPlayItem()) {
                            playControl.setCurPlayItem(curPlayItem);
                        }
                        ZjProgramDetailActivity.this.topicId = topicId;
                        // Relies on curPlayItem being set by the combiner above. "Y" from
                        // getIsMine marks the program as collected.
                        playControl.setCollectStatus("Y".equals(curPlayItem.getIsMine()));
                        ivPic.setImageURI(curPlayItem.getBcImgUrl());
                        // The same "0" live check also picks the label's gradient below.
                        mTvProgramState.setText("0".equals(curPlayItem.getIsLive()) ? "直播中"
                                : "回放");

                        // Ten and two dp are converted to pixels for the corner radii. The array
                        // holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
                        // so only the top-left corner gets the larger radius.
                        int radius = DensityUtils.dpToPixel(mContext, 10);

                        int padding = DensityUtils.dpToPixel(mContext, 2);
                        GradientDrawable drawable ;
                        // One gradient for a live item and another for a replay, matching the
                        // label text.
                        if ("0".equals(curPlayItem.getIsLive())) {
                            drawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    new int[]{0xFFFFA68C, 0xFFFF6167});
                        } else {
                            drawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    new int[]{0xFFE7A8FF, 0xFFA46DFF});
                        }
                        drawable.setCornerRadii(new float[]{radius, radius, padding, padding, padding,
                                padding, padding, padding});
                        ViewUtils.setBackgroundDrawable(mTvProgramState, drawable);

                        Util.loadImage(curPlayItem.getBcImgUrl(), headBg, 2, 10);
                        mZjToolbar.setTitleText(curPlayItem.getBcName());
                    }
                }));
    }

    /**
     * Refreshes the detail fragment before showing it, and hides the comment panel because
     * comments belong only to the discussion view.
     */
    public void changeMain() {
        if (detailFragment == null) {
            detailFragment = ZjProgramDetailFragment.newInstance();
        }
        detailFragment.refreshData();
        replace(detailFragment);
        showOrHideComment(false);
    }

    /**
     * On first use this builds the topic fragment with the admin flag, so modelData.playDetailInfo
     * must be loaded by then. It stores the topic for later comment posts, shows the discussion
     * with the comment panel and reports a topic view; that report's result is ignored.
     */
    public void changeTopic(String topicId) {
        if (topicFragment == null) {
            topicFragment = ZjProgramTopicFragment.newInstance(bcId,
                    modelData.playDetailInfo.isAdmin());
        }
        this.topicId = topicId;
        topicFragment.refreshData(0);
        replace(topicFragment);
        showOrHideComment(true);
        addSubscribe(ZJApi.postAddTopicViews(bcId, bcPlayListId, topicId)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                    }
                }));
    }

    /**
     * Adds the fragment under its class name if needed, shows it, and hides the other fragment
     * only when both exist. Committing while allowing state loss lets network callbacks switch
     * views after state is saved, though such a transaction may be lost on recreation.
     */
    private void replace(Fragment mFragment) {
        FragmentTransaction fragmentTransaction
                = getSupportFragmentManager().beginTransaction();
        if (!mFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_content, mFragment, mFragment.getClass().getSimpleName());
        }
        fragmentTransaction.show(mFragment);
        if (topicFragment != null && detailFragment != null) {
            if (mFragment == topicFragment) {
                fragmentTransaction.hide(detailFragment);
            } else {
                fragmentTransaction.hide(topicFragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showOrHideComment(boolean isShow) {
        if (isShow) {
            layoutBottom.setVisibility(View.VISIBLE);
            if (commentFragment == null) {
                // Reuses a comment fragment already in the container, such as one restored after
                // recreation, before creating a new one.
                commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
                if (commentFragment == null) {
                    commentFragment = ZjCommentFragment.instance();
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).
                            commitAllowingStateLoss();
                }
                // The callback is attached only when the field is first filled, once per activity
                // instance.
                commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                    @Override
                    public void onLayoutFold(boolean isFold) {
                        // Folding the panel drops any pending reply target and restores the
                        // default hint.
                        if (isFold) {
                            replyPost = null;
                            commentFragment.setTxtHint("发表评论", false);
                        }
                    }

                    @Override
                    public void onSend(String txt, List<String> imgList, boolean nimingChoose) {
                        // With no reply target the text is posted as a new topic post; otherwise
                        // it is sent as a reply to the chosen post's id.
                        if (replyPost == null) {
                            addSubscribe(ZJApi.postSubmitTopic(bcId, bcPlayListId, topicId,
                                    txt, nimingChoose ? "Y" : "N",
                                    imgList, ZjBridge.instance().getUserId(),
                                    commentFragment.getCommentStatus())
                                    .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjProgramDetailActivity.this))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjProgramDetailActivity.this) {
                                        @Override
                                        public void onNext(Boolean message) {
                                            super.onNext(message);
                                            if (message) {
                                                // The list is refreshed only when
                                                // ZjBridge.showCommentSucess allows it for the
                                                // current comment status; the input is reset on any
                                                // successful send.
                                                if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                                    if (topicFragment != null) {
                                                        topicFragment.refreshData(1);
                                                    }
                                                }
                                                if (commentFragment != null) {
                                                    commentFragment.reset();
                                                }
                                            }
                                        }
                                    }));
                        } else {
                            addSubscribe(ZJApi.postRadioSubmitTopicCmt(replyPost.getPostId() + "",
                                    "N", "1", txt, nimingChoose ? "Y" : "N",
                                    imgList, 0f, "",
                                    ZjBridge.instance().getUserId(),
                                    commentFragment.getCommentStatus())
                                    .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjProgramDetailActivity.this))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjProgramDetailActivity.this) {
                                        @Override
                                        public void onNext(Boolean message) {
                                            super.onNext(message);
                                            if (message) {
                                                if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                                    if (topicFragment != null) {
                                                        topicFragment.refreshData(0);
                                                    }
                                                }
                                                // After a reply the target and hint are cleared so
                                                // the next send is a normal post again.
                                                replyPost = null;
                                                commentFragment.reset();
                                                commentFragment.setTxtHint("发表评论", false);
                                            }

                                        }
                                    }));
                        }
                    }
                });
            }
            // Pushes the current item's comment status each time the panel is shown, if an item is
            // loaded.
            if (curPlayItem != null) {
                commentFragment.setCommentStatus(curPlayItem.getCommentStatus());
            }
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string before any play info has loaded.
     */
    public String getCommentStatus() {
        return curPlayItem == null ? "" : curPlayItem.getCommentStatus();
    }

    /**
     * Has effect only after the comment panel has been created: it sets the reply hint with the
     * poster's name and stores the post as the reply target.
     */
    public void clickReply(ZjRadioPost post) {
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + post.getUserName(), true);
            replyPost = post;
        }
    }

    /**
     * Registers for the event bus so eventHandle receives the login event.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * When both fragments exist and the discussion is visible, back returns to the detail view
     * instead of closing. In all other cases the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (detailFragment != null && topicFragment != null) {
            if (!topicFragment.isHidden()) {
                replace(detailFragment);
                showOrHideComment(false);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
