// Stand-in for dueeeke videoplayer: told when the video view shows or hides its status view (the mobile network notice).
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewCustListener {

    void onShowStatusView(boolean isShowStatusView);
}
