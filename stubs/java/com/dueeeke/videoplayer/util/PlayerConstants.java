// Stand-in for dueeeke videoplayer: the player's global switches.
package com.dueeeke.videoplayer.util;

public class PlayerConstants {

    /** 是否允许在移动网络下播放 */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;
}
