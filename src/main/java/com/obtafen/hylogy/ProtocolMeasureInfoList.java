package com.obtafen.hylogy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Protobuf type {@code ProtocolMeasureInfoList}
 */
public final class ProtocolMeasureInfoList extends
    GeneratedMessageLite<ProtocolMeasureInfoList, ProtocolMeasureInfoList.Builder>
    implements ProtocolMeasureInfoListOrBuilder {
  private ProtocolMeasureInfoList() {
    list_ = emptyProtobufList();
  }
  public static final int LIST_FIELD_NUMBER = 1;
  private Internal.ProtobufList<ProtocolMeasureInfo> list_;
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  @java.lang.Override
  public List<ProtocolMeasureInfo> getListList() {
    return list_;
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  public List<? extends ProtocolMeasureInfoOrBuilder>
      getListOrBuilderList() {
    return list_;
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  @java.lang.Override
  public int getListCount() {
    return list_.size();
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  @java.lang.Override
  public ProtocolMeasureInfo getList(int index) {
    return list_.get(index);
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  public ProtocolMeasureInfoOrBuilder getListOrBuilder(
      int index) {
    return list_.get(index);
  }
  private void ensureListIsMutable() {
    if (!list_.isModifiable()) {
      list_ =
          GeneratedMessageLite.mutableCopy(list_);
     }
  }

  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void setList(
      int index, ProtocolMeasureInfo value) {
    value.getClass();
  ensureListIsMutable();
    list_.set(index, value);
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void setList(
      int index, ProtocolMeasureInfo.Builder builderForValue) {
    ensureListIsMutable();
    list_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void addList(ProtocolMeasureInfo value) {
    value.getClass();
  ensureListIsMutable();
    list_.add(value);
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void addList(
      int index, ProtocolMeasureInfo value) {
    value.getClass();
  ensureListIsMutable();
    list_.add(index, value);
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void addList(
      ProtocolMeasureInfo.Builder builderForValue) {
    ensureListIsMutable();
    list_.add(builderForValue.build());
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void addList(
      int index, ProtocolMeasureInfo.Builder builderForValue) {
    ensureListIsMutable();
    list_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void addAllList(
      Iterable<? extends ProtocolMeasureInfo> values) {
    ensureListIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, list_);
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void clearList() {
    list_ = emptyProtobufList();
  }
  /**
   * <code>repeated ProtocolMeasureInfo list = 1;</code>
   */
  private void removeList(int index) {
    ensureListIsMutable();
    list_.remove(index);
  }

  public static ProtocolMeasureInfoList parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProtocolMeasureInfoList parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProtocolMeasureInfoList parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProtocolMeasureInfoList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProtocolMeasureInfoList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProtocolMeasureInfoList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProtocolMeasureInfoList parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ProtocolMeasureInfoList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProtocolMeasureInfoList parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ProtocolMeasureInfoList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProtocolMeasureInfoList parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ProtocolMeasureInfoList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ProtocolMeasureInfoList prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ProtocolMeasureInfoList}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ProtocolMeasureInfoList, Builder>
      implements
      ProtocolMeasureInfoListOrBuilder {
    // Construct using com.obtafen.hylogy.ProtocolMeasureInfoList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    @java.lang.Override
    public List<ProtocolMeasureInfo> getListList() {
      return java.util.Collections.unmodifiableList(
          instance.getListList());
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    @java.lang.Override
    public int getListCount() {
      return instance.getListCount();
    }/**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    @java.lang.Override
    public ProtocolMeasureInfo getList(int index) {
      return instance.getList(index);
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder setList(
        int index, ProtocolMeasureInfo value) {
      copyOnWrite();
      instance.setList(index, value);
      return this;
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder setList(
        int index, ProtocolMeasureInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setList(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder addList(ProtocolMeasureInfo value) {
      copyOnWrite();
      instance.addList(value);
      return this;
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder addList(
        int index, ProtocolMeasureInfo value) {
      copyOnWrite();
      instance.addList(index, value);
      return this;
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder addList(
        ProtocolMeasureInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addList(builderForValue);
      return this;
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder addList(
        int index, ProtocolMeasureInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addList(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder addAllList(
        Iterable<? extends ProtocolMeasureInfo> values) {
      copyOnWrite();
      instance.addAllList(values);
      return this;
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder clearList() {
      copyOnWrite();
      instance.clearList();
      return this;
    }
    /**
     * <code>repeated ProtocolMeasureInfo list = 1;</code>
     */
    public Builder removeList(int index) {
      copyOnWrite();
      instance.removeList(index);
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ProtocolMeasureInfoList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "list_",
            ProtocolMeasureInfo.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ProtocolMeasureInfoList> parser = PARSER;
        if (parser == null) {
          synchronized (ProtocolMeasureInfoList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ProtocolMeasureInfoList>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final ProtocolMeasureInfoList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProtocolMeasureInfoList();
    GeneratedMessageLite.registerDefaultInstance(
      ProtocolMeasureInfoList.class, DEFAULT_INSTANCE);
  }

  public static ProtocolMeasureInfoList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ProtocolMeasureInfoList> PARSER;

  public static com.google.protobuf.Parser<ProtocolMeasureInfoList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
