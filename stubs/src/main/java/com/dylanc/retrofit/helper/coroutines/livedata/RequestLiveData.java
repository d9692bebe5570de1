// Stand-in for RetrofitHelper's RequestLiveData (com.dylanc.retrofit.helper.coroutines.livedata), on AndroidX MutableLiveData.
package com.dylanc.retrofit.helper.coroutines.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A request's state, shared by the screens that use the request: an observer gets only what is
 * set after it subscribed, so one screen's old failure is not shown again on the next.
 */
public class RequestLiveData<T> extends MutableLiveData<T> {
    private int version = 0;
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        wrappers.values().remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        int since = version;
        return wrappers.computeIfAbsent(observer, key -> value -> {
            if (version > since) observer.onChanged(value);
        });
    }
}
