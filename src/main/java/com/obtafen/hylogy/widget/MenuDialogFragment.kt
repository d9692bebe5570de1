/*
 * Shows a full-screen list of string resource IDs; a tapped row hands its ID to onItemClick and
 * closes the dialog, while Cancel only closes it. The fragment itself is the click listener given
 * to the MenuViewDelegate that draws each row.
 */
package com.obtafen.hylogy.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.CommonDialogPictureBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.viewbinding.OnItemClickListener

open class MenuDialogFragment(
    private val menus: List<Int> = emptyList(),
    private val onItemClick: ((Int) -> Unit)? = null,
) : DialogFragment(), OnItemClickListener<Int> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (a turn of the screen) without its menus and callbacks: it is
        // closed rather than shown empty.
        if (savedInstanceState != null) {
            // With showsDialog off, no dialog is built for this restored instance before it is
            // dismissed.
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MenuDialog(requireContext())
    }

    override fun onItemClick(item: Int, position: Int) {
        // The callback runs before the dismissal; with no callback the tap only closes the dialog.
        onItemClick?.invoke(item)
        dismiss()
    }

    fun show(manager: FragmentManager) {
        show(manager, toString())
    }

    private inner class MenuDialog(context: Context) : Dialog(context, R.style.TranslucentBgDialogTheme) {
        private val binding: CommonDialogPictureBinding by lazy {
            // First access inflates the layout and makes it the content view, so the first use of
            // binding in onCreate also installs the layout.
            CommonDialogPictureBinding.inflate(layoutInflater).also { setContentView(it.root) }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            binding.recyclerView.adapter = MultiTypeAdapter(menus).apply {
                register(MenuViewDelegate(this@MenuDialogFragment))
            }

            binding.btnCancel.setOnClickListener { dismiss() }

            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
