/*
 * Lets the user pick interests (several, up to five) or a job (one) from options loaded through
 * MainPagePresenter, starting from a comma-separated selection passed in. mSelected holds the
 * current choice, and mBoxes holds the check boxes rebuilt on each showOptions call. Saving writes
 * the joined choice into the shared EditMyPageFragment.map, submits that whole map, and on success
 * returns the value to the caller.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 从列表选择兴趣（多选）或职业（单选），保存后返回所选内容
 */
public class EditUserInfoActivity extends BaseActivity<MainPageContract.Presenter>
        implements MainPageContract.OptionsView {
    /**
     * Cap on interests; a job selection is always a single entry.
     */
    private static final int MAX_FAVOURITE = 5;

    ToolbarActionbar mToolbar;
    LinearLayout mOptionsBox;

    private MainPagePresenter mPresenter;
    private EditUserInfoType mType;
    private final List<String> mSelected = new ArrayList<>();
    private final List<CheckBox> mBoxes = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_info);
    }

    @Override
    protected void parserIntent() {
        // Defaults to interests when no type is given; onCreate reads mType, so this has to run
        // before it.
        mType = EditUserInfoType.valueOf(getIntent().getIntExtra("key_edit_type", EditUserInfoType.FAVOURITE.getNativeInt()));
        String initString = getIntent().getStringExtra("KEY_EDIT_USER_INFO");
        if (!TextUtils.isEmpty(initString)) {
            // An initial value such as "a,b" preselects a and b; entries not among the options
            // still count toward the cap and are saved.
            mSelected.addAll(Arrays.asList(initString.split(",")));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mOptionsBox = findViewById(R.id.edit_user_info_options);
        mToolbar.setTitle(mType == EditUserInfoType.FAVOURITE ? "兴趣爱好" : "职业");
        mToolbar.setRigthText(R.string.bianmin_confirm, R.color.font_color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        mPresenter = new MainPagePresenter(this);
        mPresenter.getUserInfoOptions(mType.getNativeInt(), this);
    }

    @Override
    public void showOptions(List<String> options) {
        mOptionsBox.removeAllViews();
        mBoxes.clear();
        int padding = DensityUtils.dpToPixel(this, 15);
        for (final String option : options) {
            final CheckBox box = new CheckBox(this);
            box.setText(option);
            box.setPadding(padding, padding, padding, padding);
            // Rebuilt boxes reflect mSelected, so a second showOptions call with fresh data keeps
            // the user's picks.
            box.setChecked(mSelected.contains(option));
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionClicked(box, option);
                }
            });
            mBoxes.add(box);
            mOptionsBox.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onOptionClicked(CheckBox box, String option) {
        // For a job, the tapped box becomes the only checked one, even if it was already checked,
        // and replaces the selection.
        if (mType == EditUserInfoType.JOB) {
            mSelected.clear();
            for (CheckBox other : mBoxes) {
                other.setChecked(other == box);
            }
            mSelected.add(option);
            return;
        }
        // The box has already toggled itself when the click listener runs, so isChecked is the new
        // state. With five interests chosen, checking a sixth is undone with a toast.
        if (box.isChecked()) {
            if (mSelected.size() >= MAX_FAVOURITE) {
                box.setChecked(false);
                ToastUtil.showShortToast("最多选择" + MAX_FAVOURITE + "项");
                return;
            }
            mSelected.add(option);
        } else {
            mSelected.remove(option);
        }
    }

    private void save() {
        final String value = TextUtils.join(",", mSelected);
        // The map is shared with the edit fragment and changed in place, so the new value stays
        // there even if the request fails.
        Map<String, String> map = EditMyPageFragment.map;
        map.put(mType == EditUserInfoType.FAVOURITE ? "interest" : "job", value);
        mPresenter.editUserInfo(map, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The caller receives the same comma-joined string that was saved.
                intent.putExtra("key_edit_user_info_back", value);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends this screen's presenter subscriptions before destruction.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
