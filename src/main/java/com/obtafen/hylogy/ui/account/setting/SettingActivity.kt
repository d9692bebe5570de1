/*
 * Runs the settings screen. A fixed list of six string-resource ids drives the rows, and each row
 * click opens the screen for password reset, user agreement, privacy policy, about, FAQ or
 * language. The logout button opens a confirmation dialog; confirming it logs out, deletes the
 * stored measure info, stops the Bluetooth scan, opens sign-in and finishes every activity, one
 * step after another. The user request's loading flag shows or hides a loading dialog, and its
 * exceptions appear as toasts.
 */
package com.obtafen.hylogy.ui.account.setting

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivitySettingBinding
import com.obtafen.hylogy.ui.account.about.AboutActivity
import com.obtafen.hylogy.ui.account.faq.FaqActivity
import com.obtafen.hylogy.ui.account.language.LanguageActivity
import com.obtafen.hylogy.ui.account.resetpassword.ResetPasswordActivity
import com.obtafen.hylogy.ui.account.setting.items.SettingRowDelegate
import com.obtafen.hylogy.ui.account.signin.SignInActivity
import com.obtafen.hylogy.ui.common.BluetoothViewModel
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.obtafen.hylogy.ui.common.webview.WebViewActivity
import com.obtafen.hylogy.widget.loadingDialog
import com.obtafen.hylogy.widget.messageDialog
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.longan.applicationViewModels
import com.dylanc.longan.finishAllActivities
import me.drakeet.support.toast.ToastCompat

class SettingActivity : AppCompatActivity() {
  inner class ClickProxy {
    fun onLogout() {
      logoutDialog.show(supportFragmentManager)
    }

    /**
     * The id is the row's string resource, so it must match an entry in the list set in onCreate;
     * an id not listed here does nothing.
     */
    fun onItemClick(id: Int) {
      when (id) {
        R.string.setting_page_change_psw -> ResetPasswordActivity.start(true)
        R.string.setting_page_user_protocol -> WebViewActivity.startUserAgreement()
        R.string.setting_page_price_protocol -> {
          WebViewActivity.startPrivacyPolicy()
        }
        R.string.setting_page_about ->
          startActivity(Intent(this@SettingActivity, AboutActivity::class.java).putExtras(bundleOf()))
        R.string.setting_page_QA ->
          startActivity(Intent(this@SettingActivity, FaqActivity::class.java).putExtras(bundleOf()))
        R.string.setting_page_language ->
          startActivity(Intent(this@SettingActivity, LanguageActivity::class.java).putExtras(bundleOf()))
      }
    }
  }

  private val viewModel by viewModels<SettingViewModel>()
  /**
   * Taken at application scope, so stopScan acts on the same instance that other screens use.
   */
  private val bluetoothViewModel by applicationViewModels<BluetoothViewModel>()
  // Inflating the binding also sets it as the content view
  private val binding by lazy {
    ActivitySettingBinding.inflate(layoutInflater).also {
      setContentView(it.root)
      it.lifecycleOwner = this
    }
  }
  private val adapter = MultiTypeAdapter()
  private val clickProxy = ClickProxy()
  private val loadingDialog by loadingDialog()
  private val logoutDialog by messageDialog(R.string.setting_page_logout, R.string.logout_msg, R.string.logout_conform) {
    // Each step starts only when the previous LiveData emits, so records are deleted only after
    // logout returns, and sign-in is started before every activity is finished.
    viewModel.userRequest.logout().observe(this) {
      viewModel.measureInfoRequest.deleteAll().observe(this) {
        bluetoothViewModel.stopScan()
        startActivity(Intent(this, SignInActivity::class.java).putExtras(bundleOf()))
        finishAllActivities()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This first use of binding runs the lazy inflate and setContentView, after super.onCreate.
    binding.viewModel = viewModel
    adapter.items =
      listOf(
        R.string.setting_page_change_psw,
        R.string.setting_page_user_protocol,
        R.string.setting_page_price_protocol,
        R.string.setting_page_about,
        R.string.setting_page_QA,
        R.string.setting_page_language
      )
    // A single delegate serves every row and passes the clicked row's id to onItemClick.
    adapter.register(SettingRowDelegate(clickProxy::onItemClick))
    binding.adapter = adapter
    binding.clickProxy = clickProxy
    this.setToolbar(R.string.setting_page_title)
    viewModel.userRequest.exception.observe(this) {
      ToastCompat.makeText(this, it.message, Toast.LENGTH_SHORT).show()
    }
    viewModel.userRequest.isLoading.observe(this) {
      if (it) {
        // Show only when the dialog is not added, so repeated true values do not add a second
        // dialog; a show or dismiss still waiting in the fragment manager is run first.
        supportFragmentManager.executePendingTransactions()
        if (!loadingDialog.isAdded) {
          loadingDialog.show(supportFragmentManager, "loading")
        }
      }
      // Dismisses only while the dialog is on screen and not already being removed, so a false
      // value with no dialog shown, or a repeated false, does nothing.
      if (!it) {
        if (loadingDialog.dialog?.isShowing == true && !loadingDialog.isRemoving) {
          loadingDialog.dismiss()
        }
      }
    }
  }

}
