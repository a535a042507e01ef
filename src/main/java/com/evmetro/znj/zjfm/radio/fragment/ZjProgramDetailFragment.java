/*
 * Builds the program-detail list from the data model held by the host ZjProgramDetailActivity:
 * anchors first, then a title row and the hot goods, then the topics, with an ad banner as the
 * list header. refreshData clears and refills the adapter and can be called again whenever the
 * activity's model changes. Taps go through swichClick, which uses the row's view type to open an
 * anchor page, switch the activity to another topic, or open a goods detail page.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjProgramDetailAdapter;
import com.youth.banner.loader.ImageLoaderInterface;

public class ZjProgramDetailFragment extends BaseFragment {

    RecyclerView mRvProgramDetail;
    ZjProgramDetailActivity mActivity;
    ZjProgramDetailAdapter mAdapter;
    /**
     * Inflated once and kept across view recreations, so onViewCreated either inflates it or first
     * detaches it from its old parent before it is added as a header again.
     */
    View headBanner;

    public static ZjProgramDetailFragment newInstance() {
        Bundle args = new Bundle();
        ZjProgramDetailFragment fragment = new ZjProgramDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_layout_list_refresh;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ZjProgramDetailActivity, or this cast throws ClassCastException;
        // refreshData and swichClick read the model and topic state through it.
        mActivity = (ZjProgramDetailActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ZjProgramDetailAdapter();
        mRvProgramDetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvProgramDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets a data position, but getItemViewType expects an adapter
                // position that counts headers. With the one banner header, data row 0 is adapter
                // row 1, so the header count is added here. mAdapter.getItem in swichClick still
                // takes the plain data position.
                swichClick(adapter.getItemViewType(position + mAdapter.getHeaderLayoutCount()), position);
            }
        });

        refreshData();

        if (headBanner == null) {
            // A View can have only one parent, so reusing the banner from an earlier view needs
            // the removal in the branch below before addHeaderView.
            headBanner = LayoutInflater.from(getContext()).inflate(R.layout.zjfm_radio_detail_banner, null);
        } else if (headBanner.getParent() instanceof ViewGroup) {
            ((ViewGroup) headBanner.getParent()).removeView(headBanner);
        }
        ZjAdBanner banner = headBanner.findViewById(R.id.banner_ad);
        banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View view) {
                SimpleDraweeView ivPic = view.findViewById(R.id.iv_pic);
                // Every banner item must be a ZjAdItem, because the path object is cast to read
                // its image URL.
                ivPic.setImageURI(((ZjAdItem) path).getItemImgUrl());
            }

            @Override
            public View createImageView(Context context) {
                return LayoutInflater.from(context).inflate(R.layout.zjfm_item_banner_img, null);
            }
        });
        if (banner.getBanner() != null) {
            // Caps the banner at 80 dp, converted to pixels for the current screen density.
            banner.setBannerMaxHeight(DensityUtils.dpToPixel(getContext(), 80));
        }

        mAdapter.addHeaderView(headBanner);
    }

    public void refreshData() {
        // Returns silently until the adapter exists and the activity holds model data, so an early
        // call from the activity does nothing.
        if (mAdapter == null || mActivity == null || mActivity.getModelData() == null) return;
        // Clearing and notifying before the re-adds keeps rows from an earlier refresh from being
        // duplicated.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if (mActivity.getModelData().playDetailInfo != null && mActivity.getModelData().playDetailInfo.getAnchorList() != null) {
            mAdapter.addData(mActivity.getModelData().playDetailInfo.getAnchorList());
        }
        // The title row of type 904 is added only when there is at least one goods item, so an
        // empty goods list shows no heading.
        if (mActivity.getModelData().hotGoods != null && mActivity.getModelData().hotGoods.size() > 0) {
            ZjQualityItem mQualityItem = new ZjQualityItem();
            // section title row above the goods
            mQualityItem.setItemType(904);
            mAdapter.addData(mQualityItem);
            mAdapter.addData(mActivity.getModelData().hotGoods);
        }
        if (mActivity.getModelData().topicItemList != null) {
            mAdapter.addData(mActivity.getModelData().topicItemList);
        }
    }

    public void swichClick(int itemViewType, int position) {
        // Only types 3, 901 and 900 react to taps; the 904 title row and any other type are
        // ignored.
        switch (itemViewType) {
            case 3:
                ZjAnchorDetailActivity.start(mContext, ((ZjZhuBoItem) mAdapter.getItem(position)).getAnchorId());
                break;
            case 901:
                ((ZjProgramDetailActivity) getActivity()).changeTopic(((ZjTopicItem) mAdapter.getItem(position)).getTopicId());
                break;
            case 900:
                ZjBridge.instance().jumpToGoodsDetail(mContext, ((ZjGoodsItem) mAdapter.getItem(position)).getGoodsId());
                break;
        }
    }
}
