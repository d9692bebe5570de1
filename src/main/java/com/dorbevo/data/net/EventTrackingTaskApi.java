/*
 * Drives batch upload of stored tracking events. startUploadEventTracking checks the network and
 * the send policy, getUploadEventTracking reads up to limitCount events from EventTrackingDbApi,
 * and dealUploadEventTracking converts them with EventHelper and passes them to the delegate. On
 * success the batch is removed and, if it was full, the next batch is read; on failure the same
 * batch is resent. The singleton shares one retry counter across these callbacks, and setDelegate
 * must be called before any upload.
 */
package com.dorbevo.data.net;

import android.content.Context;

import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.NetworkUtil;
import com.dorbevo.data.db.EventTrackingDbApi;
import com.dorbevo.data.entity.DbEventData;
import com.dorbevo.data.entity.EventDataProperty;
import com.dorbevo.data.listener.OnActionListener;
import com.dorbevo.data.listener.OnGetDbEventDataListener;
import com.dorbevo.data.listener.OnUploadEventDataListener;
import com.dorbevo.eventtracking.EventTrackingOptions;
import com.dorbevo.helper.EventHelper;

import java.util.List;

public class EventTrackingTaskApi implements IEventTrackingTaskApi {
    /**
     * Performs the actual send and stays null until setDelegate is called.
     */
    private IEventTrackingTaskApi mDelegate;

    private static final int UPLOAD_EVENT_TRACKING_RETRY_COUNT = 5;

    /**
     * Counts resends of the current batch; it is reset to 0 whenever a new batch is read.
     */
    private int mUpLoadEventDataRetryCount = 0;

    private EventTrackingTaskApi() {

    }

    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates INSTANCE
     * lazily and only once.
     */
    private static class EventTrackingTaskApiHolder {
        private static final EventTrackingTaskApi INSTANCE = new EventTrackingTaskApi();
    }

    public static EventTrackingTaskApi getInstance() {
        return EventTrackingTaskApiHolder.INSTANCE;
    }

    public void setDelegate(IEventTrackingTaskApi delegate) {
        this.mDelegate = delegate;
    }

    /**
     * deadTime and limitCount go to the database query, while networkTypePolicy is compared with
     * the current network type by NetworkUtil.isShouldFlush before anything is read.
     */
    public void startUploadEventTracking(Context context, int deadTime, int limitCount, int networkTypePolicy) {
        DorbevoLog.d("-->> debug EventTrackingTaskApi startUploadEventTracking: limitCount=" + limitCount + " policy=" + networkTypePolicy);
        // an exception during the network check does not stop the upload
        boolean shouldUpload = true;
        try {
            // 先判断网络是开启
            if (!NetworkUtil.isNetworkAvailable(context)) {
                shouldUpload = false;
                DorbevoLog.d("-->> debug EventTrackingTaskApi startUploadEventTracking: network unavailable");
            } else {
                String networkType = NetworkUtil.networkType(context);
                boolean isShouldFlush = NetworkUtil.isShouldFlush(networkType, networkTypePolicy);
                if(!isShouldFlush) {
                    DorbevoLog.d("-->> debug EventTrackingTaskApi startUploadEventTracking: " + String.format("您当前网络为 %s，无法发送数据，请确认您的网络发送策略！", networkType));
                }

                shouldUpload = isShouldFlush;
            }
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        if (shouldUpload) {
            DorbevoLog.d("-->> debug EventTrackingTaskApi startUploadEventTracking: limitCount=" + limitCount);
            // A limitCount of 0 or less falls back to
            // EventTrackingOptions.DEFAULT_UPLOAD_LIMIT_COUNT.
            getUploadEventTracking(limitCount <= 0 ? EventTrackingOptions.DEFAULT_UPLOAD_LIMIT_COUNT : limitCount, deadTime);
        }
    }

    private  void getUploadEventTracking(int limitCount, int deadTime) {
        EventTrackingDbApi.getInstance().getLimitEventData(limitCount, deadTime, new OnGetDbEventDataListener() {
            @Override
            public void onGetDbEventData(List<DbEventData> data) {
                // Each freshly read batch starts with its own full set of retries.
                mUpLoadEventDataRetryCount = 0;
                dealUploadEventTracking(limitCount, deadTime, data);
            }
        });
    }

    private void dealUploadEventTracking(int limitCount, int deadTime, List<DbEventData> data) {
        DorbevoLog.d("-->> debug EventTrackingTaskApi dealUploadEventTracking: 1001 limitCount=" + limitCount + " time=" + deadTime);
        // When the database returns no events, the upload chain ends here.
        if (CollectionUtil.isEmpty(data)) {
            return;
        }

        DorbevoLog.d("-->> debug EventTrackingTaskApi dealUploadEventTracking: 1002");
        uploadEventTrackingData(EventHelper.convertEventDataProperties(data), new OnUploadEventDataListener() {
            @Override
            public void onUploadEventData(int code) {
                DorbevoLog.d("-->> debug EventTrackingTaskApi dealUploadEventTracking: 1003 code=" + code + " retryCount=" + mUpLoadEventDataRetryCount);
                if (code == 1) {
                    EventTrackingDbApi.getInstance().removeEventData(data, new OnActionListener() {
                        @Override
                        public void onAction(int code) {
                            // A batch smaller than limitCount means the stored events are used up,
                            // so the loop stops. For example, with limitCount 50, removing 50
                            // events reads again, while removing 30 ends the loop.
                            if (CollectionUtil.size(data) < limitCount) {
                                return;
                            }

                            getUploadEventTracking(limitCount, deadTime);
                        }
                    });
                } else {
                    // The check runs before the increment, so the counter passes at 0 through 5. A
                    // failing batch is therefore resent 6 times, 7 sends in all, before it is left
                    // in the database.
                    if (mUpLoadEventDataRetryCount <= UPLOAD_EVENT_TRACKING_RETRY_COUNT) {
                        mUpLoadEventDataRetryCount++;
                        dealUploadEventTracking(limitCount, deadTime, data);
                    }
                }
            }
        });
    }

    @Override
    public void uploadEventTrackingData(List<EventDataProperty> data, OnUploadEventDataListener onUploadEventDataListener) {
        // Without a delegate the call is dropped and the listener never fires, so the chain stops
        // without any notice.
        if (mDelegate != null) {
            mDelegate.uploadEventTrackingData(data, onUploadEventDataListener);
        }
    }

    /**
     * Each call starts a new thread that loads the configuration once and ends, and the caller is
     * not told the outcome.
     */
    public void startEventTrackingConfigureTask(final Context context, final String path) {
        new Thread(new EventTrackingConfigureTask(context, path)).start();
    }
}
