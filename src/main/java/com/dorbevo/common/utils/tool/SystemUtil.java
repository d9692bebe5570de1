/*
 * Helpers that query the Android system through ActivityManager, AudioManager and a VIEW intent.
 * They check whether a service, top activity or app process is running, open a URL in an external
 * app, and read, set or step stream volumes. They also detect a wired or USB headset. The volume
 * methods first pass the stream type through isPublicStreamType and fail with null or false
 * instead of throwing. The ActivityManager queries return false when nothing matches.
 */
package com.dorbevo.common.utils.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dorbevo.common.bean.PhoneVolume;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.List;

public class SystemUtil {

    /**
     * check a service have run
     * @param context the context
     * @param dest the class name if the running service
     * @return true or false
     */
    public static boolean isServiceRunning(Context context, String dest){
        // Integer.MAX_VALUE asks for every running service the platform will report. dest must be
        // the fully qualified service class name, because the match is exact and case-sensitive.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : CollectionUtil.safeFor(serviceList)) {
            if (serviceInfo.service.getClassName().equals(dest)) {
                return true;
            }
        }

        return false;
    }

    /**
     * check a activity have top
     * @param context the context
     * @param dest the class name if the activity
     * @return true or false
     */
    public static boolean isTopActivity(Context context, String dest) {
        String topActivityName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested, the one in front, so this looks only at the top of that
        // task.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if(CollectionUtil.isNotEmpty(runningTaskInfos)){
            // dest is compared with the top activity's fully qualified class name.
            topActivityName = runningTaskInfos.get(0).topActivity.getClassName();
        }
        if(null == topActivityName) {
            return false;
        }

        return topActivityName.equals(dest);
    }

    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = CollectionUtil.safeFor(activityManager.getRunningAppProcesses());

        for(ActivityManager.RunningAppProcessInfo appProcessInfo : processInfos) {
            // The match is on the whole process name, ignoring case, so a process named after the
            // package plus a suffix is not counted. Null entries in the list are skipped.
            if(appProcessInfo != null && appProcessInfo.processName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }

        return false;
    }

    static public boolean isBackground(Context context){
        boolean background = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfos){
            // The loop stops at the first process named exactly like this app's package. Only the
            // exact IMPORTANCE_BACKGROUND level sets true. Any other importance, or no matching
            // process, leaves the result false.
            if (info.processName.equals(context.getPackageName())){
                if(info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    background = true;
                }
                break;
            }
        }
        return background;
    }

    public static void gotoBrower(Context context, String url) {
        if(null == context || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the intent start from a non-Activity context such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction( "android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // If no installed app can handle the URI, nothing is started and nothing is reported
            // to the caller.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                DorbevoLog.d("-->> SystemUtil gotoBrower has browser");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so the caller gets no signal that the browser did
            // not open.
            DorbevoLog.d("-->> SystemUtil gotoBrower fail e=" + (e != null ? e.getMessage() : ""));
            e.printStackTrace();
        }
    }

    public static PhoneVolume getPhoneVolume(Context context, int type) {
        // Returns null for a null context, for a type outside the allowed streams, or when an
        // exception is thrown.
        if(null == context || !isPublicStreamType(type)) {
            return null;
        }
        try {
            PhoneVolume phoneVolume = new PhoneVolume();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // With no AudioManager, a PhoneVolume is still returned, holding whatever values it
            // has by default.
            if(null != audioManager) {
                phoneVolume.setMaxVolume(audioManager.getStreamMaxVolume(type));
                // getStreamMinVolume exists only from API 28 (P). On older devices the minimum is
                // left unset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    phoneVolume.setMinVolume(audioManager.getStreamMinVolume(type));
                }
                phoneVolume.setVolume(audioManager.getStreamVolume(type));
            }
            return phoneVolume;
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return null;
    }

    public static boolean setPhoneVolume(Context context, int type, int volume, int flags) {
        if(null == context || !isPublicStreamType(type)) {
            return false;
        }
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if(null == audioManager) {
                return false;
            }
            // The volume is clamped into [0, max]. For example, with a stream maximum of 15, a
            // request of 20 becomes 15 and -3 becomes 0. Returns true once the call is made and
            // false on any exception.
            volume = volume < 0 ? 0 : volume;
            volume = volume > audioManager.getStreamMaxVolume(type) ? audioManager.getStreamMaxVolume(type) : volume;
            audioManager.setStreamVolume(type, volume, flags);
            return true;
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return false;
    }

    public static boolean setPhoneVolumeByPercent(Context context, int type, float percentVolume, int flags) {
        if(null == context || !isPublicStreamType(type)) {
            return false;
        }
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if(null == audioManager) {
                return false;
            }
            percentVolume = percentVolume > 1.0f ? 1.0f : percentVolume;
            percentVolume = percentVolume < 0.0f ? 0.0f : percentVolume;
            // The percentage is clamped to [0, 1], multiplied by the maximum and truncated. For
            // example, with a maximum of 15, 0.5 gives 7.5, which becomes 7.
            int volume = (int)(audioManager.getStreamMaxVolume(type) * percentVolume);
            // A small but non-zero percentage must not mute the stream. With a maximum of 15, 0.05
            // gives 0.75, which truncates to 0 and is raised to 1.
            volume = volume == 0 && percentVolume > 0.0f ? 1 : volume;
            volume = volume < 0 ? 0 : volume;
            volume = volume > audioManager.getStreamMaxVolume(type) ? audioManager.getStreamMaxVolume(type) : volume;
            audioManager.setStreamVolume(type, volume, flags);
            return true;
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return false;
    }

    public static boolean adjustPhoneVolume(Context context, int type, int direction, int flags) {
        if(null == context || !isPublicStreamType(type)) {
            return false;
        }
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if(null == audioManager) {
                return false;
            }
            // direction is passed through unchecked, so it must be one of the AudioManager ADJUST_
            // constants.
            audioManager.adjustStreamVolume(type, direction, flags);
            return true;
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return false;
    }

    public static boolean checkIsHeadSet(Context context) {
        boolean isHeadSet = false;
        if(null == context) {
            return false;
        }
        try{
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if(null == audioManager) {
                return false;
            }
            // Before API 23 (M), only the wired-headset flag is available. From M on, the output
            // devices are scanned instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                isHeadSet = audioManager.isWiredHeadsetOn();
            } else {
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                int length = devices != null ? devices.length : 0;
                for(int index = 0; index < length; index++) {
                    if(devices[index] != null) {
                        // Only USB headset and wired headset types count. Any other output device
                        // leaves the result false, as does an exception.
                        if(devices[index].getType() == AudioDeviceInfo.TYPE_USB_HEADSET || devices[index].getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                            isHeadSet = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return isHeadSet;
    }

    public static boolean isPublicStreamType(int type) {
        // This list is the gate for every volume method here. A type not in these eight constants
        // is rejected before AudioManager is touched.
        return type == AudioManager.STREAM_ACCESSIBILITY ||
                type == AudioManager.STREAM_ALARM ||
                type == AudioManager.STREAM_DTMF ||
                type == AudioManager.STREAM_MUSIC ||
                type == AudioManager.STREAM_NOTIFICATION ||
                type == AudioManager.STREAM_RING ||
                type == AudioManager.STREAM_SYSTEM ||
                type == AudioManager.STREAM_VOICE_CALL;
    }
}
