/*
 * Shows search results as six tabbed pages over a ViewPager, each page a ZjSearchAllFragment for
 * one ZjSearchType built from the same search item. Callers start it for a result, choosing the
 * first tab shown and the query text shown in the search bar. Every exit sets RESULT_OK with an
 * int "clear_tag" telling the caller how the user left: 2 for back, 0 for tapping the search text,
 * 1 for the close icon. parseIntent must run before the pager adapter asks for pages, because the
 * pages are built from searchItem.
 */
package com.evmetro.znj.zjfm.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;
import com.evmetro.znj.zjfm.search.fragment.ZjSearchAllFragment;

import java.util.Arrays;
import java.util.List;

public class ZjSearchAfterActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult by actionStart, so callers match this value when reading
     * the result.
     */
    public static final int REQUEST_CODE = 1001;

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_search_content)
    TextView mSearchBg;

    private SearchItemInfo searchItem;
    private int selectPos;
    private ZjSearchType[] searchTypes;
    private String searchKey;

    /**
     * The search item is stored under this class's name as its key, alongside the tab index and
     * the query text.
     */
    public static void actionStart(Activity context, SearchItemInfo searchItem, int resultPos, String searchKey) {
        Intent intent = new Intent(context, ZjSearchAfterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ZjSearchAfterActivity.class.getName(), searchItem);
        bundle.putInt("select_pos", resultPos);
        bundle.putString("search_key", searchKey);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_zj_search_after);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        ShortPagerAdapter pagerAdapter = new ShortPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTab.setTabMode(0);
        mTab.setupWithViewPager(mViewPager);
        // The tab is selected only after the tabs are linked to the pager, so the highlighted tab
        // matches the page shown.
        mViewPager.setCurrentItem(selectPos);
        pagerAdapter.notifyDataSetChanged();
        initView();

    }
    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchItem = (SearchItemInfo) bundle.getSerializable(ZjSearchAfterActivity.class.getName());
            // Without extras, selectPos stays 0 (the first tab) and searchItem and searchKey stay
            // null.
            selectPos = bundle.getInt("select_pos");
            searchKey=bundle.getString("search_key");
        }
    }
    @OnClick(R.id.iv_back) void close() {
        finish(2);
    }
    /**
     * Returns the tag to the caller under "clear_tag" and then closes the activity.
     */
    private void finish(int tag){
        Bundle bundle = new Bundle();
        bundle.putInt("clear_tag",tag);
        Intent intent=new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }
    @OnClick({R.id.tv_search_content}) void ClickBack() {
        finish(0);
    }
    @OnClick(R.id.iv_search_close) void searchClose(){finish(1);}

    private void initView(){
        ViewUtils.setBackgroundDrawable(mSearchBg, DrawableUtils.makeRoundDrawable(Color.parseColor("#F5F5F5"),
                DensityUtils.dpToPixel(this,15)));
        // Shows the query text; tapping it finishes with tag 0.
        mSearchBg.setText(searchKey);
    }

    /**
     * Pages are matched to titles by index, and the constructor fills the activity's searchTypes
     * from ZjSearchType.values().
     */
    private class ShortPagerAdapter extends FragmentPagerAdapter {
        List<String> mTilte;

        public ShortPagerAdapter(FragmentManager manager) {
            super(manager);
            searchTypes = ZjSearchType.values();
            // getCount follows this six-title list, so ZjSearchType needs at least six constants
            // or getItem fails with an index error.
            mTilte = Arrays.asList("全部", "爆品", "主播", "专辑", "节目", "电台");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTilte.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet,
            // so each tab's fragment is made once per fragment manager.
            return ZjSearchAllFragment.newInstance(searchTypes[position], searchItem);
        }

        @Override
        public int getCount() {
            return mTilte.size();
        }
    }
}
