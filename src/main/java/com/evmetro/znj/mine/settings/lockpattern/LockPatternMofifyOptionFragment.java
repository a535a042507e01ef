/*
 * Offers two ways to change a gesture password. onClickRememberPwd opens the old-pattern check,
 * and onClickForgetUnLockPwd goes through NavigationUtil.toSetLockPattern. Both finish the host
 * activity afterwards.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 修改手势密码：记得原密码则先验证原手势，忘记则通过短信验证码重设
 */
public class LockPatternMofifyOptionFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pattern_modify_option;
    }

    void onClickRememberPwd() {
        NavigationUtil.toConfirmGesutrePwd(getContext(), null);
        getActivity().finish();
    }

    void onClickForgetUnLockPwd() {
        NavigationUtil.toSetLockPattern(getContext());
        getActivity().finish();
    }
}
