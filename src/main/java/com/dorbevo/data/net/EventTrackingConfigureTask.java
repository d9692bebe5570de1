/*
 * Loads the event-tracking configuration on whatever thread runs it. It reads a JSON file from the
 * app's assets at the given path, converts it with GsonHelper into EventTrackingConfigure and
 * passes the result to the EventTrackingApi singleton.
 * EventTrackingTaskApi.startEventTrackingConfigureTask runs it on a new thread.
 */
package com.dorbevo.data.net;

import android.content.Context;
import android.text.TextUtils;

import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.common.utils.json.JsonUtil;
import com.dorbevo.data.entity.EventTrackingConfigure;
import com.dorbevo.eventtracking.EventTrackingApi;

import java.lang.ref.WeakReference;

public class EventTrackingConfigureTask implements Runnable {

    private String mConfigurePath;

    /**
     * The context is held weakly so a pending task does not keep it alive, and run() stops if it
     * has been collected.
     */
    private WeakReference<Context> mContextRef = null;

    public EventTrackingConfigureTask(Context context, String path) {
        mContextRef = new WeakReference<>(context);
        mConfigurePath = path;
    }

    @Override
    public void run() {
        // When the context is gone or the path is null or empty, nothing is read or set.
        if (mContextRef == null || mContextRef.get() == null) {
            return;
        }

        if (TextUtils.isEmpty(mConfigurePath)) {
            return;
        }

        String json = JsonUtil.convertJsonFileFromAssert(mContextRef.get(), mConfigurePath);
        EventTrackingConfigure entity = GsonHelper.convertJson(json, EventTrackingConfigure.class);
        // When the conversion yields null, the configuration EventTrackingApi already holds is
        // left unchanged.
        if (entity == null) {
            return;
        }

        EventTrackingApi.getInstance().setEventTrackingConfigure(entity);
    }
}
