/*
 * Lets the user tip the content described by a RewardBean with food stamps. The target arrives in
 * the intent, the user picks one of six fixed amounts from a grid, and the button is enabled only
 * when that amount is within the stamp count fetched from the server. The grid click handler, the
 * count request and updateSelected share mSelected and mOwnCount, and updateSelected recomputes
 * the label and button state whenever either changes. toReward re-checks the same rules before
 * calling toRewardPay, and on success returns RESULT_OK and closes. Every request goes into one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.evmetro.znj.mine.reward;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 用粮票打赏：intent_key_object 为打赏对象（{@link RewardBean}）
 */
public class RewardDoActivity extends BaseActivity<BasePresenter> {
    /**
     * Tip amounts shown in the grid; a grid position indexes straight into this array, so
     * mSelected is a position here, not an amount.
     */
    private static final Integer[] AMOUNTS = {1, 5, 10, 20, 50, 100};

    ToolbarActionbar toolBar;
    SimpleDraweeView reward_head_image;
    TextView reward_user_name;
    TextView reward_content_label_tv;
    TextView reward_content_tv;
    GridView gv_reward_foodstamps;
    TextView foodstamps_count_tv;
    TextView foodstamps_select_tv;
    TextView reward_do_btn_tv;

    private RewardBean mRewardBean;
    /**
     * Stamps the user owns; it stays 0 until the count request returns, so no amount can be
     * enabled before then.
     */
    private int mOwnCount;
    /**
     * Selected grid position, with -1 meaning nothing is chosen yet.
     */
    private int mSelected = -1;
    private final UserService mUserService = RetrofitManager.getInstance().getUserService();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_reward_do);
    }

    @Override
    protected void parserIntent() {
        mRewardBean = (RewardBean) getIntent().getSerializableExtra("intent_key_object");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("打赏");
        // A missing target closes the screen before any view is filled, since every later step
        // reads mRewardBean.
        if (mRewardBean == null) {
            finish();
            return;
        }
        reward_head_image.setImageURI(mRewardBean.getImgUrl());
        reward_user_name.setText(mRewardBean.getUserName());
        reward_content_label_tv.setText("打赏内容：");
        reward_content_tv.setText(mRewardBean.getSubject());
        // The adapter restyles each cell from mSelected, so the highlight only moves when the
        // adapter is told the data changed.
        gv_reward_foodstamps.setAdapter(new ArrayAdapter<Integer>(this, android.R.layout.simple_list_item_1, AMOUNTS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // Each cell shows its amount plus the unit, e.g. position 2 shows 10张.
                view.setText(AMOUNTS[position] + "张");
                view.setSelected(position == mSelected);
                view.setBackgroundColor(position == mSelected ? 0xffffe0d9 : 0xfff5f5f5);
                return view;
            }
        });
        gv_reward_foodstamps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Store the position first so both the redraw and updateSelected see the new
                // choice.
                mSelected = position;
                ((ArrayAdapter) gv_reward_foodstamps.getAdapter()).notifyDataSetChanged();
                updateSelected();
            }
        });
        // Sets the initial state: with mSelected at -1 the label shows 0 and the button is
        // disabled.
        updateSelected();
        mDisposable.add(mUserService.getFoodstampsCount()
                .map(RxUtil.<FoodstampCountBean>transformerJson())
                .compose(RxUtil.<FoodstampCountBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<FoodstampCountBean>(this) {
                    @Override
                    public void onNext(FoodstampCountBean bean) {
                        // Only catTicket is used; the cat-food count in the same bean is ignored
                        // here.
                        mOwnCount = bean.getCatTicket();
                        foodstamps_count_tv.setText("您拥有" + mOwnCount + "张粮票");
                        // Re-evaluate, because a selection made before the count arrived may now
                        // be affordable.
                        updateSelected();
                    }
                }));
    }

    private void updateSelected() {
        int num = mSelected < 0 ? 0 : AMOUNTS[mSelected];
        foodstamps_select_tv.setText("已选" + num + "张粮票");
        // Enabled only for a chosen amount not above the owned count: owning 12, picking 10
        // enables, picking 20 disables.
        boolean enable = num > 0 && num <= mOwnCount;
        reward_do_btn_tv.setEnabled(enable);
        reward_do_btn_tv.setBackgroundColor(enable ? 0xffe52f17 : 0xffdddddd);
    }

    /**
     * Repeats the updateSelected checks with a toast for each failing case, so nothing is sent
     * when there is no selection or too few stamps.
     */
    public void toReward() {
        if (mSelected < 0) {
            ToastUtil.showShortToast("请选择打赏的粮票数");
            return;
        }
        int num = AMOUNTS[mSelected];
        if (num > mOwnCount) {
            ToastUtil.showShortToast("粮票不足");
            return;
        }
        // Sends the amount plus the target's type and resourceId, with a loading indicator shown
        // over the request.
        mDisposable.add(mUserService.toRewardPay(num, mRewardBean.getType(), mRewardBean.getResourceId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ToastUtil.showShortToast("打赏成功");
                        // RESULT_OK tells the calling screen that the tip went through.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their callbacks don't touch the views of a destroyed
        // activity.
        mDisposable.clear();
        super.onDestroy();
    }
}
