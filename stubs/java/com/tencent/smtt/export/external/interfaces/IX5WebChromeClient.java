// Stand-in for Tencent X5 (com.tencent.smtt): the full-screen (custom view) callback of the chrome client.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
