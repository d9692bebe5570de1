/*
 * Process-wide entry point for event tracking. startWithConfigOptions stores the context and
 * options, then sets up logging, the database, the network client and the event configuration
 * task, installs an EventTrackingDelegate for both the database and task APIs, and registers
 * lifecycle callbacks. Track calls turn their arguments into an EventDataProperty through
 * EventHelper and store it through EventTrackingDbApi, while checkEventTracking starts the upload
 * task with limits taken from the options. All getters, setters and tracking gates read one shared
 * options object, which the start call replaces.
 */
package com.dorbevo.eventtracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.data.EventDictionary;
import com.dorbevo.data.EventTrackingDelegate;
import com.dorbevo.data.IEventTrackingDelegate;
import com.dorbevo.data.db.EventTrackingDbApi;
import com.dorbevo.data.entity.EventDataProperty;
import com.dorbevo.data.entity.EventPageMapping;
import com.dorbevo.data.entity.EventTrackingConfigure;
import com.dorbevo.data.entity.ScreenEvent;
import com.dorbevo.data.listener.OnActionListener;
import com.dorbevo.data.net.EventTrackingTaskApi;
import com.dorbevo.db.base.DbManager;
import com.dorbevo.helper.EventHelper;
import com.dorbevo.net.base.NetConfigure;
import com.dorbevo.net.base.DorbevoServiceManager;

public class EventTrackingApi {
    /**
     * Used whenever the options give a null or empty configuration path.
     */
    private static final String DEFAULT_EVENT_TRACKING_CONFIGURE_PATH = "eventtracking.json";

    private Context mContext;
    private EventTrackingOptions mEventTrackingOptions;
    private EventTrackingConfigure mEventTrackingConfigure;
    /**
     * Empty until getStartUpCode builds it; after that it stays fixed for the life of the
     * singleton.
     */
    private String mStartUpCode = "";

    /**
     * Defaults that hold until startWithConfigOptions swaps in the caller's options: auto tracking
     * and logging off, default upload limit and network policy.
     */
    private EventTrackingApi() {
        mEventTrackingOptions = new EventTrackingOptions()
                .setUploadDataLimitCount(EventTrackingOptions.DEFAULT_UPLOAD_LIMIT_COUNT)
                .setNetworkTypePolicy(EventTrackingOptions.DEFAULT_NETWORK_TYPE_POLICY)
                .setAutoTrack(false)
                .enableLog(false);
        mEventTrackingConfigure = new EventTrackingConfigure();
    }

    /**
     * The instance is created when getInstance first touches this holder class, and JVM class
     * initialization makes that happen once, even across threads.
     */
    private static class EventTrackingApiHolder {
        private static final EventTrackingApi INSTANCE = new EventTrackingApi();
    }

    public static EventTrackingApi getInstance() {
        return EventTrackingApiHolder.INSTANCE;
    }

    /**
     * Returns silently on a null context or options. Both fields are assigned before
     * applyConfigOptions because its setup steps read them, and lifecycle registration comes last
     * because it needs the stored context.
     */
    public void startWithConfigOptions(@NonNull Context context, @NonNull EventTrackingOptions options) {
        if(context == null) {
            return;
        }

        if(options == null) {
            return;
        }

        mContext = context;
        mEventTrackingOptions = options;
        applyConfigOptions();
        registerActivityLifeCycle();
    }

    /**
     * Setup order: logging first, then the database, the network client, the configuration task,
     * and finally the data delegate for the database and task APIs.
     */
    private void applyConfigOptions() {
        if(mEventTrackingOptions == null) {
            return;
        }

        enableLog(mEventTrackingOptions.isLogEnable());
        initDb(getContext());
        initNetwork(mEventTrackingOptions.mNetConfigurePlatform,
                mEventTrackingOptions.mConnectTimeOut,
                mEventTrackingOptions.mConnectReadAndWriteTime,
                mEventTrackingOptions.mHttpLogEnable,
                mEventTrackingOptions.getAppId(),
                mEventTrackingOptions.getSecret()
                );
        initEventTrackingConfigure(getContext(), mEventTrackingOptions.getEventTrackingConfigurePath());
        setDataDelegate(new EventTrackingDelegate());
    }

    public Context getContext() {
        return mContext;
    }

    private void initDb(Context context) {
        DbManager.getInstance().init(context);
    }

    /**
     * App id and secret go to NetConfigure before the service manager is initialised; the service
     * manager receives the stored mContext, not a parameter.
     */
    private void initNetwork(int platform, int connectTimeOut, int readAndWriteTime, boolean httpLogEnable, String appId, String secret) {
        NetConfigure.getInstance().setAppId(appId);
        NetConfigure.getInstance().setAppSecret(secret);
        DorbevoServiceManager.getInstance().init(
                mContext,
                platform,
                connectTimeOut,
                readAndWriteTime,
                httpLogEnable
        );
    }

