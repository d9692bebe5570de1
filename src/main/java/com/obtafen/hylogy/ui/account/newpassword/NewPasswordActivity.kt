/*
 * Shows the form where a user sets a password after verifying an email code, then either creates
 * the account or resets its password. The email, code and reset flag come from intent extras that
 * the companion start function writes. The layout binds to the view model's password fields and to
 * a ClickProxy whose save handler picks register or reset from the flag. Once the returned
 * LiveData emits, every open activity is finished and the main screen (register) or sign-in screen
 * (reset) is started. Request errors appear as toasts, and a loading dialog follows the request's
 * loading state.
 */
package com.obtafen.hylogy.ui.account.newpassword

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
import com.obtafen.hylogy.databinding.ActivityNewPasswordBinding
import com.obtafen.hylogy.ui.account.signin.SignInActivity
import com.obtafen.hylogy.ui.main.MainActivity
import com.obtafen.hylogy.utils.observeLoading
import com.obtafen.hylogy.widget.loadingDialog
import com.obtafen.platformapi.tools.SystemUtil
import com.obtafen.platformapi.user.UserManager
import com.dylanc.longan.finishAllActivities
import com.dylanc.longan.topActivity
import com.dylanc.retrofit.helper.RetrofitHelper
import me.drakeet.support.toast.ToastCompat

class NewPasswordActivity : AppCompatActivity() {

    /**
     * First access inflates the layout and installs it as the content view; this happens in
     * onCreate when the view model is assigned.
     */
    private val binding by lazy {
        ActivityNewPasswordBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel by viewModels<NewPasswordViewModel>()

    // Required extras: a missing or mistyped value fails on first access
    private val email: String by lazy {
        intent.extras?.get("email") as? String ?: error("No intent value for key \"email\"")
    }
    private val code: String by lazy {
        intent.extras?.get("code") as? String ?: error("No intent value for key \"code\"")
    }
    private val isReset: Boolean by lazy {
        intent.extras?.get("reset") as? Boolean ?: error("No intent value for key \"reset\"")
    }
    private val loadingDialog by loadingDialog()

    /**
     * An instance is handed to the layout as clickProxy, so the save button's click reaches
     * onSaveAndSignIn.
     */
    inner class ClickProxy {
        fun onSaveAndSignIn() {
            if (!isReset) {
                // The observer runs on every emission of the returned LiveData and never inspects
                // the response, so any emitted value leads to navigation.
                viewModel.register(email, code).observe(this@NewPasswordActivity) {
                    // Before entering the main screen, the "hylogy" domain entry of RetrofitHelper
                    // is set to the country node web URL chosen by the device's country zip code.
                    RetrofitHelper.INSTANCE.domains["hylogy"] = UserManager.getInstance()
                        .getCountryNodeServerBaseWebUrl(SystemUtil.getCountryZipCode(application))
                    // Finishing all activities first leaves the newly started screen as the only
                    // one, so back cannot return to this flow.
                    finishAllActivities()
                    startActivity(Intent(this@NewPasswordActivity, MainActivity::class.java).apply {
                        putExtras(bundleOf())
                    })
                }
            } else {
                // A reset returns the user to sign-in rather than the main screen.
                viewModel.reset(email, code).observe(this@NewPasswordActivity) {
                    finishAllActivities()
                    startActivity(Intent(this@NewPasswordActivity, SignInActivity::class.java).apply {
                        putExtras(bundleOf())
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.clickProxy = ClickProxy()

        // The colour is resolved through topActivity rather than this activity; light status bar
        // appearance is turned off so the icons contrast with it.
        val primaryColor = ContextCompat.getColor(topActivity, R.color.colorPrimary)
        window.statusBarColor = primaryColor
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false

        // Error messages from the shared request object are shown as short toasts.
        viewModel.request.exception.observe(this) {
            ToastCompat.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        }
        viewModel.request.isLoading.observeLoading(this, loadingDialog, "loading")
    }

    companion object {

        /**
         *
         * @param context Context
         * @param email String
         * @param code String
         * @param isReset Boolean true：点击忘记密码后，验证邮箱且修改密码成功 false:创建账号密码
         */
        fun start(context: Context,
                  email: String,
                  code: String,
                  isReset: Boolean = false
        ) {
            // Stores the extras under the same keys the lazy properties read; leaving isReset at
            // its false default selects the registration path.
            context.startActivity(Intent(context, NewPasswordActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "email" to email,
                        "code" to code,
                        "reset" to isReset
                    )
                )
            })
        }
    }
}
