/*
 * Given to clients that bind the play service. It keeps the service and forwards controller
 * requests to the service's getPlayAudioNew, so each call returns what the service holds at that
 * moment.
 */
package com.evmetro.znj.zjfm.view;

import android.os.Binder;

/**
 * 播放服务的 Binder：绑定方通过它拿到服务和播放控制
 */
public class ZjPlayBinder extends Binder {

    private ZjPlayAudioService mService;

    public ZjPlayBinder(ZjPlayAudioService service) {
        mService = service;
    }

    public ZjPlayAudioService getService() {
        return mService;
    }

    public IAudioOpt getPlayAudioController() {
        return mService.getPlayAudioNew();
    }
}
