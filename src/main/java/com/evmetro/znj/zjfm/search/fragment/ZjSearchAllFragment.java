/*
 * Shows one tab of the search results. It reads a result holder and a search type from its
 * arguments, decides whether there is anything to show, and fills a RecyclerView with section rows
 * drawn by ZjSearchAllAdapter. getArrayData turns the type into placeholder rows that carry only a
 * view type, while the adapter takes the actual lists from the shared SearchItemInfo.
 * onViewCreated must run getIntent before initViews, since both the row list and the adapter
 * depend on the fields it sets.
 */
package com.evmetro.znj.zjfm.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.zjfm.search.ZjSearchType;
import com.evmetro.znj.zjfm.search.adapter.ZjSearchAllAdapter;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;

import java.util.ArrayList;

public class ZjSearchAllFragment extends LazyFragment {

    @BindView(R.id.rv_content)
    protected RecyclerView mRvSearchAll;
    /**
     * Static, so every instance shares it, and each getIntent call overwrites it with that
     * fragment's type.
     */
    protected static ZjSearchType TYPE_ENUM;
    private SearchItemInfo searchItemInfo;

    /**
     * Both values are stored as Serializable arguments under class-name keys, and getIntent reads
     * them back with the same keys.
     */
    public static ZjSearchAllFragment newInstance(ZjSearchType searchType, SearchItemInfo item) {
        Bundle args = new Bundle();
        args.putSerializable(ZjSearchAllFragment.class.getName(), item);
        args.putSerializable(ZjSearchType.class.getName(), searchType);
        ZjSearchAllFragment fragment = new ZjSearchAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean hasContent() {
        // Content exists when the list for the chosen type is non-empty. Album counts if either
        // audio or video has entries, any other type counts if any of the six lists has entries,
        // and a null holder always means no content.
        if (searchItemInfo == null) return false;
        switch (TYPE_ENUM) {
            case TYPE_SEARCH_PRODUCT:
                return !ListUtils.isEmpty(searchItemInfo.getGoodsList());
            case TYPE_SEARCH_REPERTOIRE:
                return !ListUtils.isEmpty(searchItemInfo.getBcList());
            case TYPE_SEARCH_RADIO:
                return !ListUtils.isEmpty(searchItemInfo.getChList());
            case TYPE_SEARCH_ANCHOR:
                return !ListUtils.isEmpty(searchItemInfo.getAnchorList());
            case TYPE_SEARCH_ALBUM:
                return (!ListUtils.isEmpty(searchItemInfo.getAudioList()) || !ListUtils.isEmpty(searchItemInfo.getVideoList()));
            default:
                return (!ListUtils.isEmpty(searchItemInfo.getBcList())
                        || (!ListUtils.isEmpty(searchItemInfo.getChList()))
                        || (!ListUtils.isEmpty(searchItemInfo.getAnchorList()))
                        || (!ListUtils.isEmpty(searchItemInfo.getAudioList()))
                        || (!ListUtils.isEmpty(searchItemInfo.getVideoList()))
                        || (!ListUtils.isEmpty(searchItemInfo.getGoodsList())));
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public String getEmptyText() {
        return "未搜索到相关信息";
    }

    /**
     * Builds placeholder rows that hold only a view type. A single-category type gets one row, and
     * any other type gets five rows in the order PRODUCT, ANCHOR, ALBUM, REPERTOIRE, RADIO. For
     * example, TYPE_SEARCH_ALBUM yields one row, which the adapter renders as the audio and video
     * strips.
     */
    public ArrayList getArrayData() {
        switch (TYPE_ENUM) {
            case TYPE_SEARCH_PRODUCT:
                ArrayList<SearchItemInfo> product = new ArrayList<>();
                product.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_PRODUCT.getType()));
                return product;
            case TYPE_SEARCH_REPERTOIRE:
                ArrayList<SearchItemInfo> profram = new ArrayList<>();
                profram.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_REPERTOIRE.getType()));
                return profram;
            case TYPE_SEARCH_RADIO:
                ArrayList<SearchItemInfo> radio = new ArrayList<>();
                radio.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_RADIO.getType()));
                return radio;
            case TYPE_SEARCH_ANCHOR:
                ArrayList<SearchItemInfo> anchor = new ArrayList<>();
                anchor.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_ANCHOR.getType()));
                return anchor;
            case TYPE_SEARCH_ALBUM:
                ArrayList<SearchItemInfo> album = new ArrayList<>();
                album.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_ALBUM.getType()));
                return album;
            default:
                ArrayList<SearchItemInfo> data = new ArrayList<>();
                data.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_PRODUCT.getType()));
                data.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_ANCHOR.getType()));
                data.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_ALBUM.getType()));
                data.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_REPERTOIRE.getType()));
                data.add(new SearchItemInfo(ZjSearchType.TYPE_SEARCH_RADIO.getType()));
                return data;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_layout_list_refresh;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getIntent();
        initViews();
    }

    protected void initViews() {
        // Passes the holder that getIntent stored, so each section reads its list from it rather
        // than from the placeholder rows.
        ZjSearchAllAdapter adapterAll = new ZjSearchAllAdapter(getArrayData(), searchItemInfo);
        setDivider();
        mRvSearchAll.setAdapter(adapterAll);
    }

    protected void setDivider() {
        // Draws a 5 dp horizontal divider in opaque 0xFFf5f5f5 between section rows, converted to
        // pixels for the current screen density.
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 5), 0, 0, 0xFFf5f5f5));
        mRvSearchAll.addItemDecoration(decoration);
        mRvSearchAll.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void getIntent() {
        // Reads back the two arguments stored by newInstance. getArguments must be non-null here,
        // so the fragment is expected to come from newInstance.
        searchItemInfo = (SearchItemInfo) getArguments().getSerializable(ZjSearchAllFragment.class.getName());
        TYPE_ENUM = (ZjSearchType) getArguments().getSerializable(ZjSearchType.class.getName());
        super.showContentOrEmptyView();
    }
}
