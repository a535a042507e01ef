/*
 * Video version of ZjChoiceAudioActivity; returning 2 changes both its title and its request type.
 */
package com.evmetro.znj.zjfm.choice;

/**
 * 精选首页"精品视频"的更多：视频专辑
 */
public class ZjChoiceVideoListActivity extends ZjChoiceAudioActivity {

    @Override
    protected int getChoiceType() {
        return 2;
    }
}
