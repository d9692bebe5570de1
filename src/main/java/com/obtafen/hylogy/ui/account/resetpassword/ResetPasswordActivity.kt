/*
 * Requests a password-reset verification code for an email and then opens the code-entry screen.
 * The view model is bound to the layout as vm. Tapping the button observes the view model's
 * request LiveData, and each emitted response starts VerificationCodeActivity with the current
 * email. When launched with the reset flag, the email comes from the current user and the field is
 * disabled. Request errors appear as toasts, and the loading state drives a dialog.
 */
package com.obtafen.hylogy.ui.account.resetpassword

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityResetPasswordBinding
import com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeActivity
import com.obtafen.hylogy.utils.observeLoading
import com.obtafen.hylogy.widget.loadingDialog
import com.dylanc.viewbinding.binding
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import me.drakeet.support.toast.ToastCompat

class ResetPasswordActivity : AppCompatActivity() {

    private val binding: ActivityResetPasswordBinding by binding()
    private val viewModel: ResetPasswordViewModel by viewModels()
    private val loadingDialog by loadingDialog()

    /**
     * Read from the launching intent under KEY_RESET, falling back to false when the extra is
     * absent.
     */
    private val isReset: Boolean by intentExtras(KEY_RESET, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.vm = viewModel
        binding.btnGetResetCode.setOnClickListener { onGetResetCode() }

        //statustbar
        val statusBarColor = ContextCompat.getColor(topActivity, R.color.colorPrimary)
        window.statusBarColor = statusBarColor
        WindowCompat.getInsetsController(window, window.decorView)?.run {
            // light status bar content on the dark primary color
            isAppearanceLightStatusBars = false
        }

        // In reset mode the email comes from the current user and cannot be edited; it is null
        // when no UserInfo is held yet.
        if (isReset) {
            //handle user reset password
            viewModel.email.value = viewModel.request.user.value?.account
            // Later emissions refresh the email; null emissions are skipped, so the previous value
            // stays.
            viewModel.request.user.observe(this, { userInfo ->
                userInfo?.run {
                    viewModel.email.value = userInfo.account
                }
            })
            binding.editTextTextEmailAddress.isEnabled = false
        }


        viewModel.request.exception.observe(this, { exception ->
            ToastCompat.makeText(this, exception.message, Toast.LENGTH_SHORT).show()
        })
        viewModel.request.isLoading.observeLoading(this, loadingDialog, "loading")

    }


    /**
     * Each tap reads resetVerificationCode again, which builds a new request LiveData and adds
     * another observer. The email must be non-null by the time a response arrives, because it is
     * read with !!.
     */
    private fun onGetResetCode() {
        viewModel.resetVerificationCode.observe(this, { baseResponse ->
            VerificationCodeActivity.start(this, viewModel.email.value!!, true)
        })
    }


    companion object {
        private const val KEY_RESET = "reset"

        /**
         * Launches from topActivity; the default false leaves the email editable and unfilled.
         */
        fun start(isReset: Boolean = false) {
            topActivity.startActivity(Intent(topActivity, ResetPasswordActivity::class.java).putExtras(bundleOf(KEY_RESET to isReset)))
        }
    }
}
