/*
 * Supplies a Transformer that runs subscription work on the IO scheduler and delivers items,
 * errors and completion on the Android main thread.
 */
package com.weldemex.kuozhi.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {
    public static <T> Observable.Transformer<T, T> switch2Main() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
