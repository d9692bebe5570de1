/*
 * Maps an InputConfig to an intent for InputTextActivity and reads the entered text back from its
 * result.
 */
package com.obtafen.hylogy.ui.common.inputtext

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf

class InputResultContract : ActivityResultContract<InputConfig, String?>() {

    /**
     * These keys must match the ones InputTextActivity reads, and bundleOf throws for any listener
     * type a Bundle cannot hold.
     */
    override fun createIntent(context: Context, input: InputConfig): Intent {
        return bundleOf(
            "title" to input.title,
            "name" to input.name,
            "hint" to input.hint,
            "value" to input.value,
            "listener" to input.listener
        ).let {
            Intent(context, InputTextActivity::class.java).apply {
                this.putExtras(it)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A cancel, any code other than OK, or a missing "value" extra gives null.
        return if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("value") else null
    }
}
