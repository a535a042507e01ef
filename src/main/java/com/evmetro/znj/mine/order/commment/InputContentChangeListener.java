/*
 * Single callback reporting whether any text or image input is now present.
 */
package com.evmetro.znj.mine.order.commment;

/**
 * 输入内容（文字、图片）变化时回调，用于切换发布按钮的可用状态
 */
public interface InputContentChangeListener {
    void onChange(boolean hasContent);
}
