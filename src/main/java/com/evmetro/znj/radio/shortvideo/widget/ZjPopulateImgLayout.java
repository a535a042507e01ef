/*
 * PopulateImgLayout subclass that adds no behaviour. Its three constructors forward to the
 * matching parent constructors, so it can be created in code or inflated from XML, with or without
 * a default style attribute.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

/**
 * 短视频评论栏中待发送的图片：九宫格显示已选图片，末尾为添加按钮
 */
public class ZjPopulateImgLayout extends PopulateImgLayout {

    public ZjPopulateImgLayout(Context context) {
        super(context);
    }

    public ZjPopulateImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZjPopulateImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
