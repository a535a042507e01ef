/*
 * Renders the combined search results page as a vertical list of sections, one row per result
 * category. The row's view type picks the layout and which set method runs. Every set method reads
 * its list from the single SearchItemInfo passed to the constructor; the row item only supplies
 * the type. Each section is a StripView whose nested RecyclerView gets a fresh child adapter on
 * every bind, and its header is hidden when the matching list is empty. The helpers getRecV,
 * getHeader and getTopDesc look up a StripView by id and return its inner parts.
 */
package com.evmetro.znj.zjfm.search.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjAnchorItem;
import com.evmetro.znj.zjfm.search.ZjSearchType;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;
import com.evmetro.znj.zjfm.view.StripView;

import java.util.List;

/**
 * @description 搜索综合页
 */
public class ZjSearchAllAdapter extends BaseMultiItemQuickAdapter<SearchItemInfo, BaseViewHolder> {

    /**
     * Shared result holder for all rows. When it is null, every section passes a null list to its
     * child adapter.
     */
    public SearchItemInfo mSearchItemInfo;

    /**
     * Registers five view types. Album rows inflate a layout holding two StripViews, and the other
     * four share the single-strip layout, so strip_view, strip_radio_view and strip_live_view must
     * exist in the layout their type inflates.
     */
    public ZjSearchAllAdapter(List data, SearchItemInfo searchItemInfo) {
        super(data);
        mSearchItemInfo = searchItemInfo;
        addItemType(ZjSearchType.TYPE_SEARCH_REPERTOIRE.getType(), R.layout.zjfm_item_stripview);
        addItemType(ZjSearchType.TYPE_SEARCH_RADIO.getType(), R.layout.zjfm_item_stripview);
        addItemType(ZjSearchType.TYPE_SEARCH_ANCHOR.getType(), R.layout.zjfm_item_stripview);
        addItemType(ZjSearchType.TYPE_SEARCH_ALBUM.getType(), R.layout.zjfm_item_search_album);
        addItemType(ZjSearchType.TYPE_SEARCH_PRODUCT.getType(), R.layout.zjfm_item_stripview);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemInfo item) {
        // Dispatch is on the holder's view type, and a type not registered in the constructor
        // falls through without binding anything.
        int viewType = helper.getItemViewType();
        if (viewType == ZjSearchType.TYPE_SEARCH_REPERTOIRE.getType()) {
            setProgramType(helper);
        } else if (viewType == ZjSearchType.TYPE_SEARCH_RADIO.getType()) {
            setRadioType(helper);
        } else if (viewType == ZjSearchType.TYPE_SEARCH_ANCHOR.getType()) {
            setAnchorType(helper);
        } else if (viewType == ZjSearchType.TYPE_SEARCH_ALBUM.getType()) {
            setAlbumType(helper);
        } else if (viewType == ZjSearchType.TYPE_SEARCH_PRODUCT.getType()) {
            setProductType(helper);
        }
    }

