/*
 * Checks two rules directly, without a screen. The first is the bloodPressureLevel derived from a
 * MeasureInfo's pressures, checked against a table of boundary pairs. The second is which stored
 * readings TrendsViewModel picks for a week or a month at UTC+8. For it, seven readings are stored
 * at one-second edges, and the view model is stepped through weeks and months while selectedList
 * is polled after each step.
 */
package com.obtafen.hylogy.ui.trends

import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.await
import com.obtafen.hylogy.data.bean.BloodPressureLevel
import com.obtafen.hylogy.data.bean.BloodPressureLevel.ISH
import com.obtafen.hylogy.data.bean.BloodPressureLevel.MILD_HYPERTENSION
import com.obtafen.hylogy.data.bean.BloodPressureLevel.MODERATE_HYPERTENSION
import com.obtafen.hylogy.data.bean.BloodPressureLevel.NORMAL
import com.obtafen.hylogy.data.bean.BloodPressureLevel.NORMAL_HIGH
import com.obtafen.hylogy.data.bean.BloodPressureLevel.SEVERE_HYPERTENSION
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.bean.bloodPressureLevel
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.ui.main.trends.TrendsViewModel
import com.obtafen.platformapi.TestCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

/** The rules the reading screens rest on: a reading's level, and the week and month ranges. */
@RunWith(RobolectricTestRunner::class)
class ReadingRulesTest {

    @Test
    fun theLevelIsTheHigherOfTheTwoPressuresOrIsolatedSystolic() {
        // Keys are systolic to diastolic, and each boundary is inclusive: 120 systolic or 80
        // diastolic lifts NORMAL to NORMAL_HIGH. A systolic of 140 or more with a diastolic under
        // 90 is ISH however high it is, as 185/70 shows. A diastolic of 90 or more grades by the
        // higher pressure: 130/95 is mild, 130/100 moderate and 120/120 severe.
        val cases = mapOf<Pair<Int, Int>, BloodPressureLevel>(
            (119 to 79) to NORMAL,
            (120 to 79) to NORMAL_HIGH,
            (119 to 80) to NORMAL_HIGH,
            (139 to 89) to NORMAL_HIGH,
            (140 to 89) to ISH,
            (185 to 70) to ISH,
            (140 to 90) to MILD_HYPERTENSION,
            (130 to 95) to MILD_HYPERTENSION,
            (160 to 90) to MODERATE_HYPERTENSION,
            (130 to 100) to MODERATE_HYPERTENSION,
            (180 to 95) to SEVERE_HYPERTENSION,
            (120 to 120) to SEVERE_HYPERTENSION
        )
        for ((pressures, level) in cases) {
            // The message names the failing pair.
            assertEquals("$pressures", level, MeasureInfo(pressures.first, pressures.second, 70, -1, 0L).bloodPressureLevel)
        }
    }

    @Test
    fun weeksRunMondayToSundayNightAndMonthsToTheirLastNightAtUtc8() {
        val zone = ZoneOffset.ofHours(8)
        val monday = LocalDate.of(2024, 2, 26)
        fun at(date: LocalDate, hour: Int, minute: Int = 0, second: Int = 0) =
            date.atTime(hour, minute, second).toEpochSecond(zone)
        val request = RequestProvider.get(MeasureInfoRequest::class.java)
        request.deleteAll().await(request)
        // Index 0 is one second before the Monday, 1 is its first second, 2 the last second of its
        // Sunday and 3 the first second of the next Monday. Index 4 is the last second of the
        // Monday's month and 5 the first second of the next month, both inside the week. Index 6
        // is noon on a day in an earlier month.
        val dates = listOf(
            at(monday.minusDays(1), 23, 59, 59), at(monday, 0), at(monday.plusDays(6), 23, 59, 59),
            at(monday.plusDays(7), 0), at(LocalDate.of(2024, 2, 29), 23, 59, 59), at(LocalDate.of(2024, 3, 1), 0),
            at(LocalDate.of(2023, 12, 31), 12)
        )
        runBlocking { dates.forEach { request.addMeasureInfo(MeasureInfo(120, 80, 70, -1, it)) } }
        val viewModel = TrendsViewModel()
        fun expect(vararg indexes: Int) {
            // Both the expected and the shown dates are sorted, so the order in which indexes are
            // given does not matter.
            val expected = indexes.map { dates[it] }.sorted()
            fun shown() = viewModel.selectedList.value?.map { it.measurementDate }?.sorted()
            TestCallback.idleMainUntil { shown() == expected }
            assertEquals(expected, shown())
        }

        viewModel.updateWeekData(monday)
        // The week runs from Monday 00:00:00 to Sunday 23:59:59 inclusive, so 0 and 3, each one
        // second outside an end, are left out.
        expect(1, 4, 5, 2)
        viewModel.updateMonthData(LocalDate.of(2024, 3, 1))
        // The month named by its first day holds 5, 2 and 3.
        expect(5, 2, 3)
        // The calls below take no date, so the test first waits for allList to hold all seven
        // readings.
        TestCallback.idleMainUntil { viewModel.allList.value?.size == dates.size }
        viewModel.getDefaultMonthList()
        // The default month is the one holding indexes 0, 1 and 4, the month the Monday is in.
        expect(0, 1, 4)
        viewModel.getLastMonthList()
        // Each call moves one month back. The month just before holds no reading, so the list is
        // empty; the next call reaches index 6.
        expect()
        viewModel.getLastMonthList()
        expect(6)
    }
}
