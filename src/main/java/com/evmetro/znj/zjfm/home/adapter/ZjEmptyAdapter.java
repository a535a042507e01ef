/*
 * An adapter that inflates the container layout for each row but fills in nothing, because both
 * convert and onBindViewHolder are left empty.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;

public class ZjEmptyAdapter extends BaseQuickAdapter {

    public ZjEmptyAdapter() {
        super(R.layout.zjfm_layout_container);

    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
