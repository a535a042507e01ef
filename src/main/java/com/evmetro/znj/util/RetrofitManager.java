/*
 * Builds one OkHttp client with fixed timeouts, a header interceptor, a backend-rewrite
 * interceptor and an in-memory cookie jar. It wraps that client in a Retrofit with Gson conversion
 * and RxJava2 call adapters, and hands out lazily created service proxies from that single
 * Retrofit. getInstance creates the singleton on first use with double-checked locking on a
 * volatile field. The cookie list is shared by the jar, getCookie and clearCookie, each
 * synchronizing on it, while the service getters synchronize on the instance.
 */
package com.evmetro.znj.util;

import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.HeaderInterceptor;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.union.net.UnionService;
import com.evmetro.znj.zjfm.net.ZJService;
import com.evmetro.znj.zjfm.net_v2.ZjV1Service;
import com.evmetro.znj.zjfm.net_v2.ZjV2Service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：一个 Retrofit（Gson + RxJava2 + OkHttp），按模块提供各接口服务
 */
public class RetrofitManager {

    /**
     * Relative service paths resolve against this; absolute URLs in service annotations bypass it.
     */
    public static final String BASE_URL = "https://app-api.example/";

    /**
     * 系统属性：设置后（如 http://127.0.0.1:8080）所有主机的请求都发往该地址，保留路径和参数
     */
    public static final String BACKEND_PROPERTY = "znj.backend";

    /**
     * volatile, so a thread that sees a non-null value also sees the fully constructed manager.
     */
    private static volatile RetrofitManager sInstance;

    /**
     * In-memory only: cookies live until clearCookie or process end, with at most one stored per
     * name.
     */
    private final List<Cookie> mCookies = new ArrayList<>();
    private final Retrofit mRetrofit;
    private ApiService mApiService;
    private UserService mUserService;
    private FMService mFMService;
    private NewsService mNewsService;
    private LocalLifeService mLocalLifeService;
    private ForumService mForumService;
    private ZjV2Service mZjV2Service;
    private ZjV1Service mZjV1Service;
    private ZJService mZJService;
    private UnionService mUnionService;

    private RetrofitManager() {
        // Timeouts are 15 s to connect and 20 s each for reads and writes. Interceptors run in the
        // order added, so HeaderInterceptor still sees the original URL before the backend
        // rewrite.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(backendInterceptor())
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        synchronized (mCookies) {
                            for (Cookie cookie : cookies) {
                                // Replacing by name alone means a new cookie drops every stored
                                // cookie of that name, whatever its domain or path.
                                removeCookie(cookie.name());
                                mCookies.add(cookie);
                            }
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> result = new ArrayList<>();
                        long now = System.currentTimeMillis();
                        synchronized (mCookies) {
                            for (Cookie cookie : mCookies) {
                                // Expired cookies stay stored but are no longer sent. matches
                                // checks the domain, path and secure flag against the request URL.
                                if (cookie.expiresAt() > now && cookie.matches(url)) {
                                    result.add(cookie);
                                }
                            }
                        }
                        return result;
                    }
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 读取系统属性 znj.backend：设置时把每个请求（任意主机）改发到该地址，路径和参数不变；
     * 未设置时请求原样发出。其它自建的 OkHttp 客户端也加上它。
     */
    public static Interceptor backendInterceptor() {
        return chain -> {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property takes effect without
            // rebuilding the client.
            String backend = System.getProperty(BACKEND_PROPERTY);
            if (backend == null || backend.isEmpty()) {
                return chain.proceed(request);
            }
            // HttpUrl.get throws on a malformed value, which fails the request. Only scheme, host
            // and port are taken from the backend, so any path on it is ignored and the request
            // keeps its own path and query.
            HttpUrl target = HttpUrl.get(backend);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    private void removeCookie(String name) {
        // Walks backwards so that removing index i does not shift an unvisited element into it;
        // callers must hold the mCookies lock.
        for (int i = mCookies.size() - 1; i >= 0; i--) {
            if (mCookies.get(i).name().equals(name)) {
                mCookies.remove(i);
            }
        }
    }

    /**
     * 当前会话的 cookie，用于同步给 WebView，形如 "a=1; b=2"
     */
    public String getCookie() {
        StringBuilder builder = new StringBuilder();
        synchronized (mCookies) {
            // Joins every stored cookie without filtering by expiry or domain: cookies a=1 and b=2
            // give "a=1; b=2", and no cookies give an empty string.
            for (Cookie cookie : mCookies) {
                if (builder.length() > 0) {
                    builder.append("; ");
                }
                builder.append(cookie.name()).append('=').append(cookie.value());
            }
        }
        return builder.toString();
    }

    /**
     * 退出登录时清除会话 cookie
     */
    public void clearCookie() {
        synchronized (mCookies) {
            mCookies.clear();
        }
    }

    /**
     * Each getter creates its proxy on the first call and returns the same instance afterwards;
     * synchronized so that concurrent first calls create only one.
     */
    public synchronized ApiService getApiService() {
        if (mApiService == null) {
            mApiService = mRetrofit.create(ApiService.class);
        }
        return mApiService;
    }

    public synchronized UserService getUserService() {
        if (mUserService == null) {
            mUserService = mRetrofit.create(UserService.class);
        }
        return mUserService;
    }

    public synchronized FMService getFMService() {
        if (mFMService == null) {
            mFMService = mRetrofit.create(FMService.class);
        }
        return mFMService;
    }

    public synchronized NewsService getNewsService() {
        if (mNewsService == null) {
            mNewsService = mRetrofit.create(NewsService.class);
        }
        return mNewsService;
    }

    public synchronized LocalLifeService getLocalLifeService() {
        if (mLocalLifeService == null) {
            mLocalLifeService = mRetrofit.create(LocalLifeService.class);
        }
        return mLocalLifeService;
    }

    public synchronized ForumService getForumService() {
        if (mForumService == null) {
            mForumService = mRetrofit.create(ForumService.class);
        }
        return mForumService;
    }

    /**
     * 电台 v2 接口（地址为绝对地址）
     */
    public synchronized ZjV2Service getZjV2Service() {
        if (mZjV2Service == null) {
            mZjV2Service = mRetrofit.create(ZjV2Service.class);
        }
        return mZjV2Service;
    }

    /**
     * 电台 v1 接口（ZjConfig.HOST_URL_V2 下的旧接口）
     */
    public synchronized ZjV1Service getZjV1Service() {
        if (mZjV1Service == null) {
            mZjV1Service = mRetrofit.create(ZjV1Service.class);
        }
        return mZjV1Service;
    }

    /**
     * 电台最早的接口（ZjConfig.HOST_URL 下）
     */
    public synchronized ZJService getZJService() {
        if (mZJService == null) {
            mZJService = mRetrofit.create(ZJService.class);
        }
        return mZJService;
    }

    /**
     * 联盟（社区 tab）接口
     */
    public synchronized UnionService getUnionService() {
        if (mUnionService == null) {
            mUnionService = mRetrofit.create(UnionService.class);
        }
        return mUnionService;
    }
}
