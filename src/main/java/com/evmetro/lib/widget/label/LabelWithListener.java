/*
 * Callback that LabelLayout invokes with the record of a clicked label.
 */
package com.evmetro.lib.widget.label;

/**
 * 标签被选中
 */
public interface LabelWithListener {
    void onItemSelect(Object record);
}
