package com.zennevo.play.commot.developers.baidu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.zennevo.play.app.SugarConst;
import com.zennevo.play.model.impl.SysModelImpl;

import java.util.List;
import java.util.Locale;

/**
 * Locates the phone once per doLocation(), on the platform's LocationManager (the Baidu location
 * SDK is not used). A fix goes to SugarConst.LONGITUDE / LATITUDE, then the OnBDCallBack set by the
 * caller runs on the main thread, then Geocoder fills SugarConst.CITY and ADDRESS_NAME in the
 * background. Without permission or an enabled provider nothing is reported.
 */
public class BDLocationUtils {
    /**
     * True while the server has no position of this session (the start info went out without
     * one). The next fix sends the start info again, now with the position, and clears it.
     */
    public static boolean isOne = false;
    /** A last known fix younger than this is used at once. */
    private static final long MAX_AGE = 2 * 60 * 1000;
    /** How long to wait for a fresh fix before falling back to an older known one. */
    private static final long TIMEOUT = 30 * 1000;
    private static BDLocationUtils instance;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBDCallBack onBDCallBack;
    private boolean locating;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = () -> {
        stop();
        Location last = lastKnown();
        if (last != null) {
            onFix(last);
        }
    };

    private BDLocationUtils(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized BDLocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BDLocationUtils(context);
        }
        return instance;
    }

    /**
     * The listener told about the next fix; null to stop listening.
     */
    public void setOnBDCallBack(OnBDCallBack onBDCallBack) {
        this.onBDCallBack = onBDCallBack;
    }

    /**
     * Starts one location request; a call while one is running is ignored.
     */
    public void doLocation() {
        if (locating || manager == null || !hasPermission()) {
            return;
        }
        Location last = lastKnown();
        if (last != null && System.currentTimeMillis() - last.getTime() < MAX_AGE) {
            onFix(last);
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                    locating = true;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // provider missing on this device or permission withdrawn
            }
        }
        if (locating) {
            handler.postDelayed(timeout, TIMEOUT);
        } else if (last != null) {
            onFix(last);
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The newest fix any provider still holds, or null.
     */
    private Location lastKnown() {
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException ignored) {
            // permission withdrawn
        }
        return best;
    }

    private void stop() {
        handler.removeCallbacks(timeout);
        manager.removeUpdates(listener);
        locating = false;
    }

    private void onFix(Location location) {
        stop();
        SugarConst.LONGITUDE = location.getLongitude();
        SugarConst.LATITUDE = location.getLatitude();
        if (isOne) {
            isOne = false;
            new SysModelImpl().uploadStartInfo();
        }
        if (onBDCallBack != null) {
            onBDCallBack.onBDCallBack();
        }
        if (Geocoder.isPresent()) {
            new Thread(() -> {
                try {
                    List<Address> list = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address address = list.get(0);
                        SugarConst.CITY = address.getLocality();
                        SugarConst.ADDRESS_NAME = address.getAddressLine(0);
                    }
                } catch (Exception ignored) {
                    // no geocoder service reachable: the place name stays unknown
                }
            }, "geocoder").start();
        }
    }

    public interface OnBDCallBack {
        void onBDCallBack();
    }
}
