/*
 * Lets a returning user unlock by drawing a pattern and keeps a persisted count of remaining
 * attempts. The host context supplies the unlock callback and the back-click listener in onAttach,
 * and both are dropped in onDetach. onCreate loads the stored attempt count, and onViewCreated
 * registers this fragment as the pattern listener and fills in the toolbar, avatar and nickname.
 * Each finished pattern is hashed and compared with the stored hash. A match reports success; a
 * mismatch spends one attempt, shows a tip, and at zero asks the host to switch login way.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.UnLockView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * <p>
 * Description 解锁界面
 */

public class UnLockPatternLoginFragment extends BaseFragment implements PatternView.OnPatternListener {

    UnLockView mPatternView;
    PlaceHolderTextView mLoginErrorTips;
    ToolbarActionbar mToolbar;
    SimpleDraweeView mAvatar; // 头像
    TextView mNickname; // 昵称
    UnLockCallback mCallback;

    View.OnClickListener onBackListener;

    private SharedPreferenceManager preferenceManager;

    /**
     * The default of 5 is replaced in onCreate by the persisted count, so used attempts carry over
     * when the fragment is recreated.
     */
    protected int mNumRemainAttempts = 5;

    public static UnLockPatternLoginFragment newInstance() {
        return new UnLockPatternLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each reference is set only if the host context implements that interface; otherwise it
        // stays null.
        if (context instanceof UnLockCallback) {
            mCallback = (UnLockCallback) context;
        }
        if(context instanceof View.OnClickListener){
            onBackListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = SharedPreferenceManager.instance();
        mNumRemainAttempts = preferenceManager.getRemainUnLockCount();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unlock_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering here routes each completed pattern to onPatternDetected.
        mPatternView.setOnPatternListener(this);

        setUpView();
    }

    private void setUpView(){
        mToolbar.setOnBackListener(v -> {
            if(onBackListener!=null){
                onBackListener.onClick(v);
            }
            // Returns true whether or not a back listener was supplied.
            return true;
        });
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.setTitle(R.string.gesture_pwd_login);
        mToolbar.setRightText(R.string.register, R.color.font_color_e52f17_red, Util.getDimensionPixelSize(R.dimen.font_size_normal), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toCmccAuthLogin(null);
            }
        });
        mPatternView.setVisibility(View.VISIBLE);
        mAvatar.setImageURI(preferenceManager.getHeadImgUrl());
        mNickname.setText(preferenceManager.getNickName());
    }

    private void checkNeedReLogin(){
        // Only exactly zero triggers the switch, and onWrongPattern never lets the count drop
        // below zero.
        if(mNumRemainAttempts == 0){
            mCallback.onSwitchLoginWay(false);
        }
    }

    protected void onWrongPattern(){
        // Decrements only while above zero and writes the new value back. For example, 1 becomes 0
        // and is stored, so the caller's checkNeedReLogin then switches login way.
        int attempt = mNumRemainAttempts;
        if(attempt>0){
            mNumRemainAttempts = --attempt;
            preferenceManager.setRemainUnLockCount(attempt);
        }
    }

    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        // Only the SHA-1 string form of the pattern is compared with the stored value.
        String patternSha1 = PatternUtils.patternToSha1String(pattern);
        return patternSha1.equals(SharedPreferenceManager.instance().getPatternSha1());
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        if (isPatternCorrect(pattern)) {
            // A correct pattern clears the stored count.
            preferenceManager.removeRemainUnlockCount();
            if(mCallback!=null){
                mCallback.onSuccessUnlock();
            }

        } else {
            //密码错误
            onWrongPattern();
            // A pattern with fewer than five cells shows the too-few-dots message, but
            // onWrongPattern has already spent an attempt.
            if(pattern.size() < 5){
                mLoginErrorTips.setText(R.string.gesture_dot_not_enough);
            }else{
                // Math.max keeps the shown number at 1 or more, so after the last failure the tip
                // reads 1 while checkNeedReLogin switches away.
                mLoginErrorTips.setTxt(Math.max(1, mNumRemainAttempts));
            }
            mLoginErrorTips.setVisibility(View.VISIBLE);
            checkNeedReLogin();
        }
        // The drawing is cleared in both branches, so every attempt starts from an empty grid.
        mPatternView.clearPattern();

    }

    public void onSwitchLoginWayClick() {
        if (mCallback != null) {
            mCallback.onSwitchLoginWay(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping these references stops the detached fragment from calling into or holding its
        // former host.
        this.mCallback = null;
        this.onBackListener = null;
    }
}
