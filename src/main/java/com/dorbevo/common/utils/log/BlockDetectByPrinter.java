/*
 * Hooks the main looper's message logging so each dispatched message arms a delayed stack dump in
 * LogMonitor and its completion cancels it; calling start replaces any printer already set on the
 * main looper.
 */
package com.dorbevo.common.utils.log;

import android.os.Looper;
import android.util.Printer;

/**
 * 卡顿监控
 */
public class BlockDetectByPrinter {
    public static void start(){
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            @Override
            public void println(String x) {
                // The looper prints these prefixes just before and just after each message it
                // dispatches, on the main thread.
                if (x.startsWith(START)) {
                    LogMonitor.getInstance().startMonitor();
                }
                if (x.startsWith(END)) {
                    LogMonitor.getInstance().removeMonitor();
                }
            }
        });
    }
}
