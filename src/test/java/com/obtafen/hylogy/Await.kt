package com.obtafen.hylogy

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dylanc.retrofit.helper.coroutines.ViewModelRequest
import com.obtafen.platformapi.TestCallback
import org.robolectric.Shadows.shadowOf

private object NoValue

/**
 * Observes this request call until it answers (on the main looper, where the app gets it) and
 * returns the value; the request's failure is thrown instead.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.await(request: ViewModelRequest): T {
    var value: Any? = NoValue
    var failure: Throwable? = null
    val observer = Observer<T> { value = it }
    val failed = Observer<Throwable> { failure = it }
    request.exception.observeForever(failed)
    observeForever(observer)
    try {
        TestCallback.idleMainUntil { value !== NoValue || failure != null }
        shadowOf(Looper.getMainLooper()).idle()
    } finally {
        removeObserver(observer)
        request.exception.removeObserver(failed)
    }
    failure?.let { throw it }
    check(value !== NoValue) { "no answer" }
    return value as T
}
