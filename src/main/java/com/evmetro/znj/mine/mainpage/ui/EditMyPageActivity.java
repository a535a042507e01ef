/*
 * Hosts EditMyPageFragment in a plain fragment container.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 编辑个人资料页，内容为 {@link EditMyPageFragment}
 */
public class EditMyPageActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new EditMyPageFragment())
                    .commit();
        }
    }
}
