/*
 * Video player screen. It reads a video path from the launching intent and plays it in an
 * IjkVideoView with a ZnjVideoController. While the screen is open, radio playback is paused.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.evmetro.znj.R;
import com.evmetro.znj.player.ZnjVideoController;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

public class PlayerActivity extends AppCompatActivity {
    private IjkVideoView ijkVideoView;

    /**
     * Stores the path under "intent_key_string", the first key onCreate reads.
     */
    public static void start(Context context, String path){
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("intent_key_string",path);
        context.startActivity(intent);
    }

    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Paired with autoResume in onDestroy, so radio playback stays paused for as long as this
        // activity exists.
        ZjRadioPlayManager.getInstance().autoPause();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerActivity.this.finish();
            }
        });
        path = getIntent().getStringExtra("intent_key_string");
        // Falls back to a second extra key when the first is missing or empty, so callers that
        // don't use start can pass the path under that key.
        if(TextUtils.isEmpty(path)){
            path = getIntent().getStringExtra("intent_key_key_video_path");
        }
        ijkVideoView = findViewById(R.id.video_view);
        // Auto-rotation is turned on and the player is added to the player manager before the URL
        // and controller are set and playback starts.
        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .addToPlayerManager()
                .build());
        ijkVideoView.setUrl(path);
        ijkVideoView.setVideoController(new ZnjVideoController(this));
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
        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Requests music-stream audio focus with no listener each time the activity resumes, so
        // focus-loss events are not received here.
        manager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZjRadioPlayManager.getInstance().autoResume();
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The video view gets the back press first. The activity handles it, and finishes, only
        // when the view returns false.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
