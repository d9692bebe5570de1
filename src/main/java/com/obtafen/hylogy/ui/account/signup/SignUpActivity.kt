/*
 * Sign-up screen that collects an email and a terms-agreement flag, validates them, and requests a
 * registration verification code. It hands the layout the view model and a click-handler object,
 * so layout clicks end in ClickProxy. A successful response opens the verification-code screen
 * with the entered email. Failures and loading state come from the view model's shared request
 * object: the activity shows errors as toasts and ties the loading state to a dialog.
 */
package com.obtafen.hylogy.ui.account.signup

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivitySignUpBinding
import com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeActivity
import com.obtafen.hylogy.ui.common.webview.WebViewActivity
import com.obtafen.hylogy.utils.observeLoading
import com.obtafen.hylogy.widget.loadingDialog
import com.dylanc.longan.topActivity
import me.drakeet.support.toast.ToastCompat
import com.dylanc.viewbinding.binding

class SignUpActivity : AppCompatActivity() {
    private val binding: ActivitySignUpBinding by binding()
    private val viewModel by viewModels<SignUpViewModel>()
    private val loadingDialog by loadingDialog()
    private val clickProxy = ClickProxy()
    /**
     * Nothing in this class sets it back to false, so each activity instance retries automatically
     * at most once.
     */
    private var retried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model and click proxy must be set on the binding before the layout's
        // expressions and click handlers can use them.
        binding.viewModel = viewModel
        binding.clickProxy = clickProxy

        val color = ContextCompat.getColor(topActivity, R.color.colorPrimary)
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        // Passing false asks for light status-bar icons over the colorPrimary background set just
        // above.
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars =
            false

        // The first error whose message is exactly "404 page not found" runs onSignUp again, which
        // re-checks the input and sends a new request; a later one shows a toast. A null message
        // becomes "null", so it shows a toast.
        viewModel.request.exception.observe(this) {
            when (it.message.toString()) {
                "404 page not found" -> if (!retried) {
                    retried = true
                    clickProxy.onSignUp()
                } else ToastCompat.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                else -> ToastCompat.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }
        }
        // The same request object that reports errors above also drives the loading dialog.
        viewModel.request.isLoading.observeLoading(this, loadingDialog, "loading")

    }

    /**
     * Click handlers bound from the layout.
     */
    inner class ClickProxy {
        /**
         * Checks run in order, and only the first failing one shows its toast. For example, a
         * blank email with isAgree true shows the email toast. A non-blank email with isAgree
         * false or null shows the agreement toast. Neither case sends a request.
         */
        fun onSignUp() {
            when {
                viewModel.email.value.isNullOrBlank() -> {
                    ToastCompat.makeText(this@SignUpActivity, "Please enter the email", Toast.LENGTH_SHORT).show()
                }

                viewModel.isAgree.value != true -> {
                    ToastCompat.makeText(
                        this@SignUpActivity,
                        "Please agree to Hylogy Terms of Service and Privacy Policy",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> viewModel.getRegisterVerificationCode().observe(this@SignUpActivity) { _ ->
                    VerificationCodeActivity.start(
                        this@SignUpActivity, viewModel.email.value!!
                    )
                }
            }
        }

        /**
         * Closing this screen returns to whatever activity sits below it on the back stack.
         */
        fun onSignIn() = finish()

        fun onUserAgreed() = WebViewActivity.startUserAgreement()

        fun onPrivacyPolicy() = WebViewActivity.startPrivacyPolicy()
    }
}
