package com.dorbevo.common.utils.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtil {
    /**
     * The display's size in pixels, read once from the system resources.
     */
    public static int SCREEN_REAL_WIDTH_PX = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int SCREEN_REAL_HIGHT_PX = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The screen's diagonal in inches, from its size in pixels and its physical dots per inch.
     */
    public static double getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width = SCREEN_REAL_WIDTH_PX / metrics.xdpi;
        double height = SCREEN_REAL_HIGHT_PX / metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
