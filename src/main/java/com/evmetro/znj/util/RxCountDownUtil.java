/*
 * Emits the remaining seconds on the main thread: 3 gives 3, 2, 1, 0 a second apart and then
 * completes. Negative input counts as 0, which emits a single 0 at once.
 */
package com.evmetro.znj.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RxCountDownUtil {

    /**
     * 倒计时：每秒发出剩余秒数，从 seconds 到 0，主线程回调
     */
    public static Observable<Long> countTime(long seconds) {
        long count = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(passed -> count - passed)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
