/*
 * Blood pressure categories, each pairing a string resource for its label with a color resource;
 * SEVERE_HYPERTENSION and ISH share one color.
 */
package com.obtafen.hylogy.data.bean

import com.obtafen.hylogy.R

/**
 * Declaration order matters: MeasureInfo stores the ordinal as its level and compares entries to
 * pick the worse grade, so reordering changes both saved levels and results.
 */
enum class BloodPressureLevel(val value: Int, val color: Int) {
    /**
     * UNKNOWN has ordinal 0, the fallback for any stored level outside 1 to 6.
     */
    UNKNOWN(R.string.user_page_gender_unknown, R.color.blood_pressure_level_normal),
    NORMAL(R.string.blood_tends_cell_blood_normal, R.color.blood_pressure_level_normal),
    NORMAL_HIGH(
        R.string.blood_tends_cell_blood_normal_high,
        R.color.blood_pressure_level_elevated
    ),
    MILD_HYPERTENSION(
        R.string.blood_tends_cell_blood_Grade1Hypertension,
        R.color.blood_pressure_level_high_blood_pressure1
    ),
    MODERATE_HYPERTENSION(
        R.string.blood_tends_cell_blood_Grade2Hypertension,
        R.color.blood_pressure_level_high_blood_pressure2
    ),
    SEVERE_HYPERTENSION(
        R.string.blood_tends_cell_blood_Grade3Hypertension,
        R.color.blood_pressure_level_hypertensive_crisis
    ),
    ISH(
        R.string.blood_tends_cell_blood_IsolatedSystolicHypertension,
        R.color.blood_pressure_level_hypertensive_crisis
    )
}
