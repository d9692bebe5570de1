/*
 * Shows a fixed FAQ list in a collapsible list under a toolbar. The screen's items are taken from
 * faqList, reset to collapsed, and handed to FaqAdapter, which changes their expanded state in
 * place.
 */
package com.obtafen.hylogy.ui.account.faq

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obtafen.hylogy.R
import com.obtafen.hylogy.data.constants.faqList
import com.obtafen.hylogy.databinding.CommonLayoutRecyclerViewBinding
import com.obtafen.hylogy.ui.account.faq.items.FaqAdapter
import com.obtafen.hylogy.ui.common.adapter.setToolbar

class FaqActivity : AppCompatActivity()  {

    // Inflated on first access and set as the content view
    private val binding by lazy {
        CommonLayoutRecyclerViewBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates the layout and sets it as the content view, so this has to
        // follow super.onCreate.
        with(binding) {
            setToolbar(R.string.fqa_page_title)
            val adapter = FaqAdapter()
            recyclerView.adapter = adapter
            // FaqAdapter toggles isExpand on these same objects, so the reset makes every row
            // start collapsed.
            faqList.forEach {
                it.isExpand = false
            }
            adapter.submitList(faqList)
        }
    }
}
