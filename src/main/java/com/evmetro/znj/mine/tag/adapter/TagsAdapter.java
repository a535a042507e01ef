/*
 * Shows a user's tags as RecyclerView rows, each with an image, a name and an action button whose
 * label, colour and click behaviour depend on the tag's review status. setData replaces the list
 * and redraws every row. setForMedalGot changes how approved tags are drawn. Button clicks open
 * the tag's link URL through NavigationUtil.toHtml5, using the host activity.
 */
package com.evmetro.znj.mine.tag.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, passed to NavigationUtil.toHtml5 when a row's button is clicked.
     */
    private Activity mFrom;
    /**
     * Null until setData is called, and getItemCount reports zero rows in that case.
     */
    private List<UserTagBean> mData;
    private boolean forMedalGot = false; // 为true时已获得的标签显示“查看详情”

    public TagsAdapter(Activity activity) {
        mFrom = activity;
    }

    /**
     * Keeps the given list reference and redraws all rows; passing null empties the list.
     */
    public void setData(List<UserTagBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row uses this one layout, because getItemViewType is not overridden and viewType
        // is ignored.
        return new TagsItemViewHolder(inflater.inflate(R.layout.layout_tags_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagsItemViewHolder)holder).bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mData != null? mData.size() : 0;
    }

    /**
     * Nothing is redrawn here, so the flag only affects rows bound after the call, such as those
     * drawn by a following setData.
     */
    public void setForMedalGot(boolean forMedalGot) {
        this.forMedalGot = forMedalGot;
    }

    class TagsItemViewHolder extends AbstractItemViewHolder {
        SimpleDraweeView image;
        TextView desc;
        AwesomeTextView operation;

        public TagsItemViewHolder(View itemView) {
            super(itemView);
            // Gives each row a white background whose corners are rounded by 3 dp, converted to
            // pixels for the device's screen density.
            ViewUtils.setBackgroundDrawable(itemView, DrawableUtils.makeRoundDrawable(
                    Color.WHITE, DensityUtils.dpToPixel(itemView.getContext(), 3)
            ));
        }

        @Override
        public void bindViewHolder(int position) {
            // Declared final so the click listeners created below keep this row's tag and open its
            // link.
            final UserTagBean user = mData.get(position);
            image.setImageURI(user.getPic());
            desc.setText(user.getName());

            // 0: 未申请, 1: 审核通过, 2: 审核中, 3: 审核未通过
            switch (user.getStatus()) {
                case 0:
                    // A row may be recycled from another status, so each branch sets the enabled
                    // state and colour again.
                    operation.setEnabled(true);
                    operation.setDefaultColor(R.color.color_ff9900_yellow);
                    operation.setText("去申请");
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigationUtil.toHtml5(mFrom, user.getLinkUrl(), null);
                        }
                    });
                    break;
                case 2:
                    operation.setEnabled(false);
                    operation.setDefaultColor(R.color.bg_color_dddddd_gray);
                    operation.setText("审核中");
                    break;
                case 1:
                    operation.setEnabled(true);
                    operation.setDefaultColor(R.color.color_99cc33_green);
                    // When the flag is true, approved tags get a clickable button that opens the
                    // link; when it is false, the button is a plain label.
                    if (forMedalGot) {
                        operation.setText("查看详情");
                        operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NavigationUtil.toHtml5(mFrom, user.getLinkUrl(), null);
                            }
                        });
                    } else {
                        operation.setText("已获得");
                        // Removes any listener left by a recycled row, so the label does nothing
                        // when clicked.
                        operation.setOnClickListener(null);
                    }
                    break;
                case 3:
                    // Rejected tags stay enabled and reopen the link, so the user can view the
                    // application again.
                    operation.setEnabled(true);
                    operation.setText("审核未通过");
                    operation.setDefaultColor(R.color.bg_color_e52f17_red);
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigationUtil.toHtml5(mFrom, user.getLinkUrl(), null);
                        }
                    });
                    break;
            }
        }
    }
}
