/*
 * Lets the user back up data to the cloud or restore it to the device through the view model's
 * MeasureInfoRequest. Each button opens a confirmation dialog, and confirming calls backup or
 * restore. On the first result the screen shows a success toast and closes itself. The request's
 * exception stream is shown as toasts, and its isLoading flag drives a shared loading dialog.
 */
package com.obtafen.hylogy.ui.account.backup

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityBackupBinding
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.obtafen.hylogy.utils.observeLoading
import com.obtafen.hylogy.widget.LoadingDialog
import com.obtafen.hylogy.widget.loadingDialog
import com.obtafen.hylogy.widget.MessageDialogFragment
import com.obtafen.hylogy.widget.messageDialog
import com.dylanc.longan.activityList
import me.drakeet.support.toast.ToastCompat

/**
 * 备份、恢复
 */
class BackupActivity : AppCompatActivity() {
    private val binding: ActivityBackupBinding by lazy {
        ActivityBackupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            // Attaches the lifecycle owner only when the host itself is a data binding
            val host: Any = this
            if (host is ViewDataBinding) host.lifecycleOwner = this
        }
    }
    private val viewModel: BackupViewModel by viewModels()

    private val loadingDialog: LoadingDialog by loadingDialog()
    /**
     * Built on first access from ClickProxy; the confirm click observes backup's result with this
     * activity as lifecycle owner, so a result is only handled while the screen is alive.
     */
    private val backupDialog: MessageDialogFragment by messageDialog(
        title = R.string.blood_backup_tocloud,
        msgStr = R.string.blood_backup_tocloud_des,
        confirmClick = {
            viewModel.request.backup().observe(this) {
                ToastCompat.makeText(this, "Backup success", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    )
    /**
     * Mirrors backupDialog, but calls restore and shows a restore message before finishing.
     */
    private val restoreDialog: MessageDialogFragment by messageDialog(
        title = R.string.blood_backup_todevice,
        msgStr = R.string.blood_backup_todevice_des,
        confirmClick = {
            viewModel.request.restore().observe(this) {
                ToastCompat.makeText(this, "Restore success", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // The layout's click bindings call into ClickProxy, which is the only place the two
        // dialogs are shown.
        binding.clickProxy = ClickProxy()
        setToolbar(R.string.mine_page_backup)

        // The message is toasted only while activityList is non-empty.
        viewModel.request.exception.observe(this) {
            if (activityList.isNotEmpty()) {
                ToastCompat.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }
        }
        // observeLoading links isLoading to loadingDialog, scoped to this activity's lifecycle.
        viewModel.request.isLoading.observeLoading(this, loadingDialog)
    }

    /**
     * Declared inner so it can reach the activity's dialogs and supportFragmentManager.
     */
    inner class ClickProxy {
        fun onBackup() {
            backupDialog.show(supportFragmentManager)
        }

        fun onRestore() {
            restoreDialog.show(supportFragmentManager)
        }
    }
}
