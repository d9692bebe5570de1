/*
 * Builds Material date and time pickers that hand the chosen value to a Kotlin callback, plus show
 * helpers that supply the fragment tag themselves.
 */
package com.obtafen.hylogy.utils

import androidx.fragment.app.FragmentManager

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

fun datePicker(listener: (Long) -> Unit) = MaterialDatePicker.Builder.datePicker().apply {
    setCalendarConstraints(
        CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())
            .setEnd(LocalDateTime.now().toInstant(ZoneOffset.ofHours(8)).toEpochMilli())
            .build()
    )
}.build().apply { addOnPositiveButtonClickListener { listener(it) } }

fun timePicker(block: (hour: Int, minute: Int) -> Unit) = MaterialTimePicker.Builder().apply {
    setTimeFormat(TimeFormat.CLOCK_24H)
}.build().apply {
    addOnPositiveButtonClickListener {
        // hour and minute are read from the picker when the positive button is pressed, in 24-hour
        // form.
        block(hour, minute)
    }
}

/**
 * The picker's own toString() serves as the tag, so callers need not choose one.
 */
fun MaterialDatePicker<*>.show(manager: FragmentManager) = show(manager, toString())

fun MaterialTimePicker.show(manager: FragmentManager) = show(manager, toString())
