/*
 * Singleton network detector that checks the configured addresses through
 * NetworkUtil.getTrackRouterInfoByPing and reports results to listeners. The main path is
 * startNetworkDetectingTask: it cancels any running task, checks the config's addresses on an IO
 * thread, delivers each TrackerRouterInfo on the main thread to OnNetworkDetectionListener, and
 * repeats after a delay while the config's detect count is zero. A second path takes numeric
 * events passed to postEventFromNative through a weak reference and forwards them via EventHandler
 * to OnNetworkDetectionEventListener. Tracker configuration and results travel as Bundles, with
 * the configuration parsed once and cached in mTrackerConfig.
 */
package com.dorbevo.common.detector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络连接检测器
 */

public class NetworkDetector {
    /**
     * Default wait between repeated detection rounds, in seconds; it is multiplied by 1000 before
     * use as milliseconds.
     */
    private static final long NETWORK_DETECTION_DEFAULT_DELAY_TL = 15;
    private static final int NETWORK_DETECTION_EVENT_STATISTICS = 0;
    public static final int NETWORK_DETECTION_EVENT_ONCE_DONE = 1;
    public static final int NETWORK_DETECTION_EVENT_FINISH = 2;
    public static final int NETWORK_DETECTION_EVENT_ERROR = 3;
    /**
     * Detector types accepted by open; any other value makes it return -1.
     */
    private static final int NETWORK_DETECTOR_TYPE_MONITOR = 0;
    public static final int NETWORK_DETECTOR_TYPE_TRACKER = 1;
    public static final int NETWORK_TRACKER_TYPE_DESTINATION = 1; // 点到点链路检测

    public enum DetectorPacketType {
        DETECTOR_PACKET_TYPE_ICMP,
        DETECTOR_PACKET_TYPE_UDP,
        DETECTOR_PACKET_TYPE_TCP
    }

    private final String TRACKER_ROUTER_KEY_ROUTER_NUMBER = "router_number";
    private Subscription mStartNetworkDetectingTask;
    private NetworkTrackerConfig mTrackerConfig;
    private EventHandler mEventHandler;

    private OnNetworkDetectionEventListener mOnNetworkDetectionEventListener;
    private OnNetworkDetectionListener mOnNetworkDetectionListener;

    private static class NetworkDetectorHolder{
        private static final NetworkDetector INSTANCE = new NetworkDetector();
    }

    /**
     * The handler binds to the looper of the thread that first calls getInstance if that thread
     * has one, otherwise to the main looper, and listener events are delivered on that thread.
     */
    private NetworkDetector() {
        // init callback handler
        Looper looper;

        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
    }

    public static NetworkDetector getInstance() {
        return NetworkDetectorHolder.INSTANCE;
    }

    public int open(int type) {
        int detectorType = NETWORK_DETECTOR_TYPE_MONITOR;
        switch (type) {
            case NETWORK_DETECTOR_TYPE_MONITOR:
                detectorType = NETWORK_DETECTOR_TYPE_MONITOR;
                break;
            case NETWORK_DETECTOR_TYPE_TRACKER:
                detectorType = NETWORK_DETECTOR_TYPE_TRACKER;
                break;
            default:
                return -1;
        }
        // Passes itself wrapped in a WeakReference, the form postEventFromNative expects back as
        // detectorRef.
        return _open(detectorType, new WeakReference<>(this));
    }

    private int _open(int type, Object detector) {
        return 1;
    }

    /**
     * A null config falls back to getTrackerConfig, which caches the parsed configuration in
     * mTrackerConfig; a supplied config is used as is and not cached. Always returns 0.
     */
    public int start(String destination, NetworkTrackerConfig networkTrackerConfig) {
        Bundle bundle = null;
        if (networkTrackerConfig != null) {
            bundle = networkTrackerConfig.toBundle();
        } else {
            mTrackerConfig = getTrackerConfig();
            bundle = mTrackerConfig.toBundle();
        }
        _start(destination, 0, bundle);
        return 0;
    }

