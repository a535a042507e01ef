/*
 * Loads an exchange item's details and drives the exchange. hasPayPwdRequest checks whether a
 * payment password exists; if it does, the view's toPayHandle is called, and if not, the user is
 * offered a shortcut to set one. checkConvert confirms the cat-food cost and then opens
 * showPayPwdDialog, which collects the password and calls convert with mConvertId. Every request
 * is registered through RxPresenter.addSubscribe, and a successful exchange sets RESULT_OK and
 * finishes the activity.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 兑换商品详情：查询详情，确认支付密码后用猫粮兑换
 */
public class ConvertDetailPresenter extends RxPresenter implements ConvertDetailContract.Presenter {

    private final Activity mActivity;
    private final ConvertDetailContract.View mView;
    private final UserService mUserService = RetrofitManager.getInstance().getUserService();
    /**
     * Stays 0 until setConvertId is called; both getData and convert send it as it stands.
     */
    private int mConvertId;

    public ConvertDetailPresenter(Activity activity, ConvertDetailContract.View view) {
        mActivity = activity;
        mView = view;
        // The presenter registers itself with the view during construction, so the view can call
        // it right away.
        mView.setPresenter(this);
    }

    @Override
    public void setConvertId(int convertId) {
        mConvertId = convertId;
    }

    @Override
    public void getData() {
        // Unlike the other requests here, the detail load has no loading indicator, and its retry
        // is tied to the view.
        addSubscribe(mUserService.getConvertDetail(mConvertId)
                .map(RxUtil.<ConvertDetailBean>transformerJson())
                .compose(RxUtil.<ConvertDetailBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ConvertDetailBean>(mView) {
                    @Override
                    public void onNext(ConvertDetailBean bean) {
                        mView.showContent(bean);
                    }
                }));
    }

    @Override
    public void hasPayPwdRequest() {
        addSubscribe(mUserService.queryPaymentPasswordState()
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean hasPayPwd) {
                        // true passes control to the view's toPayHandle. false shows a dialog
                        // whose confirm opens the payment-password settings, and no exchange
                        // happens on that path.
                        if (hasPayPwd) {
                            mView.toPayHandle();
                        } else {
                            DialogUtil.showConfirmDialog(mActivity, "兑换需要支付密码，请先设置支付密码", "去设置",
                                    () -> NavigationUtil.setPaymentPassword(mActivity));
                        }
                    }
                }));
    }

    @Override
    public void checkConvert(final int needCatFood) {
        // The cost is put into the message, so for 200 the user confirms spending 200 cat food;
        // only confirming goes on to the password dialog.
        DialogUtil.showConfirmDialog(mActivity, "确定使用" + needCatFood + "猫粮兑换该商品吗？", "兑换",
                () -> showPayPwdDialog(needCatFood));
    }

    @Override
    public void showPayPwdDialog(int needCatFood) {
        final EditText input = new EditText(mActivity);
        // Combining a number class with the password variation gives a digit keypad and masks what
        // is typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint("请输入6位支付密码");
        new AlertDialog.Builder(mActivity)
                .setTitle("支付" + needCatFood + "猫粮")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Surrounding spaces are trimmed. A blank entry only shows a toast, and
                    // because AlertDialog buttons dismiss the dialog on click, the user must begin
                    // the exchange again.
                    String password = input.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showShortToast("请输入支付密码");
                        return;
                    }
                    convert(password);
                })
                .show();
    }

    private void convert(String password) {
        // The password is sent together with mConvertId; the response is reduced to a Boolean and
        // shown with a loading indicator.
        addSubscribe(mUserService.convertGoods(mConvertId, password)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ToastUtil.showShortToast("兑换成功");
                        // LpConvertActivity reloads its list when it receives RESULT_OK for its
                        // request code 2.
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }));
    }
}
