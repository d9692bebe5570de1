/*
 * Builds tracking event records and converts them between storage, memory and the protobuf upload
 * format. createEventDataProperty fills an event from the current EventTrackingApi state; events
 * are stored as DbEventData, read back as EventDataProperty, and packed by createPbEventData into
 * one NSEvInfo. That message's header is filled from device, locale, location and app details
 * gathered at the moment of packing. reverseConvertPbEventData turns uploaded bytes back into the
 * message. Conversions return null for null or empty input and log builder failures rather than
 * rethrow them, so callers must check for null. isDoubleClick is a separate click filter that
 * keeps its state on the View itself.
 */
package com.dorbevo.helper;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.configure.AppInfoUtil;
import com.dorbevo.common.utils.configure.CountryUtil;
import com.dorbevo.common.utils.configure.LanguageUtil;
import com.dorbevo.common.utils.data.StringHelper;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.NetworkUtil;
import com.dorbevo.common.utils.tool.LocationUtil;
import com.dorbevo.data.EventDictionary;
import com.dorbevo.data.EventTrackingConstant;
import com.dorbevo.data.entity.DbEventData;
import com.dorbevo.data.entity.EventData;
import com.dorbevo.data.entity.EventDataHeader;
import com.dorbevo.data.entity.EventDataProperty;
import com.dorbevo.eventtracking.EventTrackingApi;
import com.dorbevo.eventtracking.R;

import java.util.ArrayList;
import java.util.List;

public class EventHelper {

    /**
     * Copies the eleven event fields one to one; the id of the new DbEventData is not set here.
     */
    public static DbEventData convertDbEventData(EventDataProperty eventDataProperty) {
        if (eventDataProperty == null) {
            return null;
        }

        DbEventData dbEventData = new DbEventData();
        dbEventData.setUdid(eventDataProperty.getUdid());
        dbEventData.setAct(eventDataProperty.getAct());
        dbEventData.setUid(eventDataProperty.getUid());
        dbEventData.setUuid(eventDataProperty.getUuid());
        dbEventData.setE_id(eventDataProperty.getE_id());
        dbEventData.setE_ts(eventDataProperty.getE_ts());
        dbEventData.setE_p_id(eventDataProperty.getE_p_id());
        dbEventData.setE_code(eventDataProperty.getE_code());
        dbEventData.setExt_1(eventDataProperty.getExt_1());
        dbEventData.setExt_2(eventDataProperty.getExt_2());
        dbEventData.setExt_3(eventDataProperty.getExt_3());

        return dbEventData;
    }

    /**
     * Reverse of convertDbEventData: the same eleven fields are copied, and the DbEventData id is
     * not carried over.
     */
    public static EventDataProperty convertEventDataProperty(DbEventData dbEventData) {
        if (dbEventData == null) {
            return null;
        }

        EventDataProperty eventDataProperty = new EventDataProperty();
        eventDataProperty.setUdid(dbEventData.getUdid());
        eventDataProperty.setAct(dbEventData.getAct());
        eventDataProperty.setUid(dbEventData.getUid());
        eventDataProperty.setUuid(dbEventData.getUuid());
        eventDataProperty.setE_id(dbEventData.getE_id());
        eventDataProperty.setE_ts(dbEventData.getE_ts());
        eventDataProperty.setE_p_id(dbEventData.getE_p_id());
        eventDataProperty.setE_code(dbEventData.getE_code());
        eventDataProperty.setExt_1(dbEventData.getExt_1());
        eventDataProperty.setExt_2(dbEventData.getExt_2());
        eventDataProperty.setExt_3(dbEventData.getExt_3());

        return eventDataProperty;
    }

    /**
     * Returns null, not an empty list, for a null or empty input. An element that converts to null
     * is skipped, so the result can be shorter than the input.
     */
    public static List<EventDataProperty> convertEventDataProperties(List<DbEventData> dbEventDataList) {
        if (CollectionUtil.isEmpty(dbEventDataList)) {
            return null;
        }

        List<EventDataProperty> eventDataProperties = new ArrayList<EventDataProperty>();
        for (DbEventData dbEventData : CollectionUtil.safeFor(dbEventDataList)) {
            EventDataProperty eventDataProperty = convertEventDataProperty(dbEventData);

            if (eventDataProperty != null) {
                eventDataProperties.add(eventDataProperty);
            }
        }

        return eventDataProperties;
    }

