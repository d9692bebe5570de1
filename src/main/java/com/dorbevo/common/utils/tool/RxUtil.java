/*
 * Helpers that put RxJava 1 work onto the io scheduler and deliver results on the Android main
 * thread. The single-argument overload only returns the rewired Observable; the tagged overloads
 * subscribe at once and return the Subscription for cancelling. With no observer given, a default
 * one logs the tag on each item and on error and ignores completion. The OnSubscribe overloads
 * first build the Observable with Observable.create.
 */
package com.dorbevo.common.utils.tool;

import com.dorbevo.common.utils.log.DorbevoLog;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {
    public static <T> Observable<T> wrapperObservable(Observable<T> observable) {
        // Nothing is subscribed here; work starts only when the caller subscribes.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Subscription wrapperObservable(final String tag,  Observable<T> observable) {
        return wrapperObservable(tag, observable, null);
    }

    /**
     * A non-null observer is passed through unchanged; the default one logs only the tag, not the
     * item or the throwable.
     */
    public static <T> Subscription wrapperObservable(final String tag,  Observable<T> observable, Observer observer) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer == null ? new Observer<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DorbevoLog.d("-->> RxUtil onError tag=" + tag);
                    }

                    @Override
                    public void onNext(T r) {
                        DorbevoLog.d("-->> RxUtil onNext tag=" + tag);
                    }
                } : observer);
    }

    public static <T> Subscription wrapperObservable(final String tag, Observable.OnSubscribe<T> subscribe) {
        return wrapperObservable(tag, subscribe, null);
    }

    /**
     * The OnSubscribe body runs on an io thread for each subscription, and its emissions reach the
     * observer on the main thread.
     */
    public static <T> Subscription wrapperObservable(final String tag, Observable.OnSubscribe<T> subscribe, Observer observer) {
        return Observable.create(subscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer == null ? new Observer<T>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DorbevoLog.d("-->> RxUtil onError tag=" + tag);
                    }

                    @Override
                    public void onNext(T r) {
                        DorbevoLog.d("-->> RxUtil onNext tag=" + tag);
                    }
                } : observer);
    }
}
