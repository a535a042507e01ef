/*
 * Lists topics page by page, for one station when bcId is set or across all stations when it is
 * empty, and opens the topic detail page on tap. newInstance stores bcId in the arguments,
 * onCreate reads it, and fetchData passes it with each page request. TopicAdapter shows each
 * topic's name and view count.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.radio.ZJTopicDTO;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ZjTopicDetailActivity;

import java.util.List;

/**
 * 电台直播间：话题列表；bcId 为空时是全部电台的热门话题
 */
public class ZjRadioTopicFragment extends BaseZJRefreshFragment<ZJTopicDTO> {

    private String bcId;

    /**
     * A null or empty bcId is allowed and selects the all-stations topic list.
     */
    public static ZjRadioTopicFragment newInstance(String bcId) {
        Bundle bundle = new Bundle();
        bundle.putString("bcId", bcId);
        ZjRadioTopicFragment fragment = new ZjRadioTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bcId = getArguments().getString("bcId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a 0.5dp horizontal divider, converted to pixels with the fragment's context, once
        // the base fragment has set up rvContent.
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xfff5f5f5)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZJTopicDTO topic = mAdapter.getItem(position);
                // 不限电台的热门话题用话题所属的电台（接口的参数不能为 null）
                String topicBcId = TextUtils.isEmpty(bcId) ? topic.getBcId() : bcId;
                // A station id that is still null becomes an empty string before the call.
                ZjTopicDetailActivity.start(mContext, topicBcId == null ? "" : topicBcId, topic.getId());
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new TopicAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // bcId is sent as it is, null or empty included, together with the page index; the loading
        // indicator shows while the request runs.
        addSubscribe(ZjV2Api.getRadioTopicList(bcId, pageIndex)
                .compose(RxUtil.<List<ZJTopicDTO>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZJTopicDTO>>(this) {
                    @Override
                    public void onNext(List<ZJTopicDTO> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }

    static class TopicAdapter extends BaseQuickAdapter<ZJTopicDTO, BaseViewHolder> {

        TopicAdapter() {
            super(R.layout.zjfm_item_radio_topic, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZJTopicDTO item) {
            // The name is wrapped in #, and the view count is set into the 已有…人查看话题 sentence, so
            // 30 gives 已有30人查看话题.
            helper.setText(R.id.tv_topic_title, "#" + item.getName() + "#");
            helper.setText(R.id.tv_people_num, "已有" + item.getView() + "人查看话题");
        }
    }
}
