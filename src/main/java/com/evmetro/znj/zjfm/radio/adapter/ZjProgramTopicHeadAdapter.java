/*
 * Shows a topic page's header with anchor, goods and topic rows, using the same layouts as the
 * program detail list. All binding is handed to ZjProgramDetailAdapter.convertItem, so both lists
 * look alike. The goods title type is not registered here.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evmetro.znj.R;

/**
 * 节目话题页头部：主播和当前话题（爆品同节目详情）
 */
public class ZjProgramTopicHeadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ZjProgramTopicHeadAdapter() {
        super(null);
        addItemType(ZjProgramDetailAdapter.TYPE_ANCHOR, R.layout.zjfm_item_program_anchor);
        addItemType(ZjProgramDetailAdapter.TYPE_GOODS, R.layout.zjfm_item_program_goods);
        addItemType(ZjProgramDetailAdapter.TYPE_TOPIC, R.layout.zjfm_item_program_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        ZjProgramDetailAdapter.convertItem(helper, item);
    }
}
