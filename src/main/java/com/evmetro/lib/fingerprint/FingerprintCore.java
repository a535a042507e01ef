/*
 * Wraps the platform fingerprint manager. The caller sets a result listener, checks hardware and
 * enrolled fingerprints, calls startAuthenticate, and later calls cancelAuthenticate or onDestroy.
 * The inner callback forwards results to the listener and clears the authenticating flag when a
 * session ends in success or error. Below API 23 the manager stays null, so every check reports
 * false and starting reports failure.
 */
package com.evmetro.lib.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * 指纹识别：设备没有指纹硬件（或系统低于 6.0）时 isSupport 为 false，由调用方改用其他方式
 */
public class FingerprintCore {

    public interface IFingerprintResultListener {

        /**
         * 开始监听指纹的结果
         */
        void onStartAuthenticateResult(boolean isSuccess);

        void onAuthenticateSuccess();

        /**
         * 识别失败
         *
         * @param helpId 0 为指纹不匹配，其他为系统给出的提示码
         */
        void onAuthenticateFailed(int helpId);

        /**
         * 识别出错，已停止监听
         *
         * @param errMsgId 系统的错误码，如 7 为失败次数过多被锁定
         */
        void onAuthenticateError(int errMsgId);
    }

    /**
     * Null below API 23 and after onDestroy; the methods that use it check for null first.
     */
    private FingerprintManager mFingerprintManager;
    private IFingerprintResultListener mListener;
    private CancellationSignal mCancellationSignal;
    /**
     * True from a successful authenticate call until success, error or cancel.
     */
    private boolean mAuthenticating;

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            mFingerprintManager = (FingerprintManager) context.getApplicationContext()
                    .getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * Despite its name, this sets the result listener; without one, results are dropped.
     */
    public void setFingerprintManager(IFingerprintResultListener listener) {
        mListener = listener;
    }

    /**
     * 设备是否有指纹硬件
     */
    public boolean isSupport() {
        if (mFingerprintManager == null) {
            return false;
        }
        try {
            // A SecurityException, such as from a missing fingerprint permission, counts as no
            // support.
            return mFingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * 系统中是否录入了指纹
     */
    public boolean isHasEnrolledFingerprints() {
        if (mFingerprintManager == null) {
            return false;
        }
        try {
            return mFingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        return mAuthenticating;
    }

    /**
     * 开始监听指纹，结果通过 IFingerprintResultListener 回调
     */
    public void startAuthenticate() {
        if (!isSupport() || !isHasEnrolledFingerprints()) {
            if (mListener != null) {
                mListener.onStartAuthenticateResult(false);
            }
            return;
        }
        // A fresh signal is made for each session, because a cancelled signal stays cancelled.
        mCancellationSignal = new CancellationSignal();
        try {
            // Passes no crypto object, no flags and no handler; matching results come back only
            // through AuthCallback.
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, new AuthCallback(), null);
            mAuthenticating = true;
        } catch (SecurityException e) {
            mAuthenticating = false;
        }
        // Reports whether listening started; the SecurityException case is reported as false.
        if (mListener != null) {
            mListener.onStartAuthenticateResult(mAuthenticating);
        }
    }

    /**
     * 停止监听指纹
     */
    public void cancelAuthenticate() {
        // Leaves the signal alone when no session was started, so this can be called repeatedly.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        mAuthenticating = false;
    }

    public void onDestroy() {
        cancelAuthenticate();
        mListener = null;
        // With the manager gone, isSupport returns false, and a later startAuthenticate reports
        // false to any listener set afterwards.
        mFingerprintManager = null;
    }

    private class AuthCallback extends FingerprintManager.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            mAuthenticating = false;
            if (mListener != null) {
                mListener.onAuthenticateSuccess();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (mListener != null) {
                mListener.onAuthenticateFailed(0);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            if (mListener != null) {
                mListener.onAuthenticateFailed(helpCode);
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            mAuthenticating = false;
            if (mListener != null) {
                mListener.onAuthenticateError(errorCode);
            }
        }
    }
}
