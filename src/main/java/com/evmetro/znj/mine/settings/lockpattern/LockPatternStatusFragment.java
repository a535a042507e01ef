/*
 * Shows the gesture-password switch as on and handles its two actions. Turning it off first passes
 * through DialogUtil's pattern confirmation. Only in that dialog's callback is the stored pattern
 * hash removed, the switch deselected, a toast shown and the host finished.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 手势密码开关：关闭前需验证原手势密码
 */
public class LockPatternStatusFragment extends BaseFragment {

    ImageView mToggleButton;
    TextImageView mModifyButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pattern_status;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The switch always starts selected; it only becomes deselected after the stored pattern
        // has been removed.
        mToggleButton.setSelected(true);
    }

    void onCloseLockPattern() {
        DialogUtil.showConfirmLockPatternDialog(getContext(), () -> {
            SharedPreferenceManager.instance().removePatternSha1();
            mToggleButton.setSelected(false);
            ToastUtil.showShortToast(R.string.toast_gesture_pwd_closed);
            getActivity().finish();
        });
    }

    /**
     * The host must be a GesturePwdStatusActivity; any other host makes this cast throw
     * ClassCastException.
     */
    void onModifyPatternClick() {
        ((GesturePwdStatusActivity) getActivity()).showModifyOptions();
    }
}
