/*
 * Runs the screen where the user enters an emailed verification code, in either the registration
 * flow or the password reset flow, as chosen by the extras that start puts in the intent. Continue
 * sends the code through the view model and opens NewPasswordActivity with the email, code and
 * flow flag. Resend asks for a new code and restarts the countdown. Request errors become toasts
 * and loading drives a dialog, both fed by the view model's shared request object.
 */
package com.obtafen.hylogy.ui.account.verificationcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityVerificationCodeBinding
import com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity
import com.obtafen.hylogy.utils.observeLoading
import com.obtafen.hylogy.widget.LoadingDialog
import com.obtafen.hylogy.widget.loadingDialog
import com.dylanc.longan.startCountDown
import com.dylanc.longan.topActivity
import me.drakeet.support.toast.ToastCompat
import com.dylanc.viewbinding.binding

class VerificationCodeActivity : AppCompatActivity() {
    private val binding: ActivityVerificationCodeBinding by binding()
    private val viewModel by viewModels<VerificationCodeViewModel>()

    // Required extras: a missing or mistyped value fails on first access
    private val email by lazy<String> {
        checkNotNull(intent.extras?.get("email") as? String) { "No intent value for key \"email\"" }
    }
    private val loadingDialog: LoadingDialog by loadingDialog()
    private val isReset by lazy<Boolean> {
        checkNotNull(intent.extras?.get("reset") as? Boolean) { "No intent value for key \"reset\"" }
    }

    companion object {
        /**
         * Always puts both extras, so the lazy reads above succeed for activities launched here;
         * isReset defaults to false, which selects the registration calls.
         */
        fun start(context: Context, email: String, isReset: Boolean = false) {
            val bundle = bundleOf(
                "email" to email,
                "reset" to isReset,
            )
            context.startActivity(Intent(context, VerificationCodeActivity::class.java).apply {
                putExtras(bundle)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(topActivity, R.color.colorPrimary)
        // Turning off light status bar appearance keeps the status bar icons light against the
        // primary color.
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars =
            false
        binding.viewModel = viewModel
        binding.clickProxy = ClickProxy()
        // Both verification and resend use the same request object, so failures from either path
        // end up in this one toast observer.
        viewModel.request.exception.observe(this) { e ->
            ToastCompat.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
        viewModel.request.isLoading.observeLoading(this, loadingDialog)
        // The countdown restarts on every onCreate, including recreation, because
        // savedInstanceState is never read.
        startCountDown()
    }

    inner class ClickProxy {
        /**
         * Each tap builds a new LiveData and adds a new observer to it.
         */
        fun onContinue() {
            if (isReset) {
                viewModel.verifyCodeForChangeOrForgetPwd(email)
            } else {
                viewModel.verifyRegisterEmailCode(email)
            }.observe(this@VerificationCodeActivity) {
                // Runs for any value the call emits; the `!!` throws if no code has been entered.
                NewPasswordActivity.start(this@VerificationCodeActivity, email, viewModel.code.value!!, isReset)
            }
        }

        fun onResend() {
            val data = if (isReset) {
                viewModel.request.getResetVerificationCode(email)
            } else {
                viewModel.request.getRegisterVerificationCode(email)
            }
            // The countdown restarts only after the resend call emits a value.
            data.observe(this@VerificationCodeActivity) {
                startCountDown()
            }
        }
    }

    private fun startCountDown() {
        // The activity is the lifecycle owner; ticks show the remaining value and finish clears
        // the label.
        binding.btnResend.startCountDown(this,
            onTick = {
                binding.tvCountDown.text = it.toString()
            },
            onFinish = {
                binding.tvCountDown.text = ""
            }
        )
    }
}
