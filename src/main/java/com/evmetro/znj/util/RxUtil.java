/*
 * Turns server JSON envelopes and request Observables into the app's error model. The json
 * transformers check the code and record server time. The Observable transformers set threads,
 * loading display and IOException retries, and handleException maps any failure to an ApiException
 * with a code and a message.
 */
package com.evmetro.znj.util;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.znj.common.ServerTimeManager;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class RxUtil {

    /**
     * 服务端成功码；成功但 data 为空时以此码抛出 ServerException，界面显示空页面
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * Local codes for failures that carry no code of their own; handleException assigns them.
     */
    public static final int ERROR_NETWORK = 1000;
    public static final int ERROR_PARSE = 1001;
    public static final int ERROR_UNKNOWN = 1002;

    /**
     * 网络异常时的重试次数与间隔
     */
    private static final int RETRY_COUNT = 2;
    /**
     * RETRY_COUNT 2 means up to three subscriptions in all, spaced this many milliseconds apart.
     */
    private static final long RETRY_DELAY_MILLIS = 1000;

    /**
     * 取出 data：code 不是成功码时抛出 {@link ServerException}，没有数据时抛出 code 为 200 的 ServerException
     */
    public static <T> Function<JsonCallback<T>, T> transformerJson() {
        return callback -> {
            // The code check runs first, so a failing code is reported as such even when data is
            // null.
            checkCode(callback);
            T data = callback.getData();
            if (data == null) {
                // Success with null data becomes a ServerException carrying CODE_SUCCESS and the
                // server message.
                throw new ServerException(CODE_SUCCESS, callback.getMsg());
            }
            return data;
        };
    }

    /**
     * 只判断是否成功：成功返回 true，否则抛出 {@link ServerException}
     */
    public static <T> Function<BaseJsonCallback, Boolean> transformerBaseJson() {
        return callback -> {
            checkCode(callback);
            return Boolean.TRUE;
        };
    }

    private static void checkCode(BaseJsonCallback callback) {
        // A server time of 0 or less is ignored, so envelopes without one leave the recorded time
        // alone.
        if (callback.getServerTime() > 0) {
            ServerTimeManager.setServerTime(callback.getServerTime());
        }
        if (callback.getCode() != CODE_SUCCESS) {
            // errorData travels with the exception; handleException later stores it through
            // setUrl.
            throw new ServerException(callback.getCode(), callback.getMsg(), callback.getErrorData());
        }
    }

    /**
     * 子线程请求、主线程回调
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求期间显示加载框
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(BaseView view) {
        // The subscribeOn(main) placed after doOnSubscribe makes showLoading run on the main
        // thread, while an earlier subscribeOn(io) upstream still governs the request. doFinally
        // hides the loading on completion, error or disposal.
        return upstream -> upstream
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }

    /**
     * 子线程请求、主线程回调，网络异常时重试，错误统一转为 {@link ApiException}
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen() {
        return transformerRetryWhen(null, null);
    }

    /**
     * 同 {@link #transformerRetryWhen()}，并在请求期间通知 view 显示 / 隐藏加载状态
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(BaseView view) {
        return transformerRetryWhen(view, null);
    }

    /**
     * @param msg 交给 view 的 showLoading(msg) / hideLoading(msg)，区分同一页面的不同请求
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(BaseView view, String msg) {
        return upstream -> {
            Observable<T> observable = upstream
                    .retryWhen(errors -> errors.zipWith(Observable.range(1, RETRY_COUNT + 1), (error, attempt) -> {
                        if (!(error instanceof IOException) || attempt > RETRY_COUNT) {
                            // The zip function may only throw Exception, so any other Throwable is
                            // wrapped, and handleException then classifies it as unknown.
                            throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
                        }
                        return attempt;
                    }).flatMap(attempt -> Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)))
                    .onErrorResumeNext((Function<Throwable, Observable<T>>) throwable -> Observable.error(handleException(throwable)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            if (view == null) {
                return observable;
            }
            // Retries resubscribe only the upstream, so showLoading and hideLoading each run once
            // per subscription with the same msg.
            return observable
                    .doOnSubscribe(disposable -> view.showLoading(msg))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> view.hideLoading(msg));
        };
    }

    /**
     * 把各种异常转为带错误码和提示文字的 {@link ApiException}
     */
    public static ApiException handleException(Throwable e) {
        // An ApiException passes through unchanged, so mapping twice is harmless.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException exception;
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            exception = new ApiException(e, serverException.getCode());
            exception.setDisplayMessage(serverException.getMsg());
            exception.setUrl(serverException.getErrorData());
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            exception = new ApiException(e, httpException.code());
            // The HTTP status becomes the code: a 404 shows as "网络错误（404）".
            exception.setDisplayMessage("网络错误（" + httpException.code() + "）");
            if (httpException.response() != null) {
                // The url is the address of the failed request, taken from the raw response.
                exception.setUrl(httpException.response().raw().request().url().toString());
            }
        } else if (e instanceof GsonSyntaxException) {
            // GsonSyntaxException keeps its own code; other JsonParseExceptions get ERROR_PARSE.
            exception = new ApiException(e, ((GsonSyntaxException) e).getCode());
            exception.setDisplayMessage("数据解析错误");
        } else if (e instanceof JsonParseException) {
            exception = new ApiException(e, ERROR_PARSE);
            exception.setDisplayMessage("数据解析错误");
        } else if (e instanceof IOException) {
            // Reached only after the branches above, so any remaining IOException, timeouts
            // included, maps to ERROR_NETWORK.
            exception = new ApiException(e, ERROR_NETWORK);
            exception.setDisplayMessage("网络连接失败，请检查网络");
        } else {
            exception = new ApiException(e, ERROR_UNKNOWN);
            // The message is whatever the exception holds and may be null.
            exception.setDisplayMessage(e.getMessage());
        }
        return exception;
    }
}
