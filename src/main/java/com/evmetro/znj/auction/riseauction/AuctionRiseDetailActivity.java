/*
 * Loads one rise auction's detail and keeps its countdown live. onCreate reads the id and type,
 * wires the banner, text views and five buttons, then calls loadDetail. showDetail fills every
 * view from the result and restarts a one-second timer that switches the countdown and the bid
 * button between not started, running and ended, using server time. Because the activity registers
 * for the event bus, a matching event reloads the detail, which also resets the timer. mDetail is
 * shared by the timer and the click handler, and the requests and the timer all live in one
 * CompositeDisposable cleared in onDestroy.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.auction.AuctionDetailPagerAdapter;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.common.ServerTimeManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.WebUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 增价拍详情：图片 / 视频、当前价、倒计时、出价记录、规则、说明、提供方，出价（key_auction_id、key_auction_type）
 */
public class AuctionRiseDetailActivity extends BaseWithDialogActivity<BasePresenter> implements View.OnClickListener {
    private PhotoBanner mBanner;
    private TextView mTvName;
    private TextView mTvCurrentPrice;
    private TextView mTvStartPrice;
    private AuctionTimerTextView mTvTimer;
    private TextView mTvOfferNum;
    private WebView mWebView;
    private TextView mBtnOffer;
    private AuctionDetailPagerAdapter mPagerAdapter;
    /**
     * Set only in showDetail, so it stays null until the first load succeeds. onClick checks for
     * that, and the timer is safe because it starts only after the field is set.
     */
    private AuctionInfoItem mDetail;
    private int mAuctionId;
    private int mAuctionType;
    /**
     * Kept separately so that a reload can dispose the old timer and showTime can stop the timer
     * once the auction has ended.
     */
    private DisposableObserver<Long> mTimer;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_detail);
    }

    /**
     * Returning true subscribes the activity to the event bus, so eventHandle is called.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuctionId = getIntent().getIntExtra("key_auction_id", 0);
        // The type defaults to TYPE_RISE_AD and selects the service name that loadDetail uses.
        mAuctionType = getIntent().getIntExtra("key_auction_type", AuctionDetailPresenter.TYPE_RISE_AD);
        ((ToolbarActionbar) findViewById(R.id.toolbar_actionbar)).setTitle(R.string.auction_detail_title);
        mBanner = findViewById(R.id.ad_banner);
        mTvName = findViewById(R.id.tv_auction_name);
        mTvCurrentPrice = findViewById(R.id.tv_current_price);
        mTvStartPrice = findViewById(R.id.tv_start_price);
        mTvTimer = findViewById(R.id.tv_auction_end_time);
        mTvOfferNum = findViewById(R.id.tv_offer_num);
        mWebView = findViewById(R.id.wv_auction_detail);
        mBtnOffer = findViewById(R.id.btn_offer);
        mPagerAdapter = new AuctionDetailPagerAdapter(this);
        mBanner.setAdapter(mPagerAdapter);
        // All five views share this activity as their click listener and are told apart by id in
        // onClick.
        for (int id : new int[]{R.id.tv_offer_num, R.id.btn_rule, R.id.btn_desc, R.id.btn_provider, R.id.btn_offer}) {
            findViewById(id).setOnClickListener(this);
        }
        loadDetail();
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        // 出价成功后刷新当前价
        if (event != null && event.getEventCode() == 1115) {
            loadDetail();
        }
    }

    private void loadDetail() {
        // The service name comes from the auction type. transformerRetryWhen and
        // SimpleDisposableObserver both receive this activity, and only a successful onNext
        // reaches showDetail.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService()
                .getAuctionDetail(AuctionDetailPresenter.serviceName(mAuctionType), String.valueOf(mAuctionId))
                .map(RxUtil.<AuctionInfoItem>transformerJson())
                .compose(RxUtil.<AuctionInfoItem>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<AuctionInfoItem>(this) {
                    @Override
                    public void onNext(AuctionInfoItem item) {
                        super.onNext(item);
                        showDetail(item);
                    }
                }));
    }

    private void showDetail(AuctionInfoItem item) {
        mDetail = item;
        mPagerAdapter.setData(Util.parserStr(item.getImgUrl()), item.getVideoUrl(), item.getVideoSecond());
        mBanner.update();
        mTvName.setText(item.getTitle());
        // Example: current price 0 and start price 100 show ¥100; once a bid has raised the
        // current price above 0, that price is shown instead.
        double current = item.getCurrentPrice() > 0 ? item.getCurrentPrice() : item.getStartPrice();
        mTvCurrentPrice.setText("¥" + Tool.getString(current));
        mTvStartPrice.setText(getString(R.string.auction_start_price, Tool.getString(item.getStartPrice())));
        mTvOfferNum.setText(getString(R.string.auction_offer_num, item.getAuctionOfferNumManual()));
        // With empty detail HTML the WebView is left unchanged, so after a reload it keeps its
        // earlier content. Otherwise the HTML is reformatted and loaded with the asset folder as
        // base URL, so relative references resolve to bundled assets.
        if (!TextUtils.isEmpty(item.getDetail())) {
            String html = WebUtil.formatHtmlDataByForum(item.getDetail(), new ArrayList<String>());
            mWebView.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(html), "text/html", "UTF-8", "");
        }
        startTimer();
    }

    /**
     * 每秒刷新倒计时：未开始、进行中（可出价）、已结束
     */
    private void startTimer() {
        // loadDetail can run again, so any earlier timer is disposed first; otherwise two timers
        // would update the same views.
        if (mTimer != null) {
            mTimer.dispose();
        }
        // The first tick fires immediately, so the countdown appears without a one-second gap.
        // Ticks are moved to the main thread because showTime changes views.
        mTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        super.onNext(tick);
                        // Server time is in milliseconds; dividing by 1000 gives seconds, and
                        // showTime compares the start and end times against that value directly.
                        showTime(ServerTimeManager.getServerTime() / 1000);
                    }
                });
        mDisposables.add(mTimer);
    }

    private void showTime(long now) {
        // Before the start the bid button is disabled, between start and end it is enabled, and
        // afterwards it is disabled again; each phase gives the timer view its own type value.
        // Example: start 1000, end 2000 and now 1500 show 距结束 with 500 seconds and enable bidding.
        if (now < mDetail.getStartTime()) {
            mTvTimer.setType(3);
            mTvTimer.setText("距开始：" + formatDuration(mDetail.getStartTime() - now));
            mBtnOffer.setEnabled(false);
        } else if (now < mDetail.getAuctionEndTime()) {
            mTvTimer.setType(1);
            mTvTimer.setText("距结束：" + formatDuration(mDetail.getAuctionEndTime() - now));
            mBtnOffer.setEnabled(true);
        } else {
            mTvTimer.setType(2);
            mTvTimer.setText(TimeUtils.formatTime(String.valueOf(mDetail.getAuctionEndTime()), "MM月dd日 HH:mm") + "已结束");
            mBtnOffer.setEnabled(false);
            // Ticking stops once the auction has ended; a later reload starts a new timer.
            mTimer.dispose();
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds. Example: 90061 gives 1 day (86400), a
     * remainder of 3661 that gives 1 hour, 61 % 3600 / 60 = 1 minute and 1 second, so 1天1小时1分钟1秒.
     */
    private String formatDuration(long time) {
        long day = time / (24 * 60 * 60);
        long hour = (time % (24 * 60 * 60)) / (60 * 60);
        long minute = (time % (60 * 60)) / 60;
        long second = time % 60;
        return day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first successful load are ignored, since every target screen needs the
        // detail.
        if (mDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_auction_detail", mDetail);
        bundle.putInt("key_auction_id", mDetail.getId());
        int id = v.getId();
        if (id == R.id.tv_offer_num) {
            NavigationUtil.toAuctionOfferList(this, bundle);
        } else if (id == R.id.btn_rule) {
            NavigationUtil.toAuctionRiseRule(this, bundle);
        } else if (id == R.id.btn_desc) {
            NavigationUtil.toAuctionRiseDesc(this, bundle);
        } else if (id == R.id.btn_provider) {
            NavigationUtil.toAuctionProductProvider(this, bundle);
        } else if (id == R.id.btn_offer) {
            // Bidding requires a logged-in user; otherwise the login screen opens and the bid
            // screen is not started.
            if (!LoginManager.checkLoginState()) {
                NavigationUtil.toLogin(this);
                return;
            }
            NavigationUtil.toAuctionRiseOrder(this, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the timer and any pending detail request, so neither updates views
        // after destruction.
        mDisposables.clear();
        super.onDestroy();
    }
}
