/*
 * Reuses ZjQualityContentActivity unchanged except for the title, which is set after
 * super.onCreate returns.
 */
package com.evmetro.znj.zjfm.choice;

import android.os.Bundle;

import com.evmetro.znj.zjfm.radio.ZjQualityContentActivity;

/**
 * 精选首页"精选热点"的更多：与电台首页"精品内容"的更多是同一份精选、热点专辑
 */
public class ZjChoiceHotNewActivity extends ZjQualityContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("精选热点");
    }
}
