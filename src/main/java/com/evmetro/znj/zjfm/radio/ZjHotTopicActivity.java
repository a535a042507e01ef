/*
 * Shows the topic list by hosting ZjRadioTopicFragment, created with an empty id, inside the
 * shared container layout under the title "热门话题".
 */
package com.evmetro.znj.zjfm.radio;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioTopicFragment;

/**
 * 电台首页"热门话题"的更多：全部电台的话题
 */
public class ZjHotTopicActivity extends BaseZJActivity {

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_fragment_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("热门话题");
        // Added only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, ZjRadioTopicFragment.newInstance(""))
                    .commitAllowingStateLoss();
        }
    }
}
