/*
 * Custom LinearLayout at the top of a home TV screen. After inflation it binds its ad banner and
 * strip view, then sets up the strip's list as a four-column grid of live-type items. setData
 * fills that grid from a ZjLiveHomeModel and hides the strip when the list is empty. It also
 * starts an asynchronous request for the category list of catId, whose first entry's name becomes
 * the strip's top text. Tapping an item either follows an ad route or opens ZjLiveAllActivity for
 * that item's id. initView runs from onFinishInflate and must come before setData, because setData
 * uses the adapter that initView creates.
 */
package com.evmetro.znj.zjfm.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjLiveHomeModel;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.bean.live.ZjLiveTypeItem;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveTypeAdapter;
import com.evmetro.znj.zjfm.live.ZjLiveAllActivity;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.view.StripView;

import java.util.List;

public class HomeTVHeadView extends LinearLayout {
    @BindView(R.id.banner_ad)
    ZjAdBanner bannerRadio;

    @BindView(R.id.sv_mediaer)
    StripView sv_mediaer;
    /**
     * Created in initView, so it stays null until inflation has finished.
     */
    HomeLiveTypeAdapter mLiveTypeAdapter;
    ZjLiveHomeModel modelData;

    public HomeTVHeadView(Context context) {
        super(context);
    }

    public HomeTVHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTVHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen before initView, which dereferences sv_mediaer straight away.
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView(){
        mLiveTypeAdapter = new HomeLiveTypeAdapter();
        sv_mediaer.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 4));
        sv_mediaer.getRvContent().setAdapter(mLiveTypeAdapter);
        // Adds 8dp of horizontal padding on each side and no vertical padding, converted to pixels
        // for the current screen density.
        sv_mediaer.getRvContent().setPadding(DensityUtils.dpToPixel(getContext(), 8), 0,
                DensityUtils.dpToPixel(getContext(), 8), 0);
        mLiveTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjLiveTypeItem item = mLiveTypeAdapter.getItem(position);
                // Items that support routing navigate through the common ad path, using a bean
                // built from the item. All other items open the full live list for the item's id,
                // with 1 as the third argument.
                if (item.isSupportRoute()) {
                    NavigationUtil.toCommonAd(getContext(), item.createAdBean());
                } else {
                    ZjLiveAllActivity.start(getContext(), item.getId(), 1);
                }
            }
        });
    }

    public void refreshBanner() {
        // The banner reloads with the fixed arguments 4 and 3.
        bannerRadio.sendRequestV2(4, 3);
    }

    public void setData(ZjLiveHomeModel result, String catId) {
        this.modelData = result;
        // When the live-type list is empty the whole strip is hidden, but the adapter below still
        // receives the list.
        sv_mediaer.setVisibility(ListUtils.isEmpty(result.getLiveTypeList()) ? GONE : VISIBLE);
        mLiveTypeAdapter.setNewData(result.getLiveTypeList());
        // The result arrives later, so the top text changes only when this request returns.
        ZjV2Api.getLiveCatList(catId, "1")
                .subscribeWith(new SimpleDisposableObserver<List<ZjNaviItem>>() {
                    @Override
                    public void onNext(List<ZjNaviItem> value) {
                        super.onNext(value);
                        // An empty response leaves the current top text unchanged.
                        if (ListUtils.isEmpty(value) || sv_mediaer == null) {
                            return;
                        }
                        setTitle(value);
                    }

                });
    }

    private void setTitle(List<ZjNaviItem> value) {
        // Only index 0 sets text. With three categories, the top text shows the first one's name
        // and the other two are ignored.
        for (int i = 0; i < value.size(); i++) {
            if (i == 0) {
                sv_mediaer.getTvTopDesc().setText(value.get(i).getName());
            }

        }
    }
}