    private void initEventTrackingConfigure(Context context, String path) {
        if(context == null) {
            return;
        }
        if(TextUtils.isEmpty(path)) {
            path = DEFAULT_EVENT_TRACKING_CONFIGURE_PATH;
        }
        EventTrackingTaskApi.getInstance().startEventTrackingConfigureTask(context, path);
    }

    public boolean isAutoTrack() {
        return mEventTrackingOptions != null && mEventTrackingOptions.isAutoTrack();
    }

    public String getEventPlatform() {
        return mEventTrackingOptions != null ? mEventTrackingOptions.getPlatform() : EventDictionary.EVENT_PLATFORM_OTHER;
    }

    /**
     * Built lazily as the phone id followed by the current time in milliseconds, e.g. phone id
     * "p1" at 1000 ms gives "p11000"; with no phone id set, Java string concatenation writes
     * "null" as the prefix.
     */
    public String getStartUpCode() {
        if(TextUtils.isEmpty(mStartUpCode)) {
            mStartUpCode = getPhoneId() + System.currentTimeMillis();
        }
        return mStartUpCode;
    }

    public String getAppId() {
        return mEventTrackingOptions != null ? mEventTrackingOptions.getAppId() : null;
    }

    /**
     * Setters write into the current options object, so values set before startWithConfigOptions
     * are dropped when that call replaces the object.
     */
    public void setAccount(String account) {
        if(mEventTrackingOptions != null) {
            mEventTrackingOptions.setAccount(account);
        }
    }

    /**
     * The empty-string fallback applies only without an options object; an account that was never
     * set comes back null.
     */
    public String getAccount() {
        return mEventTrackingOptions != null ? mEventTrackingOptions.getAccount() : new String();
    }

    public void setUid(String uid) {
        if(mEventTrackingOptions != null) {
            mEventTrackingOptions.setUid(uid);
        }
    }

    public String getUid() {
        return mEventTrackingOptions != null ? mEventTrackingOptions.getUid() : new String();
    }

    public void setRegion(String region) {
        if(mEventTrackingOptions != null) {
            mEventTrackingOptions.setRegion(region);
        }
    }

    public String getRegion() {
        return mEventTrackingOptions != null ? mEventTrackingOptions.getRegion() : new String();
    }

    public void setGapTime(int gapTime) {
        if(mEventTrackingOptions != null) {
            mEventTrackingOptions.setGapTime(gapTime);
        }
    }

    /**
     * Zero without options; otherwise the last value set, which also starts at zero.
     */
    public int getGapTime() {
        return mEventTrackingOptions != null ? mEventTrackingOptions.getGapTime() : 0;
    }

    public void setPhoneId(String phoneId) {
        if(mEventTrackingOptions != null) {
            mEventTrackingOptions.setPhoneId(phoneId);
        }
    }

    public String getPhoneId() {
        return mEventTrackingOptions != null ? mEventTrackingOptions.getPhoneId() : new String();
    }

    /**
     * Sets all four user fields at once, with the same null-options guard as the single setters.
     */
    public void updateUserInfo(String account, String uid, String region, int gapTime) {
        if(mEventTrackingOptions != null) {
            mEventTrackingOptions.setAccount(account);
            mEventTrackingOptions.setUid(uid);
            mEventTrackingOptions.setRegion(region);
            mEventTrackingOptions.setGapTime(gapTime);
        }
    }

    /**
     * The short overloads fill missing text with empty strings and the track type with 0; forms
     * without external3 or uuid use EventHelper's five-argument builder, the others its
     * seven-argument builder.
     */
    public void trackNormalEvent(String eventId) {
        trackNormalEvent(eventId, "", 0, "", "");
    }

    public void trackNormalEvent(String eventId, String external) {
        trackNormalEvent(eventId, "", 0, external, "");
    }

    public void trackNormalEvent(String eventId, String external, String external2, String external3) {
        trackNormalEvent(eventId, "", 0, external, external2, external3, "");
    }

    public void trackNormalEvent(String eventId, String pageId, int trackType, String external, String external2) {
        EventDataProperty eventDataProperty = EventHelper.createEventDataProperty(eventId, pageId, trackType, external, external2);
        trackEvent(eventDataProperty);
    }

    public void trackNormalEvent(String eventId, String pageId, int trackType, String external, String external2, String external3, String uuid) {
        EventDataProperty eventDataProperty = EventHelper.createEventDataProperty(eventId, pageId, trackType, external, external2, external3, uuid);
        trackEvent(eventDataProperty);
    }

