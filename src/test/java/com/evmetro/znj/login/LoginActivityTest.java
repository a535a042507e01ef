/*
 * Drives the SMS login form of LoginActivity under Robolectric against the backend stub, and reads
 * the outcome from LoginManager. Before each test any saved login is cleared. open() starts the
 * activity and looks up the form fragment, fill() types a phone number and a code, and click()
 * presses a view and then waits. The tests cover a successful sign-in, refused input, a code the
 * server rejects, and switching to the password form.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.server.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    /**
     * Runs before every test so that no login left by an earlier test makes checkLoginState pass.
     */
    @Before
    public void signedOut() {
        LoginManager.clearAll();
    }
    private PhoneSmsLoginFragment form;

    private void open() throws Exception {
        // Call this before fill or click, because form stays null until it runs; the SMS form is
        // found under the tag "PhonePwdLoginFragment".
        activity = Screens.start(LoginActivity.class);
        // LoginActivity 以 TAGS[0] 加入短信登录表单
        form = (PhoneSmsLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("PhonePwdLoginFragment");
    }

    private void fill(String phone, String code) {
        ((EditText) form.getView().findViewById(R.id.tv_phone)).setText(phone);
        ((EditText) form.getView().findViewById(R.id.tv_password_sms)).setText(code);
    }

    private void click(int id) throws InterruptedException {
        form.getView().findViewById(id).performClick();
        // Settling after the click lets the stub's reply and any posted UI work finish before the
        // test asserts.
        Screens.settle();
    }

    @Test
    public void smsCodeIsSentAndSignsIn() throws Exception {
        open();
        // The code field is left empty because only the phone number is needed to request a code.
        fill("13800000000", "");
        click(R.id.tv_obtain_verify_code);
        // 后端替身收下手机号后开始 60 秒倒计时
        TextView obtain = form.getView().findViewById(R.id.tv_obtain_verify_code);
        assertFalse(obtain.isEnabled());
        // A countdown text containing 60 shows that the phone number was accepted.
        assertTrue(obtain.getText().toString().contains("60"));
        fill("13800000000", BackendStub.SMS_CODE);
        // Ticking the agreement box is required to submit, as the third case of badInputIsRefused
        // shows.
        click(R.id.iv_checkbox);
        assertTrue(form.getView().findViewById(R.id.bt_submit).isEnabled());
        click(R.id.bt_submit);
        assertTrue(LoginManager.checkLoginState());
        // The uid and the token are the values the backend stub returns for a correct code.
        assertEquals(10086, LoginManager.getUid());
        assertEquals("stub-login-token-10086", LoginManager.getToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badInputIsRefused() throws Exception {
        open();
        // 手机号不对: 不发请求, 提示
        fill("2380000000", "");
        // The number is rejected on the device, so no countdown starts and the button stays
        // enabled.
        click(R.id.tv_obtain_verify_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(form.getView().findViewById(R.id.tv_obtain_verify_code).isEnabled());
        // 验证码太短时登录按钮不可点
        fill("13800000000", "123");
        // A three-digit code keeps submit disabled without any click.
        assertFalse(form.getView().findViewById(R.id.bt_submit).isEnabled());
        // 没勾选协议
        fill("13800000000", BackendStub.SMS_CODE);
        click(R.id.bt_submit);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.checkLoginState());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStaysSignedOut() throws Exception {
        open();
        fill("13800000000", "654321");
        click(R.id.iv_checkbox);
        click(R.id.bt_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.checkLoginState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void toggleShowsThePasswordForm() throws Exception {
        open();
        // After the toggle the SMS form is hidden, and the fragment tagged "PhoneSmsLoginFragment"
        // becomes the visible one.
        click(R.id.tv_toggle_login_mode);
        assertTrue(form.isHidden());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("PhoneSmsLoginFragment").isHidden());
    }
}
