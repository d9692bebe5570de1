/*
 * A singleton, created lazily through a holder class, that caches the device's latest location.
 * init stores a context and, only when fine or coarse location permission is granted, picks an
 * enabled provider (network before GPS), seeds the cache from that provider's last known fix and
 * registers a listener that overwrites the cache on each update. getLocation reruns this setup
 * while nothing is cached, and getAddress turns the cached fix into one Address.
 * removeLocationUpdatesListener unregisters the listener. init must be called first: while the
 * context is null, both getters return null.
 */
package com.dorbevo.common.utils.tool;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.List;
import java.util.Locale;

public class LocationUtil {

    /**
     * Assigned only after the permission check passes, so it stays null without permission;
     * removeLocationUpdatesListener checks for that.
     */
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Latest fix, written only by setLocation; null until the last known fix or an update arrives.
     */
    private Location location;
    private Context mContext;

    private LocationUtil() {

    }

    /**
     * The holder class is initialized on the first call, so the one instance is created then and
     * not at load of this class.
     */
    public static LocationUtil getInstance() {
        return LocationUtil.LocationUtilHolder.INSTANCE;
    }

    /**
     * The context is kept for the instance's lifetime and is needed by every later permission
     * check and by the Geocoder.
     */
    public void init(Context context) {
        mContext = context;
        initLocation();
    }

    private void initLocation() {
        if (mContext == null) {
            return;
        }
        if(!isHasPermission()) {
            return;
        }
        locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; if network and GPS are both enabled,
        // network is chosen.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            DorbevoLog.d("-->> debug LocationUtil getLocation: network location");
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            DorbevoLog.d("-->> debug LocationUtil getLocation: gps location");
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            DorbevoLog.d("-->> debug LocationUtil getLocation: no location provider available ");
            // Returning here registers no listener, so the cache stays empty until a later
            // getLocation call retries the setup.
            return;
        }

        // Seeding from the last known fix lets getLocation answer before the first update arrives.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            setLocation(location);
        }

        // 监视地理位置变化
        locationManager
                .requestLocationUpdates(locationProvider, 0, 0,
                        locationListener);
    }

    /**
     * Registered with a minimum time and distance of 0, so every update reaches it; only
     * onLocationChanged acts, by replacing the cache, and provider status callbacks are ignored.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Expects a non-null fix; it logs the coordinates and replaces the cached location.
     */
    private void setLocation(Location location) {
        // 获取纬度信息
        double latitude = location.getLatitude();
        // 获取经度信息
        double longitude = location.getLongitude();
        this.location = location;
        String coordinate = "纬度：" + latitude + "经度：" + longitude;
        DorbevoLog.d("-->> debug LocationUtil setLocation: " + coordinate);
    }

    public Location getLocation() {
        if (mContext == null) {
            return null;
        }
        // Retries setup, for example when permission was granted after init; the result can still
        // be null because updates arrive later.
        if(location == null) {
            initLocation();
        }
        return location;
    }

    public Address getAddress() {
        if (mContext == null) {
            return null;
        }
        if(!isHasPermission()) {
            return null;
        }

        if(location == null) {
            return null;
        }

        List<Address> addresses = null;

        if(location != null) {
            // At most one result is requested; any exception from the Geocoder is printed and
            // leaves addresses null.
            try { addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1); }
            catch (Exception e) { e.printStackTrace(); }
        }

        // An empty or null result list gives null.
        if(addresses != null && addresses.size() > 0) {
            return addresses.get(0);
        } else {
            return null;
        }
    }

    public void removeLocationUpdatesListener() {

        // Below Android M, permissions are granted at install, so the check is skipped; from M on
        // it returns without unregistering when neither location permission is held.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(!PermissionUtil.checkHasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) && !PermissionUtil.checkHasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
        }

        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private boolean isHasPermission() {
        if(mContext == null) {
            return false;
        }
        // Either fine or coarse permission is enough.
        return PermissionUtil.checkHasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) || PermissionUtil.checkHasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static class LocationUtilHolder {
        private static final LocationUtil INSTANCE = new LocationUtil();
    }
}
