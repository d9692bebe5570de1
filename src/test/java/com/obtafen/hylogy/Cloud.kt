package com.obtafen.hylogy

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dylanc.retrofit.helper.coroutines.ViewModelRequest
import com.obtafen.platformapi.PlatformBuilder
import com.obtafen.platformapi.define.ApiVersion
import com.obtafen.platformapi.user.UserManager
import localcloud.CloudServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cloud stand-in for app tests, with the platform SDK pointed at it and signed out. */
object Cloud {
    val server: CloudServer by lazy { CloudServer(0).start() }

    fun setUp() {
        PlatformBuilder.instance
            .setApplication(RuntimeEnvironment.getApplication())
            .setAppId(CloudServer.DEFAULT_APP_ID)
            .setAppSecret(CloudServer.DEFAULT_APP_SECRET)
            .setSignAlgorithm(CloudServer.DEFAULT_SIGN_ALGORITHM)
            .setBaseUrl(server.url())
            .setBrandName("Hylogy")
            .setApiVersion(ApiVersion.V2)
        UserManager.getInstance().cleanUserInfo()
        PlatformBuilder.instance.init()
    }

    fun mailedCode(account: String) = Regex("\\d{6}").find(server.lastMail(account))!!.value
}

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
        val end = System.currentTimeMillis() + 10_000
        while (value === NoValue && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    } finally {
        removeObserver(observer)
        request.exception.removeObserver(failed)
    }
    failure?.let { throw it }
    check(value !== NoValue) { "no answer" }
    return value as T
}
