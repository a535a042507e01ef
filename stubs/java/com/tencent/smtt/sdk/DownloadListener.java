// Stand-in for Tencent X5 (com.tencent.smtt): told when the page starts a download.
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
