/*
 * Lets the user pick one of up to three medal tiers and pay for it with the balance. parserIntent
 * reads the medal id, and onCreate wires the tier containers to select and loads OpenMedalBean.
 * showInfo fills the tiers by list position, masks the ones that cannot be opened and preselects
 * the first that can. select records only openable tiers in mSelected. doPay sends that tier's
 * level, and on success returns RESULT_OK and finishes, which makes the medal list reload.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.medal.model.OpenMedalBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 开通 / 升级勋章：选择等级（普通、银、金），用余额支付；key_opened_medal 为勋章 id
 */
public class OpenMedalActivity extends BaseWithDialogActivity<BasePresenter> {

    ToolbarActionbar mToolbar;
    FrameLayout mContainerDefault;
    FrameLayout mContainerSilver;
    FrameLayout mContainerGold;
    TextView mDefaultType;
    TextView mDefaultPrice;
    TextView mSilverType;
    TextView mSilverPrice;
    TextView mGoldType;
    TextView mGoldPrice;
    /**
     * A visible mask marks a tier whose canOpen is not 1.
     */
    View mDefaultMask;
    View mSilverMask;
    View mGoldMask;
    TextView condition;
    TextView conditionDetail;
    TextView levelUp;
    TextView levelUpDetail;
    TextView limitDate;
    TextView limitDateDetail;
    TextView otherLimit;
    TextView otherLimitDetail;
    /**
     * Price of the selected tier, updated by select.
     */
    TextView price;
    TextView mAvailableBalanceTv;

    /**
     * Sent in onCreate's request; 0 when the extra is missing.
     */
    private int mMedalId;
    /**
     * Null until the info response arrives; select and showInfo check for that.
     */
    private List<OpenMedalBean.Level> mLevels;
    /**
     * -1 means nothing is selected; otherwise it is an index of an openable entry in mLevels.
     */
    private int mSelected = -1;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_open_medal);
    }

    @Override
    protected void parserIntent() {
        // onCreate sends mMedalId in its request, so this must have run by then.
        mMedalId = getIntent().getIntExtra("key_opened_medal", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle("开通勋章");
        // Array index is the tier index used throughout: 0 default, 1 silver, 2 gold. Clicks
        // before the data loads are ignored by select.
        final FrameLayout[] containers = {mContainerDefault, mContainerSilver, mContainerGold};
        for (int i = 0; i < containers.length; i++) {
            final int index = i;
            containers[i].setOnClickListener(v -> select(index));
        }
        mDisposable.add(RetrofitManager.getInstance().getUserService().getOpenMedalInfo(mMedalId)
                .map(RxUtil.<OpenMedalBean>transformerJson())
                .compose(RxUtil.<OpenMedalBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<OpenMedalBean>(this) {
                    @Override
                    public void onNext(OpenMedalBean bean) {
                        showInfo(bean);
                    }
                }));
    }

    private void showInfo(OpenMedalBean bean) {
        mToolbar.setTitle(bean.getName());
        mLevels = bean.getLevels();
        TextView[] types = {mDefaultType, mSilverType, mGoldType};
        TextView[] prices = {mDefaultPrice, mSilverPrice, mGoldPrice};
        View[] masks = {mDefaultMask, mSilverMask, mGoldMask};
        FrameLayout[] containers = {mContainerDefault, mContainerSilver, mContainerGold};
        for (int i = 0; i < containers.length; i++) {
            // Tiers past the list end are hidden; with two levels the gold container is gone.
            if (mLevels != null && i < mLevels.size()) {
                OpenMedalBean.Level level = mLevels.get(i);
                containers[i].setVisibility(View.VISIBLE);
                types[i].setText(level.getType());
                prices[i].setText("¥" + Tool.getString(level.getPrice()));
                // The mask is hidden only when canOpen is exactly 1.
                masks[i].setVisibility(level.getCanOpen() == 1 ? View.GONE : View.VISIBLE);
            } else {
                containers[i].setVisibility(View.GONE);
            }
        }
        condition.setText("开通条件");
        conditionDetail.setText(bean.getCondition());
        levelUp.setText("升级说明");
        levelUpDetail.setText(bean.getLevelUp());
        limitDate.setText("有效期");
        limitDateDetail.setText(bean.getLimitDate());
        otherLimit.setText("其他");
        otherLimitDetail.setText(bean.getOtherLimit());
        mAvailableBalanceTv.setText("可用余额 ¥" + Tool.getString(bean.getBalance()));
        // Preselects the first openable tier; if none is openable nothing is selected, and doPay
        // then shows the prompt.
        if (mLevels != null) {
            for (int i = 0; i < mLevels.size(); i++) {
                if (mLevels.get(i).getCanOpen() == 1) {
                    select(i);
                    break;
                }
            }
        }
    }

    private void select(int index) {
        // Ignores tiers with no data or canOpen not 1. With levels [canOpen 0, canOpen 1], tapping
        // index 0 does nothing and index 1 selects silver; exactly one container ends up selected.
        if (mLevels == null || index >= mLevels.size() || mLevels.get(index).getCanOpen() != 1) {
            return;
        }
        mSelected = index;
        mContainerDefault.setSelected(index == 0);
        mContainerSilver.setSelected(index == 1);
        mContainerGold.setSelected(index == 2);
        price.setText("¥" + Tool.getString(mLevels.get(index).getPrice()));
    }

    public void doPay() {
        // Payment needs a selection; the request sends the entry's level value, not its index.
        if (mSelected < 0) {
            ToastUtil.showShortToast("请选择要开通的勋章等级");
            return;
        }
        // A loading indicator covers the request; on failure the observer handles the error and
        // the page stays open for another try.
        mDisposable.add(RetrofitManager.getInstance().getUserService()
                .openMedal(mMedalId, mLevels.get(mSelected).getLevel())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ToastUtil.showShortToast("开通成功");
                        // RESULT_OK tells MyMedalActivity to reload its list.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels an in-flight load or payment when the page is destroyed.
        mDisposable.clear();
        super.onDestroy();
    }
}
