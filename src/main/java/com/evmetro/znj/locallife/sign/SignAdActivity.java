/*
 * Lets the user check in after viewing ads. It loads an ad list and shows one ad at a time with an
 * AD_SECONDS countdown that keeps the check-in button disabled. toSign sends the current ad's
 * action id to the sign-in service. hasSignIn, read from the intent extras and set after a
 * successful sign-in, decides whether the done panel or the agreement box and button are shown.
 * Every subscription goes into mDisposables, which is cleared in onDestroy.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxCountDownUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 签到广告页：看完广告倒计时后同意协议即可签到
 */
public class SignAdActivity extends BaseActivity<BasePresenter> {
    /**
     * 每条广告的观看秒数
     */
    private static final int AD_SECONDS = 5;
    /**
     * Module and code passed to getAdData to pick which ad slot is loaded.
     */
    private static final String AD_MODULE = "qiandao";
    private static final String AD_CODE = "qiandao_ad";

    ImageView backIv;
    TextView titleTv;
    SimpleDraweeView signPicIv;
    LinearLayout adCheckBoxLl;
    TextView signProtocolTv;
    LinearLayout signAdDetail;
    TextView signNextTv;
    TextView signToDetail;
    TextView sign_ad_countdown_tv;
    LinearLayout signAdCountDown;
    LinearLayout signHasDoneLl;
    TextView tv_sign_ad_done;
    LinearLayout signAdSignLayout;
    LinearLayout signAdSignBtn;
    CheckBox signCheckBox;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The running countdown, kept so that showing another ad can drop it before starting a new
     * one.
     */
    private Disposable mCountDown;
    private List<AdInfo> mAdList;
    /**
     * Index of the ad on screen; reset to 0 when a list arrives and wrapped by toNextAd.
     */
    private int mAdIndex;
    private boolean hasSignIn;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_ad);
    }

    @Override
    protected void parserIntent() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras mean not yet signed in.
        hasSignIn = bundle != null && bundle.getBoolean("hasSignIn");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(R.string.sign_reward_sign);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The sign-in state is shown before the ad request so the layout is right while ads load.
        showSignState();
        mDisposables.add(RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AD_MODULE, AD_CODE, null, null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>(this) {
                    @Override
                    public void onNext(List<AdInfo> adInfos) {
                        super.onNext(adInfos);
                        mAdList = adInfos;
                        mAdIndex = 0;
                        showAd();
                    }
                }));
    }

    private void showSignState() {
        signHasDoneLl.setVisibility(hasSignIn ? View.VISIBLE : View.GONE);
        adCheckBoxLl.setVisibility(hasSignIn ? View.GONE : View.VISIBLE);
        signAdSignLayout.setVisibility(hasSignIn ? View.GONE : View.VISIBLE);
        if (hasSignIn) {
            tv_sign_ad_done.setText(R.string.sign_reward_signed);
        }
    }

    private void showAd() {
        // With no ads there is nothing to wait for, so the button is enabled at once and the ad
        // and countdown panels are hidden.
        if (ListUtils.isEmpty(mAdList)) {
            signAdDetail.setVisibility(View.GONE);
            signAdCountDown.setVisibility(View.GONE);
            signAdSignBtn.setEnabled(true);
            return;
        }
        AdInfo adInfo = mAdList.get(mAdIndex);
        signPicIv.setImageURI(adInfo.getImgUrl());
        signAdDetail.setVisibility(View.VISIBLE);
        // The next-ad control appears only when there is another ad to switch to.
        signNextTv.setVisibility(mAdList.size() > 1 ? View.VISIBLE : View.GONE);
        startCountDown();
    }

    /**
     * 广告倒计时，结束前不能签到
     */
    private void startCountDown() {
        // Removing from a CompositeDisposable also disposes it, so switching ads stops the old
        // timer and it cannot enable the button early.
        if (mCountDown != null) {
            mDisposables.remove(mCountDown);
        }
        signAdSignBtn.setEnabled(false);
        signAdCountDown.setVisibility(View.VISIBLE);
        mCountDown = RxCountDownUtil.countTime(AD_SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long seconds) throws Exception {
                sign_ad_countdown_tv.setText(String.valueOf(seconds));
                // The button is enabled only on the tick whose value is 0.
                if (seconds == 0) {
                    signAdCountDown.setVisibility(View.GONE);
                    signAdSignBtn.setEnabled(true);
                }
            }
        });
        mDisposables.add(mCountDown);
    }

    public void toSignProtocolActivity() {
        NavigationUtil.toHtml5(this, Constants.Agreement.USER_AGREEMENT, null);
    }

    public void toNextAd() {
        if (ListUtils.isEmpty(mAdList)) {
            return;
        }
        // Wraps around, e.g. index 2 of 3 ads goes to 0; each switch restarts the countdown and
        // disables the button.
        mAdIndex = (mAdIndex + 1) % mAdList.size();
        showAd();
    }

    public void toAdDetail() {
        if (!ListUtils.isEmpty(mAdList)) {
            NavigationUtil.toCommonAd(this, mAdList.get(mAdIndex));
        }
    }

    public void toSign() {
        // The button's disabled state doubles as the countdown guard, so a call during the
        // countdown does nothing.
        if (hasSignIn || !signAdSignBtn.isEnabled()) {
            return;
        }
        if (!signCheckBox.isChecked()) {
            // The protocol label's own text is shown as the hint when the box is unchecked.
            ToastUtil.showShortToast(signProtocolTv.getText().toString());
            return;
        }
        // 0 is sent as the ad id when no ads were loaded.
        int adId = ListUtils.isEmpty(mAdList) ? 0 : mAdList.get(mAdIndex).getActionId();
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().signIn(adId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        hasSignIn = true;
                        showSignState();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending requests and the timer.
        mDisposables.clear();
        super.onDestroy();
    }
}
