/*
 * Binds saved album items into union_item_collect rows and keeps an edit mode with a selection
 * list. While editing, each row shows a checkbox that is ticked when the item is in the selection.
 * Leaving edit mode empties the selection, and every mode change redraws all rows.
 */
package com.evmetro.znj.union.collect;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟收藏列表：编辑状态下每项前显示选中框
 */
public class UnionCollectionAdapter extends BaseQuickAdapter<ZjAlbumItem, BaseViewHolder> {

    private boolean isEdit;
    /**
     * Callers get this same list from getSelectList and add or remove items in it; rows only show
     * such changes after the next rebind. Membership is checked with the items' equals.
     */
    private final List<ZjAlbumItem> selectList = new ArrayList<>();

    public UnionCollectionAdapter() {
        super(R.layout.union_item_collect, null);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!edit) {
            selectList.clear();
        }
        notifyDataSetChanged();
    }

    public List<ZjAlbumItem> getSelectList() {
        return selectList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAlbumItem item) {
        // setGone with true makes the checkbox visible, so it shows only in edit mode and is gone
        // otherwise.
        helper.setGone(R.id.cb_select, isEdit);
        ((CheckBox) helper.getView(R.id.cb_select)).setChecked(selectList.contains(item));
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getImgUri());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
    }
}
