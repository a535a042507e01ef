/*
 * Shows the detail page for one redeemable item and decides whether the user may redeem it.
 * onCreate reads the item id from the launching intent, builds the presenter in initView and asks
 * it for data; the presenter calls back into showContent, which fills the banner, text fields and
 * HTML detail and enables or disables the redeem button. The cat-food cost parsed in showContent
 * is kept in needCatFood and handed back to the presenter when it calls toPayHandle or when the
 * pay-password input is retried. getBundle must run before initView, which passes convertId to the
 * presenter, and initView must run before getData, since it creates mPresenter.
 */
package com.evmetro.znj.mine.reward;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;
import com.evmetro.znj.mine.reward.view.ConvertButtonLayout;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;
import java.util.List;

public class ConvertDetailActivity
    extends BaseWithDialogActivity<ConvertDetailContract.Presenter> implements ConvertDetailContract.View{

  @BindView(R.id.toolbar)
  ToolbarActionbar toolBar;
  @BindView(R.id.advert_banner)
  AdBanner adBanner;
  @BindView(R.id.convert_name)
  TextView convertName;
  @BindView(R.id.convert_price)
  TextView convertPrice;
  @BindView(R.id.original_price)
  TextView originalPrice;
  @BindView(R.id.good_num)
  TextView goodNum;
  @BindView(R.id.convert_end_time)
  TextView convertEndTime;
  @BindView(R.id.btn_layout)
  ConvertButtonLayout buttonLayout;
  @BindView(R.id.webView)
  WebView mWebview;

  WebviewUtil webviewUtil;
  private int convertId;
  /**
   * Set only by showContent; stays 0 until the first successful parse, and keeps its last value
   * when a later parse fails.
   */
  private int needCatFood;
  ConvertDetailPresenter mPresenter;

  /**
   * Passed with the detail HTML to WebUtil.dealImgStr and then handed to webviewUtil, which page
   * script reaches under the name JS.
   */
  ArrayList<String> imgStrList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    webviewUtil = new WebviewUtil(this);
    getBundle();
    initView();
    mPresenter.getData();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onDestroy() {
    mPresenter.unSubscribe();
    super.onDestroy();
  }

  public void getBundle() {
    // The launching intent must carry extras; getInt yields 0 when key_convert_id is absent.
    convertId = getIntent().getExtras().getInt("key_convert_id");
  }

  private void initView() {
    toolBar.setTitle(R.string.lp_convert_goods_info);
    mPresenter = new ConvertDetailPresenter(this, this);
    mPresenter.setConvertId(convertId);
    mWebview.clearCache(false);
    mWebview.getSettings().setJavaScriptEnabled(true);
    mWebview.addJavascriptInterface(webviewUtil, "JS");
    // Network images stay blocked until onPageFinished lifts the block, so the page text is laid
    // out before images are fetched.
    mWebview.getSettings().setBlockNetworkImage(true);
    mWebview.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The field may already be cleared by the time a late page-finished callback arrives.
        if (mWebview != null) {
          mWebview.getSettings().setBlockNetworkImage(false);
        }
      }
    });
    mWebview.getSettings().setLoadWithOverviewMode(true);
    mWebview.getSettings().setUseWideViewPort(true);
    mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    buttonLayout.setConvertListener(new ConvertButtonLayout.ConvertClickListener() {
      @Override public void convertClick() {
        mPresenter.hasPayPwdRequest();
      }
    });
  }

  @Override protected void setContentView() {
    setContentView(R.layout.activity_convert_detail);
  }

  @Override public void showContent(ConvertDetailBean bean) {
    int stock = bean.getStock();
    String goodNumStr = String.format(mContext.getString(R.string.lp_convert_stock), stock + "");
    List<String> imgUrlList = bean.getImgUrlList();
    List<AdInfo> adList = new ArrayList<>();
    // Each image URL becomes an AdInfo with only its image URL set, so the banner gets no titles
    // and hides them.
    for (String url : imgUrlList) {
      AdInfo adInfo = new AdInfo();
      adInfo.setImgUrl(url);
      adList.add(adInfo);
    }
    adBanner.isShowTitle(false);
    adBanner.setData(adList);
    convertName.setText(bean.getName());
    // The same trimmed string feeds both the price label and the button, so the two always agree.
    String trimFood = Tool.trimTrailingZero(bean.getCatFood());
    convertPrice.setText(trimFood);
    buttonLayout.setNums(trimFood);
    originalPrice.setText("¥" + Tool.trimTrailingZero(bean.getPrice()));
    originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    goodNum.setText(goodNumStr);
    String convertTime = String.format(mContext.getString(R.string.lp_convert_time),
        TimeUtils.formatTime(bean.getEndTime() + "", "yyyy-MM-dd HH:mm"));
    convertEndTime.setText(convertTime);

    String detail = bean.getDetail();
    if (!TextUtils.isEmpty(detail)) {
      String htmlStr = WebUtil.dealImgStr(detail, imgStrList);
      if (!TextUtils.isEmpty(htmlStr)) {
        // The asset base URL lets relative references in the generated page resolve against the
        // app's bundled assets.
        mWebview.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(htmlStr),
            "text/html", "UTF-8", "");
      }
    }

    webviewUtil.setImgStrList(imgStrList);

    try {
      // A cost with a fraction left after trimming, such as 10.5, makes parseInt throw; the
      // exception is only logged and needCatFood keeps its earlier value.
      needCatFood = Integer.parseInt(Tool.trimTrailingZero(bean.getCatFood()));
    } catch (Exception e) {
      e.printStackTrace();
    }

    int catFood = bean.getCatFoodCount();
    long endtime = bean.getEndTime();
    String serverTime = bean.getServerTime();
    // Checks run in order and the first failure wins: with stock 0 and too little cat food, only
    // the out-of-stock toast appears. serverTime must be a numeric string in the same unit as
    // endTime, or parseLong throws out of this method.
    if (stock < 1) {
      buttonLayout.changeButtonState(false, null);
      ToastUtil.showShortToast(R.string.toast_stock_less);
    } else if (needCatFood > catFood) {
      // A cat-food shortage shows its message on the button itself instead of a toast.
      buttonLayout.changeButtonState(false, mContext.getString(R.string.toast_cat_food_error_less));
    } else if (endtime < Long.parseLong(serverTime)) {//兑换时间
      buttonLayout.changeButtonState(false, null);
      ToastUtil.showShortToast(R.string.toast_reward_error_end);
    } else {
      buttonLayout.changeButtonState(true, null);
    }
  }

  @Override public void toPayHandle() {
    mPresenter.checkConvert(needCatFood);
  }

  @Override protected void onRetryInputPayPwd() {
    super.onRetryInputPayPwd();
    mPresenter.showPayPwdDialog(needCatFood);
  }
}
