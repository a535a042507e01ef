/*
 * Balance screen: a summary of total, available and frozen amounts and this month's spending, an
 * ad banner, and three bill-list tabs. queryBalance loads a BalanceInfo into mInfo, and
 * showBalance writes it out, masking every amount while mShowBalance is false. Toggling visibility
 * redraws from the stored mInfo without a new request. A successful REQUEST_RECHARGE result
 * reloads the balance and every bill tab, then reports success to the caller.
 */
package com.evmetro.znj.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.TabPagerAdapter;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.balance.bill.BillListFragment;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的余额：总额、可用、冻结、本月支出（可隐藏），充值、退款，下方为账单
 */
public class UserBalanceActivity extends BaseActivity<BasePresenter> {
    /**
     * Request code that onActivityResult checks before refreshing.
     */
    private static final int REQUEST_RECHARGE = 5;
    /**
     * Shown in place of every amount while the balance is hidden.
     */
    private static final String HIDDEN = "****";

    BabushkaText mCopyright;
    BabushkaText mTotalAmount;
    BabushkaText mAvailableAmount;
    BabushkaText mFreezeAmount;
    MoneyTextView mCurMonthAmount;
    ImageView mShowOrHide;
    TabLayout mTabLayout;
    ViewPager mPager;
    CommonAdView adView;

    /**
     * Last loaded balance, kept so a visibility toggle can redraw without reloading.
     */
    private BalanceInfo mInfo;
    /**
     * Starts as visible; onClickShowOrHideBalance flips it.
     */
    private boolean mShowBalance = true;
    private final List<BaseFragment> mFragments = new ArrayList<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("我的余额");
        mCopyright.reset();
        mCopyright.addPiece(Util.createPiece("余额只能用于本平台消费，可原路退回", R.color.color_999999_gray, R.dimen.font_size_small));
        mCopyright.display();
        // Bill types 0, 1 and 2 line up by index with the tab titles passed below.
        for (int type = 0; type < 3; type++) {
            mFragments.add(BillListFragment.newInstance(type));
        }
        mPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), mFragments, Arrays.asList("全部", "收入", "支出")));
        mTabLayout.setupWithViewPager(mPager);
        adView.sendAdRequest(AdEnum.MY.getModule(), AdEnum.MY.getCode(), null);
        queryBalance();
    }

    private void queryBalance() {
        mDisposable.add(RetrofitManager.getInstance().getUserService().getBalanceInfo()
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>(this) {
                    @Override
                    public void onNext(BalanceInfo info) {
                        // Stored before drawing so later toggles reuse the same values.
                        mInfo = info;
                        showBalance();
                    }
                }));
    }

    private void showBalance() {
        // A toggle before the first response has arrived changes only the flag; the amounts are
        // drawn once data exists.
        if (mInfo == null) {
            return;
        }
        setAmount(mTotalAmount, "总额（元）", mInfo.getTotalAmount());
        setAmount(mAvailableAmount, "可用", mInfo.getAvailableAmount());
        setAmount(mFreezeAmount, "冻结", mInfo.getFreezeAmount());
        if (mShowBalance) {
            mCurMonthAmount.setAmount(mInfo.getCurMonthAmount());
        } else {
            // This month's amount goes through MoneyTextView when visible, but gets plain text
            // when hidden.
            mCurMonthAmount.setText(HIDDEN);
        }
    }

    /**
     * Rebuilds the text from scratch: a grey label piece, then the formatted amount or the mask.
     */
    private void setAmount(BabushkaText text, String label, double amount) {
        text.reset();
        text.addPiece(Util.createPiece(label + " ", R.color.color_999999_gray, R.dimen.font_size_small));
        text.addPiece(Util.createPiece(mShowBalance ? Tool.getString(amount) : HIDDEN,
                R.color.color_333333_gray, R.dimen.font_size_small));
        text.display();
    }

    public void onClickShowOrHideBalance() {
        mShowBalance = !mShowBalance;
        // The icon is selected while the balance is hidden.
        mShowOrHide.setSelected(!mShowBalance);
        showBalance();
    }

    public void onClickRefund() {
        NavigationUtil.toRefund(this, null);
    }

    public void onClickRecharge() {
        NavigationUtil.toBalanceRecharge(this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
            queryBalance();
            // Each tab is refreshed; the cast holds because onCreate adds only BillListFragment
            // instances to mFragments.
            for (BaseFragment fragment : mFragments) {
                ((BillListFragment) fragment).refresh();
            }
            // Passes the successful recharge on to the screen that opened this one.
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}
