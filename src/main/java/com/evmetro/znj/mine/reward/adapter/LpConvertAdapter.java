/*
 * Backs a redeemable-goods list that has one header above the goods items. The header shows an ad
 * banner, cat-food and food-stamp counts, and two buttons that open the matching account pages; it
 * reads its data from getHeader. Each goods item shows a thumbnail, name and cat-food cost read
 * through getItem, with a side margin chosen by the parity of its position. All views are inflated
 * from the context given to the constructor, which also serves for dp conversion and navigation.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.LpConvertHeadBean;
import com.evmetro.znj.util.NavigationUtil;
import com.orhanobut.logger.Logger;

public class LpConvertAdapter
    extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ConvertGoodsBean, LpConvertHeadBean, Void> {

  private Context mContext;
  private LayoutInflater mInflater;

  public LpConvertAdapter(Context context) {
    this.mContext = context;
    mInflater = LayoutInflater.from(context);
  }

  @Override protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    // Passing the parent with attach false lets the item take the parent's layout params while
    // RecyclerView attaches it itself.
    View itemView = mInflater.inflate(R.layout.layout_lpconvert_good_item, parent, false);
    return new ItemViewHolder(itemView);
  }

  @Override protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
    itemViewHolder.bindViewHolder(position);
  }

  class ItemViewHolder extends AbstractItemViewHolder {
    @BindView(R.id.thumbnail_img) SimpleDraweeView goodsImg;
    @BindView(R.id.tv_good_name) TextView goodNameTv;
    @BindView(R.id.tv_need_nums) TextView needNumsTv;
    @BindView(R.id.item_layout) LinearLayout itemLayout;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override public void bindViewHolder(int position) {
      ConvertGoodsBean bean = getItem(position);
      goodsImg.setImageURI(bean.getThumbnail());
      goodNameTv.setText(bean.getName());
      needNumsTv.setText(bean.getCatFood());
      // The position as passed to onBindItemViewHolder decides the side: position 0 gets a 10dp
      // right margin and position 1 a 10dp left margin, so neighbouring pairs are spaced apart.
      // Fresh layout params on every bind keep a recycled view from carrying a margin from its
      // earlier position.
      int i = position % 2;
      int margin = DensityUtils.dpToPixel(mContext, 10);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      if (i == 0) {
        layoutParams.rightMargin = margin;
      } else {
        layoutParams.leftMargin = margin;
      }
      itemLayout.setLayoutParams(layoutParams);
    }
  }

  @Override protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
    View headView = mInflater.inflate(R.layout.layout_lp_convert_header, parent, false);
    return new HeaderViewHolder(headView);
  }

  @Override protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindHeaderViewHolder(holder, position);
    HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
    viewHolder.bindViewHolder(position);
  }

  class HeaderViewHolder extends AbstractItemViewHolder {
    @BindView(R.id.advert_banner) AdBanner adBanner;
    @BindView(R.id.catfood_num) TextView catFoodNum;
    @BindView(R.id.foodstamps_num) TextView foodStampsNum;
    @BindView(R.id.btn_catfood) LinearLayout catfoodBtn;
    @BindView(R.id.btn_foodstamps) LinearLayout foodStampsBtn;
    @BindView(R.id.convert_line) View convertLine;

    public HeaderViewHolder(View itemView) {
      super(itemView);
    }

    @Override public void bindViewHolder(int position) {
      adBanner.isShowTitle(false);
      // A null or empty ad list hides both the banner and its divider line, yet setData still
      // receives that list.
      adBanner.setVisibility(ListUtils.isEmpty(getHeader().getAdList()) ? View.GONE: View.VISIBLE);
      convertLine.setVisibility(ListUtils.isEmpty(getHeader().getAdList()) ? View.GONE: View.VISIBLE);
      adBanner.setData(getHeader().getAdList());
      FoodstampCountBean foodstampNum = getHeader().getFoodstampNum();
      // With no count data the two count labels keep whatever text they already had.
      if (foodstampNum != null) {
        // Concatenating with an empty string turns the count into text before it is displayed.
        catFoodNum.setText(foodstampNum.getCatFood() + "");
        foodStampsNum.setText(foodstampNum.getCatTicket() + "");
        Logger.d("catFoodNum" + foodstampNum.getCatFood());
      }
      // Listeners are set again on every bind, replacing the earlier ones rather than stacking.
      catfoodBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NavigationUtil.toMyCatFood(mContext);
        }
      });
      foodStampsBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NavigationUtil.toMyFoodstamps(mContext);
        }
      });
    }
  }
}
