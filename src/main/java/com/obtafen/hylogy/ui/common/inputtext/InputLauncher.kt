/*
 * Starts the text input screen through the Activity Result API and hands the entered string to a
 * callback. The general launch packs its arguments into an InputConfig, which InputResultContract
 * turns into an intent. launchForNickname fills the labels from string resources and adds a filter
 * that rejects text containing spaces or equal to the current nickname.
 */
package com.obtafen.hylogy.ui.common.inputtext

import android.content.Context
import android.widget.Toast

import androidx.activity.result.ActivityResultCaller

import com.obtafen.hylogy.R
import com.dylanc.activityresult.launcher.BaseActivityResultLauncher
import com.dylanc.longan.topActivity

import me.drakeet.support.toast.ToastCompat

class InputLauncher(
    activityResultCaller: ActivityResultCaller
) : BaseActivityResultLauncher<InputConfig, String>(
    activityResultCaller,
    InputResultContract()
) {

    fun launch(
        title: String,
        name: String,
        hint: String?,
        value: String? = null,
        listener: OnFilterValueListener? = null,
        onActivityResult: (String) -> Unit
    ) {
        super.launch(
            InputConfig(
                title = title,
                name = name,
                hint = hint,
                value = value,
                listener = listener
            )
        ) {
            onActivityResult(it)
        }

    }

    /**
     * Context is used only to read string resources, and the current nickname both prefills the
     * field and seeds the filter.
     */
    fun launchForNickname(
        context: Context,
        value: String?,
        onActivityResult: (String) -> Unit
    ) {
        launch(
            title = context.getString(R.string.user_name_page_title),
            name = context.getString(R.string.user_name_page_nickname),
            hint = context.getString(R.string.user_name_page_nickname_placeholder),
            value = value,
            listener = OnNameFilterValueListener(value),
            onActivityResult = onActivityResult
        )
    }

    /**
     * The constructor value is the starting nickname, which is compared with each submitted text;
     * topActivity supplies the context for the toasts.
     */
    class OnNameFilterValueListener(private val value: String?) : OnFilterValueListener {

        /**
         * Returns true to block the text and false to let the screen return it, so a blocked text
         * leaves the screen open.
         */
        override fun onFilterValue(value: String): Boolean {
            // Any space blocks the text, whether leading, trailing or inside; for example "Ann
            // Lee" shows the spaces message.
            if (value.contains(" ")) {
                // The let discards the shown toast and yields true, so a toast always comes with a
                // rejection.
                return ToastCompat.makeText(
                    topActivity,
                    topActivity.getString(R.string.user_name_page_msg_spaces_not_allow),
                    Toast.LENGTH_SHORT
                ).apply { this.show() }
                    .let { true }
            }

            // Submitting the starting nickname unchanged is also blocked, but a null starting
            // value never matches because the submitted text is non-null.
            if (this.value == value) {
                return ToastCompat.makeText(
                    topActivity,
                    topActivity.getString(R.string.user_name_page_msg_account_not_same),
                    Toast.LENGTH_SHORT
                ).apply { this.show() }
                    .let { true }
            }

            return false
        }
    }
}
