/*
 * Bridges the callback-based request library to a coroutine. On success it runs the optional
 * success hook first and then resumes the continuation with the value. A failure code or an
 * ApiException resumes it with an exception instead, and the start and complete notifications are
 * ignored.
 */
package com.obtafen.hylogy.utils

import com.carozhu.rxhttp.callback.RequestCallback
import com.carozhu.rxhttp.exception.ApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CoroutineRequestCallback<T>(
    private val continuation: Continuation<T>,
    private val success: (T) -> Unit = {}
) : RequestCallback<T> {
    override fun requestSuccess(t: T) {
        success(t)
        continuation.resume(t)
    }

    override fun requestFailed(code: Int, msg: String) {
        // The failure code is kept on the ApiException, with the message wrapped in an
        // IllegalStateException.
        continuation.resumeWithException(ApiException(IllegalStateException(msg), code))
    }

    override fun requestException(apiException: ApiException) {
        continuation.resumeWithException(apiException)
    }

    override fun completeRequest() {

    }

    override fun startRequesting() {

    }
}
