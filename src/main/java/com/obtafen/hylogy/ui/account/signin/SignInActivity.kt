/*
 * Runs the sign-in screen: the view model and click handlers go to the data-bound layout, request
 * errors appear as toasts, and a loading dialog follows the request's loading flag. The sign-in
 * button is enabled only while both the email and password fields are non-empty. A successful
 * sign-in opens the main screen and closes this one, while the other handlers open sign-up or
 * password reset.
 */
package com.obtafen.hylogy.ui.account.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivitySignInBinding
import com.obtafen.hylogy.ui.account.resetpassword.ResetPasswordActivity
import com.obtafen.hylogy.ui.account.signup.SignUpActivity
import com.obtafen.hylogy.ui.main.MainActivity
import com.obtafen.hylogy.utils.attachLanguage
import com.obtafen.hylogy.utils.observeLoading
import com.obtafen.hylogy.widget.LoadingDialog
import com.obtafen.hylogy.widget.loadingDialog
import com.dylanc.longan.topActivity
import me.drakeet.support.toast.ToastCompat

class SignInActivity : AppCompatActivity() {
    /**
     * Inflation and setContentView happen on first access, which is the assignment in onCreate
     * right after super.onCreate.
     */
    private val binding: ActivitySignInBinding by lazy {
        ActivitySignInBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val viewModel: SignInViewModel by viewModels()
    private val clickProxy = ClickProxy()

    private val loadingDialog: LoadingDialog by loadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.clickProxy = clickProxy
        // Colours the status bar with the primary colour and turns off the light-appearance flag
        // so the status bar icons are drawn light.
        val statusBarColor = ContextCompat.getColor(topActivity, R.color.colorPrimary)
        window.statusBarColor = statusBarColor
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars =
            false

        // Whatever error the shared request publishes is shown as a short toast with its message.
        viewModel.request.exception
            .observe(this) {
                ToastCompat.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }
        viewModel.request.isLoading
            .observeLoading(this, loadingDialog, "loading")

        val views = arrayOf(binding.edtEmail, binding.edtPwd)
        val btnSignIn = binding.btnSignIn
        views.forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Re-checks both fields on every edit, so a change to either field can toggle the
                // button; before the first edit the button keeps its state from the layout.
                override fun afterTextChanged(s: Editable?) {
                    btnSignIn.isEnabled = views.all { editText -> editText.text.toString().isNotEmpty() }
                }
            })
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.attachLanguage())
    }

    inner class ClickProxy {
        fun onSignIn() {
            // Each tap adds a new observer on a fresh LiveData; every emitted user info shows the
            // toast, opens MainActivity and finishes this activity so back does not return here.
            viewModel.signIn().observe(this@SignInActivity) {
                ToastCompat.makeText(this@SignInActivity, "Sign in success", Toast.LENGTH_SHORT)
                    .show()
                startActivity(Intent(this@SignInActivity, MainActivity::class.java).apply {
                    putExtras(bundleOf())
                })
                finish()
            }
        }

        fun onSignUp() {
            startActivity(Intent(this@SignInActivity, SignUpActivity::class.java).apply {
                putExtras(bundleOf())
            })
        }

        fun onForgetPwd() {
            ResetPasswordActivity.start()
        }
    }
}
