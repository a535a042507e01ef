/*
 * Shows a tabbed pager of channel categories, with one ZjLiveListFragment page for each category.
 * The pageType extra picks the data source: 1 loads the TV type list and calls setLimitSlide(true)
 * on the pager, while any other value loads the live type list for "-100". Both requests go
 * through addSubscribe with a loading indicator. When data arrives, initData builds the pages and
 * titles, replaces each tab with a custom logo-and-name view, and selects the tab whose id matches
 * the typeId extra.
 */
package com.evmetro.znj.zjfm.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.album.CommonPagerAdapter;
import com.evmetro.znj.zjfm.bean.live.ZjLiveTypeItem;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ZjLiveAllActivity extends BaseZJActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPagerLimitSlide viewpager;
    List<ZjLiveTypeItem> zjLiveTypeItems;

    /**
     * 跳转
     */
    public static void start(Context context, String typeId, int pageType) {
        context.startActivity(new Intent(context, ZjLiveAllActivity.class)
                .putExtra("typeId", typeId)
                .putExtra("pageType", pageType));
    }

    public ZjLiveAllActivity() {
        pageType = 0;//0为直播，1为点播录播
    }

    /**
     * It is set to 0 in the constructor, and onCreate overwrites it from the intent before any
     * page is built, because getFragments passes it to every page.
     */
    int pageType;

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_live_all);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("直播列表");
        // A missing extra falls back to 0, which takes the live branch.
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 1) {
            viewpager.setLimitSlide(true);
            addSubscribe(
                    ZjV1Api.getTVTypeList()
                            .compose(RxUtil.applyLoadingIndicator(this))
                            .subscribeWith(new SimpleDisposableObserver<List<ZjLiveTypeItem>>() {
                                @Override
                                public void onNext(List<ZjLiveTypeItem> zjJsonCallback) {
                                    super.onNext(zjJsonCallback);
                                    initData(zjJsonCallback);
                                }
                            }));


        } else {
            //直播
            addSubscribe(
                    ZjV1Api.getLiveTypeList("-100")
                            .compose(RxUtil.applyLoadingIndicator(this))
                            .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjLiveTypeItem>>>() {
                                @Override
                                public void onNext(ZjJsonCallback<List<ZjLiveTypeItem>> zjJsonCallback) {
                                    super.onNext(zjJsonCallback);
                                    // Pages are built only from non-empty data; otherwise the
                                    // pager gets no adapter.
                                    if (!ListUtils.isEmpty(zjJsonCallback.getData())) {
                                        initData(zjJsonCallback.getData());
                                    }

                                }
                            }));

        }


    }

    private void initData(List<ZjLiveTypeItem> zjJsonCallback) {
        // Kept in a field so the tab click listeners can look items up by position.
        zjLiveTypeItems = zjJsonCallback;
        viewpager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), getFragments(zjLiveTypeItems)
                , getTitles(zjLiveTypeItems)));
        tabLayout.setupWithViewPager(viewpager);
        if (null != zjLiveTypeItems) {
            // Keeps every category page alive off screen, so switching tabs does not recreate
            // fragments.
            viewpager.setOffscreenPageLimit(zjLiveTypeItems.size());
            for (int i = 0, size = zjLiveTypeItems.size(); i < size; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                View tabCustView = getTabCustView(zjLiveTypeItems.get(i));
                tabAt.setCustomView(tabCustView);
                // The tab index is stored as the view's tag and read back on click.
                tabCustView.setTag(i);

                // The custom view's own listener handles tab clicks: if an item's isSupportRoute
                // is true, its createAdBean result goes to NavigationUtil.toCommonAd instead of
                // switching pages.
                tabCustView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) tabCustView.getTag();
                        if (zjLiveTypeItems.get(position).isSupportRoute()) {
                            NavigationUtil.toCommonAd(ZjLiveAllActivity.this, zjLiveTypeItems.get(position).createAdBean());

                        } else {
                            viewpager.setCurrentItem(position);
                        }
                    }
                });
            }
        }
        String typeId = getIntent().getStringExtra("typeId");
        // Stays at the first page when no id matches. For example, with ids a, b, c and typeId b,
        // the loop stops with pos 1 and the pager moves to page 1.
        int pos = 0;
        for (int i = 0, size = zjJsonCallback.size(); i < size; i++) {
            if (zjJsonCallback.get(i).getId().equals(typeId)) {
                pos = i;
                break;

            }
        }
        // Page 0 is already current after setAdapter, so only other positions need a move.
        if (pos != 0) {
            viewpager.setCurrentItem(pos);
        }
    }

    private View getTabCustView(ZjLiveTypeItem title) {
        // Inflated with a null parent, so the root's layout params from the layout file are not
        // applied.
        View inflate = LayoutInflater.from(this).inflate(R.layout.zjfm_item_live_tab_layout, null);
        SimpleDraweeView viewById = (SimpleDraweeView) inflate.findViewById(R.id.iv_pic);
        AwesomeTextView tv_title = (AwesomeTextView) inflate.findViewById(R.id.tv_title);
        viewById.setImageURI(title.getLogo());
        tv_title.setText(title.getName());
        return inflate;
    }

    private List<String> getTitles(List<ZjLiveTypeItem> zjTypeList) {
        List<String> titles = new ArrayList<>();
        for (ZjLiveTypeItem columnItem : zjTypeList) {
            titles.add(columnItem.getName());
        }
        return titles;
    }

    private List<BaseFragment> getFragments(List<ZjLiveTypeItem> zjTypeList) {
        List<BaseFragment> zjChannelsFragments = new ArrayList<>();
        for (ZjLiveTypeItem columnItem : zjTypeList) {
            // Each page gets its category id plus the current pageType.
            zjChannelsFragments.add(ZjLiveListFragment.newInstance(columnItem.getId(), pageType));
        }
        return zjChannelsFragments;
    }

}
