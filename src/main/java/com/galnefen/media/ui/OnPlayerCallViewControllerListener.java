package com.galnefen.media.ui;

/**
 * @description 播放控制层的事件
 */
public interface OnPlayerCallViewControllerListener {

    /**
     * 点击控制层上的按钮
     *
     * @param requestCode {@link PlayerCallViewController} 中的 CLICK_* 常量
     * @return 对 CLICK_CALL：true 表示可以连线（已登录）；其它按钮不使用返回值
     */
    boolean onClick(PlayerCallView view, int requestCode);

    /**
     * 播放出错
     *
     * @return true 表示已处理，控制层不再显示出错提示
     */
    boolean onX1Error(PlayerCallView view, int sdkErrorCode, int errorCode);

    /**
     * 话题中有新用户上线
     */
    void OnNewOnlineNotify(PlayerCallView view, String nickname, String headUrl);
}
