/*
 * Shows the saved avatar and nickname and runs fingerprint login through FingerprintCore, which
 * reports to this fragment through the IFingerprintResultListener callbacks. Its view fields are
 * assigned by FingerprintLoginFragment_ViewBinding, and setUpView uses them in onViewCreated. A
 * success closes the dialog and tells the host's UnLockCallback. Each failure uses up one of three
 * attempts and shows a retry dialog; when the count reaches zero, a dialog offering another login
 * way opens. FingerprintCore is created in onCreate and destroyed in onDestroy, and closing any of
 * the dialogs cancels the running authentication.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class FingerprintLoginFragment extends BaseFragment implements FingerprintCore.IFingerprintResultListener {
  ToolbarActionbar mToolbar;
  SimpleDraweeView mAvatar;
  TextView mPhone;
  PlaceHolderTextView mLoginErrorTips;
  TextImageView mFingerprintTextView;
  UnLockCallback mCallback;//指纹回调
  View.OnClickListener onBackListener;
  private SharedPreferenceManager preferenceManager;
  FingerprintCore mFingerprintCore;
  /**
   * Only onAuthenticateFailed decrements this, and onClickFingerprintAuth resets it to 3 once it
   * reaches zero.
   */
  protected int mNumRemainAttempts = 3;//指纹尝试次数
  DialogPlus dialogPlus;

  public static FingerprintLoginFragment newInstance() {
    return new FingerprintLoginFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host supplies these callbacks only if it implements the interfaces; otherwise they stay
    // null, and every use checks for null.
    if (context instanceof UnLockCallback) {
      mCallback = (UnLockCallback) context;
    }
    if (context instanceof View.OnClickListener) {
      onBackListener = (View.OnClickListener) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setUpView();
    // Posted on mPhone with a 300 ms delay, so the dialog and recognition start after
    // onViewCreated has returned rather than inside it.
    mPhone.postDelayed(new Runnable() {
      @Override
      public void run() {
        showFingerPwdDialog();
        startFingerprintRecognition();
      }
    }, 300);
  }

  private void init() {
    preferenceManager = SharedPreferenceManager.instance();
    // Created before any view exists, with this fragment registered as the receiver of its
    // results.
    mFingerprintCore = new FingerprintCore(getContext());
    mFingerprintCore.setFingerprintManager(this);
  }

  private void setUpView() {
    mToolbar.setLefDrawable(R.drawable.ic_close_normal);
    mToolbar.setOnBackListener(v -> {
      if (onBackListener != null) {
        onBackListener.onClick(v);
      }
      return true;
    });
    mToolbar.setTitle(R.string.settings_fingerprint_login);
    mToolbar.setRightText(R.string.register, R.color.font_color_e52f17_red, Util.getDimensionPixelSize(R.dimen.font_size_normal), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NavigationUtil.toCmccAuthLogin(null);
      }
    });
    mAvatar.setImageURI(preferenceManager.getHeadImgUrl());
    mPhone.setText(preferenceManager.getNickName());
    mFingerprintTextView.setVisibility(View.VISIBLE);
  }

  /**
   * 开始验证指纹
   */
  public void onClickFingerprintAuth() {
    // A user who has used up all attempts gets a fresh count of 3 by tapping the fingerprint view
    // again.
    if (mNumRemainAttempts <= 0) {
      mNumRemainAttempts = 3;
    }
    showFingerPwdDialog();
    startFingerprintRecognition();
  }

  private void showFingerPwdDialog() {
    // The dismiss listener cancels authentication, so closing the dialog also stops listening for
    // a finger.
    dialogPlus = DialogUtil.showFingerPasswordDialog(getContext(), 1, new OnDismissListener() {
      @Override
      public void onDismiss(DialogPlus dialog) {
        if (mFingerprintCore != null) {
          mFingerprintCore.cancelAuthenticate();
        }
      }
    });
  }

  public void onSwitchLoginWayClick() {
    if (mCallback != null) {
      mCallback.onSwitchLoginWay(true);
    }
  }

  /**
   * 开始监听指纹解锁输入
   */
  private void startFingerprintRecognition() {
    // Unsupported hardware and the case of no enrolled fingerprints each end with a toast and no
    // authentication, and an authentication that is already running is not started again.
    if (mFingerprintCore.isSupport()) {
      if (!mFingerprintCore.isHasEnrolledFingerprints()) {
        ToastUtil.showShortToast(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                R.string.fingerprint_recognition_not_enrolled_1 :
                R.string.fingerprint_recognition_not_enrolled);
        return;
      }
      if (!mFingerprintCore.isAuthenticating()) {
        mFingerprintCore.startAuthenticate();
      }
    } else {
      ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
    }
  }

  @Override
  public void onStartAuthenticateResult(boolean isSuccess) {

  }

  @Override
  public void onAuthenticateSuccess() {
    // dialogPlus is whichever dialog showFingerPwdDialog or createRetryDialog opened most
    // recently.
    dialogPlus.dismiss();
    if (mCallback != null) {
      mCallback.onSuccessUnlock();
    }
  }

  @Override
  public void onAuthenticateFailed(int helpId) {
    // Example starting from 3: the first failure leaves 2 and schedules a retry dialog. The third
    // failure leaves 0, so a retry dialog is still scheduled and the switch-way dialog opens at
    // once. Any later failure at 0 opens only the switch-way dialog.
    dismiss();
    if (mNumRemainAttempts > 0) {
      mNumRemainAttempts--;
      showRetryDialog();
    }
    if (mNumRemainAttempts <= 0) {
      showSwitchLoginWayDialog();
    }
  }

  private void showSwitchLoginWayDialog() {
    // The returned dialog is not stored, so dismiss() and onAuthenticateSuccess act on dialogPlus
    // and not on this dialog.
    DialogUtil.showFingerPasswordDialog(getContext(), 3, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSwitchLoginWayClick();
      }
    }, new OnDismissListener() {
      @Override
      public void onDismiss(DialogPlus dialog) {
        if (mFingerprintCore != null) {
          mFingerprintCore.cancelAuthenticate();
        }
      }
    });
  }

  private void showRetryDialog() {
    // The 300 ms delay lets dismiss() close the current dialog before the retry dialog is created.
    mPhone.postDelayed(new Runnable() {
      @Override
      public void run() {
        createRetryDialog();
      }
    }, 300);
  }

  private void createRetryDialog() {
    dialogPlus = DialogUtil.showFingerPasswordDialog(getContext(), 2, new OnDismissListener() {
      @Override
      public void onDismiss(DialogPlus dialog) {
        if (mFingerprintCore != null) {
          mFingerprintCore.cancelAuthenticate();
        }
      }
    });
  }

  private void dismiss() {
    if (dialogPlus != null) {
      dialogPlus.dismiss();
    }
    if (mFingerprintCore != null) {
      mFingerprintCore.cancelAuthenticate();
    }
  }

  @Override
  public void onAuthenticateError(int errMsgId) {
    // Only error codes of 7 or above close the dialog, after a 300 ms delay, and show the
    // retry-over toast; lower codes are ignored here.
    if (errMsgId >= 7) {
      mPhone.postDelayed(new Runnable() {
        @Override
        public void run() {
          dismiss();
        }
      }, 300);
      ToastUtil.showShortToast(R.string.toast_retry_error_over);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_unlock_login;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropping host references stops the fragment from calling into an activity it is no longer
    // attached to.
    mCallback = null;
    onBackListener = null;
  }

  @Override
  public void onDestroy() {
    release();
    super.onDestroy();
  }

  private void release() {
    if (mFingerprintCore != null) {
      try {
        // An exception from onDestroy is printed and swallowed so the field is still cleared, and
        // the null checks in the dismiss listeners then skip the cancel call.
        mFingerprintCore.onDestroy();
      } catch (Exception e) {
        e.printStackTrace();
      }
      mFingerprintCore = null;
    }
  }
}
