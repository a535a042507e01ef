/*
 * Builds a vertical stack with one title and one LabelLayout for each product specification,
 * pre-selecting the values of the product's default variant. Choices live in one map keyed by
 * specification code, so picking a value replaces any earlier choice for that specification. The
 * map feeds both summary strings. Calling setStandard again discards the old rows and choices.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.productdetail.entity.StandardItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格选择：每种规格一行标题加一组可选值，已选值按规格编码记录
 */
public class GoodsStandardLayout extends LinearLayout {
    /**
     * Insertion order is kept, so summaries list specifications in the order they were first
     * pre-filled or picked. This may differ from the on-screen order.
     */
    private final Map<String, Label> mCheckedMap = new LinkedHashMap<>();
    private LabelWithListener mLabelWithListener;

    public GoodsStandardLayout(Context context) {
        this(context, null);
    }

    public GoodsStandardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLabelWithListener(LabelWithListener listener) {
        mLabelWithListener = listener;
    }

    public void setStandard(ProductDetailInfo detailInfo) {
        removeAllViews();
        // Clearing before refilling keeps choices from an earlier product from carrying over.
        mCheckedMap.clear();
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo != null) {
            mCheckedMap.putAll(productInfo.getSelectedStandardMap());
        }
        List<StandardItem> standardItems = detailInfo.getStandardItems();
        // With no specifications, the map can still hold the default variant's choices while no
        // rows are shown.
        if (ListUtils.isEmpty(standardItems)) {
            return;
        }
        // Ten density-independent pixels. At density 3.0 each title gets a 30 px top margin.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        for (final StandardItem item : standardItems) {
            TextView title = new TextView(getContext());
            title.setText(item.getName());
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = margin;
            addView(title, titleParams);

            List<Label> labels = new ArrayList<>();
            int checkedIndex = -1;
            if (item.getValues() != null) {
                Label checked = mCheckedMap.get(item.getCode());
                for (StandardItem.Value value : item.getValues()) {
                    // Matching compares value ids within the same code. With values 7, 8 and 9 and
                    // a stored id of 8, checkedIndex becomes 1, the list size before 8 is added.
                    if (checked != null && checked.getId() == value.getId()) {
                        checkedIndex = labels.size();
                    }
                    labels.add(new Label.Builder(value.getName()).category(item.getName())
                            .code(item.getCode()).id(value.getId()).build());
                }
            }
            LabelLayout labelLayout = new LabelLayout(getContext());
            labelLayout.setLabels(labels);
            // Selection is set on the child at the matched index, which requires LabelLayout to
            // hold one child per label in list order.
            if (checkedIndex >= 0) {
                labelLayout.getChildAt(checkedIndex).setSelected(true);
            }
            labelLayout.setLabelWithListener(new LabelWithListener() {
                @Override
                public void onItemSelect(Object record) {
                    Label label = (Label) record;
                    // Putting by code replaces the earlier choice for that specification. The
                    // outer listener is told after the map changes, so it can read the new
                    // summaries.
                    mCheckedMap.put(label.getCode(), label);
                    if (mLabelWithListener != null) {
                        mLabelWithListener.onItemSelect(record);
                    }
                }
            });
            addView(labelLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 已选规格值，如“红色 XL”
     */
    public String getCheckedStandardStr() {
        StringBuilder builder = new StringBuilder();
        for (Label label : mCheckedMap.values()) {
            // A separator goes only between names, so an empty map yields an empty string.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(label.getName());
        }
        return builder.toString();
    }

    /**
     * 下单用的规格说明，如“颜色:红色;尺码:XL”
     */
    public String getCheckedGoodsStandardStr() {
        StringBuilder builder = new StringBuilder();
        for (Label label : mCheckedMap.values()) {
            if (builder.length() > 0) {
                builder.append(';');
            }
            builder.append(label.getCategory()).append(':').append(label.getName());
        }
        return builder.toString();
    }

    /**
     * Returns the live map itself, so changes a caller makes alter this layout's selection.
     */
    public Map<String, Label> getCheckedStandardMap() {
        return mCheckedMap;
    }
}
