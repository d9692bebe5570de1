package com.obtafen.hylogy;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only accessors for one measure record, shared by the message and its builder. Each string
 * field also has a ByteString getter that returns its raw bytes rather than the decoded text.
 * Every numeric field, including both pressure values, is a long. ProtocolMeasureInfoList hands
 * out this type from getListOrBuilder.
 */
public interface ProtocolMeasureInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The id.
   */
  String getId();
  /**
   * @return The bytes for id.
   */
  ByteString
      getIdBytes();

  /**
   * <pre>
   * User ID, for identifying a specific user's heart rate
   * </pre>
   *
   * @return The userNo.
   */
  long getUserNo();

  /**
   * @return The level.
   */
  long getLevel();

  /**
   * <pre>
   * heart rate value
   * </pre>
   *
   * @return The heartRate.
   */
  long getHeartRate();

  /**
   * <pre>
   * Timestamp created
   * </pre>
   *
   * @return The created.
   */
  long getCreated();

  /**
   * <pre>
   * Remark
   * </pre>
   *
   * @return The remark.
   */
  String getRemark();
  /**
   * <pre>
   * Remark
   * </pre>
   *
   * @return The bytes for remark.
   */
  ByteString
      getRemarkBytes();

  /**
   * <pre>
   * Timestamp measurement date
   * </pre>
   *
   * @return The measurementDate.
   */
  long getMeasurementDate();

  /**
   * <pre>
   * high pressure
   * </pre>
   *
   * @return The systoliPressure.
   */
  long getSystoliPressure();

  /**
   * <pre>
   * low pressure
   * </pre>
   *
   * @return The diastoliPressure.
   */
  long getDiastoliPressure();

  /**
   * <pre>
   * htState
   * </pre>
   *
   * @return The htState.
   */
  long getHtState();

  /**
   * <pre>
   * Identify client device
   * </pre>
   *
   * @return The deviceId.
   */
  String getDeviceId();
  /**
   * <pre>
   * Identify client device
   * </pre>
   *
   * @return The bytes for deviceId.
   */
  ByteString
      getDeviceIdBytes();
}
