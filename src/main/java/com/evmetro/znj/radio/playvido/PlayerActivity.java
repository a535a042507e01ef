/*
 * Plays one video full screen from a path passed in the launching intent, using an IjkVideoView
 * with auto-rotation and a ZnjVideoController for the on-screen controls. While this screen is
 * open it pauses the shared GalnefenVideoManager audio player on create, calls renewItPlayer on it
 * at every pause, and requests music audio focus at every resume. The video view follows the
 * activity lifecycle: it pauses and resumes with the screen, is released on destroy, and gets the
 * first chance to handle the back key.
 */
package com.evmetro.znj.radio.playvido;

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
import com.evmetro.znj.common.GalnefenVideoManager;
import com.evmetro.znj.player.ZnjVideoController;

public class PlayerActivity extends AppCompatActivity {

    private String path;
    private IjkVideoView ijkVideoView;
    GalnefenVideoManager videoManager;

    /**
     * Puts the path under "intent_key_string", the first of the two keys onCreate reads.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("intent_key_string", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The path may come under either of two extra keys; the second key is read only when the
        // first is missing or empty.
        path = getIntent().getStringExtra("intent_key_string");
        if (TextUtils.isEmpty(path)){
            path = getIntent().getStringExtra("intent_key_key_video_path");
        }
        videoManager = GalnefenVideoManager.getInstance();
        // Pauses the shared audio player before the video starts so its sound does not overlap the
        // video.
        videoManager.pauseAudioPlayer(this);

        ijkVideoView = (IjkVideoView) findViewById(R.id.video_view);
        PlayerConfig config = new PlayerConfig.Builder()
                .autoRotate()//自动旋转屏幕
                .build();
        ijkVideoView.setPlayerConfig(config);
        ijkVideoView.setUrl(path);
        ZnjVideoController controller = new ZnjVideoController(this);
        ijkVideoView.setVideoController(controller);
        ijkVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
        // Calls renewItPlayer on the shared manager each time this screen leaves the foreground,
        // the counterpart of the pause done in onCreate.
        videoManager.renewItPlayer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            ijkVideoView.resume();
        }
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // With a null listener this screen is not told if another app later takes the audio focus.
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The video view handles back first; the activity finishes in the usual way only when the
        // view returns false.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
