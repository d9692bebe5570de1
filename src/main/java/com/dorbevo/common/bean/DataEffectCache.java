/*
 * Keeps DataEffect entries keyed by a uid in a HashMap and answers whether the entry for a uid is
 * effective, either as a yes/no callback result or by handing the entry itself to a second
 * callback style.
 */
package com.dorbevo.common.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DataEffectCache {

    private Map<String, DataEffect> mMap;

    public interface CheckDataCallback {
        void onResult(boolean isValid);
    }

    public interface CheckDataCallback2<T> {
        void onResult(DataEffect<T> dataEffect);
    }

    public DataEffectCache() {
        mMap = new HashMap<String, DataEffect>();
    }

    /**
     * Silently ignores an empty or null uid and a null entry, so neither can be stored; a repeated
     * uid replaces the earlier entry.
     */
    public void put(String uid, DataEffect dataEffect) {
        if (mMap != null && !TextUtils.isEmpty(uid) && dataEffect != null) {
            mMap.put(uid, dataEffect);
        }
    }

    public DataEffect get(String uid) {
        return mMap != null && mMap.containsKey(uid) ? mMap.get(uid) : null;
    }

    public void remove(String uid) {
        if (mMap != null && mMap.containsKey(uid)) {
            mMap.remove(uid);
        }
    }

    public boolean isEmpty() {
        return mMap == null || mMap.isEmpty();
    }

    public void clear() {
        if (mMap != null) {
            mMap.clear();
        }
    }

    /**
     * An absent uid counts as not effective rather than failing.
     */
    public boolean isDataEffective(String uid) {
        DataEffect dataEffect = get(uid);
        return dataEffect != null && dataEffect.isEffective();
    }

    public void checkDataEffective(String uid, CheckDataCallback checkDataCallback) {
        if (checkDataCallback != null) {
            checkDataCallback.onResult(isDataEffective(uid));
        }
    }

    /**
     * Hands over the stored entry, or null when the uid is absent, leaving the caller to test it.
     */
    public void checkDataEffective(String uid, CheckDataCallback2 checkDataCallback2) {
        if (checkDataCallback2 != null) {
            checkDataCallback2.onResult(get(uid));
        }
    }

}
