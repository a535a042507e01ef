/*
 * Turns fingerprint payment on or off and stores the setting in shared preferences. Turning it off
 * takes effect at once. Turning it on first checks device support and enrolled fingerprints, then
 * opens a dialog and starts a fingerprint check through FingerprintCore, which reports back
 * through the listener methods. Only a successful check saves the setting and selects the toggle.
 * Failure or error paths close the dialog or show a toast.
 */
package com.evmetro.znj.mine.settings.fingerprint;

import android.os.Bundle;
import android.widget.ImageView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 指纹密码开关：开启前需验证一次本机指纹
 */
public class FingerPrintPasswordActivity extends BaseActivity<BasePresenter>
        implements FingerprintCore.IFingerprintResultListener {

    ToolbarActionbar mToolbar;
    ImageView mToggleButton;

    /**
     * Created in onCreate with this activity as its result listener, and released in onDestroy.
     */
    private FingerprintCore mFingerprintCore;
    /**
     * Non-null only while the verification dialog is open. dismissDialog sets it back to null.
     */
    private DialogPlus mDialogPlus;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_finger_print_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.settings_fingerprint_password);
        // The toggle's selected state mirrors the stored setting.
        mToggleButton.setSelected(SharedPreferenceManager.instance().getHasFingerPrintPassword());
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintManager(this);
    }

    void onToggleClick() {
        // Switching off needs no fingerprint check.
        if (mToggleButton.isSelected()) {
            SharedPreferenceManager.instance().setFingerPrintPassword(false);
            mToggleButton.setSelected(false);
            return;
        }
        if (!mFingerprintCore.isSupport()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
            return;
        }
        if (!mFingerprintCore.isHasEnrolledFingerprints()) {
            ToastUtil.showShortToast(R.string.fingerprint_recognition_not_enrolled_1);
            return;
        }
        // Closing the dialog cancels the running check, so the sensor does not keep listening
        // after the user backs out.
        mDialogPlus = DialogUtil.showFingerPasswordDialog(this, 1, dialog -> mFingerprintCore.cancelAuthenticate());
        mFingerprintCore.startAuthenticate();
    }

    void toFingerPrintAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", Util.getString(R.string.settings_fingerprint_agreement));
        bundle.putString("key_url", Constants.Url.H5_HOST + "agreement/fingerprint.html");
        NavigationUtil.toUserAgreement(this, bundle);
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {
        // If the check could not start, the dialog is closed so it does not wait for a result that
        // will not come.
        if (!isSuccess) {
            dismissDialog();
        }
    }

    @Override
    public void onAuthenticateSuccess() {
        dismissDialog();
        SharedPreferenceManager.instance().setFingerPrintPassword(true);
        mToggleButton.setSelected(true);
        ToastUtil.showShortToast(R.string.toast_fingerprint_pwd_opened);
    }

    @Override
    public void onAuthenticateFailed(int helpId) {
        // A finger that does not match leaves the dialog open, so the user can try again.
        ToastUtil.showShortToast(R.string.toast_fingerprint_not_match);
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        dismissDialog();
        // Every error closes the dialog. Only error ids of 7 or more also show the retry-limit
        // toast.
        if (errMsgId >= 7) {
            ToastUtil.showShortToast(R.string.toast_retry_error_over);
        }
    }

    private void dismissDialog() {
        // Setting the field to null makes repeated calls harmless, for example when an error
        // follows a failed start.
        if (mDialogPlus != null) {
            mDialogPlus.dismiss();
            mDialogPlus = null;
        }
    }

    @Override
    protected void onDestroy() {
        mFingerprintCore.onDestroy();
        super.onDestroy();
    }
}
