/*
 * Records a new gesture pattern in two passes through the PatternView listener. The first detected
 * pattern must have at least MIN_CELLS cells and is copied into mFirstPattern. The second must
 * equal it, otherwise mFirstPattern is reset and the user starts over. On a match the pattern is
 * saved through SharedPreferenceManager, RESULT_OK is set and the screen closes.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码：绘制两次一致后保存
 */
public class SetLockPatternActivity extends BaseActivity<BasePresenter> implements PatternView.OnPatternListener {

    /**
     * Minimum cells for the first drawing: a 4-cell pattern is rejected and a 5-cell one is
     * accepted.
     */
    private static final int MIN_CELLS = 5;

    private TextView mTipsView;
    private PatternView mPatternView;
    /**
     * null while waiting for the first drawing; non-null while waiting for the confirming one.
     */
    private List<PatternView.Cell> mFirstPattern;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_set_lock_pattern);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_gesture_password);
        mTipsView = findViewById(R.id.set_pattern_tips);
        mPatternView = findViewById(R.id.set_pattern_view);
        mPatternView.setOnPatternListener(this);
        mTipsView.setText(R.string.gesture_draw_new);
    }

    @Override
    public void onPatternStart() {
        // Each new stroke clears the Wrong display mode left by a rejected attempt.
        mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        if (mFirstPattern == null) {
            // The length check runs only on the first pass; the second pass is checked only by
            // equality.
            if (pattern.size() < MIN_CELLS) {
                mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                mTipsView.setText(R.string.gesture_dot_not_enough);
                return;
            }
            // The copy keeps the first drawing independent of the list object the view passes in.
            mFirstPattern = new ArrayList<>(pattern);
            mPatternView.clearPattern();
            mTipsView.setText(R.string.gesture_draw_again);
            return;
        }
        // List.equals compares element by element in order, so the same cells drawn in another
        // order do not match.
        if (!mFirstPattern.equals(pattern)) {
            // After the reset, the next drawing counts as a new first pass and is again subject to
            // MIN_CELLS.
            mFirstPattern = null;
            mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            mTipsView.setText(R.string.gesture_draw_not_same);
            return;
        }
        SharedPreferenceManager.instance().setPattern(pattern);
        ToastUtil.showShortToast(R.string.toast_gesture_pwd_set);
        setResult(RESULT_OK);
        finish();
    }
}
