/*
 * Shows a bottom sheet where the user picks or types how many tickets to give for an item, checks
 * that number against a balance fetched from the server, and sends the payment request after the
 * user confirms. The four preset buttons and the input box stay in step. Tapping a preset writes
 * its number into the box, and typing a number equal to a preset highlights that preset.
 * onViewCreated starts the balance request, and onViewClicked routes confirm to checkPay, which
 * must pass the balance check and a confirm dialog before reward runs. Both requests share one
 * CompositeDisposable, which onDestroyView clears.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;

import io.reactivex.disposables.CompositeDisposable;

public class ZjDlgPostRewardFragment extends BottomSheetDialogFragment {
    @BindView(R.id.rb_1)
    TextView rb1;
    @BindView(R.id.rb_2)
    TextView rb2;
    @BindView(R.id.rb_3)
    TextView rb3;
    @BindView(R.id.rb_4)
    TextView rb4;
    @BindView(R.id.rg)
    LinearLayout rg;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_remain_num)
    TextView tvRemainNum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    AwesomeTextView tvCancel;
    Unbinder unbinder;

    /**
     * Ticket balance set by getFoodsCount. It stays 0 until that request delivers, so checkPay
     * turns down any amount before then.
     */
    private int catTicket;
    /**
     * List position of the item being rewarded, sent back unchanged in the success event.
     */
    private int position;
    private String resorceId;
    private int rewardType;
    private String rewardUid;
    /**
     * Set from the preset index in selectRb, then overwritten with the typed amount in checkPay
     * before reward sends it.
     */
    private int rewardNum; //打赏数量

    /**
     * values[i] equals i + 1, the same number selectRb derives from an index, so the text
     * watcher's lookup and the preset buttons agree.
     */
    private int[] values = {1, 2, 3, 4};
    private TextView rbs[] = new TextView[4];
    private CompositeDisposable compositeDisposable;

    /**
     * Every argument except position is stored as a string; onCreate parses targetType back to an
     * int, so it must be a decimal integer string.
     */
    public static ZjDlgPostRewardFragment newInstance(String targetType, String targetUid, String objId, int position) {
        ZjDlgPostRewardFragment fragment = new ZjDlgPostRewardFragment();
        Bundle args = new Bundle();
        args.putString("rewardType", targetType);
        args.putString("rewardUid", targetUid);
        args.putString("resorceId", objId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        rewardType = Integer.parseInt(data.getString("rewardType"));
        rewardUid = data.getString("rewardUid");
        resorceId = data.getString("resorceId");
        position = data.getInt("position", 0);
        // clear() in onDestroyView keeps this container usable, so one instance can serve again if
        // the view is recreated.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

    }


    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no context the default dialog is returned; otherwise a bottom sheet dialog with the
        // given style hosts the view.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zjfm_dialog_post_reward, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Left-to-right gradient with 20 dp corners for the confirm button.
        GradientDrawable makeGradientDrawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFF7B55, 0xFFFF3840});
        makeGradientDrawable.setCornerRadius(DensityUtils.dpToPixel(getActivity(), 20));
        ViewUtils.setBackgroundDrawable(tvConfirm, makeGradientDrawable);

        Drawable drawable = DrawableUtils.makeRoundDrawable(0x00FFFFFF, 0xFFe1e1e1, DensityUtils.dpToPixel(getActivity(), 0.5f), Color.TRANSPARENT, DensityUtils.dpToPixel(getActivity(), 20));
        ViewUtils.setBackgroundDrawable(etInput, drawable);
        Drawable roundDrawable = DrawableUtils.makeRoundDrawable(0xFFFFFFFF, Color.TRANSPARENT, 0, 0, DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP);
        // White background rounded only at the top for the sheet's root view.
        ViewUtils.setBackgroundDrawable(view, roundDrawable);
        rbs[0] = rb1;
        rbs[1] = rb2;
        rbs[2] = rb3;
        rbs[3] = rb4;
        // Set before the watcher is attached, so this write does not reach onTextChanged.
        etInput.setText("1");
        selectRb(0, true);
        // Loads the balance shown in tvRemainNum and used by checkPay.
        getFoodsCount();
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // -1 means no preset matches. For example, text "3" finds values[2] and selects
                // the third preset, while text "7" leaves all four unselected.
                int index = -1;
                if (!StringUtils.isEmpty(text)) {
                    int value = Integer.parseInt(text);
                    for (int position = 0; position < values.length; position++) {
                        if (values[position] == value) {
                            index = position;
                            break;
                        }
                    }
                }
                selectRb(index, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setMyFoodsCount() {
        // The balance sits inside an HTML font tag so the number is drawn in its own color.
        tvRemainNum.setText(Html.fromHtml("您拥有<font color = \"#E53119\">" + catTicket + "</font>张粮票"));
    }


    private void getFoodsCount() {
        SimpleDisposableObserver<FoodstampCountBean> observer = RetrofitManager.getInstance().getUserService().getFoodstampsCount()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FoodstampCountBean>() {
                    @Override
                    public void onNext(FoodstampCountBean data) {
                        super.onNext(data);
                        // Stores the balance before rendering it, since checkPay reads this field
                        // later.
                        catTicket = data.getCatTicket();
                        setMyFoodsCount();
                    }
                });
        compositeDisposable.add(observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are dropped before the views are unbound, so their callbacks do not
        // reach unbound views.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.rb_1:
                selectRb(0, true);
                break;
            case R.id.rb_2:
                selectRb(1, true);
                break;
            case R.id.rb_3:
                selectRb(2, true);
                break;
            case R.id.rb_4:
                selectRb(3, true);
                break;
            case R.id.tv_confirm:
                dismissAllowingStateLoss();
                // 弹框提示确认
                checkPay();
                break;
        }
    }

    /**
     * 确认支付
     */
    private void reward() {
        SimpleDisposableObserver<Boolean> observer = RetrofitManager.getInstance().getUserService().
                toRewardPay(rewardNum, rewardType, resorceId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        super.onNext(data);
                        // Posts event code 3310 carrying the item position and the amount given,
                        // for whoever updates that item.
                        EventBean<ZjRewardBean> bean = new EventBean<>(3310);
                        bean.setData(new ZjRewardBean(position, rewardNum));
                        EventBusUtil.postEvent(bean);

                        Handler handler = new Handler();
                        // The success toast appears 500 ms after the event is posted.
                        handler.postDelayed(() -> ToastUtil.showSuccessWithMsg("打赏成功"), 500);
                    }
                });

        compositeDisposable.add(observer);
    }

    private void checkPay() {
        if (StringUtils.isEmpty(etInput.getText().toString())) {
            return;
        }
        int money = Integer.parseInt(etInput.getText().toString());
        // Shows the low-balance dialog instead of paying. For example, with a balance of 2 and an
        // input of 3, 2 < 3 stops here; a balance of 0 stops any amount.
        if (catTicket < money || catTicket <= 0) {
            DialogUtil.rewardLessDialog(getContext(), Util.getString(R.string.foodstamps_less_temp), Util.getString(R.string.i_know_str), (dialog, view) -> dialog.dismiss()
            );
            return;
        }
        // The typed amount wins over any preset, including values like 7 that match no button.
        rewardNum = money;
        String messageStr = Util.getString(R.string.real_reward_str, Integer.parseInt(etInput.getText()
                .toString()));
        // reward runs only when the user accepts the confirm dialog.
        DialogUtil.showConfirmDialog(getContext(), messageStr, () -> {
            reward();
        });

    }


    private void selectRb(int position, boolean needUpdateTv) {
        for (TextView tv : rbs) {
            tv.setSelected(false);
        }
        // -1 clears every preset and keeps rewardNum as it was; checkPay still reads the typed
        // value itself.
        if (position == -1) {
            return;
        }
        rbs[position].setSelected(true);
        rewardNum = position + 1;
        // Called with false from the text watcher, so the setText here runs only for preset taps.
        // The watcher it triggers then calls selectRb with false, which stops the loop.
        if (needUpdateTv) {
            etInput.setText(rewardNum + "");
            // Moves the cursor to the end of the new number.
            etInput.setSelection(etInput.getText().toString().trim().length());
        }
    }
}
