/*
 * Exercises MeasureInfoRequest against the app database: storing, listing and deleting a reading,
 * refusing readings that break the input rules, querying by date range, and a backup and restore
 * round trip through the local cloud. Each LiveData call is driven to its answer with await, which
 * rethrows the request's failure, so a refused reading shows up as an IllegalStateException whose
 * message the test compares. setUp takes the request from RequestProvider and empties the table,
 * so every test starts with no readings.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.await
import com.obtafen.platformapi.TestCloud
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.repository.db.appDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasureInfoRequestTest {
    private lateinit var request: MeasureInfoRequest

    @Before
    fun setUp() {
        request = RequestProvider.get(MeasureInfoRequest::class.java)
        // Clearing here lets each list check below expect exactly the readings its own test adds.
        request.deleteAll().await(request)
    }

    @Test
    fun aReadingIsStoredListedAndDeleted() {
        request.addMeasureInfo(1_000L, 70, 118, 78).await(request)
        val stored = request.list.value!!.single()
        // The two orders differ: addMeasureInfo takes date, 70, systolic, diastolic, while
        // MeasureInfo takes systolic 118, diastolic 78, then 70, -1 and date 1_000L; id and
        // created are copied from the stored row because the database sets them.
        assertEquals(MeasureInfo(118, 78, 70, -1, 1_000L, id = stored.id, created = stored.created), stored)

        request.delete(stored).await(request)
        assertEquals(emptyList<MeasureInfo>(), request.list.value)
        // getAllMeasureInfo reloads the list from the database, so the second check shows the
        // delete reached storage and not only the in-memory list.
        runBlocking { request.getAllMeasureInfo() }
        assertEquals(emptyList<MeasureInfo>(), request.list.value)
    }

    @Test
    fun aReadingThatBreaksTheRulesIsRefused() {
        // refused returns the message of the IllegalStateException that await rethrows;
        // assertThrows fails the test if the add goes through.
        fun refused(sys: Int?, dia: Int?) =
            assertThrows(IllegalStateException::class.java) { request.addMeasureInfo(1L, 70, sys, dia).await(request) }.message
        // Each case breaks one rule: no systolic, diastolic 29 under the floor of 30, and systolic
        // 80 below diastolic 120.
        assertEquals("Please enter systolic pressure", refused(null, 80))
        assertEquals("Diastolic pressure can't be less than 30", refused(120, 29))
        assertEquals("Systolic pressure can't be less than diastolic pressure", refused(80, 120))
        // Reloading after the three refusals shows none of them was stored.
        runBlocking { request.getAllMeasureInfo() }
        assertEquals(emptyList<MeasureInfo>(), request.list.value)
    }

    @Test
    fun getListInDateRangeTakesBothBoundsNewestFirst() = runBlocking {
        for (date in listOf(100L, 200L, 300L, 400L)) {
            request.addMeasureInfo(MeasureInfo(120, 80, 60, -1, date))
        }
        // Both bounds are inclusive: 200..300 returns the readings at 300 and 200, newest first,
        // leaving out 100 and 400, while a reversed range returns nothing.
        assertEquals(listOf(300L, 200L), request.getListInDateRange(200L, 300L).map { it.measurementDate })
        assertEquals(emptyList<MeasureInfo>(), request.getListInDateRange(300L, 200L))
    }

    @Test
    fun backupThenRestoreBringsTheReadingsBack() {
        // Backup needs a signed-in user, so the test signs up and in on the local cloud before
        // adding readings.
        TestCloud.setUp()
        val user = RequestProvider.get(UserRequest::class.java)
        UserRequestTest.signUp(user, "backup@mail.example", "secret1")
        user.signIn("backup@mail.example", "secret1").await(user)
        request.addMeasureInfo(1_000L, 70, 118, 78).await(request)
        request.addMeasureInfo(2_000L, 80, 150, 95).await(request)
        val readings = request.list.value!!.sortedBy { it.measurementDate }

        request.backup().await(request)
        // Once backed up, no reading is expected without a backup id.
        assertEquals(emptyList<MeasureInfo>(), runBlocking { appDatabase.measureInfoDao().getAllNoBackup() })
        request.deleteAll().await(request)
        val restored = request.restore().await(request).sortedBy { it.measurementDate }

        // Restored readings must equal the originals in every field but backupId, which restore
        // fills in.
        assertEquals(readings.map { it.copy(backupId = null) }, restored.map { it.copy(backupId = null) })
        assertNotNull(restored.first().backupId)
        assertEquals(restored, request.list.value!!.sortedBy { it.measurementDate })
    }
}
