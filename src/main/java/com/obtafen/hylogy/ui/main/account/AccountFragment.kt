/*
 * Shows the account page as a multi-type list: a user header, a health report card and three text
 * rows identified by string resource ids. Each item class is bound to a delegate that gets a click
 * callback, and each callback opens an activity from topActivity. The view model's user LiveData
 * replaces the header item once a user arrives. On every resume, the status bar is set to a
 * non-light appearance.
 */
package com.obtafen.hylogy.ui.main.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.FragmentAccountBinding
import com.obtafen.hylogy.ui.account.backup.BackupActivity
import com.obtafen.hylogy.ui.account.feedback.FeedbackActivity
import com.obtafen.hylogy.ui.account.healthreport.HealthReportActivity
import com.obtafen.hylogy.ui.account.instruction.InstructionActivity
import com.obtafen.hylogy.ui.account.setting.SettingActivity
import com.obtafen.hylogy.ui.main.account.items.AccountHeaderDelegate
import com.obtafen.hylogy.ui.main.account.items.AccountRowDelegate
import com.obtafen.hylogy.ui.main.account.items.HealthReport
import com.obtafen.hylogy.ui.main.account.items.HealthReportDelegate
import com.obtafen.platformapi.bean.UserInfo
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.longan.topActivity
import com.dylanc.viewbinding.binding
import me.drakeet.support.toast.ToastCompat

class AccountFragment : Fragment(R.layout.fragment_account) {

    private val binding by binding<FragmentAccountBinding>()

    private val viewModel by viewModels<AccountViewModel>()
    private val items: MutableList<Any> = mutableListOf()
    /**
     * The adapter wraps this same list, so later writes to items show up once the adapter is
     * notified.
     */
    private val adapter = MultiTypeAdapter(items)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list outlives the view, so a view made again starts it afresh.
        items.clear()
        // Slot 0 is a placeholder for the user header, replaced once the user is loaded
        items.add(UserInfo())
        // The insertion order here is the display order, and these three ids are the values
        // onItemClick matches.
        items.add(HealthReport())
        items.add(R.string.mine_page_backup)
        items.add(R.string.mine_page_guide)
        items.add(R.string.mine_page_feedback)
        binding.viewModel = viewModel

        adapter.register(UserInfo::class.java, AccountHeaderDelegate(::onSettingBtnClick))
        adapter.register(HealthReport::class.java, HealthReportDelegate(::onHealthReportClick))
        // Ints stored in a MutableList<Any> are boxed as java.lang.Integer, so the delegate must
        // be registered for the object class rather than primitive int.
        adapter.register(Int::class.javaObjectType, AccountRowDelegate(::onItemClick))

        binding.adapter = adapter
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and null
        // values leave the placeholder header in place.
        viewModel.userRequest.user.observe(viewLifecycleOwner) {
            if (it != null) {
                items[0] = it
                // The whole list is rebound, even though only index 0 changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the change until the view's message queue runs it, after this resume pass
        // has finished.
        requireView().post {
            activity?.apply {
                val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
                windowInsetsController?.isAppearanceLightStatusBars = false
            }
        }
    }

    private fun onHealthReportClick() {
        // Only the current value is read, so a list that has not loaded yet is null and shows the
        // no-data toast.
        val list = viewModel.measureInfoRequest.list.value
        if (list.isNullOrEmpty()) {
            ToastCompat.makeText(topActivity, topActivity.getString(R.string.mine_page_no_data_alert), Toast.LENGTH_SHORT)
                .show()
        }
        else {
            val intent = Intent(topActivity, HealthReportActivity::class.java)
            intent.putExtras(bundleOf())
            topActivity.startActivity(intent)
        }
    }

    private fun onSettingBtnClick() {
        val intent = Intent(topActivity, SettingActivity::class.java)
        intent.putExtras(bundleOf())
        topActivity.startActivity(intent)
    }

    /**
     * The id is the string resource the row displays, and ids with no case are ignored.
     */
    private fun onItemClick(@StringRes textResId: Int) {
        when (textResId) {
            R.string.mine_page_feedback -> {
                val intent = Intent(topActivity, FeedbackActivity::class.java)
                intent.putExtras(bundleOf())
                topActivity.startActivity(intent)
            }

            R.string.mine_page_backup -> {
                val intent = Intent(topActivity, BackupActivity::class.java)
                intent.putExtras(bundleOf())
                topActivity.startActivity(intent)
            }

            R.string.mine_page_guide -> {
                val intent = Intent(topActivity, InstructionActivity::class.java)
                intent.putExtras(bundleOf())
                topActivity.startActivity(intent)
            }

            else -> {
            }
        }
    }
}
