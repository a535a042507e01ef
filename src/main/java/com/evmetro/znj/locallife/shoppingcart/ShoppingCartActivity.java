/*
 * Runs the shopping cart. It loads the cart each time the screen resumes, keeps the bottom bar's
 * check-all box, total and button in step with the checked items, and sends count changes and
 * deletions to the server. One bottom button deletes the checked items in edit mode and settles
 * them otherwise. Settling stops first if any checked item cannot be bought, and offers to delete
 * those items; otherwise it separates bank promotion goods and sends one group to order
 * confirmation, split by shop. All requests are held in one CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.evmetro.znj.locallife.shoppingcart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.shoppingcart.model.FilterOrderInfo;
import com.evmetro.znj.locallife.shoppingcart.model.OrderListWithBankType;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物车：勾选商品结算（不能购买的先提示清除；银行活动商品按活动分别下单），编辑模式下删除
 */
public class ShoppingCartActivity extends BaseActivity<BasePresenter> implements ShoppingCartAdapter.OnCartChangedListener {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ShoppingCartAdapter mAdapter;
    private ToolbarActionbar mToolbar;
    private CheckBox mCheckAll;
    private TextView mTotalAmount;
    private Button mSettleButton;
    /**
     * Switches the bottom button between delete and settle; starts as false.
     */
    private boolean isEditMode;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.shopping_cart_title);
        // The bottom bar must be refreshed after the mode flips, or the button would keep its old
        // label.
        mToolbar.setRigthText(R.string.shopping_cart_edit, R.color.font_color_333333_gray, v -> {
            isEditMode = !isEditMode;
            mToolbar.setRightText(Util.getString(isEditMode ? R.string.shopping_cart_done : R.string.shopping_cart_edit));
            refreshBottomBar();
        });
        RecyclerView recyclerView = findViewById(R.id.shopping_cart_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShoppingCartAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mCheckAll = findViewById(R.id.shopping_cart_check_all);
        mTotalAmount = findViewById(R.id.shopping_cart_total);
        mSettleButton = findViewById(R.id.shopping_cart_settle);
        // The box's checked state has already changed by the time of the click, so that new value
        // is applied to every item.
        mCheckAll.setOnClickListener(v -> {
            mAdapter.checkAll(mCheckAll.isChecked());
            refreshBottomBar();
        });
        // In edit mode the button deletes the checked items without a confirmation dialog.
        mSettleButton.setOnClickListener(v -> {
            if (isEditMode) {
                deleteItems(mAdapter.getCheckedList());
            } else {
                settle();
            }
        });
    }

    /**
     * Reloading on every resume picks up cart changes made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCart();
    }

    private void loadCart() {
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getCartList("gdmmCartItem")
                .map(RxUtil.<List<CartChild>>transformerJson())
                .compose(RxUtil.<List<CartChild>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<CartChild>>(this) {
                    @Override
                    public void onNext(List<CartChild> cartChildren) {
                        // The bar is refreshed after new data because the checked count and the
                        // total depend on it.
                        mAdapter.setData(cartChildren);
                        refreshBottomBar();
                    }
                }));
    }

    @Override
    public void onCheckedChanged() {
        refreshBottomBar();
    }

    /**
     * The new count is applied locally only after the server accepts it, so a failed update leaves
     * the old count on screen.
     */
    @Override
    public void onNumChanged(final CartChild child, final int num) {
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService()
                .updateCartNum("gdmmCartItem", child.getCartItemId(), num)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        child.setNum(num);
                        mAdapter.notifyDataSetChanged();
                        refreshBottomBar();
                    }
                }));
    }

    /**
     * Recomputes the bar from the checked list. Example: two checked items, one with count 2 at
     * 12.5 and one with count 1 at 3, give 28.0, shown as "¥28.00". Check-all is on only when the
     * cart is non-empty and every item is checked. The button is disabled when nothing is checked,
     * in either mode.
     */
    private void refreshBottomBar() {
        List<CartChild> checked = mAdapter.getCheckedList();
        double total = 0;
        for (CartChild child : checked) {
            total += child.getPrice() * child.getNum();
        }
        mCheckAll.setChecked(!ListUtils.isEmpty(mAdapter.getData()) && checked.size() == mAdapter.getData().size());
        // Locale.CHINA keeps '.' as the decimal point whatever the device locale is.
        mTotalAmount.setText(String.format(Locale.CHINA, "¥%.2f", total));
        mSettleButton.setText(isEditMode ? Util.getString(R.string.shopping_cart_delete)
                : Util.getString(R.string.shopping_cart_settle, checked.size()));
        mSettleButton.setEnabled(!checked.isEmpty());
    }

    private void deleteItems(List<CartChild> items) {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        // Joins the cart item ids with commas and no trailing comma; for example 11, 12 and 15
        // become "11,12,15".
        StringBuilder ids = new StringBuilder();
        for (CartChild child : items) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(child.getCartItemId());
        }
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService()
                .deleteCartItems("gdmmCartItem", ids.toString())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Reloads the whole cart after a delete instead of removing rows locally.
                        loadCart();
                    }
                }));
    }

    /**
     * 结算：有不能购买的商品时先提示；有银行活动商品时选择一个活动单独下单
     */
    private void settle() {
        final List<CartChild> checked = mAdapter.getCheckedList();
        final List<CartChild> abnormalList = new ArrayList<>();
        for (CartChild child : checked) {
            if (child.isAbnormal()) {
                abnormalList.add(child);
            }
        }
        if (!abnormalList.isEmpty()) {
            // Settling stops here. Confirming the dialog deletes only the abnormal items, and the
            // user must tap settle again afterwards.
            DialogUtil.showAbnormalGoodsDialog(this, abnormalList, null, v -> deleteItems(abnormalList));
            return;
        }
        final FilterOrderInfo filterOrderInfo = new FilterOrderInfo(checked);
        // Without bank goods, the normal list goes to checkout with from set to 2 and source set
        // to "GOODS".
        if (!filterOrderInfo.hasBankGoods()) {
            toConfirmOrder(filterOrderInfo.getNormalList(), 2, "GOODS");
            return;
        }
        // With bank goods, the user picks one bank area, and only that area's items are ordered,
        // with from set to 4 and the group's bank code as source.
        DialogUtil.showChooseBankAreaDialog(this, filterOrderInfo, bankAreaId -> {
            OrderListWithBankType bankType = filterOrderInfo.getOrderWithBankTypeSparseArray().get(bankAreaId);
            toConfirmOrder(bankType.getCartList(), 4, bankType.getBankCode());
        });
    }

    /**
     * @param from 2 购物车普通商品，4 购物车银行活动商品
     */
    private void toConfirmOrder(List<CartChild> children, int from, String source) {
        ArrayList<OrderInfo> orderInfoList = new ArrayList<>();
        boolean canUseCoupon = false;
        boolean isPhysical = false;
        boolean hasBuyPassword = false;
        OrderInfo orderInfo = null;
        for (CartChild child : children) {
            // A new order starts whenever the shop id differs from the previous item's, so items
            // of the same shop merge only when they are adjacent: shops A, A, B, A give three
            // orders, for A, B and A.
            if (orderInfo == null || orderInfo.getShopId() != child.getShopId()) {
                orderInfo = new OrderInfo();
                orderInfo.setShopId(child.getShopId());
                orderInfo.setShopName(child.getShopName());
                orderInfo.setOrderItemList(new ArrayList<>());
                orderInfoList.add(orderInfo);
            }
            OrderItem orderItem = new OrderItem();
            orderItem.setGoodsId(child.getGoodsId());
            orderItem.setProductId(child.getProductId());
            orderItem.setGoodsName(child.getGoodsName());
            orderItem.setThumbnail(child.getThumbnail());
            orderItem.setNum(child.getNum());
            orderItem.setGoodsType(child.getGoodsType());
            orderItem.setProductPrice(child.getPrice());
            orderItem.setOriginalPrice(child.getOriginalPrice());
            orderItem.setSpecifications(child.getSpecifications());
            orderItem.setCanUseCoupon(child.getCanUseCoupon());
            orderItem.setSecondAreaId(child.getSecondAreaId());
            orderItem.setAreaId(child.getBankAreaId());
            orderInfo.getOrderItemList().add(orderItem);
            // Each flag is true if any item qualifies. Coupons count when bit 0 of canUseCoupon is
            // set, so 3 counts and 2 does not; an item is physical when goodsType is 1; the last
            // flag is set by any item that has a buy password.
            canUseCoupon |= (child.getCanUseCoupon() & 1) == 1;
            isPhysical |= child.getGoodsType() == 1;
            hasBuyPassword |= child.hasBuyPassword();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_key_order_list", orderInfoList);
        bundle.putInt("intent_key_from", from);
        bundle.putString("intent_key_source", source);
        bundle.putBoolean("intent_key_boolean", canUseCoupon);
        bundle.putBoolean("intent_key_physical", isPhysical);
        bundle.putBoolean("intent_key_flag", hasBuyPassword);
        NavigationUtil.toConfirmOrder(this, bundle);
    }

    @Override
    protected void onDestroy() {
        // Disposes cart requests still in flight, so their callbacks do not run after the activity
        // is gone.
        mDisposables.clear();
        super.onDestroy();
    }
}
