/*
 * Custom view for one coupon whose child views ButterKnife binds when inflation finishes, so
 * setData can only be called after onFinishInflate. setData stores the coupon in mInfo and fills
 * in the amount, condition, category label, name and validity dates. showObtainState then sets the
 * claim button from hasReceive. obtainCoupons sends the claim and on success marks that same
 * object as received, so setData with it later shows it as claimed.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.SerrationView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

/**
 * 一张优惠券：面额、使用条件、类型、有效期，未领取时可领取
 */
public class CouponsItemLayout extends LinearLayout {

    /**
     * Filled by ButterKnife in onFinishInflate; null until then.
     */
    RelativeLayout mConatiner;
    MoneyTextView mDenomination;
    PlaceHolderTextView mUseCondition;
    AwesomeTextView mCouponsCategory;
    TextView mCouponsDesc;
    TextImageView mExpiryDate;
    ImageView mCheckBox;
    SerrationView mSerrationView;
    AwesomeTextView mObtainCouponsButton;

    /**
     * Coupon last passed to setData; obtainCoupons both reads and updates it.
     */
    private CouponsInfo mInfo;

    public CouponsItemLayout(Context context) {
        this(context, null);
    }

    public CouponsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the children already inflated, which is why it happens here and not in the
        // constructor.
        ButterKnife.bind(this, this);
    }

    public void setData(CouponsInfo info) {
        mInfo = info;
        mDenomination.setAmount(info.getAmount());
        mUseCondition.setText(info.getMinAmount() > 0 ? "满" + Tool.getString(info.getMinAmount()) + "可用" : "无门槛");
        // 0 全场，1 商品，2 专区，4 店铺
        String[] categories = {"全场券", "商品券", "专区券", "", "店铺券"};
        // The type indexes the label array directly; slot 3 is filler so that type 4 reaches 店铺券.
        // Out-of-range types fall back to "". For example, type 2 gives 专区券 and type 7 gives "".
        int type = info.getType();
        mCouponsCategory.setText(type >= 0 && type < categories.length ? categories[type] : "");
        mCouponsDesc.setText(info.getName());
        mExpiryDate.setText(TimeUtils.converToDateStr(info.getBeginTime(), "yyyy.MM.dd") + "-"
                + TimeUtils.converToDateStr(info.getEndTime(), "yyyy.MM.dd"));
        // The check box is always hidden in this view.
        mCheckBox.setVisibility(View.GONE);
        showObtainState();
    }

    private void showObtainState() {
        // Only a value of 1 counts as received; any other value leaves the button enabled.
        boolean received = mInfo.getHasReceive() == 1;
        mObtainCouponsButton.setText(received ? "已领取" : "立即领取");
        mObtainCouponsButton.setEnabled(!received);
    }

    public void obtainCoupons() {
        // Skips calls made before setData, and coupons already claimed.
        if (mInfo == null || mInfo.getHasReceive() == 1) {
            return;
        }
        // Sends the coupon's id, not its couponId.
        RetrofitManager.getInstance().getUserService().obtainCoupons(LoginManager.getUid(), mInfo.getId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribe(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Updates the shared CouponsInfo, so the coupon still shows as claimed
                        // when rebound.
                        mInfo.setHasReceive(1);
                        showObtainState();
                        ToastUtil.showShortToast("领取成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the coupon stays unclaimed and the button stays enabled, so
                        // the user can try again.
                        ToastUtil.showShortToast("领取失败，请稍后再试");
                    }
                });
    }
}
