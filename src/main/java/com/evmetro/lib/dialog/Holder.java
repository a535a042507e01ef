package com.evmetro.lib.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对话框的内容
 */
public interface Holder {

    /**
     * 创建（或取出）内容View
     */
    View getView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 已创建的内容View，create()之后可用
     */
    View getInflatedView();
}