    /**
     * Maps the header onto the protobuf header and stamps it with
     * EventTrackingConstant.DATA_VERSION, which does not come from the input.
     */
    public static EventData.NSEVHeader convertPbEventDataHeader(EventDataHeader eventDataHeader) {
        if (eventDataHeader == null) {
            return null;
        }

        EventData.NSEVHeader.Builder builder = EventData.NSEVHeader.newBuilder();
        EventData.NSEVHeader nsevHeader = null;

        // Protobuf setters reject null strings, so each string field goes through
        // StringHelper.safeString, while numeric fields are copied as they are. If the build still
        // throws, the exception is logged and null is returned.
        try {
            nsevHeader = builder.setDataVersion(EventTrackingConstant.DATA_VERSION)
                    .setTimestamp(eventDataHeader.getTimestamp())
                    .setUdid(StringHelper.safeString(eventDataHeader.getUdid()))
                    .setZone(eventDataHeader.getZone())
                    .setCountry(StringHelper.safeString(eventDataHeader.getCountry()))
                    .setCity(StringHelper.safeString(eventDataHeader.getCity()))
                    .setArea(StringHelper.safeString(eventDataHeader.getArea()))
                    .setPhoneBrand(StringHelper.safeString(eventDataHeader.getPhone_brand()))
                    .setPhoneModel(StringHelper.safeString(eventDataHeader.getPhone_model()))
                    .setPhoneResolution(StringHelper.safeString(eventDataHeader.getPhone_resolution()))
                    .setPhoneHw(StringHelper.safeString(eventDataHeader.getPhone_hw()))
                    .setPlatform(StringHelper.safeString(eventDataHeader.getPlatform()))
                    .setOsVersion(StringHelper.safeString(eventDataHeader.getOs_version()))
                    .setSystemLanguage(StringHelper.safeString(eventDataHeader.getSystem_language()))
                    .setAppId(StringHelper.safeString(eventDataHeader.getApp_id()))
                    .setAppCode(StringHelper.safeString(eventDataHeader.getApp_code()))
                    .setAppVersion(StringHelper.safeString(eventDataHeader.getApp_version()))
                    .setChannelId(StringHelper.safeString(eventDataHeader.getChannel_id()))
                    .setIp(StringHelper.safeString(eventDataHeader.getIp()))
                    .setLongitude(eventDataHeader.getLongitude())
                    .setLatitude(eventDataHeader.getLatitude())
                    .build();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        return nsevHeader;
    }

    /**
     * Converts one event to its protobuf form. The udid value lands in the message's StarUpCode
     * field, which matches createEventDataProperty filling udid from getStartUpCode, and e_code is
     * translated by convertPbResultCode.
     */
    public static EventData.NSEV convertPbEventDataEvent(EventDataProperty eventDataProperty) {
        if (eventDataProperty == null) {
            return null;
        }

        EventData.NSEV.Builder builder = EventData.NSEV.newBuilder();
        EventData.NSEV nsev = null;

        try {
            nsev = builder.setStarUpCode(StringHelper.safeString(eventDataProperty.getUdid()))
                    .setAct(StringHelper.safeString(eventDataProperty.getAct()))
                    .setUid(StringHelper.safeString(eventDataProperty.getUid()))
                    .setUuid(StringHelper.safeString(eventDataProperty.getUuid()))
                    .setEId(StringHelper.safeString(eventDataProperty.getE_id()))
                    .setETs(eventDataProperty.getE_ts())
                    .setEPId(StringHelper.safeString(eventDataProperty.getE_p_id()))
                    .setECode(convertPbResultCode(eventDataProperty.getE_code()))
                    .setExt1(StringHelper.safeString(eventDataProperty.getExt_1()))
                    .setExt2(StringHelper.safeString(eventDataProperty.getExt_2()))
                    .setExt3(StringHelper.safeString(eventDataProperty.getExt_3()))
                    .build();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        return nsev;
    }

    /**
     * Builds one upload batch: a header made fresh from the current device state plus one entry
     * per non-null event, in list order. Returns null when context is missing or the list is null
     * or empty.
     */
    public static EventData.NSEvInfo createPbEventData(Context context, List<EventDataProperty> eventDataProperties) {
        if (context == null || CollectionUtil.isEmpty(eventDataProperties)) {
            return null;
        }

        EventData.NSEvInfo.Builder builder = EventData.NSEvInfo.newBuilder();
        EventData.NSEvInfo nsEvInfo = null;

        try {
            // Protobuf builders throw on a null message. If the header or any event fails to
            // convert, the exception is caught below and the whole batch comes back null instead
            // of a partial one.
            builder.setH(convertPbEventDataHeader(createEventDataHeader(context)));
            for (EventDataProperty dataProperty : CollectionUtil.safeFor(eventDataProperties)) {
                if (dataProperty != null) {
                    builder.addEs(convertPbEventDataEvent(dataProperty));
                }
            }
            nsEvInfo = builder.build();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        return nsEvInfo;
    }

    /**
     * Parses bytes from the NSEvInfo serializer. Malformed data is logged and yields null, while
     * an empty array parses to a message with every field at its default.
     */
    public static EventData.NSEvInfo reverseConvertPbEventData(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        EventData.NSEvInfo nsEvInfo = null;
        try {
            nsEvInfo = EventData.NSEvInfo.parseFrom(bytes);
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        return nsEvInfo;
    }

    /**
     * Only the two dictionary codes map to success or failure; any other int value becomes
     * RESULT_NONE.
     */
    public static EventData.NSEV.ResultCode convertPbResultCode(int resultCode) {
        if (resultCode == EventDictionary.EVENT_CODE_SUCCESS) {
            return EventData.NSEV.ResultCode.RESULT_SUCC;
        }

        if (resultCode == EventDictionary.EVENT_CODE_FAIL) {
            return EventData.NSEV.ResultCode.RESULT_FAIL;
        }

        return EventData.NSEV.ResultCode.RESULT_NONE;
    }

    /**
     * Reads live sources on each call, so batches built at different times can carry different
     * location, IP or timestamp values. With no location both coordinates are 0.0, and with no
     * address the city is empty.
     */
    public static EventDataHeader createEventDataHeader(Context context) {
        EventDataHeader eventDataHeader = new EventDataHeader();

        // Seconds since the epoch, truncated to int: 1,700,000,000,123 ms becomes 1,700,000,000.
        int currTimestamp = (int) (System.currentTimeMillis() / 1000);
        // Joins the real screen width and height with '*', so 1080 and 2400 give "1080*2400".
        String phoneResolution= new StringBuilder().append(DisplayUtil.SCREEN_REAL_WIDTH_PX).append("*")
                .append(DisplayUtil.SCREEN_REAL_HIGHT_PX).toString();
        String phoneHw = String.valueOf(DisplayUtil.getScreenSize(context));
        String systemLanguage = LanguageUtil.getLocal(context).getLanguage();
        Location location = LocationUtil.getInstance().getLocation();
        double longitude = location != null ? location.getLongitude() : 0.0;
        double latitude = location != null ? location.getLatitude() : 0.0;
        Address address = LocationUtil.getInstance().getAddress();
        // getLocality can itself return null even when an address exists, so city may still be
        // null here.
        String city = address != null ? address.getLocality() : "";
        eventDataHeader.setTimestamp(currTimestamp);
        eventDataHeader.setUdid(EventTrackingApi.getInstance().getPhoneId());
        eventDataHeader.setZone(CountryUtil.getCurrentTimeZone());
        eventDataHeader.setCountry(CountryUtil.getCurrentCountry(context));
        eventDataHeader.setCity(city);
        eventDataHeader.setArea(EventTrackingApi.getInstance().getRegion());
        eventDataHeader.setPhone_brand(Build.BRAND);
        eventDataHeader.setPhone_model(Build.MODEL);
        eventDataHeader.setPhone_resolution(phoneResolution);
        eventDataHeader.setPhone_hw(phoneHw);
        eventDataHeader.setPlatform("Android");
        // The OS version is the numeric API level, such as "33", not the release name.
        eventDataHeader.setOs_version(String.valueOf(Build.VERSION.SDK_INT));
        eventDataHeader.setSystem_language(systemLanguage);
        eventDataHeader.setApp_id(EventTrackingApi.getInstance().getAppId());
        eventDataHeader.setApp_version(AppInfoUtil.getAppVersionName(context));
        eventDataHeader.setApp_code(AppInfoUtil.getAppVersionCode(context));
        eventDataHeader.setChannel_id(AppInfoUtil.getAppMetaData(context, "UMENG_CHANNEL"));
        eventDataHeader.setIp(NetworkUtil.getIPAddress(true));
        eventDataHeader.setLongitude(longitude);
        eventDataHeader.setLatitude(latitude);

        return eventDataHeader;
    }

    /**
     * eventId only feeds createEventId, so E_id holds the composite id. The account field is always
     * taken from EventTrackingApi.
     */
    public static EventDataProperty createEventDataProperty(String eventId, String pageId, int eventCode, String external, String uuid) {
        // Leaves ext_2 and ext_3 unset; the seven-argument overload fills them. The timestamp is
        // taken in whole seconds when the event is created, not when the batch is sent.
        EventDataProperty dataProperty = new EventDataProperty();
        dataProperty.setUdid(EventTrackingApi.getInstance().getStartUpCode());
        dataProperty.setAct(EventTrackingApi.getInstance().getAccount());
        dataProperty.setUid(EventTrackingApi.getInstance().getUid());
        dataProperty.setUuid(uuid);
        dataProperty.setE_id(EventTrackingApi.getInstance().createEventId(eventId));
        dataProperty.setE_ts((int) (System.currentTimeMillis() / 1000));
        dataProperty.setE_p_id(pageId);
        dataProperty.setE_code(eventCode);
        dataProperty.setExt_1(external);
        return dataProperty;
    }

    /**
     * Same as the five-argument overload, but also stores the second and third extra values.
     */
    public static EventDataProperty createEventDataProperty(String eventId, String pageId, int eventCode, String external, String external2, String external3, String uuid) {
        EventDataProperty dataProperty = new EventDataProperty();
        dataProperty.setUdid(EventTrackingApi.getInstance().getStartUpCode());
        dataProperty.setAct(EventTrackingApi.getInstance().getAccount());
        dataProperty.setUid(EventTrackingApi.getInstance().getUid());
        dataProperty.setUuid(uuid);
        dataProperty.setE_id(EventTrackingApi.getInstance().createEventId(eventId));
        dataProperty.setE_ts((int) (System.currentTimeMillis() / 1000));
        dataProperty.setE_p_id(pageId);
        dataProperty.setE_code(eventCode);
        dataProperty.setExt_1(external);
        dataProperty.setExt_2(external2);
        dataProperty.setExt_3(external3);
        return dataProperty;
    }

    /**
     * Uses the canonical class name as the screen URL. Anonymous and local classes have no
     * canonical name, so they return null, as a null screen does.
     */
    public static String getScreenUrl(Object screen) {
        if (screen == null) {
            return null;
        }

        String url = null;
        try {
            url= screen.getClass().getCanonicalName();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        return url;
    }

    /**
     * The simple class name is an empty string for an anonymous class.
     */
    public static String getScreenName(Object screen) {
        if (screen == null) {
            return null;
        }

        String screenName = null;
        try {
            screenName = screen.getClass().getSimpleName();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        return screenName;
    }

    /**
     * Treats a click within 500 ms of the last accepted click on the same view as a double click.
     * The tag is refreshed only for accepted clicks, so the window runs from the last accepted
     * one. For example, after a click accepted at 1000 ms, a click at 1300 ms is rejected, and one
     * at 1600 ms is accepted and becomes the new reference.
     */
    public static boolean isDoubleClick(View view) {
        boolean isDoubleClick = false;
        if (view == null) {
            return isDoubleClick;
        }

        try {
            long currTime = System.currentTimeMillis();
            // The previous click time is kept on the view as a tag
            String preTimeTag = (String) view.getTag(R.id.event_view_onclick_timestamp);
            // No tag yet means this is the first recorded click on this view, and it is accepted.
            if (!TextUtils.isEmpty(preTimeTag)) {
                long preTime = Long.parseLong(preTimeTag);

                // The test is strictly less-than, so a gap of exactly 500 ms counts as a new
                // click.
                if (currTime - preTime < 500) {
                    isDoubleClick = true;
                }
            }

            if (!isDoubleClick) {
                view.setTag(R.id.event_view_onclick_timestamp, String.valueOf(currTime));
            }
        } catch (Exception e) {
            // A tag that is not a number fails parseLong and ends up here; the click then counts
            // as single and the tag is not replaced.
            DorbevoLog.printStackTrace(e);
        }

        return isDoubleClick;
    }
}
