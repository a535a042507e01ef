/*
 * Hosts the video live detail screen. Each static starter sets one of three intent extras.
 * onCreate passes all three to VDetailFragment.newInstance, with absent ones arriving as null, so
 * the fragment works out which source it was opened with. Back presses are handed to that
 * fragment.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;

/**
 * 视频直播详情页：内容为 VDetailFragment（按直播 id、直播对象或电视直播 id 打开）
 */
public class VDetailActivity extends BaseActivity<BasePresenter> {
    private VDetailFragment mFragment;

    public static void actionStart(Activity activity, String programId) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        // Only the program-id extra is set; the object and TV-id extras stay absent and are read
        // as null later.
        intent.putExtra("intent_key_string", programId);
        activity.startActivity(intent);
    }

    public static void actionStart(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean item) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_key_object", item);
        activity.startActivity(intent);
    }

    public static void actionTvStart(Activity activity, String tvLiveId) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_live_tv_id", tvLiveId);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_vdetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the manager already holds the fragment under this tag, so the lookup
        // comes first to avoid adding a second copy.
        mFragment = (VDetailFragment) getSupportFragmentManager().findFragmentByTag("vdetail");
        if (mFragment == null) {
            VideoLiveInfoItem.BcProgramLiveListBean item = getIntent().getParcelableExtra("intent_key_object");
            mFragment = VDetailFragment.newInstance(item, getIntent().getStringExtra("intent_key_string"),
                    getIntent().getStringExtra("intent_live_tv_id"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content_whole, mFragment, "vdetail")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so leaving the page depends entirely on
        // VDetailFragment.back.
        mFragment.back();
    }
}
