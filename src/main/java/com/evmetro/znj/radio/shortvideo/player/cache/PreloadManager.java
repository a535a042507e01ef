/*
 * Warms an OkHttp disk cache with the first part of each short video. One process-wide instance
 * holds a client with a 100 MB cache under the app's cache directory. A single worker thread means
 * preloads run one at a time in submission order. Each URL maps to its pending or finished Future,
 * and adding a URL already in the map does nothing. Removing a URL cancels its task and lets it be
 * added again later.
 */
package com.evmetro.znj.radio.shortvideo.player.cache;

import android.content.Context;

import com.evmetro.znj.util.RetrofitManager;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 短视频预加载：列表中的视频先取开头一段，放进磁盘缓存，滑到时更快开播
 */
public class PreloadManager {
    // 每个视频预取的字节数
    private static final int PRELOAD_LENGTH = 512 * 1024;
    /**
     * 100 MiB, computed in long arithmetic.
     */
    private static final long CACHE_SIZE = 100L * 1024 * 1024;
    private static PreloadManager sInstance;

    private final OkHttpClient mClient;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> mTasks = new HashMap<>();

    private PreloadManager(Context context) {
        File dir = new File(context.getCacheDir(), "short-video");
        mClient = new OkHttpClient.Builder()
                .addInterceptor(RetrofitManager.backendInterceptor())
                .cache(new Cache(dir, CACHE_SIZE))
                .build();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context so the singleton does not hold an activity alive.
            sInstance = new PreloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * 加入预加载任务（同一地址只取一次）
     */
    public synchronized void addPreloadTask(final String url, int position) {
        if (url == null || url.isEmpty() || mTasks.containsKey(url)) {
            return;
        }
        // Entries stay after the task finishes, so the same URL is not fetched again until
        // removePreloadTask removes it.
        mTasks.put(url, mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                preload(url);
            }
        }));
    }

    /**
     * 离开屏幕的视频：未开始的任务取消
     */
    public synchronized void removePreloadTask(String url) {
        Future<?> task = mTasks.remove(url);
        if (task != null) {
            // cancel(true) also interrupts a running task; the read loop checks the interrupt flag
            // and stops on its next pass.
            task.cancel(true);
        }
    }

    private void preload(String url) {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response and its connection whether reading finishes,
        // stops early or throws.
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            int total = 0;
            int read;
            // Stops after about 512 KiB: 64 reads of 8192 bytes reach 524288, and a short last
            // read can overshoot by less than one buffer.
            while (total < PRELOAD_LENGTH && !Thread.currentThread().isInterrupted()
                    && (read = in.read(buffer)) != -1) {
                total += read;
            }
        } catch (Exception e) {
            // 预加载失败不影响播放，播放时再取
        }
    }
}
