/*
 * Dialog content from either a layout resource or a ready view. A layout is inflated once, on the
 * first getView, and that view is returned from then on.
 */
package com.evmetro.lib.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以布局资源或现成的View作为对话框内容
 */
public class ViewHolder implements Holder {

    private int mLayoutRes;
    private View mContentView;

    public ViewHolder(int layoutRes) {
        mLayoutRes = layoutRes;
    }

    public ViewHolder(View contentView) {
        mContentView = contentView;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        if (mContentView == null) {
            // With attachToRoot false, the view gets the parent's layout params but is not added
            // to the parent here.
            mContentView = inflater.inflate(mLayoutRes, parent, false);
        }
        return mContentView;
    }

    @Override
    public View getInflatedView() {
        return mContentView;
    }
}
