// Stand-in for Tencent X5 (com.tencent.smtt): a value handed back to the page (file chooser, cookies), as the framework's.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
