/*
 * Turns the items of a BaseQuickAdapter into child views of a ViewFlipper, one child per data
 * item. Once flipping is started it moves to the next child every three seconds. Each child
 * forwards clicks to the adapter's own item click listener.
 */
package com.evmetro.znj.union.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 轮播的列表：用 BaseQuickAdapter 生成每一项，一次显示一项，依次翻动
 */
public class ViewsFlipper extends ViewFlipper {
    /**
     * In milliseconds, as setFlipInterval expects, so each child stays 3 seconds.
     */
    private static final int FLIP_INTERVAL = 3000;

    public ViewsFlipper(Context context) {
        super(context);
        setFlipInterval(FLIP_INTERVAL);
    }

    public ViewsFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final BaseQuickAdapter adapter) {
        // Flipping is stopped here and stays stopped; the caller has to start it again after the
        // new children are added.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getData().size(); i++) {
            final int position = i;
            // Adapter positions count header views first, so data index i sits at i plus the
            // header count. With one header, item 0 is bound at position 1.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i + adapter.getHeaderLayoutCount()));
            adapter.onBindViewHolder(holder, i + adapter.getHeaderLayoutCount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getOnItemClickListener() != null) {
                        // Reports the plain data index i, not the adapter position.
                        adapter.getOnItemClickListener().onItemClick(adapter, v, position);
                    }
                }
            });
            addView(holder.itemView);
        }
    }
}
