/*
 * Keeps one shared handle to the audio playback service and forwards player commands to the
 * controller that its binder exposes. Commands that change playback go through checkHasBinder. It
 * runs them at once when a binder with a live service exists; otherwise it starts and binds
 * ZjPlayAudioService and runs them from onServiceConnected. Commands issued while a bind is in
 * flight are queued in pendingCallBacks and replayed after the first caller's callback. The query
 * methods, stop, autoPause and autoResume never start the service, and without a binder they do
 * nothing or return null, false or 0.
 */
package com.evmetro.znj.zjfm.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

public class ZjRadioPlayManager {

    /**
     * Page-type codes compared against ZjAbsAudioPlayItem.getAudioPageType(); of these, only
     * TYPE_UNION_AUDIO is read in this class, by isPlayAniEnable.
     */
    public static final int TYPE_PROGRAME = 1;

    public static final int TYPE_CHOICE_AUDIO = 2;

    public static final int TYPE_CITY_RADIO_DETAIL = 3;

    public static final int TYPE_RADIO_STATION = 4;

    public static final int TYPE_RADIO_HEAR = 5;

    public static final int TYPE_UNION_AUDIO = 6;

    /**
     * Created eagerly when the class loads, and the constructor is private, so every caller shares
     * the binder, the start flag and the callback queue below.
     */
    private static final ZjRadioPlayManager ourInstance = new ZjRadioPlayManager();

    public static ZjRadioPlayManager getInstance() {
        return ourInstance;
    }

    private ZjRadioPlayManager() {
    }

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; a non-null binder whose
     * getService() is null also counts as not connected.
     */
    ZjPlayBinder mBinder;

    /**
     * True from the first startService call until the connection reports connected or
     * disconnected; while it is true, later callers are queued instead of starting and binding a
     * second time.
     */
    boolean isStartingService = false;

    /**
     * Callbacks from callers that arrived while a bind was already in progress; they are drained
     * only when a connection delivers a non-null binder.
     */
    private final List<ZjCallBack<Boolean>> pendingCallBacks = new ArrayList<>();

    ServiceConnection serviceConnection;

    private void startService(final ZjCallBack<Boolean> callBack) {
        if (isStartingService) {
            if (null != callBack) {
                pendingCallBacks.add(callBack);
            }
            return;
        }
        // Set before the start call so that any checkHasBinder call made before the connection
        // arrives is queued rather than binding again.
        isStartingService = true;

        Intent intent = new Intent(ZjBridge.instance().getContext(), ZjPlayAudioService.class);
        try {
            // From API 26 a background app must use startForegroundService to start a service;
            // exceptions from either call are swallowed, and the bind below is still attempted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ZjBridge.instance().getContext().startForegroundService(intent);
            } else {
                ZjBridge.instance().getContext().startService(intent);
            }
        } catch (Exception ignored) {
        }

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                isStartingService = false;
                mBinder = (ZjPlayBinder) service;
                if (mBinder != null) {
                    if (null != callBack) {
                        callBack.call(true);
                    }
                    // The shared list is copied and cleared before iterating, so a callback that
                    // adds to the queue does not change the list being looped over.
                    List<ZjCallBack<Boolean>> pending = new ArrayList<>(pendingCallBacks);
                    pendingCallBacks.clear();
                    for (ZjCallBack<Boolean> pendingCallBack : pending) {
                        pendingCallBack.call(true);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                isStartingService = false;
                mBinder = null;
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running, so the connection callback
        // can fire even if the start call above threw.
        ZjBridge.instance().getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Either runs the callback now with true or defers it until the bind completes; the command
     * callbacks below read mBinder only once this gate has passed.
     */
    private void checkHasBinder(ZjCallBack<Boolean> callBack) {
        if (mBinder == null || mBinder.getService() == null) {
            startService(callBack);
        } else {
            if (null != callBack) {
                callBack.call(true);
            }
        }
    }

    public void startNewAudio(final ZjAbsAudioPlayItem playItem, final int curPlayAudioIndex) {
        checkHasBinder(new ZjCallBack<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mBinder.getPlayAudioController().startNewAudio(playItem, curPlayAudioIndex);

            }
        });
    }

    public void setPlayItem(final ZjAbsAudioPlayItem playItem) {
        checkHasBinder(new ZjCallBack<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mBinder.getPlayAudioController().setPlayItem(playItem);
            }
        });
    }

    public void start() {
        checkHasBinder(new ZjCallBack<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mBinder.getPlayAudioController().start();
            }
        });
    }

    public void pause() {
        checkHasBinder(new ZjCallBack<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mBinder.getPlayAudioController().pause();
            }
        });
    }

    /**
     * Unlike the commands above, stop never starts the service: with nothing bound there is
     * nothing to stop.
     */
    public synchronized void stop() {
        if (mBinder != null && mBinder.getService() != null) {
            mBinder.getPlayAudioController().stop();
        }
    }

    public void seekTo(final long progress) {
        checkHasBinder(new ZjCallBack<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mBinder.getPlayAudioController().seekTo(progress);
            }
        });
    }

    public ZjAbsAudioPlayItem getPlayItem() {
        if (mBinder != null && mBinder.getService() != null) {
            return mBinder.getPlayAudioController().getPlayItem();
        }
        return null;
    }

    public String getPlayingUrl() {
        if (mBinder != null && mBinder.getService() != null) {
            return mBinder.getPlayAudioController().getPlayingUrl();
        }
        return null;
    }

    public boolean isPlayIng() {
        if (mBinder != null && mBinder.getService() != null) {
            return mBinder.getPlayAudioController().isPlayIng();
        } else {
            return false;
        }
    }

    public int getDuration() {
        if (mBinder != null && mBinder.getService() != null) {
            return mBinder.getPlayAudioController().getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (mBinder != null && mBinder.getService() != null) {
            return mBinder.getPlayAudioController().getCurrentPosition();
        }
        return 0;
    }

    public int getSecondaryProgress() {
        if (mBinder != null && mBinder.getService() != null) {
            return mBinder.getPlayAudioController().getSecondaryProgress();
        }
        return 0;
    }

    public void autoPause() {
        if (mBinder != null && mBinder.getService() != null) {
            mBinder.getPlayAudioController().autoPause();
        }
    }

    public void autoResume() {
        if (mBinder != null && mBinder.getService() != null) {
            mBinder.getPlayAudioController().autoResume();
        }
    }

    /**
     * Returns false when nothing is loaded, when type is 0 and the item is a union page, or when
     * type is 1 and it is not. For example, type 0 with page type 6 gives false, type 1 with page
     * type 6 gives true, and type 2 gives true for any loaded item.
     */
    public static boolean isPlayAniEnable(int type) {
        ZjAbsAudioPlayItem playItem = ZjRadioPlayManager.getInstance().getPlayItem();
        if (playItem == null)
            return false;
        if (type == 0 && (TYPE_UNION_AUDIO == playItem.getAudioPageType()))    //联播间隐藏
            return false;
        if (type == 1 && (TYPE_UNION_AUDIO != playItem.getAudioPageType()))        //非联播间也隐藏
            return false;
        return true;
    }
}
