/*
 * Supplies the two shop home pages to a pager: position 0 shows recommended goods and every other
 * position shows all goods. Each fragment receives the shop id of its ShopTypeItem as an argument.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evmetro.lib.base.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * 商家主页的分页：首页（推荐商品）、全部商品
 */
public class ShopHomePageAdapter extends BaseFragmentPagerAdapter<ShopTypeItem> {

    public ShopHomePageAdapter(FragmentManager fm, List<ShopTypeItem> titles) {
        super(fm, titles);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets a ShopAllGoodsFragment.
        Fragment fragment = position == 0 ? new ShopHomeFragment() : new ShopAllGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_store_id", mTitles.get(position).getShopId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getTitle();
    }
}
