/*
 * Reads the primary locale through ConfigurationCompat, which covers both single-locale and
 * locale-list configurations.
 */
package com.dorbevo.common.utils.configure;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The first locale of the context's configuration.
     */
    public static Locale getLocal(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
    }
}
