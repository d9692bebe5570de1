/*
 * Signs up a user with one stored reading, opens settings and clicks each of its six rows. Each
 * row must start the expected screen, which must open without finishing at once. The test then
 * logs out through the confirm dialog and checks the result locally and on the cloud: sign-in is
 * started, the user and the reading list are empty, and the old token is refused as expired.
 */
package com.obtafen.hylogy.ui.account.setting

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.carozhu.rxhttp.exception.ApiException
import com.dylanc.longan.InitProvider
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.R
import com.obtafen.hylogy.await
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.request.UserRequest
import com.obtafen.hylogy.request.UserRequestTest
import com.obtafen.hylogy.ui.account.about.AboutActivity
import com.obtafen.hylogy.ui.account.faq.FaqActivity
import com.obtafen.hylogy.ui.account.language.LanguageActivity
import com.obtafen.hylogy.ui.account.resetpassword.ResetPasswordActivity
import com.obtafen.hylogy.ui.account.signin.SignInActivity
import com.obtafen.hylogy.ui.common.webview.WebViewActivity
import com.obtafen.platformapi.TestCallback.idleMainUntil
import com.obtafen.platformapi.TestCloud
import com.obtafen.platformapi.define.HttpCode
import com.obtafen.platformapi.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A14: settings opens its screens; log out signs out on the cloud, clears the readings and lands on sign-in. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun rowsOpenTheirScreensAndLogOutSignsOutClearsTheReadingsAndLandsOnSignIn() {
        TestCloud.setUp()
        val user = RequestProvider.get(UserRequest::class.java)
        UserRequestTest.signUp(user, "settings@mail.example", "secret1")
        val readings = RequestProvider.get(MeasureInfoRequest::class.java)
        // One reading is saved first, so that its removal on logout can be seen.
        readings.addMeasureInfo(1_000L, 70, 118, 78).await(readings)
        Robolectric.buildContentProvider(InitProvider::class.java).create()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        val rows = setting.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Screens are listed in row order, and the second and third rows both open
        // WebViewActivity.
        val screens = listOf(ResetPasswordActivity::class.java, WebViewActivity::class.java, WebViewActivity::class.java,
            AboutActivity::class.java, FaqActivity::class.java, LanguageActivity::class.java)
        screens.forEachIndexed { row, screen ->
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            val intent = shadowOf(setting).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // Each screen is built from the intent it was given, then torn down before the next
            // row is clicked.
            val opened = Robolectric.buildActivity(screen, intent).setup()
            assertFalse(opened.get().isFinishing)
            opened.pause().stop().destroy()
        }

        // Kept so it can be put back after logout and tried against the cloud.
        val token = UserManager.getInstance().userToken
        setting.findViewById<View>(R.id.btn_logout)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Log out asks first, and the click on the dialog's confirm button does the sign-out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
        var next: Intent? = null
        // Logout goes through the cloud, so the looper runs until a started activity is recorded.
        // next keeps that activity for the checks below.
        idleMainUntil { next = shadowOf(setting).nextStartedActivity; next != null }

        assertEquals(SignInActivity::class.java.name, next!!.component!!.className)
        assertTrue(setting.isFinishing)
        assertEquals(null, user.user.value)
        // Reloading the readings after logout must leave readings.list empty.
        runBlocking { readings.getAllMeasureInfo() }
        assertEquals(emptyList<Any>(), readings.list.value)
        // The cloud no longer takes the old token.
        UserManager.getInstance().updateUserToken(token)
        val refused = assertThrows(ApiException::class.java) { user.requestUser().await(user) }
        // Token_Expired comes back even with the old token restored locally, which shows the cloud
        // dropped that token rather than the app only forgetting it.
        assertEquals(HttpCode.Token_Expired, refused.code)
    }
}
