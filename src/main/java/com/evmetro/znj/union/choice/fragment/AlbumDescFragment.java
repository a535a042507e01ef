/*
 * Shows an album's description image and text in a fragment, taking the album from its arguments.
 * The album is read once the view exists and then drawn into the two views.
 */
package com.evmetro.znj.union.choice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;

public class AlbumDescFragment extends BaseFragment {
    /**
     * Stores the album as a serializable argument under "album_detail", so it is read back from
     * the arguments when the view is created.
     */
    public static AlbumDescFragment newInstance(UnionAlbumItem detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("album_detail", detail);
        AlbumDescFragment fragment = new AlbumDescFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_fragment_synopsis;
    }

    /**
     * Leaves the arguments empty, so detailItem stays null and initViews returns without touching
     * the views.
     */
    public static AlbumDescFragment newInstance() {
        Bundle bundle = new Bundle();
        AlbumDescFragment fragment = new AlbumDescFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The album must be read before initViews, which checks it for null.
        getIntent();
        initViews();
    }

    private void getIntent() {
        detailItem = (UnionAlbumItem) getArguments().getSerializable("album_detail");
    }


    private void initViews() {
        if (detailItem == null) {
            return;
        }
        albumPic.setImageURI(detailItem.getDescImgUrl());
        albumDesc.setText(detailItem.getDescription());
    }

    SimpleDraweeView albumPic;
    TextView albumDesc;

    private UnionAlbumItem detailItem;
}