    public void stop() {

    }

    public void destroy() {
        stopNetworkDetectingTask();
    }

    /**
     * Parses the Bundle only on the first call; later calls return the cached object.
     */
    public NetworkTrackerConfig getTrackerConfig() {
        if (mTrackerConfig != null) return mTrackerConfig;
        Bundle bundle = _getTrackerConfig();
        mTrackerConfig = new NetworkTrackerConfig();
        mTrackerConfig.parse(bundle);
        return mTrackerConfig;
    }

    /**
     * The result Bundle stores the router count under router_number and each router as a nested
     * Bundle keyed by its index as a string, so a count of 3 reads keys 0, 1 and 2. Returns null
     * when there is no Bundle or the count is not positive, and skips routers whose parse returns
     * a negative value.
     */
    public ArrayList<TrackerRouterInfo> getTrackerDetectResult() {
        Bundle bundle = _getTrackerDetectResult();

        if (bundle == null) {
            return null;
        }

        int routerNum = bundle.getInt(TRACKER_ROUTER_KEY_ROUTER_NUMBER);

        if (routerNum <= 0) {
            return null;
        }

        ArrayList<TrackerRouterInfo> result = new ArrayList<>();

        for (int i = 0; i < routerNum; i++) {
            String key = String.valueOf(i);
            TrackerRouterInfo info = new TrackerRouterInfo();
            if (info.parse(bundle.getBundle(key)) >= 0) {
                result.add(info);
            }
        }

        return result;
    }

    private Bundle _getTrackerConfig() {
        return null;
    }

    private void _start(String destination, int type, Object networkTrackerConfig) {

    }

    private Bundle _getTrackerDetectResult() {
        return null;
    }

