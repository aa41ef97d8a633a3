package com.zennevo.play.commot.utils.net;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

/**
 * Follows the default network from start-up and logs when it is lost or changes type.
 */
public class NetWorkMonitorManager {
    private static NetWorkMonitorManager instance;
    private boolean registered;

    public static synchronized NetWorkMonitorManager getInstance() {
        if (instance == null) {
            instance = new NetWorkMonitorManager();
        }
        return instance;
    }

    public void init(Application application) {
        if (registered) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        try {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                    String type = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                            : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "mobile" : "other";
                    Log.i("NetWorkMonitor", "network: " + type);
                }

                @Override
                public void onLost(Network network) {
                    Log.i("NetWorkMonitor", "network lost");
                }
            });
            registered = true;
        } catch (RuntimeException e) {
            Log.w("NetWorkMonitor", "cannot watch the network: " + e.getMessage());
        }
    }
}
