/*
 * Shows the daily sign-in home screen: the user's avatar and name, the weather, a reward chart,
 * the user's balance and income figures, a sign button and an advert. The activity creates a
 * SignHomePresenter in onCreate and asks it for data, and the presenter pushes results back
 * through the SignHomeContract.View callbacks implemented here. Scroll offsets go to the
 * presenter, which returns an alpha value for the title bar. onResume refreshes the sign state and
 * income each time the screen returns, and onDestroy unsubscribes the presenter.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFinanceActivity;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;
import com.evmetro.znj.locallife.sign.bean.WeatherUtil;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;

import java.util.List;
import java.util.Map;

public class SignHomeActivity extends BaseFinanceActivity<SignHomeContract.Presenter> implements SignHomeContract.View {
    private static final String TAG = SignHomeActivity.class.getSimpleName();
    /**
     * These view fields are set from outside by the view binding, and they must be bound before
     * onCreate uses them after super.onCreate.
     */
    ChartView signChart;
    StickScrollView signhomeScrollview;
    SignTitleLayout signTitleLayout;
    TextView weatherDes;
    SimpleDraweeView weatherIcon, userImg;
    TextView userName;
    TextView weatherTemp;
    Button signButton;
    TextView userBalance;
    TextView yesterdayRewardRate;
    TextView yesterdayRewardBalance;
    TextView totalReward;
    CommonAdView adView;
    /**
     * Created in onCreate; every callback and click handler below relies on it being non-null.
     */
    SignHomePresenter signHomePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar starts fully transparent; titleLayoutChange fades it in later as the
        // presenter works out the scroll position.
        signTitleLayout.setAlpha(0);
        // The presenter must exist before the scroll listener is added, because that listener
        // calls it on every scroll change.
        signHomePresenter = new SignHomePresenter(this,this);
        signHomePresenter.getData();
        signhomeScrollview.setScrollViewListener(new StickScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(StickScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Only the vertical offset is passed; the presenter turns it into an alpha value
                // that comes back through titleLayoutChange.
                signHomePresenter.reckonSrcollY(y);
            }
        });
        initView();
    }

    private void initView() {
        // With no stored user, the avatar and name keep whatever the layout gives them.
        DbUserInfo dbUserInfo = RealmHelper.getUserInfo();
        if (dbUserInfo != null) {
            String img = dbUserInfo.getHeadimg();
            String name = dbUserInfo.getNickName();
            userImg.setImageURI(img);
            userName.setText(name);
        }
        adView.isVisibleMargin(true);
        // Asks for the advert slot tied to the sign-in index entry of AdEnum, using that entry's
        // module and code.
        adView.sendAdRequest(AdEnum.QIANDAO_INDEX.getModule(), AdEnum.QIANDAO_INDEX.getCode(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run on every resume, not only once like getData, so the sign state and income stay
        // current after returning from other screens.
        signHomePresenter.hasSign();
        signHomePresenter.getSignIncome();
    }

    public void signHistoryClick(){
        signHomePresenter.toSignHistoryActivity();
    }

    public void toSignAdActivity() {
        signHomePresenter.toSignAdActivity();
    }
    public void toBalance(){
        NavigationUtil.toBalanceRecharge(this,null);
    }
    public void toSignReward(){
        NavigationUtil.toSignReward(this);
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_signhome);
    }

    @Override
    public void showRewardChart(Map<String , Double> value,List<String> xValues, List<Double> yValues,double y_init) {
        if (value != null && !ListUtils.isEmpty(xValues) && !ListUtils.isEmpty(yValues)) {
        }
        signChart.setValue(value, xValues, yValues, y_init);
        signChart.setSelectIndex(value.size());
    }

    @Override
    public void titleLayoutChange(float alpha) {
        signTitleLayout.setAlpha(alpha);
    }

    @Override
    public void showWeather(WeatherBean weatherBean) {
        if (weatherBean == null) return;
        weatherDes.setText(weatherBean.getWeather());
        String weatherCode = weatherBean.getWeatherCode();
        weatherIcon.setImageResource(WeatherUtil.getWeatherByCode(weatherCode));
        // Joins the lowest and highest temperature with a tilde and adds a degree sign, so a
        // minimum of 18 and a maximum of 26 show as 18~26°.
        weatherTemp.setText(weatherBean.getMinTmp() + "~" + weatherBean.getMaxTmp() + "°");
    }

    @Override
    public void showSignButton(String text, int color) {
        signButton.setText(text);
        signButton.setBackgroundColor(color);
    }

    @Override
    public void showSignIncome(SignIncomeBean signIncomeBean) {
        if (!TextUtils.isEmpty(signIncomeBean.getUsermoney())){
            double data = Double.parseDouble(signIncomeBean.getUsermoney());
            userBalance.setText(Tool.getString(data));
        }
        if (!TextUtils.isEmpty(signIncomeBean.getYesdayrate())){
            // The rate alone is formatted with the extra argument 2 and then gets a percent sign
            // added.
            String data = Tool.getString(Double.parseDouble(signIncomeBean.getYesdayrate()),2);
            yesterdayRewardRate.setText(data+ "%");
        }
        if (!TextUtils.isEmpty(signIncomeBean.getYesincome())){
            String data = Tool.getString(Double.parseDouble(signIncomeBean.getYesincome()));
            yesterdayRewardBalance.setText(data);
        }
        if (!TextUtils.isEmpty(signIncomeBean.getTotalincome())){
            double data = Double.parseDouble(signIncomeBean.getTotalincome());
            totalReward.setText(Tool.getString(data));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base class is destroyed.
        signHomePresenter.unSubscribe();
        super.onDestroy();
    }
}
