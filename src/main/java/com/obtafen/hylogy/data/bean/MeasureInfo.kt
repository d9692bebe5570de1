/*
 * Room entity for one blood pressure reading with heart rate and user number. Construction fills
 * in a random UUID key, the current time and a level. The level is the ordinal of the category
 * computed from the two pressures. The bloodPressureLevel extension turns that stored number back
 * into the enum.
 */
package com.obtafen.hylogy.data.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Defaults are evaluated on each construction, so a caller-supplied level, as the protocol
 * conversion passes, is kept without being recomputed.
 */
@Entity
data class MeasureInfo(
    val systolicPressure: Int,
    val diastolicPressure: Int,
    val heartRate: Int,
    val userNo: Int,
    val measurementDate: Long,

    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val created: Long = System.currentTimeMillis(),
    val deviceId: String = "",
    val remark: String = "",
    val htState: Int = 0,
    val level: Int = calculateBloodPressureLevel(systolicPressure, diastolicPressure).ordinal,
    var backupId: String? = null
) {
    companion object {

        /**
         * Takes the worse of the separate systolic and diastolic grades, with two shortcuts:
         * 150/85 is ISH, while 115/85 skips both and gives NORMAL_HIGH via the diastolic grade.
         */
        private fun calculateBloodPressureLevel(
            sysPressure: Int,
            diaPressure: Int
        ): BloodPressureLevel {
            return if (sysPressure < 120 && diaPressure < 80) {
                BloodPressureLevel.NORMAL
            } else if (sysPressure >= 140 && diaPressure < 90) {
                BloodPressureLevel.ISH
            } else {
                val sysLevel = getSysLevel(sysPressure)
                val diaLevel = getDiaLevel(diaPressure)
                // Enum comparison uses ordinals, so 130/95 gives NORMAL_HIGH against
                // MILD_HYPERTENSION and returns MILD_HYPERTENSION.
                return if (sysLevel > diaLevel) sysLevel
                else
                    diaLevel
            }
        }

        /**
         * Each bound is exclusive, so exactly 140 is already MILD_HYPERTENSION.
         */
        private fun getSysLevel(sysPressure: Int): BloodPressureLevel {
            return if (sysPressure < 120) {
                BloodPressureLevel.NORMAL
            } else if (sysPressure < 140) {
                BloodPressureLevel.NORMAL_HIGH
            } else if (sysPressure < 160) {
                BloodPressureLevel.MILD_HYPERTENSION
            } else if (sysPressure < 180) {
                BloodPressureLevel.MODERATE_HYPERTENSION
            } else {
                BloodPressureLevel.SEVERE_HYPERTENSION
            }
        }

        /**
         * Diastolic bands step at 80, 90, 100 and 120, each exclusive.
         */
        private fun getDiaLevel(diaPressure: Int): BloodPressureLevel {
            return if (diaPressure < 80) {
                BloodPressureLevel.NORMAL
            } else if (diaPressure < 90) {
                BloodPressureLevel.NORMAL_HIGH
            } else if (diaPressure < 100) {
                BloodPressureLevel.MILD_HYPERTENSION
            } else if (diaPressure < 120) {
                BloodPressureLevel.MODERATE_HYPERTENSION
            } else {
                BloodPressureLevel.SEVERE_HYPERTENSION
            }
        }
    }
}

/**
 * These literals must track the enum's ordinals; 0 or any other value yields UNKNOWN.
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
