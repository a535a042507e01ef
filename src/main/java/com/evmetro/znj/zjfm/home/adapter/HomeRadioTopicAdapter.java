/*
 * Binds the hot topic rows on the radio home screen as a hashtag title and a participant count.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;

/**
 * 电台首页：热门话题
 */
public class HomeRadioTopicAdapter extends BaseQuickAdapter<ZjTopicItem, BaseViewHolder> {

    public HomeRadioTopicAdapter() {
        super(R.layout.zjfm_item_home_topic, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjTopicItem item) {
        // A topic named "news" shows as "#news#"; a post count of 12 shows as "12人参与".
        helper.setText(R.id.tv_title, "#" + item.getTopicName() + "#");
        helper.setText(R.id.tv_desc, item.getPostNum() + "人参与");
    }
}
