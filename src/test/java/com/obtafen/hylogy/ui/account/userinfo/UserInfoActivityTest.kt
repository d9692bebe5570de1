/*
 * Checks the user info screen against TestCloud, with a newly signed-up and signed-in user for
 * each test. The main test opens the screen from the Account tab's header and changes the nickname
 * through the input screen. It changes the avatar through gallery and crop results fed back by
 * hand, and the four body features through list dialogs, checking each change on the cloud. Two
 * more tests check the nickname rules and that an open picture menu is gone after the screen is
 * recreated.
 */
package com.obtafen.hylogy.ui.account.userinfo

import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.longan.InitProvider
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.google.android.material.tabs.TabLayout
import com.obtafen.hylogy.R
import com.obtafen.hylogy.await
import com.obtafen.hylogy.data.bean.UserFeature
import com.obtafen.hylogy.request.UserRequest
import com.obtafen.hylogy.request.UserRequestTest
import com.obtafen.hylogy.ui.common.inputtext.InputTextActivity
import com.obtafen.hylogy.ui.main.MainActivity
import com.obtafen.hylogy.ui.main.account.AccountFragment
import com.obtafen.hylogy.widget.PictureDialogFragment
import com.obtafen.platformapi.TestCallback.idleMainUntil
import com.obtafen.platformapi.TestCloud
import com.obtafen.platformapi.user.UserManager
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A13: the Account tab's header leads to user info, where nickname, avatar and body features change on the cloud. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the new avatar as the screen shows it
class UserInfoActivityTest {
    /**
     * Obtained from RequestProvider in setUp and used to sign up, to sign in and to read back from
     * the cloud what the screens changed.
     */
    private lateinit var request: UserRequest

    @Before
    fun setUp() {
        TestCloud.setUp()
        request = RequestProvider.get(UserRequest::class.java)
        // accounts goes up with each test, so each sign-up uses a new address, such as profile1
        // and then profile2.
        val email = UserRequestTest.signUp(request, "profile${++accounts}@mail.example", "secret1")
        UserManager.getInstance().cleanUserInfo()
        // The stored user is cleared and then signed in again through the request, so each test
        // starts from a sign-in.
        request.signIn(email, "secret1").await(request)
        // Android makes the app's providers at process start; Robolectric makes none.
        Robolectric.buildContentProvider(InitProvider::class.java).create()
    }

    @Test
    fun nicknameAvatarAndFeaturesChangeOnTheCloud() {
        val info = openUserInfoFromTheAccountTab()
        val rows = info.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The four feature rows appear once the screen's data arrives, so the test waits for them.
        idleMainUntil { rows.adapter!!.itemCount == 4 }

        // Nickname, through the input screen
        val input = inputScreen(info)
        input.findViewById<EditText>(R.id.edt_value)!!.setText("Walker")
        input.findViewById<View>(R.id.btn_change)!!.performClick()
        // The input screen runs on its own, so its result is handed back to info by hand, as
        // Android would do when it finishes.
        shadowOf(info).receiveResult(input.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        idleMainUntil { info.findViewById<TextView>(R.id.tv_username)!!.text.toString() == "Walker" }
        assertEquals("Walker", request.requestUser().await(request).nickname)

        // Avatar: a picture from the gallery, cropped, then put to the cloud's presigned URL.
        // FileProvider keeps its roots in a static cache that outlives a test's directories here.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Registers FileProvider under the app's authority, so URIs the screen builds with that
        // authority can be opened.
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.obtafen.hylogy.provider"; grantUriPermissions = true })
        // The path is relative to the directory the tests run from. The same bytes are used as
        // both the picked and the cropped picture.
        val picture = File("../src/main/res/drawable-xxhdpi/hybp_account_share.png").readBytes()
        info.findViewById<View>(R.id.btn_avatar)!!.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)!!
        menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val gallery = shadowOf(info).nextStartedActivityForResult.intent
        val picked = File(info.cacheDir, "picked.png").apply { writeBytes(picture) }
        // The gallery result carries a file URI to a copy of the picture in the cache directory,
        // and the crop request must take that URI as its input.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(Uri.fromFile(picked), crop.data)
        val output = crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writing to the crop's output URI does what a crop app would do, before its OK result is
        // sent.
        info.contentResolver.openOutputStream(output)!!.use { it.write(picture) }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null)
        // The upload is done once the user's photo holds an http URL, and downloading it must
        // return the same bytes.
        idleMainUntil { request.user.value?.photo?.startsWith("http") == true }
        assertArrayEquals(picture, URL(request.user.value!!.photo).readBytes())
        assertEquals("success", ShadowToast.getTextOfLatestToast())

