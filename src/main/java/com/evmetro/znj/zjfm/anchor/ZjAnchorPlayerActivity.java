/*
 * Plays one video URL on a full-screen page. onCreate pauses the radio player, turns on the global
 * mobile-network playback flag if it was off, configures IjkVideoView and starts playback. onPause
 * and onResume pause and resume the video. onDestroy resumes the radio, releases the player and
 * resets the flag, but only if this page changed it. The player gets a back press first.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

public class ZjAnchorPlayerActivity extends AppCompatActivity {

    private IjkVideoView ijkVideoView;

    /**
     * Taken from "intent_key_string", falling back to "intent_key_key_video_path" when that is
     * empty.
     */
    private String path;
    //记录是否修改了移动网络播放参数，退出时还原
    boolean isChangeNetParam = false;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ZjAnchorPlayerActivity.class);
        intent.putExtra("intent_key_string", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zjjm_activity_player);
        // The radio is paused here and resumed in onDestroy, so the radio and the video do not
        // play at the same time.
        ZjRadioPlayManager.getInstance().autoPause();

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZjAnchorPlayerActivity.this.finish();
            }
        });

        path = getIntent().getStringExtra("intent_key_string");
        // If both extras are absent, path stays null and path.endsWith below throws.
        if (TextUtils.isEmpty(path)) {
            path = getIntent().getStringExtra("intent_key_key_video_path");
        }
        // The flag is a shared static. It is changed only when false, and isChangeNetParam records
        // this so onDestroy resets it. A true value set elsewhere is left untouched.
        if (!PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK) {
            isChangeNetParam = true;
            PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = true;
        }

        ijkVideoView = findViewById(R.id.video_view);
        PlayerConfig.Builder builder = new PlayerConfig.Builder()
                .addToPlayerManager();
        // The check is exact and case-sensitive: "a.mp4" gets caching, but "a.MP4" or "a.mp4?x=1"
        // does not.
        if (path.endsWith(".mp4")) {
            //mp4 视频启用缓存功能
            builder.enableCache();
        }
        PlayerConfig mPlayerConfig = builder.build();
        ijkVideoView.setPlayerConfig(mPlayerConfig);
        ijkVideoView.setUrl(path);
        ijkVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ijkVideoView != null)
            ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null)
            ijkVideoView.resume();

        AudioManager audioManager = (AudioManager) this.getSystemService(
                Context.AUDIO_SERVICE);
        // Audio focus is requested again on every resume with a null listener, so this page never
        // hears about later focus changes.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZjRadioPlayManager.getInstance().autoResume();
        if (ijkVideoView != null)
            ijkVideoView.release();
        // The flag is reset only if this page set it, so settings made elsewhere survive.
        if (isChangeNetParam) {
            PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player does not consume the back press itself.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
