/*
 * Backs the traveller list rows and keeps the user's selection, in one of two modes. In multi mode
 * the picks are a list capped at a maximum; in single mode there is one picked VisitorInfo. Each
 * row reads the current mode to draw its check icon. Tapping the icon changes the selection and
 * then redraws every row. The dialog fragment fills the rows with setTravellers or
 * appendTravellers, sets the mode and the maximum, and reads the selection back when the user
 * confirms. Selection is matched by visitor id, not by object identity.
 */
package com.evmetro.znj.locallife.pay.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SelectingTravellersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data. setTravellers replaces this reference with the caller's list, so later appends add
     * to that list itself.
     */
    private List<VisitorInfo> mTravellers = new ArrayList<>();
    /**
     * Multi-mode picks. These are compared by getVisitorId, so a VisitorInfo from a fresh load
     * still shows as selected if its id matches.
     */
    private List<VisitorInfo> mSelectedTravellers = new ArrayList<>();
    /**
     * Starts in multi mode until setCurMode is given a different value.
     */
    private int curMode = SelectingTravellersDialogFragment.ConfirmCallback.MODE_MULTI;
    /**
     * Stays 0 until setMaxSelectableNum is called; with 0, the check size < 0 is never true, so
     * every multi-mode add shows the limit toast.
     */
    private int mMaxSelectableNum;

    /**
     * The single-mode pick is kept apart from the multi list, so switching modes leaves each
     * selection as it was.
     */
    private VisitorInfo mSelectedSingleTraveller;
    private Fragment fragment;

    public SelectingTravellersAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new TravellerItemViewHolder(layoutInflater.inflate(R.layout.layout_traveller_item, parent, false));
    }

    /**
     * This cast holds because onCreateViewHolder only creates TravellerItemViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AbstractItemViewHolder) holder).bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mTravellers.size();
    }

    public void appendTravellers(List<VisitorInfo> travellers) {
        if (mTravellers != null) {
            mTravellers.addAll(travellers);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws only on a real change, because the check icons depend on the mode.
     */
    public void setCurMode(int curMode) {
        if (curMode != this.curMode) {
            this.curMode = curMode;
            notifyDataSetChanged();
        }
    }

    public int getCurMode() {
        return curMode;
    }

    public void setTravellers(List<VisitorInfo> travellers) {
        this.mTravellers = travellers;
        notifyDataSetChanged();
    }


    public List<VisitorInfo> getSelectedTravellers() {
        return mSelectedTravellers;
    }

    /**
     * Copies the input, so later toggles do not change the caller's list; null becomes an empty
     * list.
     */
    public void setSelectedTravellers(List<VisitorInfo> selectedTravellers) {
        mSelectedTravellers = selectedTravellers == null ? new ArrayList<>() : new ArrayList<>(selectedTravellers);
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the new limit only affects later toggles.
     */
    public void setMaxSelectableNum(int maxSelectableNum) {
        mMaxSelectableNum = maxSelectableNum;
    }

    public VisitorInfo getSelectedSingleTraveller() {
        return mSelectedSingleTraveller;
    }

    public void setSelectedSingleTraveller(VisitorInfo selectedSingleTraveller) {
        mSelectedSingleTraveller = selectedSingleTraveller;
        notifyDataSetChanged();
    }

    public class TravellerItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.visitor_name)
        TextView name;

        @BindView(R.id.visitor_id)
        TextView id;

        @BindView(R.id.myself)
        ImageView myself;

        @BindView(R.id.chk)
        ImageView chk;

        @BindView(R.id.edit)
        ImageView edit;

        public TravellerItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            // The listeners below are rebuilt on every bind and capture this position and this
            // visitor.
            VisitorInfo visitorInfo = mTravellers.get(position);
            name.setText(visitorInfo.getName());
            id.setText(String.format("身份证 %s", Tool.getIdCard(visitorInfo.getCradID())));

            // The "self" badge shows only when getSelfEnable returns 1.
            myself.setVisibility(visitorInfo.getSelfEnable() == 1 ? View.VISIBLE : View.GONE);

            chk.setImageResource(isTravellerSelected(position) ? R.drawable.ic_chk_traveller_selected : R.drawable.ic_chk_traveller_unselected);
            // Multi mode adds or removes this row from the list; single mode replaces the pick,
            // even when it is already this visitor.
            chk.setOnClickListener(v -> {
                if (isMultiMode()) {
                    toggleTravellerSelected(position);
                } else {
                    // 单选
                    mSelectedSingleTraveller = visitorInfo;
                }
                // A full redraw is needed because in single mode the previously picked row must
                // lose its check icon too.
                notifyDataSetChanged();
            });

            // Opens the add/edit screen with this visitor; the fragment's onActivityResult reloads
            // the list when that screen returns RESULT_OK.
            edit.setOnClickListener(v -> {
                Bundle options = new Bundle();
                options.putParcelable("INTENT_KEY_VISITOR_INFO", visitorInfo);
                NavigationUtil.toVisitorAddOrEdit(fragment, options);
            });
        }

        private boolean isMultiMode() {
            return curMode == SelectingTravellersDialogFragment.ConfirmCallback.MODE_MULTI;
        }

        private boolean isTravellerSelected(int index) {
            VisitorInfo visitorInfo = mTravellers.get(index);
            if (isMultiMode()) {
                return getSelectedTravellerIndex(visitorInfo.getVisitorId()) > -1;
            } else {
                // 单选
                return mSelectedSingleTraveller != null && mSelectedSingleTraveller.getVisitorId() == visitorInfo.getVisitorId();
            }
        }

        /**
         * Linear scan that returns the index of the first entry with this id, or -1 if there is
         * none or the list is empty.
         */
        private int getSelectedTravellerIndex(int visitorId) {
            if (!ListUtils.isEmpty(mSelectedTravellers)) {
                for (int i = 0; i < mSelectedTravellers.size(); i++) {
                    if (mSelectedTravellers.get(i).getVisitorId() == visitorId) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * Example: with a maximum of 2 and two travellers selected, tapping a third shows the
         * limit toast and changes nothing, while tapping one of the two removes it.
         */
        private void toggleTravellerSelected(int index) {
            VisitorInfo traveller = mTravellers.get(index);
            int selectedIndex = getSelectedTravellerIndex(traveller.getVisitorId());
            if (selectedIndex > -1) {
                // 从选中变为未选中
                mSelectedTravellers.remove(selectedIndex);
            } else {
                // 未选中的，判断一下改变state后会不会超过最大选中数量
                if (mSelectedTravellers.size() < mMaxSelectableNum) {
                    mSelectedTravellers.add(mTravellers.get(index));
                } else {
                    ToastUtil.showShortToast(Util.getString(R.string.maximum_num_of_travellers_can_choose_tips, mMaxSelectableNum));
                }
            }
        }
    }
}
