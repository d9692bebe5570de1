package com.obtafen.hylogy.ui.main.trends

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters

class TrendsViewModel : ViewModel() {

    val request by lazy {
        RequestProvider.get(MeasureInfoRequest::class.java)
    }
    val allList: MutableLiveData<List<MeasureInfo>> = request.list
    val selectedTitle = MutableLiveData<String>()
    val selectedList = MutableLiveData<List<MeasureInfo>>()

    /**
     * 用于WEEK
     */
    private lateinit var selectedMonday: LocalDate

    /**
     * 用于MONTH
     */
    private lateinit var selectedFirstDayOfMonth: LocalDate


    init {
        // The load is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { request.getAllMeasureInfo() }
    }

    fun getDefaultWeekList() {
        // Start from the first measurement's date (UTC+8), or today if there is none
        val date: LocalDate =
            if (!allList.value.isNullOrEmpty()) {
                Instant.ofEpochSecond(allList.value!!.first().measurementDate)
                    .atOffset(ZoneOffset.ofHours(8)).toLocalDate()
            } else {
                LocalDate.now()
            }
        // A Wednesday maps to the Monday two days earlier; a Monday maps to itself.
        selectedMonday = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        updateWeekData(selectedMonday)
    }

    /**
     * selectedMonday is lateinit, so getDefaultWeekList must run first or this throws. The guard
     * compares against today in the device zone, not UTC+8.
     */
    fun getNextWeekList() {
        // Never move past the current week
        if (selectedMonday == LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        ) return
        selectedMonday = selectedMonday.plusDays(7L)
        updateWeekData(selectedMonday)
    }

    fun getLastWeekList() {
        selectedMonday = selectedMonday.minusDays(7L)
        updateWeekData(selectedMonday)
    }


    fun getDefaultMonthList() {
        // Start from the first measurement's date (UTC+8), or today if there is none
        val date: LocalDate =
            if (!allList.value.isNullOrEmpty()) {
                Instant.ofEpochSecond(allList.value!!.first().measurementDate)
                    .atOffset(ZoneOffset.ofHours(8)).toLocalDate()
            } else {
                LocalDate.now()
            }

        selectedFirstDayOfMonth = date.with(TemporalAdjusters.firstDayOfMonth())
        updateMonthData(selectedFirstDayOfMonth)
    }

    fun getNextMonthList() {
        // Never move past the current month
        if (selectedFirstDayOfMonth ==
            LocalDate.now().with(TemporalAdjusters.firstDayOfMonth())
        ) return
        selectedFirstDayOfMonth = selectedFirstDayOfMonth.with(TemporalAdjusters.firstDayOfNextMonth())
        updateMonthData(selectedFirstDayOfMonth)
    }

    fun getLastMonthList() {
        // Stepping back one day from the first lands in the previous month (the first of March
        // minus one day is the last day of February), then snaps to that month's first day.
        selectedFirstDayOfMonth = selectedFirstDayOfMonth.minusDays(1L)
            .with(TemporalAdjusters.firstDayOfMonth())
        updateMonthData(selectedFirstDayOfMonth)

    }

    /**
     * Each call launches a new coroutine. The title is set at once and the list when the request
     * returns. Both bounds are epoch seconds at UTC+8, from 00:00 on Monday to the last second of
     * Sunday.
     */
    fun updateWeekData(monday: LocalDate): Job = viewModelScope.launch {
        val sunday = monday.plusDays(6L)
        val mondayTitle = monday.format(DateTimeFormatter.ofPattern("MM-dd"))
        val sundayTitle = sunday.format(DateTimeFormatter.ofPattern("MM-dd"))
        selectedTitle.value = "$mondayTitle to $sundayTitle"
        selectedList.value = request.getListInDateRange(
            monday.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().epochSecond,
            sunday.plusDays(1L).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().epochSecond - 1
        )
    }

    /**
     * The end bound is the last second (UTC+8) of the month's last day.
     */
    fun updateMonthData(firstDayOfMonth: LocalDate): Job = viewModelScope.launch {
        val lastDayOfMonth = firstDayOfMonth.with(TemporalAdjusters.lastDayOfMonth())
        selectedTitle.value = firstDayOfMonth.format(DateTimeFormatter.ofPattern("yyyy-MM"))
        selectedList.value = request.getListInDateRange(
            firstDayOfMonth.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().epochSecond,
            lastDayOfMonth.plusDays(1L).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().epochSecond - 1
        )
    }
}
