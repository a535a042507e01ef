/*
 * Connects OrderDetailVoucherActivity's annotated fields and click handlers to views found under a
 * root view. The constructor looks up each required id, casts it to the field's type and assigns
 * it. It also attaches debounced click listeners that call toMap and contactSupplier. unbind
 * reverses all of this, and a second call throws. The one-argument constructor uses the activity
 * window's decor view as the root, so it only works once the content view has been set.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.ExpandableLinearLayout;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.DividerTextImageView;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;

public class OrderDetailVoucherActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind relies on the null value to detect a
     * repeated call.
     */
    private OrderDetailVoucherActivity target;

    /**
     * The two clickable views are kept only so that unbind can remove their listeners.
     */
    private View view2131296821;
    private View view2131296822;

    public OrderDetailVoucherActivity_ViewBinding(OrderDetailVoucherActivity target) {
        // Delegates with the decor view as the root, so the lookups search the whole window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws when its id is missing under source. The quoted
     * description names the field or method in the error message.
     */
    public OrderDetailVoucherActivity_ViewBinding(final OrderDetailVoucherActivity target, View source) {
        this.target = target;

        View view;
        target.supplierLogo = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'supplierLogo'", SimpleDraweeView.class);
        target.supplierName = Utils.findRequiredViewAsType(source, R.id.detail_supplier_name, "field 'supplierName'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.detail_supplier_phone, "field 'phone'", DividerTextImageView.class);
        // The address view backs both a field and the toMap click, so it is found once and then
        // cast to the field type.
        view = Utils.findRequiredView(source, R.id.detail_supplier_address, "field 'address' and method 'toMap'");
        target.address = Utils.castView(view, R.id.detail_supplier_address, "field 'address'", DividerTextImageView.class);
        view2131296821 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
        // toMap does not open the map twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMap();
            }
        });
        // Fields declared as plain View need no cast, so findRequiredView is used directly.
        target.statusContainer = Utils.findRequiredView(source, R.id.layout_pay_status, "field 'statusContainer'");
        target.payImg = Utils.findRequiredViewAsType(source, R.id.pay_status_bg_img, "field 'payImg'", ImageView.class);
        target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
        target.payCountTimer = Utils.findRequiredViewAsType(source, R.id.pay_count_down, "field 'payCountTimer'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_detail_no, "field 'orderNo'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time, "field 'payTime'", TextView.class);
        target.timeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'timeType'", TextView.class);
        target.payCate = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_category, "field 'payCate'", TextView.class);
        target.amountLayout = Utils.findRequiredViewAsType(source, R.id.order_amount_container, "field 'amountLayout'", SummaryAmountLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        target.realFee = Utils.findRequiredViewAsType(source, R.id.real_fee, "field 'realFee'", MoneyTextView.class);
        target.goodsNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'goodsNum'", TextView.class);
        target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
        target.mNoFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.no_flex_box_layout, "field 'mNoFlexboxLayout'", FlexboxLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'statusLayout'", OrderStatusLayout.class);
        target.supplierView = Utils.findRequiredView(source, R.id.container_supplier_info, "field 'supplierView'");
        target.contactView = Utils.findRequiredView(source, R.id.container_contact_info, "field 'contactView'");
        target.contactName = Utils.findRequiredViewAsType(source, R.id.order_detail_contact_name, "field 'contactName'", TextView.class);
        target.contactPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_contact_phone, "field 'contactPhone'", TextView.class);
        target.contactIdNumber = Utils.findRequiredViewAsType(source, R.id.order_detail_contact_idnumber, "field 'contactIdNumber'", TextView.class);
        target.travellerContainer = Utils.findRequiredView(source, R.id.container_traveller_info, "field 'travellerContainer'");
        target.travellerLayouts = Utils.findRequiredViewAsType(source, R.id.ell_traveller, "field 'travellerLayouts'", ExpandableLinearLayout.class);
        // The contact-supplier view has a method binding but no field, so it is only held in the
        // listener-tracking field.
        view = Utils.findRequiredView(source, R.id.detail_supplier_connect_supplier, "method 'contactSupplier'");
        view2131296822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactSupplier();
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailVoucherActivity target = this.target;
        // Throws IllegalStateException on a second unbind, because target was cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled, so the activity no longer holds references to its views.
        target.supplierLogo = null;
        target.supplierName = null;
        target.phone = null;
        target.address = null;
        target.statusContainer = null;
        target.payImg = null;
        target.payStatus = null;
        target.payCountTimer = null;
        target.orderNo = null;
        target.payTime = null;
        target.timeType = null;
        target.payCate = null;
        target.amountLayout = null;
        target.mToolbar = null;
        target.realFee = null;
        target.goodsNum = null;
        target.mFlexboxLayout = null;
        target.mNoFlexboxLayout = null;
        target.statusLayout = null;
        target.supplierView = null;
        target.contactView = null;
        target.contactName = null;
        target.contactPhone = null;
        target.contactIdNumber = null;
        target.travellerContainer = null;
        target.travellerLayouts = null;

        // Removing the listeners drops the anonymous classes that capture target, then the stored
        // views are released.
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
        view2131296822.setOnClickListener(null);
        view2131296822 = null;
    }
}
