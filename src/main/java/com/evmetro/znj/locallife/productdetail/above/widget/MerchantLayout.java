/*
 * Shows a supplier card with logo, name, phone and address on a product detail page, and turns
 * taps into a phone-number picker or a shop map. The constructor inflates the layout.
 * onFinishInflate binds the views and wires the listeners. setData supplies the ShopInfoBean that
 * each click handler later reads. Until setData gets a non-null bean, the phone taps do nothing,
 * and the address tap opens the map with an empty bundle once permissions are granted.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * @描述 供应商信息
 */
public class MerchantLayout extends LinearLayout {

    /**
     * The listener setup in onFinishInflate dereferences three of these views, so they have to be
     * non-null by the time it runs.
     */
    SimpleDraweeView mSupplierLogo;
    TextView mSupplierName;
    DividerTextImageView mSupplierPhone;
    DividerTextImageView mSupplierAddress;
    TextImageView mConnectSupplier;

    /**
     * Holds the last non-null bean passed to setData. While it is null, showContactPhoneDialog
     * returns early and jumpAddress sends no shop.
     */
    private ShopInfoBean shopInfoBean;

    public MerchantLayout(Context context) {
        this(context, null);
    }

    public MerchantLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the supplier layout as children of this LinearLayout, so the child views exist
        // before onFinishInflate looks them up.
        inflate(context, R.layout.layout_product_detail_supplier, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come before the listener calls below, since they use the view fields.
        ButterKnife.bind(this);

        mSupplierPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactPhoneDialog();
            }
        });

        // The phone row and the contact button share one handler, so both open the same number
        // picker.
        mConnectSupplier.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactPhoneDialog();
            }
        });

        mSupplierAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAddress();
            }
        });

    }

    public void jumpAddress() {
        // Requests phone-state and both location permissions together. The map opens only from
        // onGranted, and onDenied is empty, so a refusal leaves the user here with no message.
        Acp.getInstance(getContext()).request(
                new AcpOptions.Builder().setPermissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Bundle bundle = new Bundle();
                        ShopMapBean bean = new ShopMapBean();
                        // With no stored bean the bundle stays empty but navigation still happens,
                        // so the map screen gets no intent_key_store_map entry.
                        if (shopInfoBean != null) {
                            bean.setShopName(shopInfoBean.getShopName());
                            bean.setShopAddr(shopInfoBean.getAddress());
                            bean.setShopTell(shopInfoBean.getTell());
                            bean.setLatitude(shopInfoBean.getLatitude());
                            bean.setLongitude(shopInfoBean.getLongitude());
                            bundle.putParcelable("intent_key_store_map", bean);
                        }
                        NavigationUtil.toShopMap(getContext(), bundle);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    /**
     * Returns without showing anything when no bean is set or when its phone list is empty
     * according to ListUtils.isEmpty.
     */
    private void showContactPhoneDialog() {
        if (shopInfoBean == null) {
            return;
        }

        List<String> shopPhoneList = shopInfoBean.getShopPhoneList();
        if (ListUtils.isEmpty(shopPhoneList)) {
            return;
        }

        DialogUtil.showContactPhoneDialog(getContext(), shopPhoneList, new com.evmetro.lib.dialog.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Only the cancel view closes the dialog; other clicks routed to this listener are
                // ignored.
                if (view.getId() == R.id.shop_tell_cancel_tv) {
                    dialog.dismiss();
                }
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                // The dialog closes right after callPhone is called, without waiting for the
                // permission result.
                callPhone(item);
                dialog.dismiss();
            }
        });
    }

    /**
     * Places the call directly with ACTION_CALL instead of opening the dialer. The picker entry is
     * dialled through its toString.
     */
    private void callPhone(final Object item) {
        Acp.getInstance(getContext()).request(
                new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (item == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // The entry text is appended to the tel: scheme, so an entry of 123
                        // becomes the URI tel:123.
                        intent.setData(Uri.parse("tel:" + item.toString()));
                        // NEW_TASK lets startActivity work even when getContext() is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast prints the refused list in List.toString form, such as
                        // [android.permission.CALL_PHONE], followed by the message.
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });
    }

    public void setData(ShopInfoBean shopInfoBean) {
        // A null bean is ignored, and the earlier data and visibility stay in place.
        if (shopInfoBean == null) {
            return;
        }
        // A hidden shop still stores its bean and fills its views, so the card only needs to be
        // made visible to show them.
        setVisibility(shopInfoBean.isHidden() ? View.GONE : View.VISIBLE);
        this.shopInfoBean = shopInfoBean;
        mSupplierLogo.setImageURI(shopInfoBean.getImgurl());
        mSupplierName.setText(shopInfoBean.getShopName());
        // The phone row shows getTell, but the picker opened from it lists getShopPhoneList, so
        // the shown number and the dialled numbers come from different fields.
        mSupplierPhone.setText(shopInfoBean.getTell());
        mSupplierAddress.setText(shopInfoBean.getAddress());
    }

}
