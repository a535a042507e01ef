/*
 * Shows one name per cell in the frequency switch drop-down, filled from ZjBcInfo items; it starts
 * with a null list and sets no click handling of its own.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.radio.ZjBcInfo;

/**
 * 听广播：下拉切换频率的宫格
 */
public class ZjChannePopAdapter extends BaseQuickAdapter<ZjBcInfo, BaseViewHolder> {

    public ZjChannePopAdapter() {
        super(R.layout.zjfm_item_channel_pop, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjBcInfo item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
