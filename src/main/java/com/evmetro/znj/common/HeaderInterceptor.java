/*
 * An OkHttp interceptor that copies each outgoing request and adds headers before passing it on
 * down the chain: the app version, the Android release, the device model, a fixed city code and a
 * fixed user-center host.
 */
package com.evmetro.znj.common;

import android.os.Build;

import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String version = PackageUtils.getVersionName(ZNJApplication.getInstance().getContext());
        String systemVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        // Each of these headers is added only when its value is non-empty, so a missing version
        // name simply leaves out HP_AppVersion.
        if (!StringUtils.isEmpty(version)) {
            builder.addHeader("HP_AppVersion", version);
        }
        if (!StringUtils.isEmpty(systemVersion)) {
            builder.addHeader("HP_ModelVersion", systemVersion);
        }
        if (!StringUtils.isEmpty(model)) {
            builder.addHeader("phoneModels", model);
        }
        if (!StringUtils.isEmpty("260")) {
            builder.addHeader("cityCode", "260");
        }
        if (!StringUtils.isEmpty("usercenter.example")) {
            builder.addHeader("ucenterip", "usercenter.example");
        }
        // User-Agent is added with no check and joins the raw values, so an empty version still
        // produces "versionName=;" in it.
        builder.addHeader("User-Agent", "Android versionName=" + version + ";"
                + "systemVersion=" + systemVersion + ";"
                + "phoneModels=" + Build.MODEL);
        return chain.proceed(builder.build());
    }
}
