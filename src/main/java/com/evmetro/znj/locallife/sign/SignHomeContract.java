/*
 * Defines the view and presenter roles of the check-in home screen. The presenter loads reward
 * rate and weather data, tracks the scroll offset and opens the history and ad screens. The view
 * receives chart data, title alpha, weather, button text and colour, and income.
 */
package com.evmetro.znj.locallife.sign;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;

import java.util.List;
import java.util.Map;

/**
 * 签到首页
 */
public interface SignHomeContract {

    /**
     * The showRewardChart arguments come in the same order that ChartView.setValue takes them.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 七日收益率曲线
         */
        void showRewardChart(Map<String, Double> value, List<String> xValues, List<Double> yValues, double y_init);

        /**
         * 滚动时标题栏的透明度
         */
        void titleLayoutChange(float alpha);

        void showWeather(WeatherBean weatherBean);

        void showSignButton(String text, int color);

        void showSignIncome(SignIncomeBean signIncomeBean);
    }

    interface Presenter extends BasePresenter {
        void getRewardRateData();

        void getWeatherData();

        void reckonSrcollY(int y);

        void toSignHistoryActivity();

        void toSignAdActivity();
    }
}
