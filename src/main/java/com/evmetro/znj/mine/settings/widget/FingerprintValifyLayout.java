/*
 * Full-screen fingerprint check shown inside a DialogPlus. After inflation it binds views, fills
 * avatar and nickname from shared preferences, and registers itself as the result listener of a
 * FingerprintCore. setDialogPlus stores the dialog and posts the first authentication start.
 * Success records a timestamp, cancels authentication and dismisses the dialog, while failures
 * count down three attempts and hide the prompt container when they run out. Switching the
 * verification way cancels, dismisses, clears login state and opens login, and detaching from the
 * window destroys the core.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 指纹验证页（应用回到前台时以全屏对话框显示）：验证通过关闭对话框，多次失败可切换为重新登录
 */
public class FingerprintValifyLayout extends FrameLayout implements FingerprintCore.IFingerprintResultListener {

    private static final int MAX_ATTEMPTS = 3;

    ToolbarActionbar mToolbar;
    SimpleDraweeView mAvatar;
    TextView mPhone;
    PlaceHolderTextView mLoginErrorTips;
    TextImageView mFingerprintTextView;
    TextView mSwithValifyWay;
    LinearLayout mDialogLayout;
    FrameLayout mDialogContainer;

    private DialogPlus mDialogPlus;
    private FingerprintCore mFingerprintCore;
    /**
     * Three failures per round; onClickValifyFingerprint refills it only after it has reached
     * zero, so retrying after an earlier cancel keeps the remaining count.
     */
    private int mRemainAttempts = MAX_ATTEMPTS;

    public FingerprintValifyLayout(Context context) {
        super(context);
    }

    public FingerprintValifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance();
        mToolbar.setTitle(R.string.settings_fingerprint_login);
        mAvatar.setImageURI(preferenceManager.getHeadImgUrl());
        mPhone.setText(preferenceManager.getNickName());
        // The %s is filled by setTxt in onAuthenticateFailed with the remaining attempt count.
        mLoginErrorTips.setFormatStr("指纹验证失败，还可以尝试%s次");
        mFingerprintCore = new FingerprintCore(getContext());
        mFingerprintCore.setFingerprintManager(this);
    }

    public void setDialogPlus(DialogPlus dialogPlus) {
        mDialogPlus = dialogPlus;
        // Posting runs the first start on a later pass of the view's message queue rather than
        // inside the caller.
        post(this::onClickValifyFingerprint);
    }

    void onClickValifyFingerprint() {
        // Without hardware support or an enrolled fingerprint, only an error toast appears and the
        // prompt container stays as it was.
        if (!mFingerprintCore.isSupport() || !mFingerprintCore.isHasEnrolledFingerprints()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
            return;
        }
        if (mRemainAttempts <= 0) {
            mRemainAttempts = MAX_ATTEMPTS;
        }
        mDialogContainer.setVisibility(View.VISIBLE);
        // Avoids starting a second authentication while one is already running, for example on a
        // repeated call.
        if (!mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.startAuthenticate();
        }
    }

    void switchValifyWay() {
        release();
        dismiss();
        LoginManager.clearAll();
        NavigationUtil.gotoLogin(null);
    }

    void onClickDialogContainer() {
        onCancel();
    }

    void onCancel() {
        mDialogContainer.setVisibility(View.GONE);
        mFingerprintCore.cancelAuthenticate();
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {
        // A failed start hides the container that onClickValifyFingerprint made visible.
        if (!isSuccess) {
            mDialogContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAuthenticateSuccess() {
        // Records the current time in milliseconds through TimeUtils before closing the dialog.
        TimeUtils.setTimeStamp(System.currentTimeMillis());
        release();
        dismiss();
    }

    @Override
    public void onAuthenticateFailed(int helpId) {
        mRemainAttempts--;
        mLoginErrorTips.setVisibility(View.VISIBLE);
        // Math.max keeps the tip from showing a negative count if failures arrive after zero.
        // Example: 3 becomes 2, then 1, then 0, and that third failure also calls onCancel.
        mLoginErrorTips.setTxt(Math.max(mRemainAttempts, 0));
        if (mRemainAttempts <= 0) {
            onCancel();
        }
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        mDialogContainer.setVisibility(View.GONE);
        // Only error ids of 7 or more show the retry-limit toast; lower ids just hide the
        // container.
        if (errMsgId >= 7) {
            ToastUtil.showShortToast(R.string.toast_retry_error_over);
        }
    }

    private void dismiss() {
        if (mDialogPlus != null) {
            mDialogPlus.dismiss();
        }
    }

    private void release() {
        if (mFingerprintCore != null) {
            mFingerprintCore.cancelAuthenticate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The core is created in onFinishInflate, so a layout that was never inflated has none to
        // destroy.
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
        }
        super.onDetachedFromWindow();
    }
}
