/*
 * Shows saved measurements in a recycler view, with each row drawn by HistoryViewDelegate. The
 * request's observable list fills the adapter. The delegate's delete button calls onItemClick,
 * which asks the request to delete that item.
 */
package com.obtafen.hylogy.ui.trends.history

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.obtafen.hylogy.R
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.databinding.CommonLayoutRecyclerViewBinding
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.obtafen.hylogy.ui.trends.history.items.HistoryViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.viewbinding.OnItemClickListener
import com.dylanc.viewbinding.binding

@Suppress("UNCHECKED_CAST")
class HistoryActivity : AppCompatActivity(), OnItemClickListener<MeasureInfo> {

    private val binding: CommonLayoutRecyclerViewBinding by binding()
    private val viewModel: HistoryViewModel by viewModels()
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any items arrive so the adapter can render MeasureInfo rows; this
        // activity becomes the delete listener.
        adapter.register(viewModel.request.let {
            HistoryViewDelegate(it, this)
        })
        binding.recyclerView.adapter = adapter
        setToolbar(R.string.history_page_title)
        viewModel.request.list.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }


    }

    override fun onItemClick(item: MeasureInfo, position: Int) {
        // The result is observed but not used; rows change only when the list observer replaces
        // the items.
        viewModel.request.delete(item).observe(this) {

        }
    }


}