    /**
     * Resolves the fields in layers: values from an IAutoScreenTracker implementation win, and the
     * EventDictionary page mapping for the screen name fills an empty event id or page id and an
     * unset track type. Externals and uuid come only from the tracker. For example, an activity
     * without the interface whose mapping has in and out ids gets the out id for
     * EVENT_TRACK_TYPE_END and the in id for any other event type.
     */
    public void trackScreenEvent(Activity activity, long eventTime, int eventType) {
        if(!isAutoTrack()) {
            return;
        }

        if(activity == null) {
            return;
        }
        String screenUrl = EventHelper.getScreenUrl(activity);
        String screenName = EventHelper.getScreenName(activity);
        if(TextUtils.isEmpty(screenUrl) || TextUtils.isEmpty(screenName)) {
            return;
        }

        EventPageMapping eventPageMapping = EventDictionary.getEventPageMapping(screenName);

        IAutoScreenTracker autoScreenTracker = null;
        if(activity instanceof IAutoScreenTracker) {
            autoScreenTracker = (IAutoScreenTracker)activity;
        }

        String eventId = "";
        String pageId = "";
        int trackType = 0;
        String external = "";
        String external2 = "";
        String external3 = "";
        String uuid = "";

        if(autoScreenTracker != null) {
            eventId = autoScreenTracker.getEventId(eventType);
            pageId = autoScreenTracker.getPageId();
            trackType = autoScreenTracker.getTrackType();
            external = autoScreenTracker.getExternal();
            external2 = autoScreenTracker.getExternal2();
            external3 = autoScreenTracker.getExternal3();
            uuid = autoScreenTracker.getUuid();
        }

        if(TextUtils.isEmpty(eventId) && eventPageMapping != null) {
            if(eventType == EventDictionary.EVENT_TRACK_TYPE_END) {
                eventId = eventPageMapping.getOutEventId();
            } else {
                eventId = eventPageMapping.getInEventId();
            }
        }

        if(TextUtils.isEmpty(pageId) && eventPageMapping != null) {
            pageId =eventPageMapping.getPageId();
        }

        if(trackType == EventDictionary.EVENT_TRACK_TYPE_NONE && eventPageMapping != null) {
            trackType = eventPageMapping.getTrackType();
        }

        // The resolved track type decides through EventDictionary whether this event type is
        // recorded at all; without an event id nothing is sent.
        if(!EventDictionary.isScreenEventTrackAble(trackType, eventType)) {
            return;
        }

        if(TextUtils.isEmpty(eventId)) {
            return;
        }

        // The validity check sees the event as createScreenEvent builds it, before URL, title,
        // time and externals are set below.
        ScreenEvent screenEvent = EventDictionary.createScreenEvent(screenName, eventId, trackType, pageId);
        if(!EventDictionary.isScreenEventValid(screenEvent)) {
            return;
        }
        screenEvent.setUrl(screenUrl);
        screenEvent.setTitle(screenName);
        // The given event time becomes the start time; no end time is set on this path.
        screenEvent.setStartTime(eventTime);
        screenEvent.setExternal(external);
        screenEvent.setExternal2(external2);
        screenEvent.setExternal3(external3);
        screenEvent.setUuid(uuid);
        trackScreenEvent(screenEvent);
    }

    /**
     * Same resolution and checks as the Activity overload, applied to an androidx Fragment and its
     * IAutoScreenTracker implementation.
     */
    public void trackScreenEvent(Fragment fragment, long eventTime, int eventType) {
        if(!isAutoTrack()) {
            return;
        }

        if(fragment == null) {
            return;
        }
        String screenUrl = EventHelper.getScreenUrl(fragment);
        String screenName = EventHelper.getScreenName(fragment);
        if(TextUtils.isEmpty(screenUrl) || TextUtils.isEmpty(screenName)) {
            return;
        }

        EventPageMapping eventPageMapping = EventDictionary.getEventPageMapping(screenName);
        IAutoScreenTracker autoScreenTracker = null;
        if(fragment instanceof IAutoScreenTracker) {
            autoScreenTracker = (IAutoScreenTracker)fragment;
        }

        String eventId = "";
        String pageId = "";
        int trackType = 0;
        String external = "";
        String external2 = "";
        String external3 = "";
        String uuid = "";
        if(autoScreenTracker != null) {
            eventId = autoScreenTracker.getEventId(eventType);
            pageId = autoScreenTracker.getPageId();
            trackType = autoScreenTracker.getTrackType();
            external = autoScreenTracker.getExternal();
            external2 = autoScreenTracker.getExternal2();
            external3 = autoScreenTracker.getExternal3();
            uuid = autoScreenTracker.getUuid();
        }

        if(TextUtils.isEmpty(eventId) && eventPageMapping != null) {
            if(eventType == EventDictionary.EVENT_TRACK_TYPE_END) {
                eventId = eventPageMapping.getOutEventId();
            } else {
                eventId = eventPageMapping.getInEventId();
            }
        }

        if(TextUtils.isEmpty(pageId) && eventPageMapping != null) {
            pageId =eventPageMapping.getPageId();
        }

        if(trackType == EventDictionary.EVENT_TRACK_TYPE_NONE && eventPageMapping != null) {
            trackType = eventPageMapping.getTrackType();
        }

        if(!EventDictionary.isScreenEventTrackAble(trackType, eventType)) {
            return;
        }

        if(TextUtils.isEmpty(eventId)) {
            return;
        }

        ScreenEvent screenEvent = EventDictionary.createScreenEvent(screenName, eventId, trackType, pageId);
        if(!EventDictionary.isScreenEventValid(screenEvent)) {
            return;
        }
        screenEvent.setUrl(screenUrl);
        screenEvent.setTitle(screenName);
        screenEvent.setStartTime(eventTime);
        screenEvent.setExternal(external);
        screenEvent.setExternal2(external2);
        screenEvent.setExternal3(external3);
        screenEvent.setUuid(uuid);

        trackScreenEvent(screenEvent);
    }

