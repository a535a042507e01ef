/*
 * Turns a device shake into one prize-draw request for the goods id from the launching intent. It
 * then shows the result and the number of draws left. A drawing flag allows only one request at a
 * time and is cleared on both success and error. The shake listener runs only between onResume and
 * onPause, and any pending request is disposed in onDestroy.
 */
package com.evmetro.znj.locallife.shake;

import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 摇一摇抽奖（intent_key_goods_id 为活动商品）：摇动手机抽一次，显示结果与剩余次数
 */
public class ShakeMainActivity extends BaseActivity<BasePresenter> implements ShakeListener.OnShakeListener {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ShakeListener mShakeListener;
    private TextView mResultText;
    private TextView mRemainText;
    private String mGoodsId;
    /**
     * True while a draw request is in flight.
     */
    private boolean isDrawing;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shake_main);
    }

    @Override
    protected void parserIntent() {
        mGoodsId = getIntent().getStringExtra("intent_key_goods_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.shake_title);
        mResultText = findViewById(R.id.shake_result);
        mRemainText = findViewById(R.id.shake_remain_times);
        mShakeListener = new ShakeListener(this);
        mShakeListener.setOnShakeListener(this);
    }

    @Override
    public void onShake() {
        // A shake during a pending draw is dropped, not queued.
        if (isDrawing) {
            return;
        }
        isDrawing = true;
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(300);
        }
        // The response is converted from JSON and passed through RxUtil's retry transformer before
        // it reaches the observer. The disposable is tracked so onDestroy can cancel it.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().shake("gdmmShake", "draw", mGoodsId)
                .map(RxUtil.<ShakeResultBean>transformerJson())
                .compose(RxUtil.<ShakeResultBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<ShakeResultBean>(this) {
                    @Override
                    public void onNext(ShakeResultBean result) {
                        // A win puts the prize name into the win text. Otherwise the returned
                        // message is shown as is.
                        isDrawing = false;
                        mResultText.setText(result.isWin()
                                ? Util.getString(R.string.shake_win, result.getPrizeName()) : result.getMessage());
                        mRemainText.setText(Util.getString(R.string.shake_remain_times, result.getRemainTimes()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag is reset before the base handler runs, so a failed draw does
                        // not block later shakes.
                        isDrawing = false;
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShakeListener.start();
    }

    @Override
    protected void onPause() {
        // The listener is stopped before super, so no shake events arrive while the activity is
        // paused.
        mShakeListener.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // clear disposes pending requests so their callbacks do not touch views after destruction.
        // The container stays usable afterwards.
        mDisposables.clear();
        super.onDestroy();
    }
}
