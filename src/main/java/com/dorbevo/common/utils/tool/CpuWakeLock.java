package com.dorbevo.common.utils.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.dorbevo.common.utils.log.DorbevoLog;

public class CpuWakeLock {

    private PowerManager.WakeLock wakeLock = null;
    private boolean isLock = false;

    public static CpuWakeLock getInstance() {
        return CpuWakeLock.CpuWakeLockHolder.INSTANCE;
    }

    public synchronized boolean lock(Activity context, long timeout) {
        if (context == null) {
            return false;
        }

        // isDestroyed exists only from API 17, so older devices skip this check and go on to
        // acquire.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed()) {
            return false;
        }

        PowerManager pm;
        try {
            pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            if(pm != null) {
                // A lock taken before is released first, so it is not left held once replaced.
                unlock();
                // A partial lock keeps the CPU running while the screen may switch off;
                // ON_AFTER_RELEASE affects the screen timer when the lock is released.
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "CpuWakeLock");
                // The lock releases itself after timeout milliseconds.
                wakeLock.acquire(timeout);
                isLock = true;
                return true;
            }
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        return false;
    }

    /**
     * Does nothing when no lock is held, so repeated calls do no harm; a lock whose timeout has
     * run out is already released.
     */
    public synchronized void unlock() {
        if(wakeLock != null) {
            if(wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
            isLock = false;
        }
    }

    public boolean isLock() {
        return isLock;
    }

    private static class CpuWakeLockHolder {
        private static final CpuWakeLock INSTANCE = new CpuWakeLock();
    }
}
