/*
 * Opens the language screen for a signed-in user and checks its six rows in order. It then picks
 * Deutsch and follows the restart into Main, whose tab labels must then be German.
 */
package com.obtafen.hylogy.ui.account.language

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.longan.InitProvider
import com.google.android.material.tabs.TabLayout
import com.obtafen.hylogy.R
import com.obtafen.hylogy.ui.main.MainActivity
import com.obtafen.hylogy.utils.LanguageManager
import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A15: Language lists the six languages; picking one restarts Main in it. */
@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    @Test
    fun pickingALanguageRestartsMainInIt() {
        UserManager.getInstance().updateUser(UserInfo().apply { account = "language@mail.example" })
        // Longan's InitProvider is created by hand, since Robolectric runs no content providers at
        // startup.
        Robolectric.buildContentProvider(InitProvider::class.java).create()
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val rows = language.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Row texts are read from bound view holders, so all six rows must be laid out right after
        // setup.
        assertEquals(listOf("中文", "English", "Español", "Français", "Deutsch", "Italiano"),
            (0 until rows.adapter!!.itemCount).map {
                rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_language)!!.text.toString()
            })

        // Position 4 is Deutsch in the list above.
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()

        assertTrue(language.isFinishing)
        // The choice is stored as the language code de.
        assertEquals("de", LanguageManager.getLanguage().language)
        val intent = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Building Main from the started intent shows that the new language applies to the
        // restarted screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.main_tabs)!!
        assertEquals(listOf("Verlauf", "Messen", "Konto"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
