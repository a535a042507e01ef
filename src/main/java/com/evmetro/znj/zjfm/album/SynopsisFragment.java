/*
 * Shows an album's picture and description, taken from a serializable item stored in the fragment
 * arguments under "album_detail". The item-taking factory stores it, while the no-argument factory
 * leaves the bundle empty. onViewCreated reads the argument first and then fills the views, so
 * this happens each time the view is created.
 */
package com.evmetro.znj.zjfm.album;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;

public class SynopsisFragment extends BaseFragment {

    SimpleDraweeView albumPic;
    TextView albumDesc;

    private ZjChoiceItem detailItem;

    public static SynopsisFragment newInstance(ZjChoiceItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("album_detail", item);
        SynopsisFragment fragment = new SynopsisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Arguments are still attached, so getArguments() is non-null in getIntent. The lookup there
     * simply yields null.
     */
    public static SynopsisFragment newInstance() {
        Bundle bundle = new Bundle();
        SynopsisFragment fragment = new SynopsisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getIntent();
        initViews();
    }


    private void getIntent() {
        detailItem = (ZjChoiceItem) getArguments().getSerializable("album_detail");
    }

    private void initViews() {
        // With no item, as after the empty factory, the picture and text keep their layout
        // defaults.
        if (detailItem == null) {
            return;
        }
        albumPic.setImageURI(detailItem.getDesc_img_url());
        albumDesc.setText(detailItem.getDescription());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_fragment_synopsis;
    }
}
