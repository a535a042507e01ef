/*
 * Drives the phone-plus-SMS-code login screen on top of BaseLoginFragment. setUpView turns the
 * shared password-or-code field into a numeric code field of at most 6 characters. Tapping the
 * obtain-code button checks the phone and asks the presenter for a code, and the presenter's
 * showNewUser callback starts a resend countdown that disables that button until it finishes or
 * the fragment is hidden. Taps on the tips text are mapped to a character offset to open the user
 * agreement or the privacy policy. Submitting needs the agreement checkbox selected before the
 * phone, code and referrer phone go to mListener.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Layout;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * <p>
 * Description 手机短信登录界面
 */

public class PhoneSmsLoginFragment extends BaseLoginFragment<LoginContract.Presenter>
        implements LoginContract.PhoneSmsView {
    TextView mObtainVerifyCode;
    TextView mLoginTips;
    ImageView mCheckBox;
    View mRegisterProtocol;

    LoginContract.Presenter mPresenter;

    private CountDownTimer mCountDownTimer; // 重新获取验证码倒计时
    /**
     * Acts only on ACTION_UP. It turns the touch point into a character offset through the
     * TextView's Layout, then checks that offset against the first 《…》 pair and the last 《…》 pair
     * in mLoginTips. It consumes the event in every case except when the layout is missing.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                TextView textView = (TextView) v;
                Layout layout = textView.getLayout();
                // The Layout is null until the TextView has been laid out, so a tap that early is
                // not consumed.
                if (layout == null) {
                    return false;
                }
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);

                String tipText = mLoginTips.getText().toString();
                int leftIndex = tipText.indexOf("《"); //判断偏移位置
                int rightIndex = tipText.indexOf("》");
                // Example text "Agree 《A》 and 《B》": the first pair spans 6..8 and the last spans
                // 14..16. Offset 7 opens the user agreement, offset 15 opens the privacy policy,
                // and offset 11 matches neither. If the text has only one pair, both ranges are
                // the same, so the first branch always wins.
                int leftPrivateIndex = tipText.lastIndexOf("《");
                int rightPrivateIndex = tipText.lastIndexOf("》");

                String title = null;
                String url = null;
                Bundle bundle = new Bundle();
                if (offset >= leftIndex && offset <= rightIndex) {
                    title = Util.getString(R.string.register_protocol);
                    url = Constants.Agreement.USER_AGREEMENT;
                } else if(offset >= leftPrivateIndex && offset<= rightPrivateIndex) {
                    title = Util.getString(R.string.settings_privacy_policy);
                    url = Constants.Agreement.PRIVACY_AGREEMENT;
                }
                // A tap outside both bracket ranges leaves title and url null, so the tap is
                // consumed without opening anything.
                if(StringUtils.isEmpty(title)||StringUtils.isEmpty(url)){
                    return true;
                }
                bundle.putString("key_title", title);
                bundle.putString("key_url", url);
                NavigationUtil.toUserAgreement(getContext(),bundle);
            }
            return true;
        }
    };

    public static PhoneSmsLoginFragment newInstance() {
        return new PhoneSmsLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer is created before the view exists, but its callbacks use mObtainVerifyCode, so
        // it must only be started after the views are bound.
        initCountDownTimer();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mLoginTips.setOnTouchListener(mOnTouchListener);
        // The checkbox is an ImageView whose selected state acts as the agreement flag that
        // onSubmitLoginRequest checks.
        mCheckBox.setOnClickListener(v -> mCheckBox.setSelected(!mCheckBox.isSelected()));
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mObtainVerifyCode.setVisibility(View.VISIBLE);
        mRegisterProtocol.setVisibility(View.VISIBLE);
        mLoginMode.setText(R.string.login_pwd_sign_in);
        // Caps the code at 6 characters; isEnablePwdOrSms sets the lower bound of 4.
        mPasswordOrSmsEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mPasswordOrSmsEditText.setHint(R.string.login_verify_code);
        mPasswordOrSmsEditText.setInputType(80);
        // Limits typed characters to the digits 0 to 9.
        mPasswordOrSmsEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 初始化验证码倒计时
     */
    private void initCountDownTimer() {
        // Built with 60. onStart disables the button, each tick shows the remaining time in grey
        // using the register_reobtain_verification_code format, and onFinish restores the button
        // through resetObtainVerifyCode.
        mCountDownTimer = new com.evmetro.znj.util.CountDownTimer(60) {
            @Override
            protected void onStart() {
                mObtainVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                String showTime = Util.getString(R.string.register_reobtain_verification_code, millisUntilFinished);
                mObtainVerifyCode.setText(showTime);
                mObtainVerifyCode.setTextColor(Util.resolveColor(R.color.color_dddddd_gray));
            }

            @Override
            protected void onFinish() {
                resetObtainVerifyCode();
            }
        };

    }

    private void resetObtainVerifyCode() {
        // The field is nulled when the bindings are cleared, and this method can still be reached
        // after that, from the timer's onFinish or from onHiddenChanged.
        if (mObtainVerifyCode == null) {
            return;
        }
        mObtainVerifyCode.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    private void cancelDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The caller shown here is showNewUser.
     */
    public void execCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    @Override
    protected boolean checkParams(String phone) {
        boolean flag = super.checkParams(phone);
        if (!flag) {
            return false;
        }
        if (!StringUtils.isEmpty(getReferrerPhone()) && !Tool.isPhone(getReferrerPhone())) {
            ToastUtil.showShortToast(R.string.register_recommender_phone_error);
            return false;
        }
        return true;
    }

    public void onToggleLoginModeClick() {
        if (mLoginModeListener != null) {
            mLoginModeListener.showPhonePwdMode();
        }
    }

    @Override
    protected void onSubmitLoginRequest() {
        // Stops the submit until the agreement checkbox is selected.
        if (!mCheckBox.isSelected()) {
            ToastUtil.showShortToast(R.string.toast_checked_user_login_agreement);
            return;
        }
        if (mListener != null) {
            mListener.onLoginForPhoneVCode(getPhone(), getPasswordOrSms(), getReferrerPhone());
        }

    }

    public void onObtainVCodeClick() {
        // Runs the same phone and referrer validation as submit, then passes the fixed purpose
        // string to the presenter.
        if (!checkParams(getPhone())) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.obtainVerifyCodeBySmsLogin(getPhone(), "phonevalidatecodelogin");
        }
    }

    @Override
    public void showNewUser(boolean showRecommend) {
        execCountDown();
    }


    /**
     * Returns null in this class, so submit passes a null referrer.
     */
    public String getReferrerPhone() {
        return null;
    }

    @Override
    protected boolean isEnablePwdOrSms(int length) {
        // Enables submit for codes of 4 to 6 characters. For example, 3 digits gives false and 6
        // gives true.
        return length >= 4 && length <= 6;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the countdown and puts the button back to its enabled red state, so it is
        // usable again when the fragment is shown.
        if(hidden){
            cancelDownTime();
            resetObtainVerifyCode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so its ticks no longer reach the torn-down view.
        cancelDownTime();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the presenter before the base teardown runs.
        if(mPresenter!=null){
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
