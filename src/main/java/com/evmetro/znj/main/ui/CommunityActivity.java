/*
 * Shows a CommunityFragment opened at a chosen tab: start() stores the tab index in the "tabIndex"
 * extra, and onCreate reads it back, defaulting to 0, to build the fragment.
 */
package com.evmetro.znj.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.main.ui.fragment.CommunityFragment;

public class CommunityActivity extends BaseActivity {

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_vdetail);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is skipped when restoring from saved state, because the fragment manager recreates
        // the existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content_whole, CommunityFragment.newInstance(getIntent().getIntExtra("tabIndex", 0)));
            transaction.commit();
        }
    }
}
