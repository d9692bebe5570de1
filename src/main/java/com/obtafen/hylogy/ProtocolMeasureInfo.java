package com.obtafen.hylogy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 计量信息
 * </pre>
 *
 * Protobuf type {@code com.obtafen.hylogy.ProtocolMeasureInfo}
 */
public final class ProtocolMeasureInfo extends
        com.google.protobuf.GeneratedMessageLite<
                ProtocolMeasureInfo, ProtocolMeasureInfo.Builder> implements
        ProtocolMeasureInfoOrBuilder {
    private ProtocolMeasureInfo() {
        id_ = "";
        deviceId_ = "";
        remark_ = "";
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_ = "";

    /**
     * <code>string id = 1;</code>
     */
    @Override
    public String getId() {
        return id_;
    }

    /**
     * <code>string id = 1;</code>
     */
    @Override
    public ByteString
    getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }

    /**
     * <code>string id = 1;</code>
     */
    private void setId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        id_ = value;
    }

    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {

        id_ = getDefaultInstance().getId();
    }

    /**
     * <code>string id = 1;</code>
     */
    private void setIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();

    }

    public static final int DEVICEID_FIELD_NUMBER = 2;
    private String deviceId_ = "";

    /**
     * <pre>
     * 采集设备编号
     * </pre>
     *
     * <code>string deviceId = 2;</code>
     */
    @Override
    public String getDeviceId() {
        return deviceId_;
    }

    /**
     * <pre>
     * 采集设备编号
     * </pre>
     *
     * <code>string deviceId = 2;</code>
     */
    @Override
    public ByteString
    getDeviceIdBytes() {
        return ByteString.copyFromUtf8(deviceId_);
    }

    /**
     * <pre>
     * 采集设备编号
     * </pre>
     *
     * <code>string deviceId = 2;</code>
     */
    private void setDeviceId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        deviceId_ = value;
    }

    /**
     * <pre>
     * 采集设备编号
     * </pre>
     *
     * <code>string deviceId = 2;</code>
     */
    private void clearDeviceId() {

        deviceId_ = getDefaultInstance().getDeviceId();
    }

    /**
     * <pre>
     * 采集设备编号
     * </pre>
     *
     * <code>string deviceId = 2;</code>
     */
    private void setDeviceIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        deviceId_ = value.toStringUtf8();

    }

    public static final int HTSTATE_FIELD_NUMBER = 3;
    private long htState_;

    /**
     * <pre>
     * 高血压状态
     * </pre>
     *
     * <code>int64 htState = 3;</code>
     */
    @Override
    public long getHtState() {
        return htState_;
    }

    /**
     * <pre>
     * 高血压状态
     * </pre>
     *
     * <code>int64 htState = 3;</code>
     */
    private void setHtState(long value) {

        htState_ = value;
    }

    /**
     * <pre>
     * 高血压状态
     * </pre>
     *
     * <code>int64 htState = 3;</code>
     */
    private void clearHtState() {

        htState_ = 0L;
    }

    public static final int LEVEL_FIELD_NUMBER = 4;
    private long level_;

    /**
     * <pre>
     * 血压等级
     * </pre>
     *
     * <code>int64 level = 4;</code>
     */
    @Override
    public long getLevel() {
        return level_;
    }

    /**
     * <pre>
     * 血压等级
     * </pre>
     *
     * <code>int64 level = 4;</code>
     */
    private void setLevel(long value) {

        level_ = value;
    }

    /**
     * <pre>
     * 血压等级
     * </pre>
     *
     * <code>int64 level = 4;</code>
     */
    private void clearLevel() {

        level_ = 0L;
    }

    public static final int SYSTOLIPRESSURE_FIELD_NUMBER = 5;
    private long systoliPressure_;

    /**
     * <pre>
     * 收缩压
     * </pre>
     *
     * <code>int64 systoliPressure = 5;</code>
     */
    @Override
    public long getSystoliPressure() {
        return systoliPressure_;
    }

    /**
     * <pre>
     * 收缩压
     * </pre>
     *
     * <code>int64 systoliPressure = 5;</code>
     */
    private void setSystoliPressure(long value) {

        systoliPressure_ = value;
    }

    /**
     * <pre>
     * 收缩压
     * </pre>
     *
     * <code>int64 systoliPressure = 5;</code>
     */
    private void clearSystoliPressure() {

        systoliPressure_ = 0L;
    }

    public static final int DIASTOLIPRESSURE_FIELD_NUMBER = 6;
    private long diastoliPressure_;

    /**
     * <pre>
     * 舒张压
     * </pre>
     *
     * <code>int64 diastoliPressure = 6;</code>
     */
    @Override
    public long getDiastoliPressure() {
        return diastoliPressure_;
    }

    /**
     * <pre>
     * 舒张压
     * </pre>
     *
     * <code>int64 diastoliPressure = 6;</code>
     */
    private void setDiastoliPressure(long value) {

        diastoliPressure_ = value;
    }

    /**
     * <pre>
     * 舒张压
     * </pre>
     *
     * <code>int64 diastoliPressure = 6;</code>
     */
    private void clearDiastoliPressure() {

        diastoliPressure_ = 0L;
    }

    public static final int HEARTRATE_FIELD_NUMBER = 7;
    private long heartRate_;

    /**
     * <pre>
     * 心率次数
     * </pre>
     *
     * <code>int64 heartRate = 7;</code>
     */
    @Override
    public long getHeartRate() {
        return heartRate_;
    }

    /**
     * <pre>
     * 心率次数
     * </pre>
     *
     * <code>int64 heartRate = 7;</code>
     */
    private void setHeartRate(long value) {

        heartRate_ = value;
    }

    /**
     * <pre>
     * 心率次数
     * </pre>
     *
     * <code>int64 heartRate = 7;</code>
     */
    private void clearHeartRate() {

        heartRate_ = 0L;
    }

    public static final int MEASUREMENTDATE_FIELD_NUMBER = 8;
    private long measurementDate_;

    /**
     * <pre>
     * 记录设备上的血压计量时间
     * </pre>
     *
     * <code>int64 measurementDate = 8;</code>
     */
    @Override
    public long getMeasurementDate() {
        return measurementDate_;
    }

    /**
     * <pre>
     * 记录设备上的血压计量时间
     * </pre>
     *
     * <code>int64 measurementDate = 8;</code>
     */
    private void setMeasurementDate(long value) {

        measurementDate_ = value;
    }

    /**
     * <pre>
     * 记录设备上的血压计量时间
     * </pre>
     *
     * <code>int64 measurementDate = 8;</code>
     */
    private void clearMeasurementDate() {

        measurementDate_ = 0L;
    }

    public static final int CREATED_FIELD_NUMBER = 9;
    private long created_;

    /**
     * <pre>
     * 添加时间
     * </pre>
     *
     * <code>int64 created = 9;</code>
     */
    @Override
    public long getCreated() {
        return created_;
    }

    /**
     * <pre>
     * 添加时间
     * </pre>
     *
     * <code>int64 created = 9;</code>
     */
    private void setCreated(long value) {

        created_ = value;
    }

    /**
     * <pre>
     * 添加时间
     * </pre>
     *
     * <code>int64 created = 9;</code>
     */
    private void clearCreated() {

        created_ = 0L;
    }

    public static final int REMARK_FIELD_NUMBER = 10;
    private String remark_ = "";

    /**
     * <pre>
     * 备注
     * </pre>
     *
     * <code>string remark = 10;</code>
     */
    @Override
    public String getRemark() {
        return remark_;
    }

    /**
     * <pre>
     * 备注
     * </pre>
     *
     * <code>string remark = 10;</code>
     */
    @Override
    public ByteString
    getRemarkBytes() {
        return ByteString.copyFromUtf8(remark_);
    }

    /**
     * <pre>
     * 备注
     * </pre>
     *
     * <code>string remark = 10;</code>
     */
    private void setRemark(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        remark_ = value;
    }

    /**
     * <pre>
     * 备注
     * </pre>
     *
     * <code>string remark = 10;</code>
     */
    private void clearRemark() {

        remark_ = getDefaultInstance().getRemark();
    }

    /**
     * <pre>
     * 备注
     * </pre>
     *
     * <code>string remark = 10;</code>
     */
    private void setRemarkBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        remark_ = value.toStringUtf8();

    }

    public static final int USERNO_FIELD_NUMBER = 11;
    private long userNo_;

    /**
     * <pre>
     * 用户编号
     * </pre>
     *
     * <code>int64 userNo = 11;</code>
     */
    @Override
    public long getUserNo() {
        return userNo_;
    }

    /**
     * <pre>
     * 用户编号
     * </pre>
     *
     * <code>int64 userNo = 11;</code>
     */
    private void setUserNo(long value) {

        userNo_ = value;
    }

    /**
     * <pre>
     * 用户编号
     * </pre>
     *
     * <code>int64 userNo = 11;</code>
     */
    private void clearUserNo() {

        userNo_ = 0L;
    }

    public static ProtocolMeasureInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ProtocolMeasureInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtocolMeasureInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ProtocolMeasureInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtocolMeasureInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ProtocolMeasureInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtocolMeasureInfo parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ProtocolMeasureInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtocolMeasureInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtocolMeasureInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtocolMeasureInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ProtocolMeasureInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ProtocolMeasureInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.obtafen.hylogy.ProtocolMeasureInfo}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ProtocolMeasureInfo, Builder> implements
            ProtocolMeasureInfoOrBuilder {
        // Construct using com.obtafen.hylogy.ProtocolMeasureInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string id = 1;</code>
         */
        @Override
        public String getId() {
            return instance.getId();
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }

        /**
         * <code>string id = 1;</code>
         */
        public Builder setId(
                String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <code>string id = 1;</code>
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         */
        public Builder setIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 采集设备编号
         * </pre>
         *
         * <code>string deviceId = 2;</code>
         */
        @Override
        public String getDeviceId() {
            return instance.getDeviceId();
        }

        /**
         * <pre>
         * 采集设备编号
         * </pre>
         *
         * <code>string deviceId = 2;</code>
         */
        @Override
        public ByteString
        getDeviceIdBytes() {
            return instance.getDeviceIdBytes();
        }

        /**
         * <pre>
         * 采集设备编号
         * </pre>
         *
         * <code>string deviceId = 2;</code>
         */
        public Builder setDeviceId(
                String value) {
            copyOnWrite();
            instance.setDeviceId(value);
            return this;
        }

        /**
         * <pre>
         * 采集设备编号
         * </pre>
         *
         * <code>string deviceId = 2;</code>
         */
        public Builder clearDeviceId() {
            copyOnWrite();
            instance.clearDeviceId();
            return this;
        }

        /**
         * <pre>
         * 采集设备编号
         * </pre>
         *
         * <code>string deviceId = 2;</code>
         */
        public Builder setDeviceIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDeviceIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 高血压状态
         * </pre>
         *
         * <code>int64 htState = 3;</code>
         */
        @Override
        public long getHtState() {
            return instance.getHtState();
        }

        /**
         * <pre>
         * 高血压状态
         * </pre>
         *
         * <code>int64 htState = 3;</code>
         */
        public Builder setHtState(long value) {
            copyOnWrite();
            instance.setHtState(value);
            return this;
        }

        /**
         * <pre>
         * 高血压状态
         * </pre>
         *
         * <code>int64 htState = 3;</code>
         */
        public Builder clearHtState() {
            copyOnWrite();
            instance.clearHtState();
            return this;
        }

        /**
         * <pre>
         * 血压等级
         * </pre>
         *
         * <code>int64 level = 4;</code>
         */
        @Override
        public long getLevel() {
            return instance.getLevel();
        }

        /**
         * <pre>
         * 血压等级
         * </pre>
         *
         * <code>int64 level = 4;</code>
         */
        public Builder setLevel(long value) {
            copyOnWrite();
            instance.setLevel(value);
            return this;
        }

        /**
         * <pre>
         * 血压等级
         * </pre>
         *
         * <code>int64 level = 4;</code>
         */
        public Builder clearLevel() {
            copyOnWrite();
            instance.clearLevel();
            return this;
        }

        /**
         * <pre>
         * 收缩压
         * </pre>
         *
         * <code>int64 systoliPressure = 5;</code>
         */
        @Override
        public long getSystoliPressure() {
            return instance.getSystoliPressure();
        }

        /**
         * <pre>
         * 收缩压
         * </pre>
         *
         * <code>int64 systoliPressure = 5;</code>
         */
        public Builder setSystoliPressure(long value) {
            copyOnWrite();
            instance.setSystoliPressure(value);
            return this;
        }

        /**
         * <pre>
         * 收缩压
         * </pre>
         *
         * <code>int64 systoliPressure = 5;</code>
         */
        public Builder clearSystoliPressure() {
            copyOnWrite();
            instance.clearSystoliPressure();
            return this;
        }

        /**
         * <pre>
         * 舒张压
         * </pre>
         *
         * <code>int64 diastoliPressure = 6;</code>
         */
        @Override
        public long getDiastoliPressure() {
            return instance.getDiastoliPressure();
        }

        /**
         * <pre>
         * 舒张压
         * </pre>
         *
         * <code>int64 diastoliPressure = 6;</code>
         */
        public Builder setDiastoliPressure(long value) {
            copyOnWrite();
            instance.setDiastoliPressure(value);
            return this;
        }

        /**
         * <pre>
         * 舒张压
         * </pre>
         *
         * <code>int64 diastoliPressure = 6;</code>
         */
        public Builder clearDiastoliPressure() {
            copyOnWrite();
            instance.clearDiastoliPressure();
            return this;
        }

        /**
         * <pre>
         * 心率次数
         * </pre>
         *
         * <code>int64 heartRate = 7;</code>
         */
        @Override
        public long getHeartRate() {
            return instance.getHeartRate();
        }

        /**
         * <pre>
         * 心率次数
         * </pre>
         *
         * <code>int64 heartRate = 7;</code>
         */
        public Builder setHeartRate(long value) {
            copyOnWrite();
            instance.setHeartRate(value);
            return this;
        }

        /**
         * <pre>
         * 心率次数
         * </pre>
         *
         * <code>int64 heartRate = 7;</code>
         */
        public Builder clearHeartRate() {
            copyOnWrite();
            instance.clearHeartRate();
            return this;
        }

        /**
         * <pre>
         * 记录设备上的血压计量时间
         * </pre>
         *
         * <code>int64 measurementDate = 8;</code>
         */
        @Override
        public long getMeasurementDate() {
            return instance.getMeasurementDate();
        }

        /**
         * <pre>
         * 记录设备上的血压计量时间
         * </pre>
         *
         * <code>int64 measurementDate = 8;</code>
         */
        public Builder setMeasurementDate(long value) {
            copyOnWrite();
            instance.setMeasurementDate(value);
            return this;
        }

        /**
         * <pre>
         * 记录设备上的血压计量时间
         * </pre>
         *
         * <code>int64 measurementDate = 8;</code>
         */
        public Builder clearMeasurementDate() {
            copyOnWrite();
            instance.clearMeasurementDate();
            return this;
        }

        /**
         * <pre>
         * 添加时间
         * </pre>
         *
         * <code>int64 created = 9;</code>
         */
        @Override
        public long getCreated() {
            return instance.getCreated();
        }

        /**
         * <pre>
         * 添加时间
         * </pre>
         *
         * <code>int64 created = 9;</code>
         */
        public Builder setCreated(long value) {
            copyOnWrite();
            instance.setCreated(value);
            return this;
        }

        /**
         * <pre>
         * 添加时间
         * </pre>
         *
         * <code>int64 created = 9;</code>
         */
        public Builder clearCreated() {
            copyOnWrite();
            instance.clearCreated();
            return this;
        }

        /**
         * <pre>
         * 备注
         * </pre>
         *
         * <code>string remark = 10;</code>
         */
        @Override
        public String getRemark() {
            return instance.getRemark();
        }

        /**
         * <pre>
         * 备注
         * </pre>
         *
         * <code>string remark = 10;</code>
         */
        @Override
        public ByteString
        getRemarkBytes() {
            return instance.getRemarkBytes();
        }

        /**
         * <pre>
         * 备注
         * </pre>
         *
         * <code>string remark = 10;</code>
         */
        public Builder setRemark(
                String value) {
            copyOnWrite();
            instance.setRemark(value);
            return this;
        }

        /**
         * <pre>
         * 备注
         * </pre>
         *
         * <code>string remark = 10;</code>
         */
        public Builder clearRemark() {
            copyOnWrite();
            instance.clearRemark();
            return this;
        }

        /**
         * <pre>
         * 备注
         * </pre>
         *
         * <code>string remark = 10;</code>
         */
        public Builder setRemarkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRemarkBytes(value);
            return this;
        }

        /**
         * <pre>
         * 用户编号
         * </pre>
         *
         * <code>int64 userNo = 11;</code>
         */
        @Override
        public long getUserNo() {
            return instance.getUserNo();
        }

        /**
         * <pre>
         * 用户编号
         * </pre>
         *
         * <code>int64 userNo = 11;</code>
         */
        public Builder setUserNo(long value) {
            copyOnWrite();
            instance.setUserNo(value);
            return this;
        }

        /**
         * <pre>
         * 用户编号
         * </pre>
         *
         * <code>int64 userNo = 11;</code>
         */
        public Builder clearUserNo() {
            copyOnWrite();
            instance.clearUserNo();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtocolMeasureInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "id_",
                        "deviceId_",
                        "htState_",
                        "level_",
                        "systoliPressure_",
                        "diastoliPressure_",
                        "heartRate_",
                        "measurementDate_",
                        "created_",
                        "remark_",
                        "userNo_",
                };
                String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                                "\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002\b\u0002\t\u0002\n\u0208" +
                                "\u000b\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ProtocolMeasureInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtocolMeasureInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ProtocolMeasureInfo>(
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


    private static final ProtocolMeasureInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtocolMeasureInfo();
        GeneratedMessageLite.registerDefaultInstance(
                ProtocolMeasureInfo.class, DEFAULT_INSTANCE);
    }

    public static ProtocolMeasureInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ProtocolMeasureInfo> PARSER;

    public static Parser<ProtocolMeasureInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
