/*
 * Return form for a physical order item. It collects a quantity capped at the ordered count, a
 * reason with the refund amount, a free-text explanation and up to three proof photos. Photos live
 * in mPhotos, and every add or remove goes through showPhotos, which rebuilds the grid;
 * getMaxCount tells the picker how many photos may still be added. sendRequest validates the
 * reason and hands the fields to ReturnGoodsPresenter, and returnGoodsSuccess closes the host
 * activity with RESULT_OK.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.returngoods.bean.RegoodsInfoBean;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAccountLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAddnumLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsExplainLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实物退货：数量、原因、说明与凭证图片
 */
public class PhysicalFragment extends ChoosePhotoFragment<ReturnGoodsContract.Presenter>
        implements ReturnGoodsContract.PhysicalView {
    private static final int MAX_PHOTOS = 3;

    private OrderItem mItem;
    private ReturnGoodsPresenter mPresenter;
    private RegoodsAddnumLayout mAddnumLayout;
    private RegoodsAccountLayout mAccountLayout;
    private RegoodsExplainLayout mExplainLayout;
    private FlowLayout mPhotoBox;
    /**
     * Local file paths of the chosen photos, in display order; getSelectPhoto also returns this
     * list.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();

    /**
     * Use this factory, since onCreate reads the order item back from the arguments it sets.
     */
    public static PhysicalFragment newInstance(OrderItem orderItem) {
        PhysicalFragment fragment = new PhysicalFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_order_item", orderItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItem = getArguments().getParcelable("intent_key_order_item");
        mPresenter = new ReturnGoodsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_regoods_stub_physical;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddnumLayout = view.findViewById(R.id.regoods_addnum_layout);
        mAccountLayout = view.findViewById(R.id.returngoods_account_container);
        mExplainLayout = view.findViewById(R.id.explain_layout_ll);
        mPhotoBox = view.findViewById(R.id.regoods_photo_box);
        // The quantity selector cannot go above the item's ordered num.
        mAddnumLayout.setMaxNum(mItem.getNum());
        mExplainLayout.showExplainContent(true);
        // canRefundAmount is a string; a null or unparsable value shows 0 instead of failing.
        try {
            mAccountLayout.setAmount(Double.parseDouble(mItem.getCanRefundAmount()));
        } catch (Exception e) {
            mAccountLayout.setAmount(0);
        }
        showPhotos();
    }

    private void showPhotos() {
        // Rebuilds from scratch, so each thumbnail's captured index matches its current place in
        // mPhotos.
        mPhotoBox.removeAllViews();
        int size = DensityUtils.dpToPixel(getContext(), 70);
        for (int i = 0; i < mPhotos.size(); i++) {
            // Tapping a thumbnail removes it; e.g. with three photos, tapping the second removes
            // index 1, and the redraw shows two photos plus the add tile.
            final int position = i;
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            image.setImageURI(android.net.Uri.fromFile(new File(mPhotos.get(i))));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPhotos.remove(position);
                    showPhotos();
                }
            });
            mPhotoBox.addView(image, new ViewGroup.MarginLayoutParams(size, size));
        }
        // The add tile appears only while fewer than MAX_PHOTOS (3) photos are chosen.
        if (mPhotos.size() < MAX_PHOTOS) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(android.view.Gravity.CENTER);
            add.setBackgroundColor(0xffeeeeee);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showSelectPicDialog(getContext(), listener, "image/*");
                }
            });
            mPhotoBox.addView(add, new ViewGroup.MarginLayoutParams(size, size));
        }
    }

    @Override
    protected int getMaxCount() {
        // Remaining slots: with one photo chosen, 2 more are allowed; with three chosen, 0.
        return MAX_PHOTOS - mPhotos.size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> pathList) {
        // Gallery picks and camera shots both append and redraw, so new photos show at once.
        mPhotos.addAll(pathList);
        showPhotos();
    }

    @Override
    protected void takePhoto(String imgPath) {
        mPhotos.add(imgPath);
        showPhotos();
    }

    @Override
    public List<String> getSelectPhoto() {
        return mPhotos;
    }

    public void sendRequest() {
        String reason = mAccountLayout.getReason();
        // When no reason was picked, the reason still equals the selector's prompt string, so the
        // request is refused.
        if (reason.equals(getContext().getString(R.string.returngoods_reason_sel))) {
            ToastUtil.showShortToast(R.string.toast_select_returngoods_reason);
            return;
        }
        RegoodsInfoBean infoBean = new RegoodsInfoBean();
        infoBean.setOrderItemId(String.valueOf(mItem.getOrderItemId()));
        infoBean.setNum(String.valueOf(mAddnumLayout.getNum()));
        infoBean.setReasonSended(reason);
        infoBean.setExplain(mExplainLayout.getExplain());
        mPresenter.sendedApplyReGoods(infoBean);
    }

    @Override
    public void returnGoodsSuccess() {
        ToastUtil.showShortToast(R.string.toast_returngoods_success);
        // Tells the opening screen that the return was applied, then closes it.
        getContext().setResult(android.app.Activity.RESULT_OK);
        getContext().finish();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the presenter's pending request before the fragment goes away.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
