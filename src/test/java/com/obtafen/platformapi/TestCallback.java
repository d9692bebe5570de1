/*
 * Collects how one callback-based SDK request ended, in volatile fields that the test thread
 * polls. await spins the main looper through idleMainUntil until a result, a failure code or an
 * exception is set, then asserts that one of them is. success also demands the result itself.
 * Other tests call idleMainUntil on its own to wait for LiveData, Rx subscriptions and download
 * listeners.
 */
package com.obtafen.platformapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.carozhu.rxhttp.callback.RequestCallback;
import com.carozhu.rxhttp.exception.ApiException;

import java.util.function.BooleanSupplier;

/** Records how an SDK request ended; await() runs the main looper, where the SDK answers. */
public class TestCallback<T> implements RequestCallback<T> {
    public volatile T result;
    public volatile Integer failedCode;
    public volatile ApiException exception;

    @Override
    public void startRequesting() {
    }

    @Override
    public void requestSuccess(T t) {
        result = t;
    }

    @Override
    public void requestFailed(int code, String msg) {
        failedCode = code;
    }

    @Override
    public void requestException(ApiException apiException) {
        exception = apiException;
    }

    @Override
    public void completeRequest() {
    }

    public TestCallback<T> await() throws InterruptedException {
        idleMainUntil(() -> result != null || failedCode != null || exception != null);
        assertTrue("the request ended", result != null || failedCode != null || exception != null);
        return this;
    }

    /** Runs the main looper until done holds, for at most 10 seconds. */
    public static void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        // Returns without failing once 10 seconds have passed, so callers assert afterwards to
        // report a timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round drains the main looper and then sleeps 10 ms, which gives work on other
            // threads time to post back.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Awaits the end and insists on success. */
    public T success() throws InterruptedException {
        await();
        assertTrue("success, not code " + failedCode + " / " + exception, result != null);
        return result;
    }
}
