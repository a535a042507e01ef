/*
 * Home screen of the zjfm section: a tab strip over a ViewPager whose pages come from a navigation
 * list fetched with ZjV2Api.getLiveCatList. If that request fails, a built-in list of five tabs is
 * used instead. setUpViewPager turns the list into page fragments and keeps mNaviItems aligned
 * with the pages. The page-change listener it installs records the current and previous tab, and
 * selecting the exclusive tab sends the user to login. onResume uses those indexes to move a
 * signed-out user off the exclusive tab, and event-bus play events animate the playing icon in the
 * header.
 */
package com.evmetro.znj.zjfm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.radio.shortvideo.ShortVideoFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.album.CommonPagerAdapter;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.home.HomeAnchorsFragment;
import com.evmetro.znj.zjfm.home.HomeChoiceFragment;
import com.evmetro.znj.zjfm.home.HomeLiveFragment;
import com.evmetro.znj.zjfm.home.HomePersonalFragment;
import com.evmetro.znj.zjfm.home.HomeRadioFragment;
import com.evmetro.znj.zjfm.home.HomeTVFragment;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.search.ZjSerachActivity;
import com.evmetro.znj.zjfm.view.AnimationsContainer;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ZjfmFragment extends BaseFragment {

    @BindView(R.id.iv_playing)
    ImageView playingIv;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    TextView tvTabAnchor;
    TextView tvTabLive;
    private AnimationsContainer.FramesSequenceAnimation animation;
    /**
     * Holds the items actually shown, in page order, so entry n describes page n; it is null until
     * setUpViewPager first runs.
     */
    List<ZjNaviItem> mNaviItems;

    /**
     * Index of the selected page and of the one selected before it, both set in onPageSelected;
     * oldCurrentTab is where onResume sends a signed-out user who was on the exclusive tab.
     */
    protected int mCurrentTab = 0;
    protected int oldCurrentTab = 0;


    private CommonPagerAdapter pagerAdapter;
    private SimpleDisposableObserver<List<ZjNaviItem>> tabObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_main_fragment;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animation = AnimationsContainer.getInstance(R.array.zjfm_red_anim_playing, 3).createProgressDialogAnim(playingIv);
        ViewUtils.setBackgroundDrawable(tvSearch, DrawableUtils.makeRoundDrawable(0xfff5f5f5, DensityUtils.dpToPixel(mContext, 15)));

        initListener();
        showStatusBarHolder(true);

        //接口请求tab，失败时使用默认tab
        tabObserver = ZjV2Api.getLiveCatList("", "1")
                .subscribeWith(new SimpleDisposableObserver<List<ZjNaviItem>>() {
                    @Override
                    public void onNext(List<ZjNaviItem> zjNaviItems) {
                        super.onNext(zjNaviItems);
                        // The server list becomes the tabs, and setUpViewPager replaces the pages
                        // and mNaviItems.
                        setUpViewPager(zjNaviItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On any request error the built-in tabs are used, so the screen still
                        // gets pages.
                        initData();
                    }
                });


    }

    private void initData() {
        // The two arrays are paired by index, name[i] with moduleKey[i]. Every key here matches a
        // branch in setUpViewPager, so all five become pages.
        String[] name = {"电台", "主播圈", "精选", "视频直播", "专享"};
        String[] moduleKey = {"radio", "anchorRing", "select", "liveVideo", "exclusive"};
        List<ZjNaviItem> itemList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ZjNaviItem item = new ZjNaviItem();
            item.setModule_key(moduleKey[i]);
            item.setName(name[i]);
            itemList.add(item);
        }
        setUpViewPager(itemList);
    }
    private void initListener() {
        tvSearch.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ZjSerachActivity.class);
            startActivity(intent);
        });

        playingIv.setOnClickListener(view -> {
            // The icon opens the audio play page only when isPlayAniEnable passes for the live
            // page type, the same check that gates the icon animation in eventHandle.
            if (ZjRadioPlayManager.isPlayAniEnable(ZjConfig.PAGE_TYPE_LIVE)) {
                ZjBridge.jumpToAudioPlayPage(getContext(), true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (tabObserver != null) {
            // Disposing the tab request here keeps a late response from building pages on a
            // destroyed view.
            tabObserver.dispose();
            tabObserver = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // This is skipped until tabs exist, and the size check keeps mCurrentTab inside the shown
        // list.
        if(mNaviItems !=null && mCurrentTab <mNaviItems.size()) {
            if (!ZjBridge.instance().isLogin()) {
                // A signed-out user whose current tab is exclusive is moved back to oldCurrentTab;
                // any other tab is simply reselected.
                if (!"exclusive".equals(mNaviItems.get(mCurrentTab).getModule_key()))
                    viewPager.setCurrentItem(mCurrentTab);
                else viewPager.setCurrentItem(oldCurrentTab);
            } else {
                viewPager.setCurrentItem(mCurrentTab);
                // For a signed-in user the tab strip's selected view is also set to match the
                // page.
                tabLayout.setSelectedTabView(mCurrentTab);
            }
        }
    }

    private void setUpViewPager(List<ZjNaviItem> naviItemList) {
        List<ZjNaviItem> shownItems = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ZjNaviItem item : naviItemList) {
            // Items with an empty module key are skipped, and a key that matches none of the
            // branches below adds no fragment.
            if (StringUtils.isEmpty(item.getModule_key())) continue;
            if ("radio".equals(item.getModule_key())) {
                //电台
                fragments.add(HomeRadioFragment.newInstance(item.getModule_key()));
            } else if ("anchorRing".equals(item.getModule_key())) {  //主播圈
                fragments.add(HomeAnchorsFragment.newInstance(item.getModule_key()));
            } else if ("select".equals(item.getModule_key())) {  //精选
                fragments.add(HomeChoiceFragment.newInstance(item.getModule_key()));
            } else if ("liveVideo".equals(item.getModule_key())) {  //视频直播
                fragments.add(HomeLiveFragment.newInstance(item.getModule_key()));
            } else if ("exclusive".equals(item.getModule_key())) {  //专享
                fragments.add(HomePersonalFragment.newInstance());
            } else if ("tv".equals(item.getModule_key())) {  //电视
                fragments.add(HomeTVFragment.newInstance(item.getModule_key()));
            } else if ("shortVideo".equals(item.getModule_key())) {  //短视频
                fragments.add(ShortVideoFragment.newInstance());
            }
            // A fragment was added in this pass exactly when fragments has grown past titles, so
            // only then are the title and item recorded. For the keys radio, an unknown key and
            // select, this gives two pages, with titles and shownItems also at indices 0 and 1,
            // which keeps all three lists aligned.
            if (fragments.size() > titles.size()) {
                titles.add(item.getName());
                shownItems.add(item);
            }
        }
        mNaviItems = shownItems;

        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page fragment stays alive once it
        // has been created.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous index is saved before it is overwritten, because onResume needs it
                // to step back from the exclusive tab.
                oldCurrentTab = mCurrentTab;
                mCurrentTab = position;
                // shownItems is indexed by page position, so this reads the item for the selected
                // page.
                if("exclusive".equals(shownItems.get(position).getModule_key())) {
                    NavigationUtil.gotoLogin(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        if (eventBean != null) {
            switch (eventBean.getEventCode()) {
                // 开始播放
                case 3303:
                    // Unlike the base activity, this start is gated by isPlayAniEnable for the
                    // live page type, so the icon animates only when that check passes.
                    if (ZjRadioPlayManager.isPlayAniEnable(ZjConfig.PAGE_TYPE_LIVE)) {
                        animation.start();
                    }
                    break;
                // 停止播放
                case 3304:
                    if (ZjRadioPlayManager.isPlayAniEnable(ZjConfig.PAGE_TYPE_LIVE)) {
                        animation.stop();
                        // When stopped, the icon is reset to one fixed frame.
                        playingIv.setImageResource(R.drawable.zjfm_red_icon_playing_08);
                    }
                    break;
            }
        }
    }
}
