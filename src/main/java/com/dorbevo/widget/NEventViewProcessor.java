/*
 * Holds the event id and external data for one tracking-enabled view and sends them to
 * EventTrackingApi as a normal event. The id is first read from the NBaseEventView eventId XML
 * attribute and can be replaced later. External data only comes from setExternal. sendEvent does
 * nothing while the id is null or empty.
 */
package com.dorbevo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.eventtracking.EventTrackingApi;
import com.dorbevo.eventtracking.R;
import com.dorbevo.helper.EventHelper;

public class NEventViewProcessor implements INEventViewProcessor {

    private String mEventId;
    private String mExternal;

    public NEventViewProcessor(Context context, AttributeSet attrs, int defStyleAttr) {
        parseAttributes(context.obtainStyledAttributes(attrs, R.styleable.NBaseEventView));
    }

    private void parseAttributes(TypedArray typedArray) {
        if (typedArray == null) {
            return;
        }
        // getString yields null when the layout omits eventId, which sendEvent later treats as no
        // event.
        mEventId = typedArray.getString(R.styleable.NBaseEventView_eventId);
        // The array is recycled as soon as the id is read, which returns it to the framework, so
        // it must not be touched afterwards.
        typedArray.recycle();
    }

    public String getEventId() {
        return mEventId;
    }

    public String getExternal() {
        return mExternal;
    }

    /**
     * Returns this so setEventId and setExternal can be chained.
     */
    public NEventViewProcessor setEventId(String id) {
        mEventId = id;
        return this;
    }

    public NEventViewProcessor setExternal(String external) {
        mExternal = external;
        return this;
    }

    public void sendEvent() {
        if (TextUtils.isEmpty(getEventId())) {
            return;
        }
        EventTrackingApi.getInstance().trackNormalEvent(getEventId(), getExternal());
    }

    private boolean onTouchEvent(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean isDoubleClick = EventHelper.isDoubleClick(v);
                DorbevoLog.d("-->> debug NEventViewProcessor onTouchEvent: isDoubleClick=" + isDoubleClick);
                if (!isDoubleClick) {
                    DorbevoLog.d("-->> debug NEventViewProcessor onTouchEvent: ");
                    sendEvent();
                }
                break;
        }
        return false;
    }
}
