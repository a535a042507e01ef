/*
 * Reads a local video's duration from its metadata with MediaMetadataRetriever, releasing the
 * retriever on every path.
 */
package com.evmetro.znj.zjfm.view;

import android.media.MediaMetadataRetriever;

/**
 * 本地视频信息
 */
public class ZjVideoHelper {

    /**
     * 视频时长（毫秒），读不出时为 0
     */
    public static long getVideoDurations(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The key's value is milliseconds as a decimal string. A non-numeric value throws
            // NumberFormatException, which is caught below as a RuntimeException and becomes 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // The release call is wrapped so an exception there cannot replace the value
                // returned from the try block.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
