/*
 * Lets the user edit their user name. The name passed in by the previous screen is shown in an
 * EditText capped at 15 characters. Tapping the toolbar's confirm text runs length, character,
 * space and sensitive-word checks in order, stopping at the first failure with a toast. A valid
 * name goes to the presenter with a callback that returns the name to the caller and closes the
 * screen.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 编辑用户名
 *
 */
public class EditUserNameActivity extends BaseActivity<MainPageContract.Presenter>
        implements MainPageContract.EditUserNameView {

    /**
     * This is set in initData(). The confirm handler reads it only when clicked, which happens
     * after onCreate has run both initView() and initData().
     */
    private MainPagePresenter mPresenter;
    /**
     * The toolbar's right-hand text is enabled and colored red once the toolbar is set up.
     */
    private TextView mRightMenu;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.user_name)
    EditText mUserName;

    /**
     * 最小长度
     */
    private static final int MIN_USERNAME_LENGTH = 2;

    /**
     * 最大长度
     */
    private static final int MAX_USERNAME_LENGTH = 15;

    /**
     * 前一页带的用户名
     */
    private String initString;

    /**
     * The incoming extra key is upper case, while the result key set in the callback is the
     * lower-case key_edit_user_info_back.
     */
    @Override
    protected void parserIntent() {
        super.parserIntent();
        initString = getIntent().getStringExtra("KEY_EDIT_USER_INFO");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_name);
    }

    private void initView() {
        mToolbar.setTitle(R.string.edit_user_name);
        // The confirm text starts gray and is then recolored red and enabled below, so it is
        // clickable from the start.
        mToolbar.setRigthText(R.string.bianmin_confirm, R.color.font_color_ababab_gray,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String userName = mUserName.getText().toString();
                        if (userName == null) {
                            return;
                        }
                        // The bounds are inclusive: a one-character name shows the minimum toast,
                        // and a 16-character name shows the maximum toast.
                        if (userName.length() < MIN_USERNAME_LENGTH) {
                            ToastUtil.showShortToast(R.string.tips_user_name_min_length, MIN_USERNAME_LENGTH);
                            return;
                        }
                        if (userName.length() > MAX_USERNAME_LENGTH) {
                            ToastUtil.showShortToast(R.string.tips_user_name_max_length, MAX_USERNAME_LENGTH);
                            return;
                        }

                        // Character validity is checked before the space check, so a name failing
                        // both shows only the register_nickname_illegal_1 toast.
                        if (!Tool.isValidChar(userName)) {
                            ToastUtil.showShortToast(R.string.register_nickname_illegal_1);
                            return;
                        }

                        // This rejects a name containing a space after its first character. For
                        // example, "ab c" gives an index of 2 and shows the toast.
                        if (userName.indexOf(" ") > 0) {
                            ToastUtil.showShortToast(R.string.register_nickname_illegal);
                            return;
                        }

                        // The lookup returns the offending word, or an empty value when none is
                        // found. The returned word is inserted into the error message.
                        String sensitiveWord = RealmHelper.getSensitiveWord(userName);
                        if (!TextUtils.isEmpty(sensitiveWord)) {
                            ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, sensitiveWord));
                            return;
                        }

                        // The callback dismisses the progress indicator, returns the new name with
                        // RESULT_OK and finishes. The presenter decides when, and whether, it
                        // runs.
                        mPresenter.editUserName(userName, new Runnable() {
                            @Override
                            public void run() {
                                ProgressUtils.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("key_edit_user_info_back", userName);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                });

        mRightMenu = mToolbar.getRightText();
        mRightMenu.setEnabled(true);
        mRightMenu.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));

        mUserName.setText(initString);
        // The cursor is placed at the end of the prefilled name. This requires initString to be
        // set by parserIntent().
        mUserName.setSelection(initString.length());
        // The input filter is built from MAX_USERNAME_LENGTH, so typing is limited by the same
        // bound that the confirm check enforces.
        MottoActivity.LengthFilter lengthFilter = new MottoActivity.LengthFilter(MAX_USERNAME_LENGTH);
        mUserName.setFilters(new InputFilter[]{lengthFilter});
    }

    private void initData() {
        mPresenter = new MainPagePresenter(this);
    }
}