        // Age, gender, height and weight, picked from their lists and sent with Done
        fun pick(row: Int, index: Int) {
            // pick clicks a feature row, chooses the given index in its list dialog and lets the
            // looper run briefly so the choice shows.
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        pick(0, 0)
        pick(1, 1)
        pick(2, 0)
        pick(3, 40)
        // Row texts after the picks: index 0 of age shows 1, index 1 of gender is women, index 0
        // of height shows 100 and index 40 of weight shows 70.
        assertEquals(listOf("1", info.getString(R.string.user_page_women), "100", "70"),
            (0 until 4).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_value)!!.text.toString() })
        info.findViewById<View>(R.id.btn_finish)!!.performClick()
        idleMainUntil { info.isFinishing }
        // Done sends the features and finishes the screen, and the cloud holds gender index 1 as 2
        // and the other values as shown.
        assertEquals(UserFeature(1, 2, 100, 70), request.getUserFeature().await(request))
    }

    @Test
    fun aNicknameWithSpacesOrTheSameNicknameIsRefused() {
        val info = openUserInfoFromTheAccountTab()
        val input = inputScreen(info)
        val field = input.findViewById<EditText>(R.id.edt_value)!!
        val current = field.text.toString()
        // The input screen opens with the account already in its field.
        assertEquals(request.user.value!!.account, current)

        field.setText("new name")
        input.findViewById<View>(R.id.btn_change)!!.performClick()
        // Both refusals keep the input screen open and show their message as a toast.
        assertEquals(input.getString(R.string.user_name_page_msg_spaces_not_allow), ShadowToast.getTextOfLatestToast())
        assertFalse(input.isFinishing)

        field.setText(current)
        input.findViewById<View>(R.id.btn_change)!!.performClick()
        assertEquals(input.getString(R.string.user_name_page_msg_account_not_same), ShadowToast.getTextOfLatestToast())
        assertFalse(input.isFinishing)
    }

    @Test
    fun thePictureMenuOpenWhenTheScreenTurnsIsClosed() {
        // Tapping the avatar shows the picture menu, and after recreate no PictureDialogFragment
        // may be left in the fragment manager.
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.btn_avatar)!!.performClick()
        ShadowLooper.idleMainLooper()
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Any>(), screen.get().supportFragmentManager.fragments.filterIsInstance<PictureDialogFragment>())
    }

    private fun openUserInfoFromTheAccountTab(): UserInfoActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 2 is the Account tab, and the short run of the looper lets its fragment attach and
        // lay out.
        main.findViewById<TabLayout>(R.id.main_tabs)!!.getTabAt(2)!!.select()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val account = main.supportFragmentManager.findFragmentByTag(AccountFragment::class.java.name)!!
        val header = account.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.findViewHolderForAdapterPosition(0)!!.itemView
        // The header shows the account cut to its first 8 characters plus three dots.
        assertEquals(request.user.value!!.account!!.take(8) + "...", header.findViewById<TextView>(R.id.tv_username)!!.text.toString())
        header.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
    }

    private companion object {
        /**
         * Kept in the companion because JUnit makes a new instance for each test, so the count
         * carries over between tests.
         */
        var accounts = 0
    }

    private fun inputScreen(info: UserInfoActivity): InputTextActivity {
        // The edit button starts InputTextActivity for a result, and building it from that intent
        // lets its result be fed back to info.
        info.findViewById<View>(R.id.btn_edit)!!.performClick()
        val intent = shadowOf(info).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(InputTextActivity::class.java, intent).setup().get()
    }
}
