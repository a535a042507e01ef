/*
 * Shows a radio broadcast's live room. It reads the broadcast id and an optional program id from
 * the launching intent, builds the tab pager, loads the broadcast detail and, for logged-in users,
 * its collect status, then fills the header and re-titles the tabs. The selected page decides
 * curFragment, which the app bar offset listener uses to switch that fragment's pull-to-refresh
 * direction. The bottom comment panel shows only on the first page and posts new entries for the
 * broadcast. Share and collect both wait for the detail to load first.
 */
package com.evmetro.znj.zjfm.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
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
import com.evmetro.znj.zjfm.anchor.fragment.ZjRcdGoodsFragment;
import com.evmetro.znj.zjfm.bean.ZjFavoriteItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.bean.radio.ZjGbDetailInfo;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioAnchorAdapter;
import com.evmetro.znj.zjfm.radio.custom.ZjRadioStationTop;
import com.evmetro.znj.zjfm.radio.custom.ZjRadioTopPlayer;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioQTListFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioReviewFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioTopicFragment;
import com.evmetro.znj.zjfm.view.ExpandableTextView;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台直播间
 */

public class ZjRadioStationActivity extends BaseZJActivity {

    /**
     * Puts the broadcast id under "bcId" and the program id under "playId", the same keys onCreate
     * reads; a non-empty program id makes setTabs open the review page at index 2.
     */
    public static void start(Context context, String bcId, String programId) {
        Intent intent = new Intent(context, ZjRadioStationActivity.class);
        intent.putExtra("bcId", bcId);
        intent.putExtra("playId", programId);
        context.startActivity(intent);
    }

