package com.obtafen.hylogy;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view of repeated field 1, shared by the message and its builder.
 */
public interface ProtocolMeasureInfoListOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  List<ProtocolMeasureInfo> getListList();
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  ProtocolMeasureInfo getList(int index);
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  int getListCount();
}
