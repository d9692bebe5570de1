@file:JvmName("MeasureInfoKt")

package com.obtafen.hylogy.data.bean

/**
 * Inverts the stored ordinal, so it must follow the BloodPressureLevel order; 0 and other values
 * give UNKNOWN.
 */
val MeasureInfo.bloodPressureLevel: BloodPressureLevel
    get() = when (level) {
        1 -> BloodPressureLevel.NORMAL
        2 -> BloodPressureLevel.NORMAL_HIGH
        3 -> BloodPressureLevel.MILD_HYPERTENSION
        4 -> BloodPressureLevel.MODERATE_HYPERTENSION
        5 -> BloodPressureLevel.SEVERE_HYPERTENSION
        6 -> BloodPressureLevel.ISH
        else -> BloodPressureLevel.UNKNOWN
    }
