/*
 * Lists play items in the playlist dialog and marks the one whose play id matches selectPlayId
 * with its own text color and status icon. Callers move the mark through setSelectPlayId, which
 * rebinds all rows.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

/**
 * 播放列表弹框：当前播放的条目标红并显示播放图标
 */
public class ZjRadioDlgPlayItemAdapter<T extends ZjAbsAudioPlayItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Null or empty means that no row is marked.
     */
    private String selectPlayId;

    public ZjRadioDlgPlayItemAdapter() {
        super(R.layout.zjfm_item_dlg_play_item, null);
    }

    /**
     * 选中 playId，选中项有变化时返回 true
     */
    public boolean setSelectPlayId(String playId) {
        // TextUtils.equals treats two nulls as equal, so repeating the same id, null included,
        // causes no redraw.
        if (TextUtils.equals(selectPlayId, playId)) {
            return false;
        }
        selectPlayId = playId;
        // Rebinds every row so that both the old and the new marked rows update.
        notifyDataSetChanged();
        return true;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // A row is marked only when a non-empty id is set and it equals this item's play id.
        boolean selected = !TextUtils.isEmpty(selectPlayId) && selectPlayId.equals(item.getAudioPlayId());
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getAudioPlayName());
        tvTitle.setTextColor(selected ? 0xffff6167 : 0xff333333);
        ImageView ivStatus = helper.getView(R.id.iv_play_status);
        ivStatus.setImageResource(selected ? R.drawable.zjfm_play_status_1 : R.drawable.zjfm_play_triangle);
    }
}
