/*
 * Feeds a pager with one page per news category copied from the constructor's list. Each page
 * title is the category name. A category whose type is "1" gets a short-video page, and every
 * other category gets a child news page built from that category.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.fragment.NewsChildFragment;
import com.evmetro.znj.radio.shortvideo.ShortVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends FragmentPagerAdapter{

  protected List<NewsCategory> items = new ArrayList<>();
  public NewsAdapter(FragmentManager fm, List<NewsCategory> lists) {
    super(fm);
    // A null or empty list leaves the adapter with zero pages, so getCount returns 0.
    if(lists != null && !lists.isEmpty()){
      items.addAll(lists);
    }
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public NewsCategory get(int position){
    return items.get(position);
  }
  @Override
  public CharSequence getPageTitle(int position) {
    return get(position).getCatName();
  }

  @Override
  public Fragment getItem(int position) {
    // The constant comes first in the comparison, so a null type falls through to the news page
    // instead of throwing.
    if("1".equals(get(position).getType())){
      return ShortVideoFragment.newInstance();
    }else {
      return NewsChildFragment.newInstance(get(position));
    }
  }
}
