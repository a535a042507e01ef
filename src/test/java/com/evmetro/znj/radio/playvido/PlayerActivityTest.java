/*
 * Tests that the player plays the address it is opened with. The @Before hook clears the static
 * PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK flag. play starts the activity, clicks "继续播放" if that
 * prompt is showing, and returns the video view. The path is read from intent_key_string, or else
 * from intent_key_key_video_path, and with neither nothing plays.
 */
package com.evmetro.znj.radio.playvido;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * The flag is static and outlives a test, so without this reset a test could skip the prompt
     * because an earlier one clicked through it.
     */
    @Before
    public void mobileNetworkNotYetAllowed() {
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = false;
    }

    /**
     * Searches depth-first, the view itself before its children, which are taken in order. It
     * returns the first TextView whose whole text equals the string, or null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private IjkVideoView play(Intent intent) throws Exception {
        PlayerActivity activity = Screens.start(PlayerActivity.class, intent);
        IjkVideoView video = activity.findViewById(R.id.video_view);
        // 移动网络下先问, 点 "继续播放" 才播 (点过一次后不再问)
        View go = withText(video, "继续播放");
        if (go != null) {
            // Before the click the video must not be playing, which shows that the prompt really
            // holds playback back.
            assertFalse(video.isPlaying());
            go.performClick();
        }
        return video;
    }

    @Test
    public void playsTheVideoItWasOpenedWith() throws Exception {
        // NavigationUtil.toVideoPlayer(context, key)
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_string", "https://video.app-api.example/short/500.mp4");
        assertTrue(play(new Intent().putExtras(bundle)).isPlaying());
    }

    @Test
    public void videoPathExtraIsTheFallbackAndNoPathPlaysNothing() throws Exception {
        assertTrue(play(new Intent().putExtra("intent_key_key_video_path", "https://video.app-api.example/short/501.mp4")).isPlaying());
        // With an empty intent the prompt may still be clicked through, but there is no path to
        // play.
        assertFalse(play(new Intent()).isPlaying());
    }
}
