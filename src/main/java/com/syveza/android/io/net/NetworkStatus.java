/*
 * Caches whether the active network is connected and passes changes to registered listeners, each
 * filtered by its own event mask. The constructor reads the state once. Each broadcast makes
 * onReceive read it again and notify only on a real change. Listeners and their masks live in two
 * parallel lists, kept in step under this object's lock. Type and name queries read the
 * connectivity service afresh on each call and do not use the cached flag.
 */
package com.syveza.android.io.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConnectionTypes;
import unnamed.NetworkStatusListener;

/**
 * The device's network connection, kept up to date from CONNECTIVITY_CHANGE broadcasts (the app
 * registers this receiver). Listeners ask for events by mask: EVENT_CONNECTED when a connection
 * comes up, EVENT_DISCONNECTED when it goes.
 */
public final class NetworkStatus extends BroadcastReceiver {
    public static final int EVENT_CONNECTED = 2;
    public static final int EVENT_DISCONNECTED = 4;

    private final Context context;
    /**
     * Parallel to masks: index i in both lists belongs to the same registration, so every add and
     * remove must change both.
     */
    private final List listeners = new ArrayList();
    private final List masks = new ArrayList();
    /**
     * The last state seen, compared in onReceive to detect a change. It is guarded by this
     * object's lock.
     */
    private boolean connected;

    public NetworkStatus(Context context) {
        // Keeps the application context when there is one, so this object does not hold a
        // shorter-lived context. It falls back to the given context otherwise.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connected = readConnected();
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    private boolean readConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public synchronized boolean isConnected() {
        return this.connected;
    }

    /** The ConnectivityManager type of the active connection, ConnectionTypes.NONE without one. */
    public int getConnectionType() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() ? info.getType() : ConnectionTypes.NONE;
    }

    /** The name of the network: the Wi-Fi SSID, else the connection's type name; "" without one. */
    public String getNetworkName() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifi = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi != null ? wifi.getConnectionInfo() : null;
            String ssid = wifiInfo != null ? wifiInfo.getSSID() : null;
            // The platform reports a named SSID wrapped in quotes, so "Office" in quotes becomes
            // Office. The length > 1 check keeps a lone quote from making substring(1, 0) throw.
            if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            // An empty or unknown SSID falls through to the type name, for example WIFI.
            if (ssid != null && ssid.length() > 0 && !WifiManager.UNKNOWN_SSID.equals(ssid)) {
                return ssid;
            }
        }
        String name = info.getTypeName();
        return name != null ? name : "";
    }

    /** The network printers are kept for: its name. */
    public String getState() {
        // Returns the same value as getNetworkName, so it changes whenever the network name does.
        return getNetworkName();
    }

    public synchronized void addListener(NetworkStatusListener listener, int eventMask) {
        this.listeners.add(listener);
        // The same listener can be added twice. Each entry keeps its own mask and is called
        // separately.
        this.masks.add(Integer.valueOf(eventMask));
    }

    public synchronized void removeListener(NetworkStatusListener listener) {
        // Only the first registration of the listener is removed; any later duplicates stay.
        int i = this.listeners.indexOf(listener);
        if (i >= 0) {
            this.listeners.remove(i);
            this.masks.remove(i);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = readConnected();
        Object[] current;
        Object[] currentMasks;
        synchronized (this) {
            // A broadcast that leaves the state as it was is ignored, so listeners see only real
            // changes.
            if (now == this.connected) {
                return;
            }
            this.connected = now;
            // Copies are taken under the lock and listeners are called outside it. A listener may
            // therefore add or remove listeners without disturbing this loop.
            current = this.listeners.toArray();
            currentMasks = this.masks.toArray();
        }
        int event = now ? EVENT_CONNECTED : EVENT_DISCONNECTED;
        for (int i = 0; i < current.length; i++) {
            // A listener is called only when its mask has the event's bit. A mask of 6 gets both
            // events, 2 gets only connects and 4 gets only disconnects.
            if ((((Integer) currentMasks[i]).intValue() & event) != 0) {
                ((NetworkStatusListener) current[i]).onConnectionChanged(now);
            }
        }
    }
}
