/*
 * Binds album items to a radio list row, setting the picture, title and description views of each
 * row. The adapter starts with a class-wide list of three placeholder items as its data.
 */
package com.evmetro.znj.zjfm.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import java.util.ArrayList;

public class ZjDiversityRadioAdapter extends BaseQuickAdapter<ZjAlbumItem,BaseViewHolder>{

  /**
   * Static, so there is one list for the whole class, and the constructor passes it as the initial
   * data.
   */
  static ArrayList<ZjAlbumItem> testData = new ArrayList<>();

  static {
    testData.add(new ZjAlbumItem());
    testData.add(new ZjAlbumItem());
    testData.add(new ZjAlbumItem());
  }

  public ZjDiversityRadioAdapter() {
    super(R.layout.zjfm_item_radio_diversite,testData);
  }

  @Override
  protected void convert(BaseViewHolder helper, ZjAlbumItem item) {
    // Items with a null id skip binding entirely, leaving that row's views as the layout inflated
    // them.
    if(item.getItemId() != null) {
      SimpleDraweeView pic = helper.getView(R.id.iv_pic);
      pic.setImageURI(item.getImgUri());

      helper.setText(R.id.tv_title, item.getTitle());

      helper.setText(R.id.tv_desc, item.getDesc());
    }
  }

}