    public ExpandableTextView tv_bc_desc;
    public TextView mTvCollect;
    private ZjRadioStationTop radioStationTop;
    @BindView(R.id.iv_head)
    SimpleDraweeView iv_head;
    @BindView(R.id.iv_head_bg)
    SimpleDraweeView iv_head_bg;
    @BindView(R.id.tv_bc_name)
    TextView tv_bc_name;
    @BindView(R.id.tv_bc_anchor)
    TextView tv_bc_anchor;
    @BindView(R.id.rv_bc_anchor)
    RecyclerView rv_bc_anchor;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.radio_top_player)
    ZjRadioTopPlayer radio_top_player;
    @BindView(R.id.tab_layout)
    TabLayout mTab;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;

    public ImageView mIvArrow;
    public AppBarLayout mAppBarLayout;
    public ZjToolbar mZjToolbar;

    RadioStationAdapter tabPageAdapter;
    private ZjRadioReviewFragment programFragment;
    private ZjRcdGoodsFragment goodsFragment;
    private ZjRadioQTListFragment qtListFragment;
    private ZjRadioTopicFragment topicFragment;
    private ZjCommentFragment commentFragment;
    /**
     * Fragment of the selected page, or null for any position past 3; set by setTabs and
     * onPageSelected, read by the app bar offset listener.
     */
    private BaseZJRefreshFragment curFragment;
    /**
     * Null until getForumDetail delivers, so share, clickCollect and refreshTitle each check it
     * before use.
     */
    private ZjGbDetailInfo zjGbDetailInfo;
    private String bcId;
    private String playId;
    private ZjProgramPlayItem radioPlayItem;
    /**
     * Reply target set by clickReply and cleared when the comment panel folds.
     */
    private ZjQuestionItem replyPost;

    public ZjGbDetailInfo getProgrameInfo() {
        return zjGbDetailInfo;
    }


    public ZjRadioTopPlayer getPlayController() {
        return radio_top_player;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_radio_station);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radioStationTop = new ZjRadioStationTop(this);
        bcId = getIntent().getStringExtra("bcId");
        playId = getIntent().getStringExtra("playId");
        radio_top_player.setInit(this, bcId);
        // Runs before the detail request, so the pager and adapter exist by the time refreshUi
        // re-titles the tabs; until then the review tab has no count.
        setTabs();
        // The detail is stored in the field before refreshUi because the adapter's refreshTitle
        // reads the field, not the parameter.
        addSubscribe(ZjV1Api.getForumDetail(bcId).compose(RxUtil.applyLoadingIndicator(this)).subscribeWith(new SimpleDisposableObserver<ZjGbDetailInfo>(this) {
            @Override
            public void onNext(ZjGbDetailInfo gbDetailInfo) {
                super.onNext(gbDetailInfo);
                zjGbDetailInfo = gbDetailInfo;
                refreshUi(zjGbDetailInfo);
            }
        }));

        mZjToolbar.setBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Does nothing before the detail loads; title and text come from the detail and the link
        // is built from bcId.
        mZjToolbar.setShareClickListener((v -> {
            if (null == zjGbDetailInfo) return;
            String title = zjGbDetailInfo.getName();
            String content = zjGbDetailInfo.getDescription();
            String shareUrl = ShareUtil.getZjfmShareUrlV2(ShareEnum.RADIO_PROGRAM_DETAIL, bcId);
            ShareUtil.getInstance().showShareDialog(this, title, content, shareUrl, zjGbDetailInfo.getProgramLogo());
        }));
        mZjToolbar.setShowPlay(false);
        // verticalOffset is 0 with the app bar fully expanded and minus the total scroll range
        // when fully collapsed. Expanded allows pull from start, collapsed allows pull from end,
        // anything between disables pulling. With a range of 300, offset -150 gives DISABLED and
        // -300 gives PULL_FROM_END. Each branch checks the current mode first, so setMode runs
        // only on a change, not on every scrolled pixel.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (curFragment == null || curFragment.getRefreshList() == null) return;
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

        // The collect query runs only when logged in; a flag of 1 means collected.
        if (ZjBridge.instance().isLogin()) {
            //获取是否收藏
            addSubscribe(ZjV2Api.getCollectStatus(bcId, "1").subscribeWith(new SimpleDisposableObserver<ZjFavoriteItem>() {
                @Override
                public void onNext(ZjFavoriteItem zjFavoriteItem) {
                    super.onNext(zjFavoriteItem);
                    setCollectStatus(zjFavoriteItem.getFlag());
                }
            }));
        }

    }

    /**
     * Only status 1 selects the view; any other value shows the uncollected text. The left icon is
     * not touched here.
     */
    private void setCollectStatus(int status) {
        mTvCollect.setSelected(1 == status);
        mTvCollect.setText(mTvCollect.isSelected() ? "已收藏" : "收藏");

    }

    private void refreshUi(ZjGbDetailInfo zjGbDetailInfo) {
        iv_head.setImageURI(zjGbDetailInfo.getProgramLogo());
        tv_bc_name.setText(zjGbDetailInfo.getProgramName());
        tv_bc_desc.setText(zjGbDetailInfo.getDescription());
        // Anchors are bound only when the list is non-null, each time with a fresh horizontal
        // adapter.
        if (zjGbDetailInfo.getBcAnchorList() != null) {
            rv_bc_anchor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ZjRadioAnchorAdapter adapter = new ZjRadioAnchorAdapter();
            adapter.addData(zjGbDetailInfo.getBcAnchorList());
            rv_bc_anchor.setAdapter(adapter);
        }
        // The icon follows whatever selected state the collect view has at this moment.
        DrawableUtils.setTextViewLeftDrawable(mTvCollect, mTvCollect.isSelected() ? R.drawable.zjfm_radio_collect_yes : R.drawable.zjfm_radio_collect_no);
        Util.loadImage(zjGbDetailInfo.getProgramLogo(), iv_head_bg, 2, 10);

        //刷新标签标题
        if (tabPageAdapter != null) {
            // Rebuilds the four titles so the review tab can show the replay count, then notifies
            // the pager so it picks up the new titles.
            tabPageAdapter.refreshTitle();
            tabPageAdapter.notifyDataSetChanged();
        }
        if (commentFragment != null) {
            // Passes the comment permission to a panel that already exists; showOrHideComment does
            // the same when the panel is created later.
            commentFragment.setCommentStatus(zjGbDetailInfo.getIsComment());
        }

    }


    private void setTabs() {
        // Created up front so curFragment can point at it before the pager builds its pages;
        // getItem reuses this instance.
        qtListFragment = ZjRadioQTListFragment.newInstance(bcId);
        tabPageAdapter = new RadioStationAdapter(getSupportFragmentManager());
        mVp.setAdapter(tabPageAdapter);
        // With four pages, a limit of 4 keeps every page alive once built, so the goods, review
        // and topic fields are set by getItem.
        mVp.setOffscreenPageLimit(4);
        mTab.setupWithViewPager(mVp);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment panel belongs to the first page only; every other page hides it.
                if (position == 0) {
                    showOrHideComment(true);
                } else {
                    showOrHideComment(false);
                }
                switch (position) {
                    case 0:
                        curFragment = qtListFragment;
                        break;
                    case 1:
                        curFragment = goodsFragment;
                        break;
                    case 2:
                        curFragment = programFragment;
                        break;
                    case 3:
                        curFragment = topicFragment;
                        break;
                    default:
                        curFragment = null;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report its first page through onPageSelected, so the first page's
        // state is set by hand here.
        showOrHideComment(true);
        curFragment = qtListFragment;
        if (!TextUtils.isEmpty(playId)) {
            // Switching to page 2 fires onPageSelected, which hides the comment panel and points
            // curFragment at the review fragment.
            mVp.setCurrentItem(2);
        }
    }


    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position, so the fields for pages 1 to 3 are assigned only then.
     */
    public class RadioStationAdapter extends FragmentPagerAdapter {

        ArrayList<String> mTilte = new ArrayList<>();

        public RadioStationAdapter(FragmentManager fm) {
            super(fm);
            refreshTitle();
        }

        /**
         * Always yields four titles; the third gets the replay count in brackets when that string
         * is non-empty, so "5" becomes "回顾(5)".
         */
        public void refreshTitle() {
            mTilte.clear();
            mTilte.add("互动");
            mTilte.add("爆品");
            if (zjGbDetailInfo != null && !TextUtils.isEmpty(zjGbDetailInfo.getBcReplayListSize())) {
                mTilte.add("回顾" + "(" + zjGbDetailInfo.getBcReplayListSize() + ")");
            } else {
                mTilte.add("回顾");
            }
            mTilte.add("话题");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTilte.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (qtListFragment == null) {
                        qtListFragment = ZjRadioQTListFragment.newInstance(bcId);
                    }
                    return qtListFragment;
                case 1:
                    goodsFragment = ZjRcdGoodsFragment.newInstance("0", bcId, "");
                    return goodsFragment;
                case 2:
                    programFragment = ZjRadioReviewFragment.newInstance(bcId);
                    return programFragment;
                case 3:
                    topicFragment = ZjRadioTopicFragment.newInstance(bcId);
                    return topicFragment;
                default:
                    return ZjRadioTopicFragment.newInstance("27");
            }
        }


        @Override
        public int getCount() {
            // The page count comes from the titles list, which refreshTitle keeps at four.
            return mTilte.size();
        }
    }

    /**
     * Not logged in goes to login; no detail yet does nothing. The request sends "0" to cancel
     * when the view is selected and "1" to add otherwise. On success the selected state is flipped
     * locally rather than fetched again, and text, icon and toast follow the new state.
     */
    public void clickCollect() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }
        if (zjGbDetailInfo == null) return;
        addSubscribe(ZjV2Api.setCollectStatus(bcId, 1, mTvCollect.isSelected() ? "0" : "1").compose(RxUtil.applyLoadingIndicator(this)).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean status) {
                super.onNext(status);
                mTvCollect.setSelected(!mTvCollect.isSelected());
                mTvCollect.setText(mTvCollect.isSelected() ? "已收藏" : "收藏");
                DrawableUtils.setTextViewLeftDrawable(mTvCollect, mTvCollect.isSelected() ? R.drawable.zjfm_radio_collect_yes : R.drawable.zjfm_radio_collect_no);

                ToastUtil.showShortToast(mTvCollect.isSelected() ? "添加收藏成功！" : "取消收藏！");
            }
        }));
    }

    /**
     * Setup runs only while the field is null: the FragmentManager is checked first so a fragment
     * already in layout_bottom is reused rather than a second one added, then the callback and
     * comment permission are attached. Hiding only changes visibility; the fragment stays
     * attached.
     */
    private void showOrHideComment(boolean show) {
        if (show) {
            layoutBottom.setVisibility(View.VISIBLE);
            if (commentFragment == null) {
                commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
                if (commentFragment == null) {
                    commentFragment = ZjCommentFragment.instance();
                    // commitAllowingStateLoss lets the add go through even after the activity's
                    // state has been saved.
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
                }
                commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                    @Override
                    public void onLayoutFold(boolean isFold) {
                        // Folding the panel drops the reply target and puts back the plain comment
                        // hint.
                        if (isFold) {
                            replyPost = null;
                            if (commentFragment != null)
                                commentFragment.setTxtHint("发表评论", false);
                        }
                    }

                    @Override
                    public void onSend(String txt, List<String> images, boolean anonymity) {
                        // Posts the text, images and anonymity flag as a new entry under bcId with
                        // an empty second argument.
                        addSubscribe(ZjV1Api.postNewForum(bcId, "", txt, anonymity, images).compose(RxUtil.applyLoadingIndicator(ZjRadioStationActivity.this)).subscribeWith(new SimpleDisposableObserver<Boolean>(ZjRadioStationActivity.this) {
                            @Override
                            public void onNext(Boolean result) {
                                super.onNext(result);
                                if (result) {
                                    // The interaction list reloads only when
                                    // ZjBridge.showCommentSucess accepts the panel's comment
                                    // status; the panel is reset on any true result either way.
                                    if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                        //提交成功
                                        if (qtListFragment != null)
                                            qtListFragment.refreshData();
                                    }
                                    if (commentFragment != null)
                                        commentFragment.reset();
                                }
                            }
                        }));
                    }
                });
                if (zjGbDetailInfo != null) {
                    commentFragment.setCommentStatus(zjGbDetailInfo.getIsComment());
                }
            }
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until the comment panel exists; otherwise the hint names the user being replied
     * to and the item is kept as the reply target.
     */
    public void clickReply(ZjQuestionItem item) {
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + item.getUserName(), true);
            replyPost = item;
        }
    }
}
