/*
 * Turns activity lifecycle callbacks into app start and app end events sent through the
 * EventTrackingApi singleton, and only while its auto-track option is on; the counting itself runs
 * whatever that option says. Start and stop share the count and the configuration-change flag, and
 * the flag recorded at a stop decides whether the next start counts as a return to the foreground.
 * A set of private helpers keeps one ScreenEvent per activity in a weak map, stamps its end time
 * and hands it to EventTrackingApi.trackScreenEvent.
 */
package com.dorbevo.eventtracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.data.EventDictionary;
import com.dorbevo.data.entity.ScreenEvent;
import com.dorbevo.helper.EventHelper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts activities between start and stop, so the first start and the last stop mark foreground
 * and background; a stop for a configuration change (rotation) marks neither. Each
 * registerActivityLifeCycle call registers a new instance with its own count.
 */
public class EventTrackingActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities currently between onActivityStarted and onActivityStopped; one means
     * the app has just become visible, zero that nothing is visible.
     */
    private int mStartActivityCount = 0;
    /**
     * Written at each stop and read at the next start. During a rotation the old activity stops
     * with this true (count 1 to 0, no end event) and the new one starts with it still true (count
     * 0 to 1, no start event).
     */
    private boolean mIsChangingConfigurations;
    private long mCurrentActivityStartTime;
    /**
     * Keys are activities held weakly, so an entry goes away once its activity is garbage
     * collected, with no explicit removal.
     */
    private Map<Context, ScreenEvent> mScreenEvents = new WeakHashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mCurrentActivityStartTime = System.currentTimeMillis();
        DorbevoLog.d("-->> debug EventTrackingActivityLifecycleCallbacks onActivityCreated: mStartActivityCount=" + mStartActivityCount);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        DorbevoLog.d("-->> debug EventTrackingActivityLifecycleCallbacks onActivityStarted: ");
        mStartActivityCount++;
        if(mStartActivityCount == 1 && !mIsChangingConfigurations) {
            if(EventTrackingApi.getInstance().isAutoTrack()) {
                // app came to the foreground
                EventTrackingApi.getInstance().trackNormalEvent(EventDictionary.EVENT_ID_APP_START);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        DorbevoLog.d("-->> debug EventTrackingActivityLifecycleCallbacks onActivityResumed: mStartActivityCount=" + mStartActivityCount);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        DorbevoLog.d("-->> debug EventTrackingActivityLifecycleCallbacks onActivityPaused: ");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        DorbevoLog.d("-->> debug EventTrackingActivityLifecycleCallbacks onActivityStopped: ");
        mIsChangingConfigurations = activity.isChangingConfigurations();
        // Held at zero, so a stop without a counted start (the callbacks were registered while the
        // activity was showing) still leaves the next start at one; the background event fires.
        mStartActivityCount = Math.max(0, mStartActivityCount - 1);
        // With the clamp above the count is never negative here, so this test only passes at zero.
        if(mStartActivityCount <= 0 && !mIsChangingConfigurations) {
            if(EventTrackingApi.getInstance().isAutoTrack()) {
                // app went to the background
                EventTrackingApi.getInstance().trackNormalEvent(EventDictionary.EVENT_ID_APP_END);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        DorbevoLog.d("-->> debug EventTrackingActivityLifecycleCallbacks onActivitySaveInstanceState: ");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        DorbevoLog.d("-->> debug EventTrackingActivityLifecycleCallbacks onActivityDestroyed: mStartActivityCount=" + mStartActivityCount);
    }

    /**
     * Closes the stored event for this activity. It is skipped without auto tracking, without a
     * stored event or URL, or when the given time is before the start (start 5000, time 4000);
     * otherwise the time becomes the end time and the event is passed on.
     */
    private void trackScreenEvent(Activity activity, long time) {
        if(!EventTrackingApi.getInstance().isAutoTrack()) {
            return;
        }
        ScreenEvent screenEvent = getScreenEvent(activity);
        if(screenEvent == null || TextUtils.isEmpty(screenEvent.getUrl())) {
            return;
        }
        if(screenEvent.getStartTime() > time) {
            return;
        }
        screenEvent.setEndTime(time);
        EventTrackingApi.getInstance().trackScreenEvent(screenEvent);
    }

    /**
     * Opens an event for this activity at the given time, where zero counts as no time. Both
     * screen URL and name must be non-empty and the name must pass
     * EventDictionary.isEventPageValid; a second call for the same activity replaces the earlier
     * entry.
     */
    private void addScreenEvent(Activity activity, long time) {
        if(!EventTrackingApi.getInstance().isAutoTrack()) {
            return;
        }
        if(activity == null || time == 0) {
            return;
        }
        String screenUrl = EventHelper.getScreenUrl(activity);
        String screenName = EventHelper.getScreenName(activity);
        if(TextUtils.isEmpty(screenUrl) || TextUtils.isEmpty(screenName)) {
            return;
        }
        if(!EventDictionary.isEventPageValid(screenName)) {
            return;
        }
        if(mScreenEvents == null) {
            mScreenEvents = new WeakHashMap<>();
        }

        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setPageId(EventDictionary.getEventPageId(screenName));
        screenEvent.setUrl(screenUrl);
        screenEvent.setTitle(screenName);
        screenEvent.setStartTime(time);
        mScreenEvents.put(activity, screenEvent);
    }

    private ScreenEvent getScreenEvent(Activity activity) {
        if(!isScreenEventExist(activity)) {
            return null;
        }
        return mScreenEvents.get(activity);
    }

    /**
     * The null map, empty map and null activity checks run before containsKey, so each of these
     * cases gives false just as a missing key does.
     */
    private boolean isScreenEventExist(Activity activity) {
        return mScreenEvents != null && !mScreenEvents.isEmpty() && activity != null && mScreenEvents.containsKey(activity);
    }
}
