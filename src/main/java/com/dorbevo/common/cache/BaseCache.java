/*
 * Generic cache that holds values in a ConcurrentHashMap and, separately, a list of key strings
 * that callers maintain themselves. Adding a value does not record its key in the list, and only
 * removeCacheByKey touches both structures. clearCache drops both to null; the add methods
 * recreate them on their next call, while the read methods treat null as empty.
 */
package com.dorbevo.common.cache;

import android.text.TextUtils;

import com.dorbevo.common.utils.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseCache<T> {
    private static final String TAG = "BaseCache";
    public ConcurrentHashMap<String, T> mCacheMap;
    public List<String> mCacheKeys;

    public BaseCache() {
        mCacheMap = new ConcurrentHashMap<String, T>();
        mCacheKeys = new ArrayList<String>();
    }

    public void initCache() {
        if (mCacheMap == null) {
            mCacheMap = new ConcurrentHashMap<String, T>();
        }
        if (mCacheKeys == null) {
            mCacheKeys = new ArrayList<String>();
        }
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null cacheKey or t throws
     * NullPointerException.
     */
    public void addCache(String cacheKey, T t) {
        initCache();
        mCacheMap.put(cacheKey, t);
    }

    /**
     * Keeps the list free of duplicates by checking for the exact key first.
     */
    public void addCacheKey(String key) {
        if (isContainCacheKey(key)) return;
        if (mCacheKeys == null) mCacheKeys = new ArrayList<>();
        mCacheKeys.add(key);
    }

    public boolean isContainCacheKey(String key) {
        return CollectionUtil.isNotEmpty(mCacheKeys) && mCacheKeys.contains(key);
    }

    public void removeCacheByKey(String cacheKey) {
        if (mCacheMap != null && mCacheMap.containsKey(cacheKey)) {
            mCacheMap.remove(cacheKey);
        }
        if (mCacheKeys != null && mCacheKeys.contains(cacheKey)) {
            mCacheKeys.remove(cacheKey);
        }
    }

    public void clearCacheMap() {
        if (mCacheMap != null) {
            mCacheMap.clear();
        }
    }

    /**
     * Unlike clearCacheMap, which keeps the map object and the key list, this sets both to null,
     * so checkNotNull and isExisted report false until addCache runs again.
     */
    public void clearCache() {
        if (mCacheMap != null) {
            mCacheMap.clear();
            mCacheMap = null;
        }
        if (mCacheKeys != null) {
            mCacheKeys.clear();
            mCacheKeys = null;
        }
    }

    public T getCacheByKey(String cacheKey) {
        return mCacheMap != null ? mCacheMap.get(cacheKey) : null;
    }

    /**
     * Keys with no stored value are skipped, so the result can be shorter than cacheKeys, and its
     * order follows them.
     */
    public List<T> getCachesByKeys(List<String> cacheKeys) {
        List<T> tList = new ArrayList<>();
        if (mCacheMap == null) return tList;
        for (String cacheKey : CollectionUtil.safeFor(cacheKeys)){
            T t = mCacheMap.get(cacheKey);
            if (t != null) tList.add(t);
        }
        return tList;
    }

    public List<T> getAllCache() {
        List<T> tList = new ArrayList<>();
        if (mCacheMap == null) return tList;
        for (Map.Entry<String, T> entry : mCacheMap.entrySet()) {
            if (entry.getValue() != null)
                tList.add(entry.getValue());
        }
        return tList;
    }

    public boolean checkNotNull() {
        return mCacheMap != null;
    }

    public boolean isExisted(String key) {
        return checkNotNull() && mCacheMap.containsKey(key);
    }

    public boolean isEmpty() {
        return mCacheMap == null || mCacheMap.isEmpty();
    }

    /**
     * The contains check is case-sensitive, but the loop then removes every entry equal ignoring
     * case: with keys Ab and ab, removing ab deletes both, while removing AB deletes neither.
     */
    public void removeCacheKey(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        if (CollectionUtil.isEmpty(mCacheKeys)) return;
        if (!mCacheKeys.contains(uid)) return;
        Iterator<String> iterator = mCacheKeys.iterator();
        while(iterator.hasNext()) {
            String cacheUid = iterator.next();
            if (uid.equalsIgnoreCase(cacheUid)) {
                iterator.remove();
            }
        }
    }

}
