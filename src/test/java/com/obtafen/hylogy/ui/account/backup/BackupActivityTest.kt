/*
 * Exercises BackupActivity through its buttons: confirmOn opens the screen, taps a button,
 * confirms the MessageDialogFragment and, once the screen finishes, returns the latest toast. The
 * first test backs up twice and checks that the first two readings share one backupId while the
 * later reading gets a different one, then clears the table and restores. The second swaps
 * TestCloud.cloud for a fresh server whose backup list answers ok with no data, and puts the
 * shared server back afterwards. The third checks that the dialog is gone after a recreate and
 * that two overlapping requests leave one LoadingDialog.
 */
package com.obtafen.hylogy.ui.account.backup

import android.view.View
import androidx.fragment.app.DialogFragment
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.R
import com.obtafen.hylogy.await
import com.obtafen.hylogy.data.repository.db.appDatabase
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.request.UserRequest
import com.obtafen.hylogy.request.UserRequestTest
import com.obtafen.hylogy.widget.LoadingDialog
import com.obtafen.hylogy.widget.MessageDialogFragment
import com.obtafen.platformapi.TestCallback
import com.obtafen.platformapi.TestCloud
import kotlinx.coroutines.runBlocking
import localcloud.CloudServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * A19: Backup sends only the readings not yet backed up and marks them; Restore brings every
 * backup back after the local readings were cleared.
 */
@RunWith(RobolectricTestRunner::class)
class BackupActivityTest {

    @Test
    fun backupSendsTheNewReadingsAndRestoreBringsThemBackAfterTheyWereCleared() {
        TestCloud.setUp()
        val user = RequestProvider.get(UserRequest::class.java)
        UserRequestTest.signUp(user, "screens@mail.example", "secret1")
        user.signIn("screens@mail.example", "secret1").await(user)
        val readings = RequestProvider.get(MeasureInfoRequest::class.java)
        readings.addMeasureInfo(1_000L, 70, 118, 78).await(readings)
        readings.addMeasureInfo(2_000L, 80, 150, 95).await(readings)

        assertEquals("Backup success", confirmOn(R.id.btn_backup))
        // distinct().single() requires the two readings of the first backup to share one backupId.
        val firstId = stored().map { it.backupId }.distinct().single()
        assertNotNull(firstId)
        readings.addMeasureInfo(3_000L, 75, 130, 85).await(readings)
        assertEquals("Backup success", confirmOn(R.id.btn_backup))
        val backedUp = stored()
        // The second backup leaves the first two readings' id as it was and gives only the new
        // reading an id of its own, showing that only readings without a backupId were sent.
        assertEquals(listOf(firstId, firstId), backedUp.take(2).map { it.backupId })
        assertNotNull(backedUp[2].backupId)
        assertNotEquals(firstId, backedUp[2].backupId)

        readings.deleteAll().await(readings)
        assertEquals(0, stored().size)
        assertEquals("Restore success", confirmOn(R.id.btn_restore))
        // Restore must bring back the rows exactly, backup ids included.
        assertEquals(backedUp, stored())
    }

    @Test
    fun restoreWithNoBackupOnTheCloudAnsweredWithoutData() {
        val shared = TestCloud.cloud
        // The shared server is kept in a local and put back in finally, so the tests after this
        // one see it even if this one fails.
        TestCloud.cloud = CloudServer(0).start()
        try {
            // The route is added before setUp and sign-in and answers the backup list with ok and
            // a null body, so restore meets a cloud with no backup.
            TestCloud.cloud.route("GET", "hylogy/backup/list", CloudServer.Access.USER) { CloudServer.ok(null) }
            TestCloud.setUp()
            val user = RequestProvider.get(UserRequest::class.java)
            UserRequestTest.signUp(user, "nobackup@mail.example", "secret1")
            user.signIn("nobackup@mail.example", "secret1").await(user)
            assertEquals("Restore success", confirmOn(R.id.btn_restore))
        } finally {
            TestCloud.cloud.stop()
            TestCloud.cloud = shared
        }
    }

    @Test
    fun theScreenTurnsWithItsDialogOpenAndTwoRequestsStartAtOnce() {
        val screen = Robolectric.buildActivity(BackupActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.btn_backup)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog comes back without its texts and action: it is closed.
        screen.recreate()
        ShadowLooper.idleMainLooper()
        val backup = screen.get()
        assertNull(backup.supportFragmentManager.findFragmentByTag(MessageDialogFragment.TAG))
        // Both set loading before the main looper runs the first show.
        val readings = RequestProvider.get(MeasureInfoRequest::class.java)
        // The first call is observed through the screen's lifecycle; the second through await,
        // which idles the main looper until it answers.
        readings.deleteAll().observe(backup) {}
        readings.deleteAll().await(readings)
        assertEquals(1, backup.supportFragmentManager.fragments.count { it is LoadingDialog })
    }

    /**
     * Reads every row straight from the DAO, sorted by measurement date so lists compare in a
     * fixed order.
     */
    private fun stored() = runBlocking { appDatabase.measureInfoDao().getAll() }.sortedBy { it.measurementDate }

    /** Opens Backup, taps button, confirms the dialog and waits until the screen closes; returns the toast. */
    private fun confirmOn(button: Int): String {
        val backup = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        backup.findViewById<View>(button)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog is found by its tag after idling, since the tap only shows it once the main
        // looper runs.
        val dialog = backup.supportFragmentManager.findFragmentByTag(MessageDialogFragment.TAG) as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
        // The screen finishes after the confirmed request answers, so waiting for isFinishing
        // waits for that answer and its toast.
        TestCallback.idleMainUntil { backup.isFinishing }
        return ShadowToast.getTextOfLatestToast()
    }
}
