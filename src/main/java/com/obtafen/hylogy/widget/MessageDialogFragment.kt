/*
 * Shows a full-screen message dialog with a title and text from string resources; Confirm runs
 * onClick and then closes it, Cancel only closes it. Every instance is shown under the same TAG.
 */
package com.obtafen.hylogy.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.CommonDialogMessageBinding

class MessageDialogFragment(
    @StringRes private val title: Int = 0,
    @StringRes private val message: Int = 0,
    @StringRes private val okBtnText: Int = -1,
    private val onClick: () -> Unit = {}
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (a turn of the screen) without its texts and onClick: it is
        // closed rather than shown empty.
        if (savedInstanceState != null) {
            // With showsDialog off, no dialog is built for this restored instance before it is
            // dismissed.
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MessageDialog(requireContext())
    }

    fun show(manager: FragmentManager) {
        super.show(manager, TAG)
    }

    inner class MessageDialog(context: Context) : Dialog(context, R.style.TranslucentBgDialogTheme) {
        private val binding: CommonDialogMessageBinding by lazy {
            CommonDialogMessageBinding.inflate(layoutInflater).also { setContentView(it.root) }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Reading the lazy binding here inflates the layout and sets it as the content view
            // before the window is sized and the views are filled.
            val binding = binding // prepare binding

            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            binding.tvTitle.setText(title)
            binding.tvMessage.setText(message)
            // The default of -1, or any other non-positive ID, leaves the button with its text
            // from the layout.
            if (okBtnText > 0) binding.btnConfirm.setText(okBtnText)

            binding.btnConfirm.setOnClickListener {
                // onClick runs first; the dialog closes after it returns.
                onClick()
                dismiss()
            }

            binding.btnCancel.setOnClickListener { dismiss() }
        }
    }

    companion object {
        const val TAG = "message_dialog"
    }
}
