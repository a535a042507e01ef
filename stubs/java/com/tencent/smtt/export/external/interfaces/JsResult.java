// Stand-in for Tencent X5 (com.tencent.smtt): the answer to a page's JS alert or confirm, handed on to the framework WebView's.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void confirm();

    void cancel();
}