    /**
     * 爆品
     *
     * @param helper
     */
    private void setProductType(BaseViewHolder helper) {
        RecyclerView recyclerView = getRecV(helper, R.id.strip_view);
        getTopDesc(helper, R.id.strip_view).setText("爆品");
        List<ZjAlbumItem> list = mSearchItemInfo != null ? mSearchItemInfo.getGoodsList() : null;
        getHeader(helper, R.id.strip_view).setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        ZjSearchGoodsAdapter mAdapter = new ZjSearchGoodsAdapter(list);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * 节目
     *
     * @param helper
     */
    private void setProgramType(BaseViewHolder helper) {
        RecyclerView recyclerView = getRecV(helper, R.id.strip_view);
        FrameLayout layoutHead = getHeader(helper, R.id.strip_view);
        getTopDesc(helper, R.id.strip_view).setText("节目");
        List<ZjAlbumItem> list = mSearchItemInfo != null ? mSearchItemInfo.getBcList() : null;
        layoutHead.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        // Programs and radio stations share the same child adapter and item layout; only the final
        // argument differs, 0 here and 1 in setRadioType.
        ZjSearchProgremAdapter adapterAll = new ZjSearchProgremAdapter(R.layout.zjfm_item_search_programe, list, 0);
        recyclerView.setAdapter(adapterAll);
    }

    /**
     * 电台
     *
     * @param helper
     */
    public void setRadioType(BaseViewHolder helper) {
        RecyclerView recyclerView = getRecV(helper, R.id.strip_view);
        getTopDesc(helper, R.id.strip_view).setText("电台");
        List<ZjAlbumItem> list = mSearchItemInfo != null ? mSearchItemInfo.getChList() : null;
        getHeader(helper, R.id.strip_view).setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        ZjSearchProgremAdapter adapterAll = new ZjSearchProgremAdapter(R.layout.zjfm_item_search_programe, list, 1);
        recyclerView.setAdapter(adapterAll);
    }

    /**
     * 主播
     *
     * @param helper
     */
    public void setAnchorType(BaseViewHolder helper) {
        RecyclerView recyclerView = getRecV(helper, R.id.strip_view);
        getTopDesc(helper, R.id.strip_view).setText("主播");
        List<ZjAnchorItem> list = mSearchItemInfo != null ? mSearchItemInfo.getAnchorList() : null;
        getHeader(helper, R.id.strip_view).setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        ZjAnchorSearchAdapter adapterAll = new ZjAnchorSearchAdapter(list);
        recyclerView.setAdapter(adapterAll);
    }

    /**
     * 专辑
     *
     * @param helper
     */
    public void setAlbumType(BaseViewHolder helper) {
        // Album rows fill two strips from one SearchItemInfo: audio albums go into
        // strip_radio_view and video albums into strip_live_view. Each header is hidden on its
        // own, so three audio albums and zero video albums show only the audio header.
        RecyclerView recyclerView = getRecV(helper, R.id.strip_radio_view);
        getTopDesc(helper, R.id.strip_radio_view).setText("音频专辑");
        RecyclerView recyclervideoView = getRecV(helper, R.id.strip_live_view);
        getTopDesc(helper, R.id.strip_live_view).setText("视频专辑");
        List<ZjAlbumItem> list = mSearchItemInfo != null ? mSearchItemInfo.getAudioList() : null;
        List<ZjAlbumItem> listVideo = mSearchItemInfo != null ? mSearchItemInfo.getVideoList() : null;
        getHeader(helper, R.id.strip_radio_view).setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        getHeader(helper, R.id.strip_live_view).setVisibility(ListUtils.isEmpty(listVideo) ? View.GONE : View.VISIBLE);
        // Both strips use the same album adapter class with different item layouts, and a final
        // argument of 1 for audio and 2 for video.
        ZjSearchAlbumAdapter adapterAll = new ZjSearchAlbumAdapter(R.layout.zjfm_item_radio_future, list, 1);
        ZjSearchAlbumAdapter adapterVideoAll = new ZjSearchAlbumAdapter(R.layout.zjfm_item_home_live_future, listVideo, 2);
        recyclerView.setAdapter(adapterAll);
        recyclervideoView.setAdapter(adapterVideoAll);
    }

    public RecyclerView getRecV(BaseViewHolder helper, int id) {
        StripView view = helper.getView(id);
        RecyclerView recyclerView = view.getRvContent();
        // Every call installs a new vertical LinearLayoutManager on the nested list, so binding
        // the same row again replaces the earlier manager rather than adding to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    /**
     * Returns the strip's top layout, whose visibility the set methods toggle to hide a section
     * title when its list is empty.
     */
    private FrameLayout getHeader(BaseViewHolder helper, int id) {
        StripView view = helper.getView(id);
        return view.getTopLayout();
    }

    private TextView getTopDesc(BaseViewHolder helper, int id) {
        StripView view = helper.getView(id);
        return view.getTvTopDesc();
    }
}
