/*
 * Base row holder that binds its annotated view fields with ButterKnife at construction, leaving
 * subclasses to fill the views for a given position.
 */
package com.evmetro.znj.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表项 ViewHolder：构造时绑定视图，由子类按位置填充数据
 */
public abstract class AbstractItemViewHolder extends RecyclerView.ViewHolder {

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindViewHolder(int position);
}
