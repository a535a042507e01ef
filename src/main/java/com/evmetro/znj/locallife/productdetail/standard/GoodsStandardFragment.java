/*
 * Lets the user pick a product's specification and quantity, and for some products a usage date,
 * before adding to cart or buying. Product data is read from the hosting GoodsDetailActivity on
 * each call, so the fragment keeps no copy of it. Choosing a label asks the presenter for the
 * matching product. The answer comes back in showCheckedProduct, which swaps the activity's
 * default product and redraws price, stock and calendar. Shopping clicks go through a stock check
 * and an optional purchase-password dialog before they are forwarded to the host's click listener.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.BuyPasswordLayout;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailContract;
import com.evmetro.znj.locallife.productdetail.above.widget.PlusMinusLayout;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.calendarview.CalendarDay;
import com.lorverio.lib.calendarview.DayViewDecorator;
import com.lorverio.lib.calendarview.DayViewFacade;
import com.lorverio.lib.calendarview.MaterialCalendarView;
import com.lorverio.lib.keyboard.KeyboardUtils;
import com.lorverio.lib.keyboard.NumberKeyboardView;

import java.util.ArrayList;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

public class GoodsStandardFragment extends BaseFragment<GoodsDetailContract.Presenter> implements GoodsDetailContract.StandardView {

    /**
     * Used both to match days against the unusable-date string and to write the selected day into
     * mSelectDate, whose text is what getSelectDate returns.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * Two-digit month number passed into the calendar title string resource.
     */
    private static final DateTimeFormatter FORMATTER_MONTH = DateTimeFormatter.ofPattern("MM");

    @BindView(R.id.product_standard_flexbox)
    GoodsStandardLayout mStandardLayout;
    @BindView(R.id.product_image)
    SimpleDraweeView mThumbnail;
    @BindView(R.id.product_total_fee)
    MoneyTextView mMoneyTextView;
    @BindView(R.id.product_stock)
    PlaceHolderTextView mStock;
    @BindView(R.id.product_selected_standard)
    TextView mStandardLabel;
    @BindView(R.id.product_plus_minus_layout)
    PlusMinusLayout mPlusMinusButotn;
    @BindView(R.id.standard_bottom_bar)
    ShoppingButtonLayout mShoppingButtonLayout;
    @BindView(R.id.product_standard_close)
    ImageView mClose;
    @BindView(R.id.keyboard_view)
    NumberKeyboardView mKeyboardView;
    @BindView(R.id.product_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.product_tv_date)
    TextView mSelectDate;
    @BindView(R.id.standard_ll_content)
    LinearLayout mScrollContainer;
    @BindView(R.id.product_detail_cl_calendar)
    ConstraintLayout mCalendarContainer;
    @BindView(R.id.product_detail_calendar_view)
    MaterialCalendarView mMaterialCalendarView;

    /**
     * Set through setPresenter; the label listener calls queryProductByStandardId on it, so it
     * must be set before a label is selected.
     */
    private GoodsDetailContract.Presenter mPresenter;
    /**
     * Inflated once in onViewCreated and reused by every password dialog that
     * checkShoppingPermissions opens.
     */
    private BuyPasswordLayout mBuyPwdView;
    /**
     * Holds the dialog most recently shown for the password; the password layout's click dismisses
     * it.
     */
    private DialogPlus mDialogPlus;
    /**
     * Assigned in onAttach only when the host implements View.OnClickListener; it receives close,
     * add-cart and buy clicks.
     */
    View.OnClickListener onClickListener;
    /**
     * Assigned in onAttach when the host implements StandardChangedListener and nulled in
     * onDetach; callers skip it when null.
     */
    StandardChangedListener listener;
    /**
     * Last action given to updateButtonStatus, reapplied in showCheckedProduct when the selected
     * product changes.
     */
    private int action;

    public static GoodsStandardFragment newInstance() {
        return new GoodsStandardFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StandardChangedListener) {
            listener = (StandardChangedListener) context;
        }
        if (context instanceof View.OnClickListener) {
            onClickListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the root view that no child consumes is reported as a click on mClose, so the
        // host treats it like the close button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(mClose);
                }
            }
        });
        // Inflated without a parent so DialogUtil can place it inside the password dialog later.
        mBuyPwdView = (BuyPasswordLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_password, null);
        setUpCalendarView();
        bindListener();
    }

    private void setUpCalendarView() {
        final Drawable drawable = getResources().getDrawable(R.drawable.bg_red_box_selector);
        // Matches every day, so every day gets the red selection drawable.
        mMaterialCalendarView.addDecorator(new DayViewDecorator() {

            @Override
            public void decorate(DayViewFacade view) {
                view.setSelectionDrawable(drawable);
            }

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return true;
            }
        });

        final CalendarDay today = CalendarDay.today();
        // Disables a day that is before today, listed in the unusable-date string, falls on an
        // unusable weekday, or lies after the product's end date.
        mMaterialCalendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                if (day.isBefore(today)) {
                    return true;
                }

                ProductInfo productInfo = getDefaultProductInfo();
                // Without product data, only past days are disabled.
                if (productInfo == null) {
                    return false;
                }

                String unUsableDate = productInfo.getUnUsableDate();
                String unUsableWeek = productInfo.getUnUsableWeek();

                // 不可用日期
                if (!StringUtils.isEmpty(unUsableDate) && unUsableDate.contains(FORMATTER.format(day.getDate()))) {
                    return true;
                }

                // 不可用星期
                if (!StringUtils.isEmpty(unUsableWeek) && unUsableWeek.contains(String.valueOf(day.getDate().getDayOfWeek().getValue()))) {
                    return true;
                }

                // 结束时间
                LocalDate endDate = LocalDate.ofEpochDay(productInfo.getEndTime() / 86400);
                if (day.isAfter(CalendarDay.from(endDate))) {
                    return true;
                }

                return false;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setDaysDisabled(true);
            }
        });

        // Deselecting writes null, which shows as empty text, so getSelectDate returns "" and
        // onClickShopping blocks a calendar product.
        mMaterialCalendarView.setOnDateChangedListener((widget, date, selected) -> mSelectDate.setText(selected ? FORMATTER.format(date.getDate()) : null));

        mMaterialCalendarView.setTitleFormatter((day) -> {
            return Util.getString(R.string.product_detail_month, FORMATTER_MONTH.format(day.getDate()));
        });
    }

    private void bindListener() {
        // A new label resets the quantity to 1 before the query; the matching product arrives
        // later through showCheckedProduct.
        mStandardLayout.setLabelWithListener(new LabelWithListener() {
            @Override
            public void onItemSelect(Object record) {
                ProductDetailInfo detailInfo = getDetailInfo();
                if (detailInfo == null) {
                    return;
                }
                mPlusMinusButotn.setCount(1);
                mPresenter.queryProductByStandardId(detailInfo.getGoodsId(), getCheckedMap());
            }
        });

        // 密码框
        mBuyPwdView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogPlus != null) {
                    mDialogPlus.dismiss();
                }
                ProductInfo productInfo = getDefaultProductInfo();
                if (productInfo != null) {
                    productInfo.setPlaintextPassword(mBuyPwdView.getPlaintextPassword());
                }
                onClickShopping(v);
            }
        });

        // 购买立即购买/加入购物车
        mShoppingButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result stops the click here, either because stock is short or because the
                // password dialog has just been opened.
                if (checkShoppingPermissions(v)) {
                    return;
                }
                onClickShopping(v);
            }
        });

        mThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String thumbnail = getThumbnail();
                ArrayList<String> thumbnails = new ArrayList<>();
                // An empty thumbnail is replaced by a bare scheme string, so the preview always
                // receives a one-entry list.
                thumbnails.add(StringUtils.isEmpty(thumbnail) ? "http://" : thumbnail);
                NavigationUtil.toPreviewAlbum(getContext(), thumbnails, 0);
            }
        });
        final EditText inputEditText = mPlusMinusButotn.getInputEditText();
        // On focus the system soft keyboard is suppressed so that only the custom number keyboard
        // edits the quantity; losing focus hides that keyboard.
        inputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtils.forbidSoftInputMethod(getContext().getApplicationContext(), inputEditText);
            } else {
                hideCustomKeyboard();
            }
        });
        mPlusMinusButotn.getInputEditText().setOnTouchListener((v, event) -> {
            // Returning false below lets the EditText still handle the touch and take focus, which
            // triggers the focus listener above.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mKeyboardView.showKeyboard();
                Util.scrollTo(inputEditText, mScrollContainer);
            }
            return false;
        });
        // Key presses edit the quantity through PlusMinusLayout. Completing hides the keyboard
        // first and then lets the layout commit its value.
        mKeyboardView.onKeyboardDeleteListener(() -> mPlusMinusButotn.delete())
                .onKeyboardInputListener((keyCode, latinPrintable) -> mPlusMinusButotn.insert(latinPrintable))
                .onCompleteKeyboardListener(() -> {
                    hideCustomKeyboard();
                    mPlusMinusButotn.onComplete();
                });
    }

    /**
     * Also scrolls the content container back once the keyboard is gone.
     */
    private void hideCustomKeyboard() {
        mKeyboardView.hideKeyboard();
        Util.scrollTo(mScrollContainer);
    }

    /**
     * Stock is checked before the password, so a short stock never opens the dialog; for example,
     * stock 2 with quantity 3 returns true and shows nothing. A non-empty buy password opens the
     * dialog and defers the purchase to its confirm click.
     */
    private boolean checkShoppingPermissions(View v) {
        int stockNum = getStockNum();
        int shoppingNum = getShoppingNum();
        if (stockNum < shoppingNum) {
            return true;
        }
        String buyPassword = getBuyPassword();
        if (!StringUtils.isEmpty(buyPassword)) {
            mBuyPwdView.setClickView(v);
            mBuyPwdView.setBuyPassword(buyPassword);
            mDialogPlus = DialogUtil.showBuyPasswordDialog(getContext(), mBuyPwdView);
            return true;
        }
        return false;
    }

    private void onClickShopping(View v) {
        int resId = v.getId();
        // Only the add-cart and buy ids are forwarded. A product whose third-party type is above 0
        // also needs a selected date, or a toast is shown instead.
        if (resId == R.id.btn_add_cart || resId == R.id.btn_buy) {
            if (getThirdProductType() > 0 && StringUtils.isEmpty(getSelectDate())) {
                ToastUtil.showShortToast(R.string.toast_goods_detail_no_date_selected);
                return;
            }
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }

    /**
     * Builds the specification labels from the activity's data, reports the current spec and
     * quantity to the listener, then draws the rest of the content.
     */
    public void onRefreshData() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return;
        }
        mStandardLayout.setStandard(detailInfo);
        if (listener != null) {
            listener.onChangedStandard(getStandardStr(), getShoppingNum());
        }
        showContent(detailInfo);
    }

    private void showContent(ProductDetailInfo detailInfo) {
        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
        // Nothing is drawn until a default product exists.
        if (defaultProductInfo == null) {
            return;
        }

        mStock.setVisibility(detailInfo.isShowStock() ? View.VISIBLE : View.INVISIBLE);
        int stock = defaultProductInfo.getStock();
        mStock.setTxt(stock);
        // The quantity control cannot go above the current stock.
        mPlusMinusButotn.setMaxCount(stock);

        mThumbnail.setImageURI(defaultProductInfo.getThumbnail());
        mMoneyTextView.setAmount(defaultProductInfo.getPrice());
        mStandardLabel.setText(getStandardStr());
        // The minimum is the 1st of this month, and curMaxDate is that day plus one month minus
        // one day, which is this month's last day. nextMaxDate is the last day of next month, used
        // only when the product's end date lies past this month. Days beyond the end date stay
        // disabled by the decorator.
        if (getThirdProductType() > 0) {
            mCalendarContainer.setVisibility(View.VISIBLE);
            CalendarDay today = CalendarDay.today();
            CalendarDay minDate = CalendarDay.from(today.getYear(), today.getMonth(), 1);
            CalendarDay curMaxDate = CalendarDay.from(minDate.getDate().plus(1, ChronoUnit.MONTHS).minus(1, ChronoUnit.DAYS));
            CalendarDay nextMaxDate = CalendarDay.from(minDate.getDate().plus(2, ChronoUnit.MONTHS).minus(1, ChronoUnit.DAYS));
            LocalDate endDate = LocalDate.ofEpochDay(defaultProductInfo.getEndTime() / 86400);
            CalendarDay maxDate = CalendarDay.from(endDate);

            mMaterialCalendarView.state()
                    .edit()
                    .setMinimumDate(minDate)
                    .setMaximumDate(maxDate.isAfter(curMaxDate) ? nextMaxDate : curMaxDate)
                    .commit();
            // Each redraw clears the chosen date, so a new spec needs a new date.
            mMaterialCalendarView.clearSelection();
            mSelectDate.setText(null);

            // Child 0 of the calendar is cast to its ViewPager so the tabs follow the month pages.
            mTabLayout.setupWithViewPager((ViewPager) mMaterialCalendarView.getChildAt(0));
        }
    }

    @Override
    public void showCheckedProduct(ProductInfo productInfo) {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return;
        }
        detailInfo.setDefaultProductInfo(productInfo);
        updateButtonStatus(action);
        showContent(detailInfo);
        if (listener != null) {
            listener.onChangedStandard(getStandardStr(), getShoppingNum());
        }
    }

    @OnClick(R.id.product_standard_close)
    public void onCloseClick() {
        if (onClickListener != null) {
            onClickListener.onClick(mClose);
        }
    }

    @Override
    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Stored so that showCheckedProduct can reapply it after the product changes.
     */
    public void updateButtonStatus(int action) {
        this.action = action;
        mShoppingButtonLayout.updateButtonStatus(action, getDetailInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_standard;
    }

    /**
     * Returns 0 when either the detail info or its default product is missing.
     */
    public int getStockNum() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return 0;
        }
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo == null) {
            return 0;
        }
        return productInfo.getStock();
    }

    public String getStandardStr() {
        return mStandardLayout.getCheckedStandardStr();
    }

    public String getCheckedGoodsStandardStr() {
        return mStandardLayout.getCheckedGoodsStandardStr();
    }

    public int getShoppingNum() {
        return mPlusMinusButotn.getCount();
    }

    public Map<String, Label> getCheckedMap() {
        return mStandardLayout.getCheckedStandardMap();
    }

    /**
     * Casts the context to GoodsDetailActivity, so every getter here reflects the activity's
     * current data.
     */
    private ProductDetailInfo getDetailInfo() {
        GoodsDetailActivity activity = (GoodsDetailActivity) getContext();
        return activity.getDetailInfo();
    }

    public String getThumbnail() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        if (defaultProductInfo == null) {
            return null;
        }
        return defaultProductInfo.getThumbnail();
    }

    public ProductInfo getDefaultProductInfo() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return null;
        }
        return detailInfo.getDefaultProductInfo();
    }

    private String getBuyPassword() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        if (defaultProductInfo == null) {
            return null;
        }
        return defaultProductInfo.getBuyPassword();
    }

    /**
     * Returns "" rather than null when no date is set, because a null text is shown as empty.
     */
    public String getSelectDate() {
        return mSelectDate.getText().toString();
    }

    /**
     * Returns -1 when there is no product.
     */
    public int getProductId() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        if (defaultProductInfo == null) {
            return -1;
        }
        return defaultProductInfo.getProductId();
    }

    /**
     * Returns 3 when both the real-name and goods flags are set, 1 for goods only and 0 otherwise;
     * real-name alone gives 0. Any value above 0 shows the calendar and requires a date.
     */
    public int getThirdProductType() {
        ProductInfo productInfo = getDefaultProductInfo();
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.isZhiYouBaoRealName() && productInfo.isZhiYouBaoGoods()) {
            return 3;
        } else if (productInfo.isZhiYouBaoGoods()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Null checks allow this callback to run before the views are bound.
        if (mPlusMinusButotn != null) {
            mPlusMinusButotn.clearEditTextFocus();
        }
        if (mKeyboardView != null) {
            hideCustomKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus fires the focus listener, which hides the custom keyboard.
        mPlusMinusButotn.clearEditTextFocus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Receives the checked spec string and quantity after a refresh or product change.
     */
    public interface StandardChangedListener {
        void onChangedStandard(String standardStr, int shoppingNum);
    }
}