    /**
     * Drops the event when the reference is null, when its detector has been collected, or when no
     * handler exists; otherwise the double value is boxed as the message object and delivered on
     * the handler's looper thread.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    private static void postEventFromNative(Object detectorRef,
                                            int what, int arg1, double value, Object obj) {
        if (detectorRef == null) {
            return;
        }

        NetworkDetector detector = ((WeakReference<NetworkDetector>) detectorRef).get();
        if (detector == null) {
            return;
        }

        if (detector.mEventHandler != null) {
            detector.mEventHandler.obtainMessage(what, arg1, 0, value).sendToTarget();
        }
    }

    private class EventHandler extends Handler {
        private WeakReference<NetworkDetector> mHandlerReference;

        public EventHandler(NetworkDetector detector, Looper looper) {
            super(looper);
            mHandlerReference = new WeakReference<>(detector);
        }

        /**
         * Turns the message object back into a double through its string form, defaulting to 0
         * when absent, and reads the listener from the enclosing detector at delivery time, so a
         * listener set after posting still receives the event.
         */
        @Override
        public void handleMessage(Message msg) {
            double num = 0;
            if (msg.obj != null) {
                num = Double.parseDouble(msg.obj.toString());
            }
            if (mOnNetworkDetectionEventListener != null) {
                mOnNetworkDetectionEventListener.onNetworkDetectInfo(msg.what, msg.arg1, num);
            }
        }
    }

    public void setOnNetworkDetectionEventListener(OnNetworkDetectionEventListener listener) {
        mOnNetworkDetectionEventListener = listener;
    }

    public void setOnNetworkDetectionListener(OnNetworkDetectionListener listener) {
        mOnNetworkDetectionListener = listener;
    }

    /**
     * Stopping first ensures only one detection task runs at a time; replacing the subscription
     * without it would leave the old loop running.
     */
    public void startNetworkDetectingTask(NetworkTrackerConfig networkTrackerConfig) {
        DorbevoLog.d("-->> NetworkDetector startNetworkDetectingTask trackerConfig=" + trackerConfigToString(networkTrackerConfig));
        stopNetworkDetectingTask();

        // Address checks run on the IO scheduler, while onNext, and therefore the listener, runs
        // on the main thread.
        mStartNetworkDetectingTask = Observable.just(networkTrackerConfig)
                .flatMap(new Func1<NetworkTrackerConfig, Observable<TrackerRouterInfo>>() {
                    @Override
                    public Observable<TrackerRouterInfo> call(NetworkTrackerConfig trackerConfig) {
                        TrackerRouterInfo info = new TrackerRouterInfo();
                        if (trackerConfig == null) {
                            return Observable.just(info);
                        }
                        // Tries addresses in order and stops at the first whose result is 0;
                        // otherwise the last address's result is emitted, and with a null config
                        // or no addresses an empty TrackerRouterInfo is emitted.
                        for (String address : CollectionUtil.safeFor(trackerConfig.getAddresses())) {
                            info = NetworkUtil.getTrackRouterInfoByPing(address, trackerConfig.getPingCount());
                            if (info != null && info.getResult() == 0) {
                                break;
                            }
                        }
                        return Observable.just(info);
                    }
                })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        return observable.flatMap(new Func1<Void, Observable<?>>() {
                            @Override
                            public Observable<?> call(Void aVoid) {
                                // Each time a round completes, a detect count of 0 schedules
                                // another round after delayTL seconds, falling back to 15 when
                                // delayTL is not positive (delayTL 5 gives 5000 ms); any other
                                // count or a null config emits an error that ends the stream,
                                // which onError ignores.
                                if (networkTrackerConfig != null && networkTrackerConfig.getDetectCount() == 0) {
                                    long delayTL = NETWORK_DETECTION_DEFAULT_DELAY_TL * 1000;
                                    if (networkTrackerConfig.getDelayTL() > 0) {
                                        delayTL = networkTrackerConfig.getDelayTL() * 1000;
                                    }
                                    return Observable.just(1).delay(delayTL, TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(new Throwable("End"));
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrackerRouterInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TrackerRouterInfo trackerRouterInfo) {
                        if (mOnNetworkDetectionListener != null) {
                            mOnNetworkDetectionListener.onNetworkDetectInfo(trackerRouterInfo);
                        }
                    }
                });
    }

    /**
     * Unsubscribing also cancels a pending delay between rounds, so no further rounds start after
     * this returns.
     */
    public void stopNetworkDetectingTask() {
        if (mStartNetworkDetectingTask != null && !mStartNetworkDetectingTask.isUnsubscribed()) {
            mStartNetworkDetectingTask.unsubscribe(); // 取消线程
            mStartNetworkDetectingTask = null;
        }
    }

    /**
     * Builds a log line such as address:a b detectCount:0 detectTL:5, labelling the delay value as
     * detectTL; a null config gives an empty string.
     */
    public String trackerConfigToString(NetworkTrackerConfig networkTrackerConfig) {
        if (networkTrackerConfig == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("address:");
        for (String address : CollectionUtil.safeFor(networkTrackerConfig.getAddresses())) {
            stringBuilder.append(address).append(" ");
        }
        stringBuilder.append("detectCount:").append(networkTrackerConfig.getDetectCount()).append(" ");
        stringBuilder.append("detectTL:").append(networkTrackerConfig.getDelayTL());
        return  stringBuilder.toString();
    }

    /**
     * Formats the address and result of one router, or returns an empty string for null.
     */
    public String trackInfoToString(TrackerRouterInfo info) {
        if (info == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("address:").append(info.getAddress()).append(" ");
        stringBuilder.append("result:").append(info.getResult());
        return  stringBuilder.toString();
    }

    public interface OnNetworkDetectionEventListener {
        void onNetworkDetectInfo(int event1, int event2, double eventObj);
    }

    public interface OnNetworkDetectionListener {
        void onNetworkDetectInfo(TrackerRouterInfo routerInfo);
    }
}
