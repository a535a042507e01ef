/*
 * Binds the program detail list, whose rows are anchors, a goods title, goods and topics, each
 * drawn from its own layout chosen by item type. convertItem does the binding by switching on the
 * holder's view type and casting the item to the matching bean. It is static and package-visible,
 * so ZjProgramTopicHeadAdapter binds its header rows the same way.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

/**
 * 节目详情：主播（3）、爆品标题（904）、爆品（900）、话题（901）
 */
public class ZjProgramDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_ANCHOR = 3;
    public static final int TYPE_GOODS = 900;
    public static final int TYPE_TOPIC = 901;
    public static final int TYPE_GOODS_TITLE = 904;

    public ZjProgramDetailAdapter() {
        // Starts with a null list; each type registered below maps to exactly one layout.
        super(null);
        addItemType(TYPE_ANCHOR, R.layout.zjfm_item_program_anchor);
        addItemType(TYPE_GOODS_TITLE, R.layout.zjfm_item_program_goods_title);
        addItemType(TYPE_GOODS, R.layout.zjfm_item_program_goods);
        addItemType(TYPE_TOPIC, R.layout.zjfm_item_program_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        convertItem(helper, item);
    }

    /**
     * 主播、爆品、话题条目的显示，话题页头部共用
     */
    static void convertItem(BaseViewHolder helper, MultiItemEntity item) {
        // The switch uses the holder's view type, not the item's class, so an item must be the
        // bean this type expects or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_ANCHOR: {
                ZjZhuBoItem anchor = (ZjZhuBoItem) item;
                ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(anchor.getAnchorImgUrl());
                helper.setText(R.id.tv_name, anchor.getAnchorName());
                helper.setText(R.id.tv_desc, anchor.getAnchorDesc());
                break;
            }
            case TYPE_GOODS: {
                ZjGoodsItem goods = (ZjGoodsItem) item;
                ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(goods.getGoodsImgUrl());
                helper.setText(R.id.tv_goods_name, goods.getGoodsName());
                // The price gets a leading ￥ sign, so a price of 59 reads ￥59.
                helper.setText(R.id.tv_goods_price, "￥" + goods.getGoodsPrice());
                break;
            }
            case TYPE_TOPIC: {
                ZjTopicItem topic = (ZjTopicItem) item;
                // Topic names are wrapped in # on both sides, and the post count gets the 条讨论
                // suffix, so 12 reads 12条讨论.
                helper.setText(R.id.tv_title, "#" + topic.getTopicName() + "#");
                helper.setText(R.id.tv_comment_num, topic.getPostNum() + "条讨论");
                break;
            }
            // The goods title row and any other type get no data binding, so their layout is shown
            // as inflated.
            default:
                break;
        }
    }
}
