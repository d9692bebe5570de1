/*
 * Offers static checks and requests around the default Bluetooth adapter, plus Android-version and
 * location-mode checks; nothing is cached, so each call reads system state afresh.
 */
package com.dorbevo.common.hardware.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public class BluetoothHelper {

    private BluetoothHelper() {}

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization guarantees exactly one instance even when several threads make that first
     * call at once.
     */
    private static class BluetoothHelperHolder{
        public static final BluetoothHelper INSTANCE = new BluetoothHelper();
    }

    public static BluetoothHelper getInstance() {
        return BluetoothHelperHolder.INSTANCE;
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBluetoothOn() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isSupportLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Does nothing when the device has no adapter or Bluetooth is already on; otherwise the user's
     * answer to the system dialog arrives in the activity's onActivityResult under requestCode.
     */
    public static void startBluetooth(Activity context, int requestCode) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            context.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
        }
    }

    public static boolean isLocationEnabled(Context context) {
        if(isMarshmallowOrAbove()){
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                // A missing setting is ignored and leaves locationMode at OFF, so the method
                // returns false; below Marshmallow nothing is read and the result is always true.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }

        return true;
    }

    public static boolean isMarshmallowOrAbove(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
