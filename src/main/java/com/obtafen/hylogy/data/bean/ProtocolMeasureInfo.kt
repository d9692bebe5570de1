/*
 * Converts readings between the Room entity and generated protocol messages, widening ints to
 * longs on the way out and narrowing with toInt on the way back.
 */
package com.obtafen.hylogy.data.bean

import com.obtafen.hylogy.ProtocolMeasureInfo
import com.obtafen.hylogy.ProtocolMeasureInfoList

/**
 * The stored level is copied rather than recomputed, and backupId comes from the caller because
 * toProtocolMeasureInfo never writes it.
 */
fun ProtocolMeasureInfo.toMeasureInfo(backupId: String): MeasureInfo = MeasureInfo(
    systolicPressure = systoliPressure.toInt(),
    diastolicPressure = diastoliPressure.toInt(),
    heartRate = heartRate.toInt(),
    userNo = userNo.toInt(),
    measurementDate = measurementDate,
    id = id,
    created = created,
    deviceId = deviceId,
    remark = remark,
    htState = htState.toInt(),
    level = level.toInt(),
    backupId = backupId
)

fun MeasureInfo.toProtocolMeasureInfo(): ProtocolMeasureInfo = ProtocolMeasureInfo
    .newBuilder()
    .setSystoliPressure(systolicPressure.toLong())
    .setDiastoliPressure(diastolicPressure.toLong())
    .setHeartRate(heartRate.toLong())
    .setUserNo(userNo.toLong())
    .setMeasurementDate(measurementDate)
    .setId(id)
    .setDeviceId(deviceId)
    .setRemark(remark)
    .setHtState(htState.toLong())
    .setCreated(created)
    .setLevel(level.toLong())
    .build()

/**
 * Keeps list order; an empty list gives a message with no entries.
 */
fun List<MeasureInfo>.toProtocolMeasureInfoList(): ProtocolMeasureInfoList = ProtocolMeasureInfoList
    .newBuilder()
    .addAllList(this.map { measure -> measure.toProtocolMeasureInfo() })
    .build()
