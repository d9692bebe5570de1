package com.obtafen.hylogy.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dylanc.longan.mainHandler
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

/**
 * 根据加载状态显示或延时关闭加载弹窗
 * */
fun RequestLiveData<Boolean>.observeLoading(
    activity: FragmentActivity,
    dialogFragment: DialogFragment,
    tag: String = "loading",
) {
    // true shows the dialog unless it is already added; false dismisses it after 50 ms; null
    // does nothing.
    observe(activity) { isLoading ->
        if (isLoading == true) {
            // A show still waiting in the fragment manager is run first, so it counts as added.
            activity.supportFragmentManager.executePendingTransactions()
            if (!dialogFragment.isAdded) {
                dialogFragment.show(activity.supportFragmentManager, tag)
            }
        }
        if (isLoading == false) {
            mainHandler.postDelayed({
                // Visibility is checked again when the delay ends, so a dialog closed in the
                // meantime is not dismissed twice.
                if (dialogFragment.isShowing()) {
                    dialogFragment.dismiss()
                }
            }, 50)
        }
    }
}

/**
 * A fragment whose dialog has not been created counts as not showing.
 */
fun DialogFragment.isShowing() = dialog?.isShowing == true
