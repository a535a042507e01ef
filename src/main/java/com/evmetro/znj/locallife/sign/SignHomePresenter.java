/*
 * Presenter for the sign-in home screen: it loads weather, seven-day rate, income and sign-in
 * status through RxJava subscriptions registered with addSubscribe, then hands the results to the
 * bound view. Seven-day rates are turned into chart labels, percent values and five y-axis ticks
 * held in the presenter's fields. The sign-in result is cached in hasSign and later passed to the
 * sign ad screen. Scroll offsets are mapped to a title bar alpha, and getData starts only the
 * weather and chart requests.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;
import android.os.Bundle;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.BaseAdPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.bean.SevenRateBean;
import com.evmetro.znj.locallife.sign.bean.SevenRateChildBean;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignHomePresenter extends BaseAdPresenter implements SignHomeContract.Presenter {
    //是否签到
    private boolean hasSign= false;
    /**
     * Date labels, added in reverse of the server list order.
     */
    private List<String> xValue = new ArrayList<>();
    private List<Double> yValue = new ArrayList<>();
    /**
     * Maps each date label to its rate as a two-decimal percent; a repeated label overwrites the
     * earlier value.
     */
    private Map<String,Double> value = new HashMap<>();
    /**
     * Lowest y-axis tick, set from yValue after each chart build.
     */
    private double y_init = 0;
    private SignHomeContract.View signHomeView;
    private Activity mContext;

    /**
     * Binds itself to the view through setPresenter, so the view can call back as soon as the
     * presenter is built.
     */
    public SignHomePresenter(Activity context,SignHomeContract.View view) {
        this.mContext = context;
        this.signHomeView = view;
        signHomeView.setPresenter(this);
    }

    @Override
    public void getRewardRateData() {
    }

    @Override
    public void getWeatherData() {
        // Only the first weather entry is shown; an empty list leaves the view unchanged, and
        // failures go through the view-aware retry transformer.
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .getWeather("weather")
                .map(RxUtil.<List<WeatherBean>>transformerJson())
                .compose(RxUtil.<List<WeatherBean>>transformerRetryWhen(signHomeView))
                .subscribeWith(new SimpleDisposableObserver<List<WeatherBean>>() {
                    @Override
                    public void onNext(List<WeatherBean> weatherBeen) {
                        super.onNext(weatherBeen);
                        if (!ListUtils.isEmpty(weatherBeen)){
                            signHomeView.showWeather(weatherBeen.get(0));
                        }
                    }
                }));
    }
    //用户收益
    public void getSignIncome(){
        // A null income bean is skipped, and errors are consumed without updating the view.
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService().getSignIncome()
                .map(RxUtil.<SignIncomeBean>transformerJson())
                .compose(RxUtil.<SignIncomeBean>transformerRetryWhen())
                .subscribe(new Consumer<SignIncomeBean>() {
                    @Override
                    public void accept(SignIncomeBean signIncomeBean) throws Exception {
                        if (signIncomeBean != null) {
                            signHomeView.showSignIncome(signIncomeBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }
    public void hasSign() {
        // A result of 0 keeps the red "sign" button; any other value marks the user as signed,
        // with the grey "signed" text, and stores that in hasSign for toSignAdActivity.
        addSubscribe(isSign().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                String text = Util.getString(R.string.sign_reward_sign);
                int color= Util.resolveColor(R.color.bg_color_e52f17_red);
                if (integer == 0){
                    hasSign = false;
                } else {
                    hasSign = true;
                    text = Util.getString(R.string.sign_reward_signed);
                    color = Util.resolveColor(R.color.bg_color_cccccc_white);
                }
                signHomeView.showSignButton(text,color);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    public void getSevenIncomeRate(){
        // The bean is reduced to its child list, and only a non-empty list reaches handleRateData.
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService().getSeven()
                .map(RxUtil.<SevenRateBean>transformerJson())
                .compose(RxUtil.<SevenRateBean>transformerRetryWhen())
                .map(new Function<SevenRateBean, List<SevenRateChildBean>>() {
                    @Override
                    public List<SevenRateChildBean> apply(SevenRateBean sevenRateBean) throws Exception {
                        return sevenRateBean.getChildItemList();
                    }
                })
                .subscribe(new Consumer<List<SevenRateChildBean>>() {
                    @Override
                    public void accept(List<SevenRateChildBean> sevenRateBeen) throws Exception {
                        if (!ListUtils.isEmpty(sevenRateBeen)){
                            handleRateData(sevenRateBeen);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Example with rates "0.0421", "0.0398", "0.0405": percents 4.21, 3.98, 4.05; ave 4.08; gap
     * 0.23; yValue becomes [3.62, 3.85, 4.08, 4.31, 4.54] and y_init 3.62.
     */
    public void handleRateData(List<SevenRateChildBean> rateBeen) {
        double maxValue = 0;
        //小数位补全
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // minValue starts from the first rate, while maxValue starts at 0, so the maximum is never
        // below 0.
        double minValue = Double.parseDouble(rateBeen.get(0).dayrate);
        double sumValue = 0;
        int size = rateBeen.size();
        for (int i = size - 1; i >= 0; i--) {
            SevenRateChildBean data = rateBeen.get(i);
            double rate = Double.parseDouble(data.dayrate);
            // Strips leading zeros from the month, so "03.07" becomes "3.07".
            String date = TimeUtils.formatTime(data.dateline, "MM.dd").replaceFirst("^0*", "");
            xValue.add(date);
            value.put(date,Double.parseDouble(df.format(rate*100)));
            if (Util.compareTwoDoubleSign(rate,maxValue) > 0) {
                maxValue = rate;
            }
            if (Util.compareTwoDoubleSign(rate,minValue) < 0){
                minValue = rate;
            }
            sumValue += rate;
        }
        //评均值
        float ave = Float.parseFloat(df.format(sumValue * 100 / rateBeen.size()));
        //高低差
        float gap = Float.parseFloat(df.format((maxValue - minValue) * 100));
        // Five ticks at ave ± gap and ± 2·gap; equal rates give a gap of 0 and five identical
        // ticks.
        String[] yText = new String[]{df.format(ave + gap * 2), df.format(ave + gap), df.format(ave), df.format(ave - gap), df.format(ave - gap * 2)};
        //对收益率y轴的刻度值平均字符串反转，注意：此处反转的前提是input的值是按照降序排列，如果不是，需要按照input为基准的升序排列
        for (int j = yText.length - 1 ; j >= 0;j--) {
            yValue.add(Double.parseDouble(yText[j]));
        }
        y_init = yValue.get(0);
        signHomeView.showRewardChart(value,xValue,yValue,y_init);
    }

    @Override
    public void reckonSrcollY(int y) {
        // Alpha ends up as y / totalY. With totalY 144 px, y = 72 gives 0.5, y = 120 gives about
        // 0.83 (raised to 1), and y above 144 gives 1. A negative y yields a slightly negative
        // alpha.
        int totalY = DensityUtils.dpToPixel(mContext,48);
        float alpha = (float) (totalY-y)/totalY;
        if (alpha>=0){
            alpha = (float) (1 - alpha);
        }else {
            alpha = 1;
        }
        if (alpha > 0.8){
            alpha = 1;
        }
        signHomeView.titleLayoutChange(alpha);
    }

    @Override
    public void toSignHistoryActivity() {
        NavigationUtil.startActivity(mContext,SignHistoryActivity.class);
    }

    @Override
    public void toSignAdActivity() {
        Bundle bundle = new Bundle();
        // hasSign stays false until hasSign() has received a result.
        bundle.putBoolean("hasSignIn",hasSign);
        NavigationUtil.startActivity(mContext,SignAdActivity.class,bundle);
    }

    @Override
    public void getData() {
        // Income and sign-in status are not loaded here; they need their own calls to
        // getSignIncome and hasSign.
        getWeatherData();
        getSevenIncomeRate();
    }
}
