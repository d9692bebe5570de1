/*
 * Reads the night-mode setting from a context's current resource configuration.
 */
package com.dorbevo.common.utils.configure;

import android.content.Context;
import android.content.res.Configuration;

public class ConfigUtil {
    // 返回 uiMode 中的深色模式位
    public static int getUiMode(Context context) {
        // The mask drops the UI mode type bits.
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
