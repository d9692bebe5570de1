/*
 * Shows Bitmap images as rows of a MultiType list by setting each Bitmap on the ivInstruction
 * image view of an inflated AccountItemInstructionBinding. The delegate keeps no state: the
 * adapter first creates a holder, then binds each item into it.
 */
package com.obtafen.hylogy.ui.account.instruction.items

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.databinding.AccountItemInstructionBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder

class InstructionViewDelegate : ItemViewDelegate<Bitmap, BindingViewHolder<AccountItemInstructionBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<AccountItemInstructionBinding>,
        item: Bitmap
    ) {
        holder.binding.ivInstruction.setImageBitmap(item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<AccountItemInstructionBinding> {
        // Passes attachToRoot false because the RecyclerView attaches the row itself.
        return BindingViewHolder(
            AccountItemInstructionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
