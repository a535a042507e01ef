/*
 * Shows an anchor's profile page: onCreate reads the anchor id from the intent and loads the
 * anchor's info, and only once that arrives does initData fill the header and request tab titles,
 * after which setUpViewPage builds the pager. The loaded ZjZhuBoItem is shared by sharing,
 * following, the header and the comment bar. curFragment tracks the visible page so app bar
 * scrolling can switch its pull-to-refresh direction. replyPost and replyCmt carry the reply
 * target from clickReply to the comment fragment's send callback, and are cleared after a
 * successful send.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorDataFragment;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorDynamicFragment;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorProgramFragment;
import com.evmetro.znj.zjfm.anchor.fragment.ZjRcdGoodsFragment;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjCommentItem;
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.custom.ZjAppBarTop;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.util.ArrayList;
import java.util.List;

public class ZjAnchorDetailActivity extends BaseZJActivity {

    TabLayout mTab;
    ViewPager mVp;
    AppBarLayout mAppBarLayout;
    ZjToolbar mZjToolbar;
    SimpleDraweeView ivLogo;
    SimpleDraweeView iv_head_bg;
    TextView tv_compere_introduce;
    TextView tv_name;
    TextView tv_anchor_fans_num;
    AwesomeTextView tv_attention;
    View layout_top_info;
    FrameLayout layoutBottom;

    /**
     * Tab titles, null until the title request ends; the adapter reads both its entries and its
     * size, so the pager must not be built before it is set.
     */
    private ArrayList<String> mTilte;
    private ZjZhuBoItem zhuBoItem;
    private ZjAppBarTop zjAppBarTop;
    /**
     * Page whose refresh list follows the app bar offset; null until setUpViewPage runs, and the
     * offset listener returns early while it is null.
     */
    private BaseZJRefreshFragment curFragment;
    /**
     * anchorId comes from the intent and is used for the info request and share URL; userId is
     * copied from the loaded item and used for following and for every page fragment.
     */
    private String anchorId;
    private String userId;

    private ZjRcdGoodsFragment rcdGoodsFragment;
    private ZjAnchorProgramFragment programFragment;
    private ZjAnchorDataFragment dataFragment;
    private ZjAnchorDynamicFragment dynamicFragment;

    private ZjCommentFragment commentFragment;
    /**
     * Reply target: replyPost is the post being answered, and replyCmt is the comment being
     * answered, or null when replying to the post itself.
     */
    private ZjAnchorMsg replyPost;
    private ZjMsgComment replyCmt;

    /**
     * Puts the id under the "anchorId" extra that onCreate reads back.
     */
    public static void start(Context context, String anchorId) {
        Intent intent = new Intent(context, ZjAnchorDetailActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_anchor_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorId = getIntent().getStringExtra("anchorId");
        mZjToolbar.setBackListener(view -> finish());
        // Sharing needs the loaded info, so a tap before the info request returns does nothing.
        mZjToolbar.setShareClickListener(view -> {
            if (zhuBoItem != null) {
                String title = zhuBoItem.getAnchorName();
                String content = zhuBoItem.getAnchorDesc();
                String url = ShareUtil.getZjfmShareUrlV2(ShareEnum.PERSONAL_ANCHOR_USERINFO, anchorId);
                String imgUrl =zhuBoItem.getAnchorShareImgUrl();
                ShareUtil.getInstance().showShareDialog(this, title, content, url, imgUrl);
            }
        });
        // A null item is ignored, so the header, tabs and comment status stay unset if the
        // response carries no data.
        addSubscribe(ZjV2Api.getAnchorInfo(anchorId)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjZhuBoItem>() {

                    @Override
                    public void onNext(ZjZhuBoItem itemGoods) {
                        super.onNext(itemGoods);
                        if (itemGoods != null) {
                            zhuBoItem = itemGoods;
                            initData();
                        }
                    }
                }));

        // Fires on every app bar scroll step; each branch checks the current mode first, so
        // setMode runs only when the mode actually changes.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (curFragment == null
                        || curFragment.getRefreshList() == null) {
                    return;
                }

                // Example with a total scroll range of 300: offset 0 (fully expanded) allows pull
                // from start, -300 (fully collapsed) allows pull from end, and -120 disables
                // pulling so list and header scrolling do not compete.
                if (verticalOffset == 0
                        && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                    curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()
                        && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_END) {
                    curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else if (verticalOffset != 0 && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()
                        && curFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.DISABLED) {
                    curFragment.getRefreshList().setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
    }

    public ZjZhuBoItem getZhuBoItem() {
        return zhuBoItem;
    }

    /**
     * Sends the opposite of the current follow state: 0 when isFans is "1", otherwise 1. The local
     * flag is flipped only when the server answers true.
     */
    public void clickFocus() {
        // Logged-out users are sent to login and no request is made.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }
        if (zhuBoItem != null) {
            addSubscribe(ZjV2Api.setFocusStatus(userId, "1".equals(zhuBoItem.getIsFans()) ? 0 : 1)
                    .compose(RxUtil.applyLoadingIndicator(this))

                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            // On a false answer the button and flag keep their old state.
                            if (aBoolean) {
                                zhuBoItem.setIsFans("1".equals(zhuBoItem.getIsFans()) ? "0" : "1");
                                tv_attention.setSelected("1".equals(zhuBoItem.getIsFans()));
                                tv_attention.setText("1".equals(zhuBoItem.getIsFans()) ? "已关注" : "+关注");
                                ToastUtil.showShortToast("1".equals(zhuBoItem.getIsFans()) ? "关注成功！" : "取消关注！");
                            }
                        }
                    }));
        }
    }

    /**
     * Runs once per successful info load; sets userId before setUpViewPage, because every page
     * fragment is created with it.
     */
    private void initData() {
        userId = zhuBoItem.getUserId();
        zjAppBarTop = new ZjAppBarTop(mContext, mZjToolbar);
        // The helper gets the app bar layout so it can react to its offset together with the
        // toolbar.
        zjAppBarTop.initAppbarLayoutLis(mAppBarLayout);

        ivLogo.setImageURI(zhuBoItem.getAnchorImgUrl());
        tv_compere_introduce.setText(zhuBoItem.getAnchorDesc());
        tv_name.setText(zhuBoItem.getAnchorName());
        // The count is shown as returned, followed by the fixed suffix.
        tv_anchor_fans_num.setText(zhuBoItem.getFansCnt() + "人关注TA");
        tv_attention.setSelected("1".equals(zhuBoItem.getIsFans()));
        tv_attention.setText("1".equals(zhuBoItem.getIsFans()) ? "已关注" : "+关注");
        Util.loadImage(zhuBoItem.getAnchorImgUrl(), iv_head_bg, 2, 10);

        // The pager is built in onComplete on success and in onError on failure. On failure, four
        // fixed titles are used instead. If the list is empty, the pager gets no pages.
        addSubscribe(ZjV2Api.getLiveCatList("", "2")
                .subscribeWith(new SimpleDisposableObserver<List<ZjNaviItem>>() {
                    @Override
                    public void onNext(List<ZjNaviItem> arr) {
                        super.onNext(arr);
                        // Builds a fresh list, so titles are never appended to an earlier result.
                        mTilte = new ArrayList<>();
                        for (ZjNaviItem navigationInfo : arr) {
                            mTilte.add(navigationInfo.getName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mTilte = new ArrayList<>();
                        mTilte.add("圈子");
                        mTilte.add("有货");
                        mTilte.add("声优");
                        mTilte.add("密界");
                        setUpViewPage();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        setUpViewPage();
                    }
                }));
    }

    /**
     * Creates the first page here so curFragment is valid before the adapter asks for it; adapter
     * position 0 reuses this instance instead of making another.
     */
    private void setUpViewPage() {
        dynamicFragment = ZjAnchorDynamicFragment.newInstance(userId);
        curFragment = dynamicFragment;
        CompereStationAdapter adapter = new CompereStationAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);
        // A limit of 3 keeps all four known pages alive beside the current one, so the fragment
        // fields set in getItem stay attached while the user swipes.
        mVp.setOffscreenPageLimit(3);
        mTab.setupWithViewPager(mVp);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Changing page always closes the comment bar.
                showOrHideComment(false);
                // Indices follow the same order as the adapter's getItem. Any extra page maps back
                // to the dynamic fragment.
                switch (i) {
                    case 0:
                        curFragment = dynamicFragment;
                        break;
                    case 1:
                        curFragment = rcdGoodsFragment;
                        break;
                    case 2:
                        curFragment = programFragment;
                        break;
                    case 3:
                        curFragment = dataFragment;
                        break;
                    default:
                        curFragment = dynamicFragment;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    public void clickHead() {
        if (zhuBoItem != null) {
            ZjAnchorInfoActivity.start(this, zhuBoItem);
        }
    }

    /**
     * Reply to the post itself: replyCmt is cleared so that a comment target from an earlier tap
     * is not reused.
     */
    public void clickReply(ZjAnchorMsg post) {
        showOrHideComment(true);
        replyCmt = null;
        replyPost = post;
        if (commentFragment != null) {
            // The hint names the post's anchor; showOrHideComment above normally creates the
            // fragment first.
            commentFragment.setTxtHint("回复：" + post.getAnchorName(), true);
        }
    }

    /**
     * Reply to a comment under a post: the hint uses the comment author when isOptMain is true,
     * otherwise the user that comment was addressed to.
     */
    public void clickReply(ZjAnchorMsg post, ZjMsgComment info) {
        showOrHideComment(true);
        replyCmt = info;
        replyPost = post;
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + (info.isOptMain() ? info.getCmtUserName() : info.getCmtToUserName()), true);
        }
    }

    /**
     * The comment fragment is set up only the first time it is needed. If one already sits in the
     * bottom container, it is reused; otherwise a new one is added. In both cases it gets the send
     * callback and the anchor's comment status. Every call then shows or hides the bottom layout
     * and tells the dynamic page.
     */
    private void showOrHideComment(boolean showOrHide) {
        if (commentFragment == null) {
            commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_act_bottom);
            if (commentFragment == null) {
                commentFragment = ZjCommentFragment.instance();
                // commitAllowingStateLoss lets the add go through even after the activity state
                // has been saved, instead of throwing.
                getSupportFragmentManager().beginTransaction().add(R.id.layout_act_bottom, commentFragment)
                        .commitAllowingStateLoss();
            }

            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onLayoutFold(boolean isFold) {

                }

                @Override
                public void onSend(String txt, List<String> selectImgs, boolean anchorPublish) {
                    // Sending without a reply target does nothing.
                    if (replyPost != null) {
                        // A null replyCmt sends a reply to the post, otherwise a reply to that
                        // comment. anchorPublish is sent as "1" or "0".
                        addSubscribe(ZjV2Api.postAchorDoComment(replyPost.getNewsId() + "", txt
                                , selectImgs
                                , anchorPublish ? "1" : "0", replyCmt)
                                .compose(RxUtil.applyLoadingIndicator(ZjAnchorDetailActivity.this))
                                .subscribeWith(new SimpleDisposableObserver<ZjCommentItem>(ZjAnchorDetailActivity.this) {

                                    @Override
                                    public void onNext(ZjCommentItem resultAddComment) {
                                        super.onNext(resultAddComment);
                                        // On success the input is reset and the default hint
                                        // restored. The post is updated locally only when
                                        // ZjBridge.showCommentSucess accepts the comment status
                                        // and the post's anchor flag (0 when no post).
                                        if (resultAddComment != null) {
                                            if (commentFragment != null) {
                                                commentFragment.reset();
                                                commentFragment.setTxtHint("发表评论", false);
                                                if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus(),
                                                        replyPost != null ? replyPost.getIsAnchor() : 0)) {
                                                    if (replyPost != null) {
                                                        // Updates the count and puts the new comment first,
                                                        // so the dynamic page shows it without reloading.
                                                        replyPost.setReplyCnt(replyPost.getReplyCnt() + 1);

                                                        // Creates the list before the insert when the post
                                                        // had no comments yet.
                                                        if (replyPost.getItemCmtList() == null) {
                                                            replyPost.setCommentList(new ArrayList<>());
                                                        }

                                                        replyPost.getItemCmtList().add(0, resultAddComment);
                                                    }

                                                    if (dynamicFragment != null) {
                                                        dynamicFragment.refreshAdapter();
                                                    }
                                                }
                                            }
                                            // Clears the target and hides the bar whether or not
                                            // the comment was shown locally.
                                            replyCmt = null;
                                            replyPost = null;
                                            showOrHideComment(false);
                                        }
                                    }
                                }));
                    }
                }
            });

            // Comment status is applied only if the anchor info was already loaded when the
            // fragment was first set up.
            if (zhuBoItem != null) {
                commentFragment.setCommentStatus(zhuBoItem.getCommentStatus());
            }
        }

        if (showOrHide) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }

        if (dynamicFragment != null) {
            dynamicFragment.onCmtLayoutVisiable(showOrHide);
        }
    }

    /**
     * Pages come from mTilte: titles by position and page count from its size. Positions 1 to 3
     * build new fragments and keep them in fields for the page change listener. Position 0 reuses
     * the dynamic fragment made in setUpViewPage.
     */
    public class CompereStationAdapter extends FragmentPagerAdapter {

        public CompereStationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTilte.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    // FragmentPagerAdapter calls getItem only when no fragment for that position
                    // is in the manager yet, so these fields are set once per page.
                    rcdGoodsFragment = ZjRcdGoodsFragment.newInstance("1", userId, "");
                    return rcdGoodsFragment;
                case 2:
                    programFragment = ZjAnchorProgramFragment.newInstance(userId);
                    return programFragment;
                case 3:
                    dataFragment = ZjAnchorDataFragment.newInstance(userId);
                    return dataFragment;
                case 0:
                    if (dynamicFragment == null) {
                        dynamicFragment = ZjAnchorDynamicFragment.newInstance(userId);
                    }
                    return dynamicFragment;
                default:
                    // Positions past 3, possible when more titles come back, get their own dynamic
                    // fragment, which is not stored in any field.
                    return ZjAnchorDynamicFragment.newInstance(userId);
            }
        }

        @Override
        public int getCount() {
            return mTilte.size();
        }
    }
}
