/*
 * Singleton that tells whether a request path targets the data-collect service by looking for the
 * default data-collect base URL inside it; null or empty paths return false.
 */
package com.dorbevo.net.base;

import android.text.TextUtils;

public class NetRouter {

    private NetRouter() {

    }

    public static NetRouter getInstance() {
        return NetRouterHolder.INSTANCE;
    }

    public boolean isDataCollectUrl(String path) {
        if(TextUtils.isEmpty(path)) return false;
        return path.contains(APIConfig.BASE_DATA_COLLECT_URL);
    }

    private static class NetRouterHolder {
        private static final NetRouter INSTANCE = new NetRouter();
    }
}
