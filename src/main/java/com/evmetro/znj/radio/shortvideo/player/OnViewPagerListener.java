package com.evmetro.znj.radio.shortvideo.player;

/**
 * 竖向整页滑动的回调
 */
public interface OnViewPagerListener {
    /**
     * 首屏布局完成
     */
    void onInitComplete();

    /**
     * 页面离开屏幕
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中页面，isBottom 为最后一页
     */
    void onPageSelected(int position, boolean isBottom);
}
