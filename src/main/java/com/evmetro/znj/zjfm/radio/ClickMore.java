package com.evmetro.znj.zjfm.radio;

/**
 * 列表条目"更多"操作（删除、置顶、回复等）的回调
 */
public interface ClickMore {
    /**
     * @param id       点击的操作控件 id
     * @param position 条目位置
     */
    void callback(int id, int position);
}
