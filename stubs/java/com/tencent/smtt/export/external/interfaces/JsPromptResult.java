// Stand-in for Tencent X5 (com.tencent.smtt): the answer to a page's JS prompt, handed on to the framework WebView's.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {

    void confirm(String result);
}
