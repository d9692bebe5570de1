// Stand-in for Longan's View.startCountDown and LocationOnScreen (com.dylanc.longan).
package com.dylanc.longan

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

data class LocationOnScreen(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Disables the view for secondInFuture seconds, calling onTick with the seconds left each second
 * and onFinish at the end, when the view is enabled again. Cancelled when the owner is destroyed.
 */
fun View.startCountDown(
    lifecycleOwner: LifecycleOwner,
    secondInFuture: Int = 60,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit
): CountDownTimer {
    isEnabled = false
    val tick = onTick
    val finish = onFinish
    val timer = object : CountDownTimer(secondInFuture * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            tick(((millisUntilFinished + 999) / 1000).toInt())
        }

        override fun onFinish() {
            this@startCountDown.isEnabled = true
            finish()
        }
    }.start()
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = timer.cancel()
    })
    return timer
}
