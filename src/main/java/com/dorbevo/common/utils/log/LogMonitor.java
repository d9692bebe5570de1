/*
 * Dumps the main thread's stack when a main-looper message runs past a threshold: startMonitor
 * schedules the dump on a private background thread and removeMonitor cancels it, so the dump only
 * fires if the cancel comes too late. The dump is written through DorbevoLog.d and so needs
 * logging enabled.
 */
package com.dorbevo.common.utils.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 检测卡顿
 */

public class LogMonitor {

    private static final String TAG = "LogMonitor";
    /**
     * Threshold in milliseconds; a message that finishes within 100 ms is cancelled before the
     * dump runs.
     */
    private static final long TIME_BLOCK = 100L;
    private Handler mIoHandler;
    /**
     * One shared instance, so removeCallbacks in removeMonitor finds exactly the task startMonitor
     * posted.
     */
    private static Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            // Reads the main thread's stack from the background thread while the slow message is
            // still running, so the trace shows where it is stuck.
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            for (StackTraceElement s : stackTrace) {
                sb.append(s.toString() + "\n");
            }
            DorbevoLog.d("-->> LogMonitor run stackTrace=" + sb.toString());
        }
    };

    private LogMonitor() {
        // Dedicated looper thread so the dump never runs on the main thread it is inspecting.
        HandlerThread handlerThread = new HandlerThread("log");
        handlerThread.start();
        mIoHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * The holder class defers building the instance, and its thread, until getInstance is first
     * called.
     */
    private static class LogMonitorHolder {
        private final static LogMonitor INSTANCE = new LogMonitor();
    }

    public static LogMonitor getInstance() {
        return LogMonitorHolder.INSTANCE;
    }

    public void startMonitor() {
        mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }

    public void removeMonitor() {
        mIoHandler.removeCallbacks(mLogRunnable);
    }
}