    /**
     * Only the event id, page id, externals and uuid reach the stored record; the track type is
     * passed as 0, and the URL, title and times of the screen event are not forwarded.
     */
    public void trackScreenEvent(ScreenEvent screenEvent) {
        if(screenEvent == null) {
            return;
        }

        EventDataProperty eventDataProperty = EventHelper.createEventDataProperty(
                screenEvent.getEventId(),
                screenEvent.getPageId(),
                0,
                screenEvent.getExternal(),
                screenEvent.getExternal2(),
                screenEvent.getExternal3(),
                screenEvent.getUuid());
        trackEvent(eventDataProperty);
    }

    /**
     * Converts the property with EventHelper.convertDbEventData and hands it to the database API;
     * the listener is empty, so the action code it reports is ignored.
     */
    public void trackEvent(EventDataProperty eventDataProperty) {
        if(eventDataProperty == null) {
            return;
        }
        EventTrackingDbApi.getInstance().addEventData(EventHelper.convertDbEventData(eventDataProperty), new OnActionListener() {
            @Override
            public void onAction(int action) {
            }
        });
    }

    /**
     * Combines the platform from the options, or EVENT_PLATFORM_OTHER without options, with the
     * given id through EventDictionary.
     */
    public String createEventId(String eventId) {
        return EventDictionary.createEventId(getEventPlatform(), eventId);
    }

    /**
     * Gathers upload parameters from the options, falling back to the class defaults without them,
     * and passes the stored context, which is null before startWithConfigOptions.
     */
    public void checkEventTracking() {
        int uploadDataLimitCount = mEventTrackingOptions != null ? mEventTrackingOptions.getUploadDataLimitCount() : EventTrackingOptions.DEFAULT_UPLOAD_LIMIT_COUNT;
        int delUploadDataTime;
        // A positive upload time from the options is used as is; otherwise the start of today in
        // milliseconds is divided by 1000, e.g. 86,400,000 ms becomes 86,400.
        if(mEventTrackingOptions != null && mEventTrackingOptions.getUploadDataTime() > 0) {
            delUploadDataTime = mEventTrackingOptions.getUploadDataTime();
        } else {
            delUploadDataTime = (int)(DateTimeUtil.getTodayStartTimeStamp() / 1000);
        }

        int networkTypePolicy = mEventTrackingOptions != null ? mEventTrackingOptions.getNetworkTypePolicy() : EventTrackingOptions.DEFAULT_NETWORK_TYPE_POLICY;
        EventTrackingTaskApi.getInstance().startUploadEventTracking(getContext(), delUploadDataTime, uploadDataLimitCount, networkTypePolicy);
    }

    /**
     * The same delegate instance goes to both the database and task APIs.
     */
    public void setDataDelegate(IEventTrackingDelegate delegate) {
        EventTrackingDbApi.getInstance().setDelegate(delegate);
        EventTrackingTaskApi.getInstance().setDelegate(delegate);
    }

    /**
     * Keeps the configuration here for the getter and also passes it to
     * EventDictionary.updateEventTrackingConfigure.
     */
    public void setEventTrackingConfigure(EventTrackingConfigure configure) {
        mEventTrackingConfigure = configure;
        EventDictionary.updateEventTrackingConfigure(configure);
    }

    public EventTrackingConfigure getEventTrackingConfigure() {
        return mEventTrackingConfigure;
    }

    public void registerActivityLifeCycle() {
        if(getContext() == null) {
            return;
        }

        // Registration casts the application context to Application; any exception from the cast
        // or the call is logged and tracking continues without the callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                ((Application)(getContext().getApplicationContext())).registerActivityLifecycleCallbacks(new EventTrackingActivityLifecycleCallbacks());
            } catch (Exception e) {
                DorbevoLog.printStackTrace(e);
            }
        }
    }

    public void enableLog(boolean enable) {
        DorbevoLog.init(enable);
    }
}
