// Stand-in for dueeeke videoplayer: told of the video view's play state and player (screen) state changes.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {

    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
