/*
 * Shows one forum's detail screen: header stats, pinned posts, an ad banner, three post-list tabs,
 * and follow, share and new-post actions. onCreate sets up the toolbar, builds the presenter with
 * the forumId taken from the intent and asks it for data, then wires the tabs, pull-to-refresh and
 * the banner. The presenter answers through the View callbacks: setUpForumInfoAndTopPost fills the
 * header, keeps the bean for sharing, records follow state and then requests ads, which come back
 * in showForumAd. Pull-to-refresh, three bus event codes and an OK result for request code 1 all
 * call getData again. collectId carries follow state between sendFocus and showCollectSuccess.
 */
package com.evmetro.znj.community.forum.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBannerAdapter;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.adapter.ForumHomePageAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.community.forum.widget.ClipImageProcessor;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.mine.order.CommentStatusManager;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.Arrays;
import java.util.List;

public class ForumModuleDetailActivity extends BaseWithDialogActivity<ForumContract.Presenter>
        implements ForumContract.View {

    SimpleDraweeView mLogo;
    TextView mTitle;
    TextView mSubjectNum;
    TextView mReplyNum;
    TextView mTodayPostNum;
    SimpleDraweeView mClipView;
    ClipImageSwipeLayout mSwipeLayout;
    LinearLayout mTopPostContainer;
    TabLayout mTabLayout;
    ViewPager mPager;
    View mFollow;
    TextView tvFollow;
    ImageView ivFollow;

    Button postNewBtn;

    PhotoBanner adBanner;
    AdBannerAdapter adBannerAdapter;

    StickyNestedScrollView mScrollView;
    View mToolbar;
    ImageView mBack;
    ImageView mShareButton;
    View mTitleBottomLine;


    /**
     * Filled in initView; the array order is the tab order handed to the adapter.
     */
    private String[] TAB_TITLES;
    private ForumHomePageAdapter mAdapter;

    /**
     * Toolbar background at or below the scroll threshold (fully transparent) and above it (opaque
     * white).
     */
    private int mToolBarStartColor = 0x00000000;
    private int mToolBarEndColor = 0xffffffff;
    /**
     * Tint shared by the back and share icons: white near the top of the page, dark once the
     * toolbar has turned white.
     */
    private int mBackStartColor = 0xffffffff;
    private int mBackEndColor = 0xff3d3433;
    /**
     * Divider under the toolbar: invisible near the top, light gray after scrolling past the
     * threshold.
     */
    private int mBottomLineTintStartColor = 0x00000000;
    private int mBottomLineTintEndColor = Color.argb(0xff, 0xe1, 0xe1, 0xe1);
    /**
     * Replaced in parserIntent by the intent extra, which is null if the extra is absent; the
     * presenter is built with whatever value this holds at creation.
     */
    private String forumId = "";

    /**
     * Null or empty means the forum is not followed; otherwise it holds the follow record id that
     * an unfollow request must send.
     */
    private String collectId;
    /**
     * Pixel threshold for the toolbar switch, computed from 50dp in initToolBar.
     */
    private int SCROLL_SLOP;
    /**
     * Last forum info from the presenter; null until the first load, and the share callbacks do
     * nothing while it is null.
     */
    private ForumDetailBaseInfoBean bean;
    private String forumName = "";

    /**
     * Created lazily by getPresenter or initData, whichever runs first, so both paths share one
     * presenter instance.
     */
    private volatile ForumContract.Presenter mPresenter;

    public ForumContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ForumPresenter(this, forumId);
        }
        return mPresenter;
    }

    /**
     * Order matters: initToolBar and initView dereference the bound views, and initData needs
     * forumId already set because the presenter captures it when constructed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = new RewardPermissions();
        initToolBar();
        initData();
        initView();
    }

    /**
     * The listed event codes all lead to a full reload of the forum data; any other code is
     * ignored here after the base class has handled it.
     */
    @Override
    public void eventHandle(EventBean eventbean) {
        super.eventHandle(eventbean);
        if (eventbean != null) {
            switch (eventbean.getEventCode()) {
                case 2:
                case ForumPresenter.EVENT_FOCUS_CHANGED:
                case 1113:
                    mPresenter.getData();
                    break;
            }
        }
    }

    /**
     * Unsubscribes the presenter only if one was created, then cancels pending permission work
     * before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (mPresenter != null)
            mPresenter.unSubscribe();
        mPermissions.cancel();
        super.onDestroy();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        Intent intent = getIntent();
        forumId = intent.getStringExtra("intent_key_forum_id");
    }

    /**
     * Attaching a click listener, even an empty one, makes the toolbar clickable, so taps on it
     * are consumed instead of reaching the scrolling content underneath.
     */
    private void initToolBar() {
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The resulting pixel value depends on screen density, for example 150 px on a 3x screen.
        SCROLL_SLOP = DensityUtils.dpToPixel(this, 50);

        //ToolBar颜色渐变
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);

        // Two fixed states, with no interpolation: with a 150 px threshold, scrollY 150 keeps the
        // transparent toolbar and white icons, while 151 switches to a white toolbar, dark icons
        // and a gray divider.
        mScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                if (scrollY <= SCROLL_SLOP) {
                    //重设返回键
                    ViewUtils.setColorFilter(mBack, mBackStartColor);
                    ViewUtils.setColorFilter(mShareButton, mBackStartColor);
                    //重设ToolBar颜色
                    mToolbar.setBackgroundColor(mToolBarStartColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
                } else {
                    ViewUtils.setColorFilter(mBack, mBackEndColor);
                    ViewUtils.setColorFilter(mShareButton, mBackEndColor);
                    //重设ToolBar颜色
                    mToolbar.setBackgroundColor(mToolBarEndColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintEndColor);
                }
            }
        });
    }

    /**
     * Creates the presenter only if getPresenter has not already done so, then starts the first
     * load, whose results arrive in setUpForumInfoAndTopPost.
     */
    private void initData() {
        if (mPresenter == null) {
            mPresenter = new ForumPresenter(this, forumId);
        }
        mPresenter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen; postNewForum later reads
        // CommentStatusManager.isSqPostClosed.
        CommentStatusManager.getForumStatus();
    }

    private void initView() {
        TAB_TITLES = new String[]{
                getString(R.string.forum_latest_publish),
                getString(R.string.forum_latest_reply),
                getString(R.string.forum_recommend_post)
        };
        // Gives the follow button a rounded outline drawn by DrawableUtils.
        ViewUtils.setBackgroundDrawable(mFollow,
                DrawableUtils.makeRoundDrawable(Color.TRANSPARENT, Color.WHITE, 1, 4,
                        AwesomeTextView.ViewGroupPosition.SOLO));
        // The adapter receives the three titles in order, so its pages line up with the tabs.
        mAdapter = new ForumHomePageAdapter(getSupportFragmentManager(), Arrays.asList(TAB_TITLES));
        // With three pages, keeping two offscreen on each side keeps every tab alive while the
        // user switches between them.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // A pull reloads everything; the spinner is stopped by the delayed runnable in
        // setUpForumInfoAndTopPost.
        mSwipeLayout.setOnRefreshListener(new ClipImageSwipeLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
            }
        });
        adBannerAdapter = new AdBannerAdapter(mContext);
        adBanner.setAdapter(adBannerAdapter);
    }

    /**
     * Checks run in order: a closed posting flag shows a toast and stops; a logged-in user gets a
     * server permission check; anyone else is sent to login.
     */
    void postNewForum() {
        if (CommentStatusManager.isSqPostClosed) {
            ToastUtil.showShortToast(R.string.forum_post_is_closed);
            return;
        }
        if (LoginManager.checkLoginState()) {
            mPresenter.checkPostForumPermission(forumId, "1", "0");
        } else {
            NavigationUtil.toLogin(this);
        }
    }

    /**
     * Reached after checkPostForumPermission succeeds; passes the forum id, the name stored from
     * the last info load, and post type 1 to the new-post screen.
     */
    @Override
    public void checkPostingPermissionSuccess() {
        Bundle bun = new Bundle();
        bun.putString("forum_post_id", forumId);
        bun.putString("key_forum_name", forumName);
        bun.putInt("intent_key_post_forum_type", 1);
        NavigationUtil.toPostNewForum(this, bun);
    }

    /**
     * Both targets use the same share URL built from the forum id and the forum logo; they differ
     * only in the text sent.
     */
    void share() {
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (bean == null) {
                    return;
                }
                String title = bean.getName();
                String content = bean.getDescription();
                // Keeps the description short; an 80-character description is cut to characters 0
                // through 49, and anything of 50 characters or fewer is sent unchanged.
                if (!TextUtils.isEmpty(content) && content.length() > 50) {
                    content = content.substring(0, 50);
                }
                String url = ShareUtil.getShareUrl2(ShareEnum.COMMUNOTY_FORUM, bean.getId() + "");
                ShareUtil.getInstance().shareToWeChatSession(url, title, content, bean.getLogo());
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (bean == null) {
                    return;
                }
                String title = bean.getName();
                // The timeline share sends the forum name as both the title and the content.
                String content = bean.getName();
                String url = ShareUtil.getShareUrl2(ShareEnum.COMMUNOTY_FORUM, bean.getId() + "");
                ShareUtil.getInstance().shareToWeChatTimeline(url, title, content, bean.getLogo());
            }
        });
    }

    /**
     * The callback runs once the user is logged in; an empty collectId means follow (type 0),
     * otherwise unfollow (type 1).
     */
    void sendFocus() {
        NavigationUtil.gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                if (StringUtils.isEmpty(collectId)) {
                    sendCollectionListener(0);
                } else {
                    sendCollectionListener(1);
                }
            }
        });
    }

    /**
     * Type 1 sends the stored follow record id, type 0 sends the forum id, and any other type
     * sends an empty id.
     */
    protected void sendCollectionListener(int type) {
        String entityId = "";
        if (type == 1) {
            entityId = collectId;
        } else if (type == 0) {
            entityId = forumId + "";
        }
        mPresenter.sendCollectPost(entityId, 7, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 triggers a reload; other results are left to the
        // base class.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            mPresenter.getData();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_home);
    }

    @Override
    public void setUpForumInfoAndTopPost(final ForumDetailBaseInfoBean bean) {
        // A null logo view means the bindings have already been cleared, so a late presenter
        // response is dropped.
        if (mLogo == null) {
            return;
        }
        mLogo.setImageURI(bean.getLogo());
        // Kept for share and for the new-post bundle built in checkPostingPermissionSuccess.
        this.bean = bean;
        this.forumName = bean.getName();
        mTitle.setText(bean.getName());
        mSubjectNum.setText(getString(R.string.forum_subject_num, bean.getSubjectNum()));
        mReplyNum.setText(getString(R.string.forum_reply_num, bean.getReplyNum()));
        mTodayPostNum.setText(getString(R.string.forum_today_post_num, bean.getTodayPostNum()));
        loadClipView(bean.getImgUrl());
        loadTopPost(bean.getTopPostList());
        // Stops the refresh spinner 300 ms later, and only if the swipe layout is still bound when
        // the runnable runs.
        mLogo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        }, 300L);
        // An isCollect of 1 marks the forum as followed and stores its record id; any other value
        // leaves collectId unchanged.
        boolean cancel = bean.getIsCollect() == 1;
        setCollectIcon(cancel);
        if (cancel) {
            collectId = bean.getCollectedid();
        }
        // Ads are requested only after the info arrives because they need the forum and area ids;
        // the result comes back in showForumAd.
        mPresenter.getForumAd(bean.getId() + "", bean.getAreaId());
    }

    /**
     * Hides banner titles and hands the list to the adapter, then update redraws the banner.
     */
    @Override
    public void showForumAd(List<AdInfo> infoList) {
        adBanner.setShowTitle(false);
        adBannerAdapter.setAdInfos(infoList);
        adBanner.update();
    }

    private void setCollectIcon(boolean cancel) {
        if (cancel) {
            tvFollow.setText("已关注");
            ivFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setText("关注");
            ivFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter passes an empty string after an unfollow and the new record id after a follow;
     * storing that id makes the next sendFocus send an unfollow.
     */
    @Override
    public void showCollectSuccess(String cancel) {
        if (StringUtils.isEmpty(cancel)) {
            ToastUtil.showShortToast(R.string.toast_focus_cancel);
            setCollectIcon(false);
            collectId = "";
        } else {
            ToastUtil.showShortToast(R.string.toast_focus_success);
            setCollectIcon(true);
            collectId = cancel;
        }
    }

    /**
     * Rebuilds the pinned-post list from scratch on each load, one inflated row per post.
     */
    private void loadTopPost(final List<ForumDetailPostItemBean> topPostList) {
        // With no pinned posts the whole container is hidden rather than left empty.
        if (topPostList == null || topPostList.size() == 0) {
            mTopPostContainer.setVisibility(View.GONE);
            return;
        }
        mTopPostContainer.setVisibility(View.VISIBLE);
        // Clears rows from any earlier load so a refresh does not duplicate them.
        mTopPostContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < topPostList.size(); i++) {
            final ForumDetailPostItemBean item = topPostList.get(i);
            View v = inflater.inflate(R.layout.layout_forum_top_post_item, mTopPostContainer, false);
            AwesomeTextView topTypeTv = (AwesomeTextView) v.findViewById(R.id.top_type_tv);
            TextView subjectTv = (TextView) v.findViewById(R.id.forum_top_post_item_title);
            // Top types 1 to 3 get their own tag color; any other value keeps this default.
            int resColor = R.color.color_0099ff_bule;
            switch (item.getTopType()) {
                case 1:
                    resColor = R.color.color_5484ff_bule;
                    break;
                case 2:
                    resColor = R.color.color_ff8454_bule;
                    break;
                case 3:
                    resColor = R.color.color_e52f17_red;
                    break;
            }
            topTypeTv.setDefaultColor(resColor);
            // Returning true consumes every touch on the tag, so tapping it does not trigger the
            // row click.
            topTypeTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Attribute values 1 to 4 map to a label; any other value leaves it null for
            // Util.setAttributeStr.
            String attributeStr = null;
            switch (item.getAttribute()) {
                case 1:
                    attributeStr = mContext.getString(R.string.attribute_share);
                    break;
                case 2:
                    attributeStr = mContext.getString(R.string.attribute_help);
                    break;
                case 3:
                    attributeStr = mContext.getString(R.string.attribute_like);
                    break;
                case 4:
                    attributeStr = mContext.getString(R.string.attribute_vote);
                    break;
            }
            subjectTv.setText(Util.setAttributeStr(item.getSubject(), attributeStr));
            if (item.getIsVideo() == 1) {
                DrawableUtils.setTextViewLeftDrawable(subjectTv, R.drawable.ic_top_post_video);
            } else {
                DrawableUtils.setTextViewLeftDrawable(subjectTv, 0);
            }
            // A missing or malformed color string throws here; the exception is caught, and the
            // title keeps its layout color.
            try {
                subjectTv.setTextColor(Color.parseColor(item.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each row captures its own item, so a tap checks permission for that specific post.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPermissions.checkCartPermission(mContext, item);
                }
            });
            mTopPostContainer.addView(v);
        }
    }

    /**
     * Created in onCreate, used by every pinned-post click and cancelled in onDestroy.
     */
    RewardPermissions mPermissions;

    /**
     * An empty URL returns early and leaves whatever image was shown before.
     */
    private void loadClipView(String destPath) {
        if (TextUtils.isEmpty(destPath)) {
            return;
        }
        // The postprocessor gets the target view so it can process the decoded bitmap for that
        // view.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(destPath))
                .setPostprocessor(new ClipImageProcessor(mClipView))
                .build();
        // Passing the old controller lets Fresco reuse it instead of creating a new one for each
        // load.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(mClipView.getController())
                .setImageRequest(request)
                .build();
        mClipView.setController(controller);
    }

    /**
     * Opts this screen in to event bus delivery, which eventHandle depends on.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    void onBackClicked() {
        finish();
    }
}
