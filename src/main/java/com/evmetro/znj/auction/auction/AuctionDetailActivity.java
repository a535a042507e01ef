/*
 * Shows one auction item: an image and video banner, counts, an HTML description in a WebView, and
 * a once-per-second countdown that switches the bottom buttons between not started, running and
 * ended states. The presenter is asked for the detail on resume, new intent, login, cancel and
 * countdown end, and showAuctionDetail passes the item and a current time to setUpView, which
 * starts a fresh RxJava timer. Each tick stores the seconds left in auctionEndTime, which offer
 * and cancel read to refuse actions in the last 300 seconds. The timer is disposed on pause, on
 * destroy and before each restart, so at most one runs.
 */
package com.evmetro.znj.auction.auction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.auction.AuctionDetailPagerAdapter;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.popupmenu.PopupMenuFactory;
import com.evmetro.znj.common.popupmenu.SimplePopupMenuItemClickListener;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.WebUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AuctionDetailActivity extends BaseWithDialogActivity<AuctionDetailContract.Presenter> implements
        AuctionDetailContract.AuctionView {
    @BindView(R.id.toolbar)
    ToolbarActionbar actionbar;
    @BindView(R.id.ad_banner)
    PhotoBanner adBanner;
    @BindView(R.id.tv_auction_name)
    TextView tvName;
    @BindView(R.id.tv_auction_end_time)
    AuctionTimerTextView tvDate;
    @BindView(R.id.tv_offer_num)
    TextView offerNum;
    @BindView(R.id.tv_click_num)
    TextView clickNum;
    @BindView(R.id.tv_stock)
    TextView stock;
    @BindView(R.id.wv_auction_detail)
    WebView webView;
    @BindView(R.id.btn_offer)
    TextView btnOffer;
    @BindView(R.id.btn_end)
    TextView btnEnd;
    @BindView(R.id.rel_cancel)
    RelativeLayout cancelContainer;
    @BindView(R.id.tv_my_offer)
    MoneyTextView myOffer;
    @BindView(R.id.linear_end)
    ConstraintLayout endContainer;
    @BindView(R.id.tv_end_price)
    TextView endPrice;

    private String id;
    private AuctionDetailPresenter mPresenter;
    /**
     * Seconds left until the end, set by each timer tick; it stays 0 before the first tick, which
     * the five-minute checks in offer and cancel count as inside the window.
     */
    private long auctionEndTime;
    private AuctionDetailPagerAdapter mPagerAdapter;
    /**
     * The running countdown subscription; replaced by each formatTime call and disposed before a
     * new one starts.
     */
    private SimpleDisposableObserver observer;
    /**
     * Latest item from showAuctionDetail; null until the first load, which offer and cancel check.
     */
    private AuctionInfoItem detailInfo;
    private PopupMenuFactory mPopupMenuFactory;
    /**
     * Read from the intent with default 0 and sent with every detail request.
     */
    private int auctionType;
    private ArrayList<String> imgStrList = new ArrayList<>();
    WebviewUtil webviewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onResume makes the first requests.
        mPresenter = new AuctionDetailPresenter(this);
        webviewUtil = new WebviewUtil(this);
        mPagerAdapter = new AuctionDetailPagerAdapter(this);
        adBanner.setAdapter(mPagerAdapter);
        actionbar.setTitle("商品详情");
        // Must run before the click listener below, which uses mPopupMenuFactory.
        initPopWindow();
        actionbar.setUpRigthIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenuFactory.showPopupWindowMenu(findViewById(R.id.toolbar_right));
            }
        });
        // Stays hidden until setCountDownTime shows it for an ended auction.
        endContainer.setVisibility(View.GONE);
    }

    private void initPopWindow() {
        mPopupMenuFactory = PopupMenuFactory.getInstatnce(mContext);
        mPopupMenuFactory.initPopupMenus(R.array.unreport_pop_drawableIds, R.array.unreport_pop_array, new
                SimplePopupMenuItemClickListener(mContext, mPopupMenuFactory.getPopupWindow()) {
                    @Override
                    protected void showShareDialog() {
                        mPresenter.showShareDialog(mContext);
                    }
                });
    }

    /**
     * Needs detailInfo set; time is compared with the item's start and end times, which the
     * countdown steps through one per second.
     */
    private void setUpView(long time) {
        String imgUrl = detailInfo.getImgUrl();
        mPagerAdapter.setData(Util.parserStr(imgUrl), detailInfo.getVideoUrl(), detailInfo.getVideoSecond());
        adBanner.update();

        tvName.setText(detailInfo.getTitle());
        offerNum.setText(detailInfo.getAuctionOfferNumManual() + "人");
        clickNum.setText(detailInfo.getAuctionClickNumManual() + "次");
        stock.setText(detailInfo.getStock() + "件");

        // With an empty description the WebView keeps whatever it showed before.
        if (!StringUtils.isEmpty(detailInfo.getDetail())) {
            String html = WebUtil.formatHtmlDataByForum(detailInfo.getDetail(), imgStrList);
            if (webviewUtil != null) {
                webviewUtil.setImgStrList(imgStrList);
            }
            webView.loadUrl("https://www.baidu.com/");
            webView.clearCache(false);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.addJavascriptInterface(webviewUtil, "JS");
            // The asset base URL makes relative references in the page resolve against the app's
            // assets.
            webView.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(html), "text/html", "UTF-8", "");
            // Both specs are UNSPECIFIED with size 0, so the WebView measures to its own content
            // size.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            webView.measure(w, h);
        }
        // All three action views are hidden first so that only the state chosen below is shown.
        btnOffer.setVisibility(View.GONE);
        cancelContainer.setVisibility(View.GONE);
        btnEnd.setVisibility(View.GONE);
        // Stops the previous countdown so two timers never update the same views.
        if (observer != null) {
            observer.dispose();
        }
        // An end time still ahead starts the countdown; otherwise the ended state is shown at
        // once, with the end time formatted as a date.
        if (detailInfo.getAuctionEndTime() > time) {
            formatTime(time, detailInfo.getAuctionEndTime());
        } else {
            setBtnView(2);
            setCountDownTime(detailInfo.getAuctionEndTime(), 2);
        }
    }

    /**
     * intervalRange emits endTime - time values, time, time+1, up to endTime-1, the first at once
     * and then one per second; for time 100 and endTime 400 it emits 100 to 399, so auctionEndTime
     * runs from 300 down to 1, and onComplete follows the last tick.
     */
    private void formatTime(long time, long endTime) {
        observer = Observable.intervalRange(time, endTime - time, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        auctionEndTime = endTime - aLong;
                        // Each tick stands for the current time: before the start it counts down
                        // to the start in state 3, after it to the end in state 1; on a tick equal
                        // to the start time neither branch runs and the display keeps its previous
                        // state for that second.
                        if (detailInfo.getStartTime() > aLong) {
                            setCountDownTime(detailInfo.getStartTime() - aLong, 3);
                            setBtnView(3);
                        } else if (detailInfo.getStartTime() < aLong) {
                            setCountDownTime(endTime - aLong, 1);
                            setBtnView(1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        EventBusUtil.postEvent(new EventBean<>(1115));
                        // reload the detail shortly after the countdown ends
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.getAuctionDetail(auctionType, id);
                            }
                        },1000);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer stops while the screen is hidden; onResume requests the detail again, and
        // setUpView restarts the timer from the new time.
        if (observer != null) {
            observer.dispose();
        }
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Concatenation turns the int extra into a string, so an absent extra yields "-1", never
        // an empty id.
        id = getIntent().getIntExtra("key_auction_id", -1) + "";
        auctionType = getIntent().getIntExtra("key_auction_type", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_detail);
    }

    @Override
    public void isShowMessagePoint(int num, int unReadNum) {
        actionbar.showMessagePoint(num, unReadNum);
        // Only bit 0 of num controls the popup menu's unread mark: num 3 gives true, num 2 gives
        // false.
        mPopupMenuFactory.updateUnReadMsgNum(1 == (num & 0x1), unReadNum);
    }

    @Override
    public void showAuctionDetail(AuctionInfoItem auctionInfoItem, long time) {
        // A null item is ignored, leaving the current display and timer as they are.
        if (auctionInfoItem == null) {
            return;
        }
        detailInfo = auctionInfoItem;
        setUpView(time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, including the first, so returning to the screen
        // reloads the item.
        mPresenter.getData();
        mPresenter.getAuctionDetail(auctionType, id);
    }

    @Override
    public void cancelAuctionOffer() {
        mPresenter.getAuctionDetail(auctionType, id);
    }

    @OnClick(R.id.btn_offer)
    void offer() {
        // Login is checked first; the login callback reloads the detail instead of placing the
        // offer.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.gotoLogin(new OnLoginListener() {
                @Override
                public void callBack() {
                    mPresenter.getAuctionDetail(auctionType, id);
                }
            });
            return;
        }
        // Offers are refused when 0 to 300 seconds remain: 301 seconds left passes, 300 is
        // refused.
        if (auctionEndTime >= 0 && auctionEndTime <= 300) {
            ToastUtil.showShortToast(R.string.auction_can_not_offer);
            return;
        }
        if (detailInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(id)) {
            Bundle bundle = new Bundle();
            // checkPermission receives 1 with the full item in a bundle here, while cancel passes
            // -1 and no bundle.
            bundle.putParcelable("key_auction_detail", detailInfo);
            mPresenter.checkPermission(this, 1, bundle, detailInfo.getProductId());
        }
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        // Same five-minute window as offer, with its own message; no login check is made here.
        if (auctionEndTime >= 0 && auctionEndTime <= 300) {
            ToastUtil.showShortToast(R.string.auction_cancel_offer);
            return;
        }
        if (detailInfo == null) {
            return;
        }
        mPresenter.checkPermission(this, -1, null, detailInfo.getProductId());
    }

    @Override
    public void cancelPermission() {
        // The offer is withdrawn only after the user confirms in the dialog.
        DialogUtil.showConfirmDialog(this, getResources().getString(R.string.cancel_tips), "确认撤销", new ConfirmCallBack() {
            @Override
            public void callBack() {
                mPresenter.cancelAuctionOffer(id);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions and the timer are released before the base teardown.
        mPresenter.unSubscribe();
        if (observer != null) {
            observer.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the id and type when the activity is reused for another item, then requests
        // that item.
        super.onNewIntent(intent);
        if (intent != null) {
            id = intent.getIntExtra("key_auction_id", -1) + "";
            auctionType = intent.getIntExtra("key_auction_type", 0);
            mPresenter.getAuctionDetail(auctionType, id);
        }
    }

    /**
     * type 1 is running, 2 ended and 3 not yet started, the same codes setCountDownTime uses.
     */
    private void setBtnView(int type) {
        if (type == 1) {
            // Returns early if the bound views have already been cleared to null.
            if (btnOffer == null) {
                return;
            }
            btnEnd.setVisibility(View.GONE);
            btnEnd.setEnabled(false);
            // A money of exactly 0 shows the enabled offer button and leaves the amount untouched.
            if (detailInfo.getMoney() == 0) {
                btnOffer.setVisibility(View.VISIBLE);
                btnOffer.setEnabled(true);
            } else {
                // compareTwoDouble then splits non-zero values: 0 shows the offer button, positive
                // shows the cancel area, negative shows neither; the amount is shown in red in
                // every case.
                int compare = StringUtils.compareTwoDouble(detailInfo.getMoney(), 0);
                if (compare == 0) {
                    btnOffer.setVisibility(View.VISIBLE);
                } else if (compare > 0) {
                    cancelContainer.setVisibility(View.VISIBLE);
                }
                myOffer.setAmount(detailInfo.getMoney());
                myOffer.setSymbolColor(Util.resolveColor(R.color.bg_color_e52f17_red));
                myOffer.setBaseColor(Util.resolveColor(R.color.bg_color_e52f17_red));
            }
        } else {
            // Same null guard as above, for the non-running states.
            if (cancelContainer == null) {
                return;
            }
            cancelContainer.setVisibility(View.GONE);
            btnOffer.setVisibility(View.GONE);
            btnEnd.setVisibility(View.VISIBLE);
            btnEnd.setEnabled(false);
            // Ended and not-started states both show a disabled grey end button; for type 2 its
            // text comes from setCountDownTime, which setUpView calls right after.
            btnEnd.setBackgroundColor(Util.resolveColor(R.color.color_cccccc_white));
            if (type == 3) {
                btnEnd.setText("竞买未开始");
            }
        }
    }

    /**
     * For type 2, time is the end timestamp formatted as a date; for types 1 and 3 it is a number
     * of seconds split into days, hours, minutes and seconds.
     */
    private void setCountDownTime(long time, int type) {
        if (type == 2) {
            tvDate.setType(2);
            tvDate.setText(TimeUtils.formatTime(String.valueOf(time), "MM月dd日 HH:mm") + "已结束");
            btnEnd.setText(TimeUtils.formatTime(String.valueOf(time), "MM月dd日 HH:mm") + "结束");
            endContainer.setVisibility(View.VISIBLE);
            endPrice.setText(Tool.getString(detailInfo.getAvgPrice()));
        } else {
            String str;
            if (type == 1) {
                str = "距结束：";
            } else {
                str = "距开始：";
            }
            StringBuffer sb = new StringBuffer(str);
            // Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
            long day = time / (24 * 60 * 60);
            long hour = (time % (24 * 60 * 60)) / (60 * 60);
            long minute = (time % (60 * 60)) / 60;
            long second = time % 60;
            sb.append(day).append("天").append(hour).append("小时").append(minute).append("分钟").append(second).append("秒");
            // Guards against a tick arriving after the bound views were cleared to null.
            if (tvDate != null) {
                tvDate.setType(type);
                tvDate.setText(sb.toString());
            }
        }
    }
}
