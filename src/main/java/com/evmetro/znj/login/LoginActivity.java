/*
 * Hosts the login screens in one container. An SMS fragment and a password fragment are added
 * together with only one shown, and the presenter from BaseLoginActivity receives the submit
 * callbacks. Switching modes hides one fragment and shows the other. A multiple-accounts failure
 * replaces both with a confirm fragment pushed on the back stack, and back navigation pops that
 * entry before the activity itself is left.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class LoginActivity extends BaseLoginActivity implements OnSubmitListener, View.OnClickListener, BaseLoginFragment.LoginModeListener {
  /**
   * The tags let attachFragment find fragments the manager already holds, for example after the
   * activity is recreated, instead of adding duplicates.
   */
  private static final String[] TAGS = {"PhonePwdLoginFragment", "PhoneSmsLoginFragment"};
  private PhoneSmsLoginFragment phoneSmsFragment;
  private PhonePwdLoginFragment phonePwdFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BarUtils.setColorNoTranslucent(this, Util.resolveColor(R.color.white));
    BarUtils.setDarkMode(this);
    attachFragment();
  }

  private void attachFragment() {
    FragmentManager fm = getSupportFragmentManager();
    phoneSmsFragment = (PhoneSmsLoginFragment) fm.findFragmentByTag(TAGS[0]);
    phonePwdFragment = (PhonePwdLoginFragment) fm.findFragmentByTag(TAGS[1]);
    // When both fragments are found, they are reused and only the presenter is pointed at the SMS
    // fragment again; no transaction runs.
    if (phoneSmsFragment != null && phonePwdFragment != null) {
      mPresenter.setPhoneSmsView(phoneSmsFragment);
      return;
    }
    phoneSmsFragment = PhoneSmsLoginFragment.newInstance();
    phonePwdFragment = PhonePwdLoginFragment.newInstance();
    // Both fragments share one container and stay added. Hiding and showing them lets later mode
    // toggles avoid re-creating either one.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.login_container, phoneSmsFragment, TAGS[0])
        .add(R.id.login_container, phonePwdFragment, TAGS[1])
        .hide(phonePwdFragment)
        .show(phoneSmsFragment)
        .commit();
    mPresenter.setPhoneSmsView(phoneSmsFragment);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_login);
  }

  @Override
  public void onFailureForLoginMultipleAccounts() {
    // The confirm fragment is built from the phone and password currently held by the password
    // fragment. addToBackStack lets back return to the login forms.
    IllegalPhoneLoginFragment fragment = IllegalPhoneLoginFragment.newInstance(phonePwdFragment.getPhone(), phonePwdFragment.getPasswordOrSms());
    getSupportFragmentManager().beginTransaction()
          .replace(R.id.login_container, fragment)
          .addToBackStack(null)
          .commit();
    // From here on, the presenter reports to the confirm fragment rather than the SMS fragment.
    mPresenter.setIllegalPhoneView(fragment);
  }

  @Override
  public void showPhonePwdMode() {
    getSupportFragmentManager().beginTransaction()
        .hide(phoneSmsFragment)
        .show(phonePwdFragment)
        .commit();
  }

  @Override
  public void showPhoneSmsMode() {
    getSupportFragmentManager().beginTransaction()
        .hide(phonePwdFragment)
        .show(phoneSmsFragment)
        .commit();
  }

  @Override
  public void onLoginForPhonePwd(String phone, String password) {
    mPresenter.submitLoginRequest(phone, password);
  }

  @Override
  public void onLoginForPhoneVCode(String phone, String verifyCode, String token) {
    mPresenter.submitLoginRequest(phone, verifyCode, token);
  }

  @Override
  public void onLoginForPhonePwdVCode(String phone, String password, String token) {
    mPresenter.submitLoginRequest2(phone, password, token);
  }

  @Override
  public void onClick(View v) {
    // Only the toolbar's left item is handled; clicks from any other view are ignored.
    if (v.getId() == R.id.toolbar_left) {
      onBackPressed();
    }
  }

  @Override
  public void onBackPressed() {
    FragmentManager fm = getSupportFragmentManager();
    // While the confirm fragment is on the back stack, back pops it; with an empty stack the
    // activity's default back handling runs.
    if (fm.getBackStackEntryCount() > 0) {
      fm.popBackStack();
    } else {
      super.onBackPressed();
    }
  }
}
