/*
 * Shows a splash screen drawn edge to edge behind a transparent status bar with light icons, then
 * waits briefly, opens one screen and closes itself. The guide screen wins when the view model
 * reports a first run. Otherwise a logged-in request leads to the main screen and anything else
 * leads to sign-in.
 */
package com.obtafen.hylogy.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.obtafen.hylogy.R
import com.obtafen.hylogy.ui.account.guide.GuideActivity
import com.obtafen.hylogy.ui.account.signin.SignInActivity
import com.obtafen.hylogy.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity: AppCompatActivity() {

  private val viewModel: SplashViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)
    val window = window
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowCompat.getInsetsController(window, window.decorView)?.apply {
      systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
    window.statusBarColor = Color.TRANSPARENT
    WindowCompat.getInsetsController(window, window.decorView)?.apply {
      isAppearanceLightStatusBars = false
    }
    lifecycleScope.launch {
      // The wait runs in lifecycleScope, so it is cancelled and no screen opens if the activity is
      // destroyed first.
      delay(1500L)
      if (viewModel.isFirst) {
        Intent(this@SplashActivity, GuideActivity::class.java).apply {
          putExtras(bundleOf())
          startActivity(this)
        }
      } else if (viewModel.request.isLogin) {
        Intent(this@SplashActivity, MainActivity::class.java).apply {
          putExtras(bundleOf())
          startActivity(this)
        }
      } else {
        Intent(this@SplashActivity, SignInActivity::class.java).apply {
          putExtras(bundleOf())
          startActivity(this)
        }
      }
      // Finishing takes the splash off the back stack, so Back from the next screen does not
      // return here.
      finish()
    }
  }

}
