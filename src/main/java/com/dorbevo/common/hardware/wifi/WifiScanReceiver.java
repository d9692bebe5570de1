/*
 * Receives Android broadcasts and passes each intent to its registered listeners, in the order
 * they were added. The list rejects null and duplicate listeners, and entries can be removed or
 * cleared while the receiver stays registered.
 */
package com.dorbevo.common.hardware.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbevo.common.hardware.wifi.listener.WifiScanReceiverListener;
import com.dorbevo.common.utils.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiScanReceiver extends BroadcastReceiver {
    List<WifiScanReceiverListener> mListeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        notifyOnReceiver(intent);
    }

    /**
     * Rebuilds the list if it is null. Duplicates are detected with equals, so adding the same
     * listener twice keeps one entry.
     */
    public void addListener(WifiScanReceiverListener listener) {
        if (this.mListeners == null) this.mListeners = new ArrayList<>();
        if (listener == null) return;
        if (!this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    public void removeListener(WifiScanReceiverListener listener) {
        if (listener == null || CollectionUtil.isEmpty(this.mListeners)) return;
        if (this.mListeners.contains(listener)) {
            this.mListeners.remove(listener);
        }
    }

    public void clearListeners() {
        if (this.mListeners != null) this.mListeners.clear();
    }

    /**
     * An empty list ends the call early. Null entries are skipped.
     */
    private void notifyOnReceiver(Intent intent) {
        if (CollectionUtil.isEmpty(mListeners)) return;
        for (WifiScanReceiverListener listener : mListeners) {
            if (listener != null) listener.onReceive(intent);
        }
    }
}
