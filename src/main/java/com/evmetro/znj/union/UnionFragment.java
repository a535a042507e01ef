/*
 * Fetches a navigation list from the server, builds one tab and child fragment per recognized
 * entry, and switches tabs when an event asks for a section. onViewCreated subscribes to the list,
 * and setUpViewPager runs only on a non-empty result. eventHandle stores a requested section name,
 * and jumpModuleSort applies it once both the name and the list exist. A request that arrives
 * before the list loads is therefore applied at the end of setUpViewPager. The subscription is
 * disposed in onDestroyView.
 */
package com.evmetro.znj.union;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.radio.shortvideo.ShortVideoItemFragment;
import com.evmetro.znj.union.choice.UnionAudioFragment;
import com.evmetro.znj.union.live.UnionLiveFragment;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.union.news.UnionNewsFragment;
import com.evmetro.znj.union.shortvideo.baan.UnionNavi;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.zjfm.album.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnionFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private CommonPagerAdapter pagerAdapter;
    /**
     * Kept so onDestroyView can dispose it, which stops onNext from touching the pager after the
     * views are gone.
     */
    private SimpleDisposableObserver<List<UnionNavi>> naviObserver;

    public static BaseFragment newInstance() {
        UnionFragment fragment = new UnionFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.union_main_fragment;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatusBarHolder(true);
        naviObserver = UnionApi.getNaviList().subscribeWith(new SimpleDisposableObserver<List<UnionNavi>>() {
            @Override
            public void onNext(List<UnionNavi> list) {
                super.onNext(list);
                if (!ListUtils.isEmpty(list)){
                    setUpViewPager(list);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (naviObserver != null) {
            naviObserver.dispose();
            naviObserver = null;
        }
        super.onDestroyView();
    }

    /**
     * Holds the full server list, including entries that got no tab, so jumpModuleSort must skip
     * those entries when counting page indexes.
     */
    List<UnionNavi> mNaviList;

    private void setUpViewPager(List<UnionNavi> list) {
        mNaviList = list;
        List<String> titles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();

        // Only four names create a tab, and any other name, including nav_shequ, is skipped, so
        // tab indexes can differ from list indexes. For example, the list [nav_article, nav_shequ,
        // nav_shortVideo] gives tabs 0 and 1.
        for (UnionNavi navi : list) {
            if ("nav_article".equals(navi.getName())) {
                fragments.add(UnionNewsFragment.newInstance());
                titles.add(navi.getValue());
            }else if ("nav_choice".equals(navi.getName())) {
                fragments.add(UnionAudioFragment.newInstance());
                titles.add(navi.getValue());
            } else if ("nav_programLive".equals(navi.getName())) {
                fragments.add(UnionLiveFragment.newInstance());
                titles.add(navi.getValue());
            } else if ("nav_shortVideo".equals(navi.getName())) {
                fragments.add(ShortVideoItemFragment.newInstance(1));
                titles.add(navi.getValue());
            }else if("nav_shequ".equals(navi.getName())){

            }
        }

        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays alive when the user swipes between
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Applies a jump request that came in before the list finished loading.
        jumpModuleSort();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private String jumpModuleName;
    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        int eventCode = eventBean.getEventCode();
        // Event 1119 carries the target entry name as its data, and the cast assumes that data is
        // a String.
        if (eventCode == 1119) {
            jumpModuleName = (String) eventBean.getData();
            jumpModuleSort();
        }
    }

    private void jumpModuleSort() {
        // If the list has not loaded yet, the name stays stored so setUpViewPager can apply it
        // later.
        if (TextUtils.isEmpty(jumpModuleName))return;
        if (ListUtils.isEmpty(mNaviList))return;
        int page = 0;
        // page counts only the four recognized names, matching the tab order built in
        // setUpViewPager. With [nav_article, nav_shequ, nav_shortVideo] and the target
        // nav_shortVideo, nav_article makes page 1, nav_shequ is skipped, and the match selects
        // page 1.
        for (int i = 0;i < mNaviList.size();i++) {
            String name = mNaviList.get(i).getName();
            if (!"nav_article".equals(name) && !"nav_choice".equals(name)
                    && !"nav_programLive".equals(name) && !"nav_shortVideo".equals(name)) {
                continue;
            }
            if (jumpModuleName.equals(name)) {
                viewPager.setCurrentItem(page);
                break;
            }
            page++;
        }
        // Cleared after every lookup, even when nothing matched, so each request is applied at
        // most once.
        jumpModuleName = null;
    }
}
