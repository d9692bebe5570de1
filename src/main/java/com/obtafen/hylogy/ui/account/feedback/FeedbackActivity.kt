/*
 * Lists feedback types and sends the user's typed feedback. The activity owns the items list, and
 * the MultiTypeAdapter holds that same list, so the observer refills it in place and calls
 * notifyDataSetChanged. The request's loading state drives a dialog and its exception is shown as
 * a toast. After a commit, the screen closes when the returned LiveData emits.
 */
package com.obtafen.hylogy.ui.account.feedback

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.obtafen.hylogy.R
import com.obtafen.hylogy.data.bean.FeedbackType
import com.obtafen.hylogy.databinding.ActivityFeedbackBinding
import com.obtafen.hylogy.ui.account.feedback.items.FeedbackViewDelegate
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.obtafen.hylogy.utils.observeLoading
import com.obtafen.hylogy.widget.loadingDialog
import com.drakeet.multitype.MultiTypeAdapter
import me.drakeet.support.toast.ToastCompat

/**
 * 意见反馈
 */
class FeedbackActivity : AppCompatActivity() {
    // Inflated on first access and set as the content view
    private val binding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * The adapter keeps this exact list, so it must be changed in place and never reassigned.
     */
    private val items = mutableListOf<FeedbackType>()
    private val adapter = MultiTypeAdapter(items).apply {
        register(FeedbackType::class.java, FeedbackViewDelegate())
    }
    private val loadingDialog by loadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding inflates the layout and sets the content view before the
        // other views are used.
        binding.vm = viewModel
        setToolbar(R.string.mine_page_feedback)
        binding.recyclerView.adapter = adapter
        binding.btnCommit.setOnClickListener { onCommit() }
        viewModel.request.getFeedbackList().observe(this) {
            // Clearing and refilling the same list keeps the adapter's reference valid; each
            // emission fully replaces the items.
            items.clear()
            items.addAll(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.request.isLoading.observeLoading(this, loadingDialog)
        viewModel.request.exception.observe(this, {
            ToastCompat.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        })
    }

    private fun onCommit() {
        // Only empty text is rejected, so whitespace-only text still gets sent.
        if (binding.edtContent.text.toString().isEmpty()) {
            ToastCompat.makeText(this, "Please fill in the feedback content.", Toast.LENGTH_SHORT).show()
            return
        }
        // Each tap starts a new request and a new observer.
        viewModel.request.commitFeedback(binding.edtContent.text.toString())
            .observe(this, {
                // The activity finishes on any value emitted, without checking it.
                finish()
            })
    }
}
