/*
 * Lets the user edit a short motto, checks it for sensitive words, and submits it through the
 * presenter. The starting text comes from the launching intent. On confirm, the text is placed
 * under "title" in a map shared with EditMyPageFragment and handed to the presenter. A callback
 * then returns the new motto to the caller as the activity result. A nested input filter caps the
 * text at MAX_MOTTO_LENGTH characters and shows a toast when input is cut.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.Map;

public class MottoActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.EditUserInfoView{

    private static final int MAX_MOTTO_LENGTH = 15;


    ToolbarActionbar mToolbar;

    EditText mMotto;
    private TextView mRightMenu;
    private String initString;
    private MainPagePresenter mPresenter;

    public MottoActivity() {
    }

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

    private void initData() {
        mPresenter = new MainPagePresenter(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_signature);
        mToolbar.setRigthText(R.string.bianmin_confirm, R.color.font_color_ababab_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mottoString = mMotto.getText().toString();
                // A non-empty result is the matched word; it is shown in the toast and the submit
                // stops there.
                String sensitiveString = RealmHelper.getSensitiveWord(mottoString);
                if(!TextUtils.isEmpty(sensitiveString)){
                    ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word,sensitiveString));
                    return;
                }
                // The map is a static shared with EditMyPageFragment, so only "title" is replaced
                // here and every other entry is sent as it already was.
                Map<String, String> map = EditMyPageFragment.map;
                map.put("title",mottoString);
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        // When the presenter runs this callback, it closes the progress dialog,
                        // returns the motto under "key_edit_user_info_back" with RESULT_OK, and
                        // finishes.
                        ProgressUtils.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("key_edit_user_info_back",mottoString);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }
        });
        LengthFilter lengthFilter = new LengthFilter(MAX_MOTTO_LENGTH);
        mRightMenu = mToolbar.getRightText();
        mRightMenu.setEnabled(true);
        mRightMenu.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        // The filter is installed after setText, so the initial text is not cut to the limit;
        // setSelection reads its length, so the intent extra is expected to be present.
        mMotto.setText(initString);
        mMotto.setSelection(initString.length());
        mMotto.setFilters(new InputFilter[]{lengthFilter});
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_motto);
    }

    @Override
    public void showContent(String content) {

    }

    /**
     * Like the framework length filter, it trims inserted text to whatever room is left and toasts
     * whenever input is dropped or cut.
     */
    protected static class LengthFilter implements InputFilter {

        private final int mMax;

        LengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Room left is the max minus the text that survives the edit. With 13 chars and
            // nothing replaced, keep is 15 - 13 = 2, so pasting 5 chars keeps the first 2.
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                doWhenNotEnoughLength();
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // Cutting between a high and low surrogate would leave half a code point, so the
                // cut moves back one char; if nothing is left, nothing is inserted.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                doWhenNotEnoughLength();
                return source.subSequence(start, keep);
            }
        }
        private void  doWhenNotEnoughLength() {
            ToastUtil.showShortToast(R.string.toast_motto_max_length, MAX_MOTTO_LENGTH);
        }
        public int getMax() {
            return mMax;
        }
    }
}
