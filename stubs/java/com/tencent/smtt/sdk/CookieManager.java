// Stand-in for Tencent X5 (com.tencent.smtt): the X5 cookie store, handed on to the framework's CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager sInstance;

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    /**
     * Uses the framework cookie store; X5 keeps its own while its core runs.
     */
    private android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

    public String getCookie(String url) {
        return system().getCookie(url);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        system().removeAllCookies(callback);
    }

    public void removeAllCookie() {
        system().removeAllCookie();
    }

    public void removeSessionCookie() {
        system().removeSessionCookie();
    }

    public void flush() {
        system().flush();
    }
}
