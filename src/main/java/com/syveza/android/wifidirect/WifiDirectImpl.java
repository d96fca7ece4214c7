/*
 * Drives a Wi-Fi Direct connect as a chain of asynchronous steps on the main looper, while the
 * thread calling fetchToken waits on connectLock. fetchToken resets the per-connect state and
 * posts a starter. Each step hands the framework a callback object built with this instance, and
 * those callbacks call the static methods here to move on. finishConnect records the result and
 * wakes the waiter. Listener lists are copied before each notification. The discovering and active
 * flags and the set of known peers are static, so all instances share them.
 */
package com.syveza.android.wifidirect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import unnamed.ConnectFailureListener;
import unnamed.ConnectListener;
import unnamed.ConnectionInfoImpl;
import unnamed.ConnectionResult;
import unnamed.ConnectionState;
import unnamed.ConnectionTimeoutStarter;
import unnamed.DisconnectListener;
import unnamed.DiscoveryEvent;
import unnamed.PeerDiscoveryListener;
import unnamed.DiscoveryResult;
import unnamed.DiscoveryTimeoutTask;
import unnamed.GroupInfoHandler;
import unnamed.Identifiable;
import unnamed.ApplicationLog;
import unnamed.NoOpActionListener;
import unnamed.PeerDiscoveryCallback;
import unnamed.PeerDiscoveryHandler;
import unnamed.PeerDiscoveryWatchdog;
import unnamed.PeerListHandler;
import unnamed.StateListener;
import unnamed.TokenProvider;
import unnamed.WifiConnectionHandler;

/**
 * Wi-Fi Direct connection to a printer. fetchToken(p2pAddress, timeout) connects to the peer with
 * that device address (joining its group, discovering it first when needed) and returns the group
 * owner's IP address, or null when the connect failed or timed out.
 * <p>
 * The WifiP2pManager callbacks arrive on the main looper; fetchToken blocks its caller until the
 * connect is finished.
 */
public final class WifiDirectImpl implements TokenProvider, WifiP2pManager.ConnectionInfoListener {
    /** Interval of the automatic peer discovery, when switched on. */
    private static final long AUTO_DISCOVERY_INTERVAL = 30000;
    /**
     * Timeout in milliseconds (two minutes) handed to the discovery callback with each discovery
     * request.
     */
    private static final int DISCOVERY_TIMEOUT = 120000;

    /**
     * One discovery state for the whole process. It is volatile because the timer, watchdog and
     * main threads all read it.
     */
    private static volatile boolean discovering;
    /**
     * Set by beginSession, cleared by endSession and read through isActive.
     */
    private static volatile boolean active;
    /**
     * Identifiers of peers recorded through addKnownPeer, guarded by locking the set itself.
     */
    private static final Set knownPeers = new HashSet();

    /** Group owner address of the last connect. */
    public String hostAddress;

    private final Context context;
    private final Handler handler;
    private final WifiP2pManager manager;
    private final WifiP2pManager.Channel channel;
    private final WiFiDirectBroadcastReceiver receiver;
    private final List connectionListeners = new ArrayList();
    private final List discoveryListeners = new ArrayList();
    /**
     * Guards targetAddress, hostAddress, connected and connecting between fetchToken and
     * finishConnect. It is also the monitor that fetchToken waits on.
     */
    private final Object connectLock = new Object();

    private String targetAddress;
    /**
     * True from fetchToken's reset until finishConnect, a timeout or endSession. startConnecting
     * checks it to stop a chain whose wait is already over.
     */
    private volatile boolean connecting;
    /**
     * Set when manager.connect is requested. Connection info without a group counts as a failure
     * only while this is set.
     */
    private volatile boolean connectRequested;
    /**
     * Read by fetchToken only after the wait ends. It is true only when finishConnect reported
     * success and a hostAddress was present.
     */
    private boolean connected;
    private long discoveryStartTime;
    private Timer discoveryTimer;

    public WifiDirectImpl(Context context) {
        // Keeps the application context when there is one, so the receiver registered below is not
        // tied to a shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new Handler(Looper.getMainLooper());
        // May be null when the device has no Wi-Fi Direct; fetchToken then returns null at once.
        this.manager = (WifiP2pManager) this.context.getSystemService("wifip2p");
        // Framework callbacks arrive on the main looper, the same looper that handler posts to, so
        // all steps run on one thread.
        this.channel = this.manager != null ? this.manager.initialize(this.context, Looper.getMainLooper(), null) : null;
        this.receiver = new WiFiDirectBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        this.context.registerReceiver(this.receiver, filter);
    }

    // ---- TokenProvider

    @Override
    public String fetchToken(String p2pAddress, int timeoutMs) {
        // With no manager, channel or address there is nothing to wait for, so null returns
        // without posting anything.
        if (this.manager == null || this.channel == null || p2pAddress == null) {
            return null;
        }
        // The reset happens under the lock before the starter is posted, so no step sees the
        // previous connect's state.
        synchronized (this.connectLock) {
            this.targetAddress = p2pAddress;
            this.hostAddress = null;
            this.connected = false;
            this.connectRequested = false;
            this.connecting = true;
        }
        WifiConnectionHandler connection = new WifiConnectionHandler(this, (byte) 0);
        this.handler.post(new ConnectionTimeoutStarter(this, connection, timeoutMs));
        // The wait allows one second beyond timeoutMs, so a timeoutMs of 30000 waits at most 31000
        // ms.
        long end = System.currentTimeMillis() + timeoutMs + 1000;
        synchronized (this.connectLock) {
            // Loops because wait can return early. The remaining time is recomputed on each pass.
            while (this.connecting) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    this.connectLock.wait(left);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops waiting. Without a finished connect,
                    // connected is still false and null is returned.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            // After a timeout or interrupt, clearing the flag makes startConnecting stop any chain
            // that is still running.
            if (this.connecting) {
                this.connecting = false;
            }
            // Unregisters this connect's handler in every outcome: success, timeout or interrupt.
            removeConnectionListener(connection);
            // hostAddress counts only when finishConnect reported success, so a timed-out connect
            // returns null.
            return this.connected ? this.hostAddress : null;
        }
    }

    @Override
    public void beginSession() {
        active = true;
    }

    @Override
    public void endSession() {
        active = false;
        this.connecting = false;
        setAutoDiscovery(false);
        if (this.manager != null && this.channel != null) {
            // Leaves any group; the result of removeGroup is not acted on.
            this.manager.removeGroup(this.channel, new NoOpActionListener(this));
        }
    }

    // ---- ConnectionInfoListener

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        // A formed group with an owner address counts as connected, and the info goes to listeners
        // wrapped in ConnectionInfoImpl.
        if (info != null && info.groupFormed && info.groupOwnerAddress != null) {
            notifyConnection(this, ConnectionState.DEVICE_CONNECTED, ConnectionResult.OK, new ConnectionInfoImpl(info, null));
        } else if (this.connectRequested) {
            notifyConnection(this, ConnectionState.DEVICE_CONNECT_FAILED, ConnectionResult.FAILED_INFO, this.targetAddress);
        }
    }

    // ---- listeners

    public void addConnectionListener(StateListener listener) {
        synchronized (this.connectionListeners) {
            // Duplicates are ignored, so each listener is called once per event.
            if (!this.connectionListeners.contains(listener)) {
                this.connectionListeners.add(listener);
            }
        }
    }

    private void removeConnectionListener(StateListener listener) {
        synchronized (this.connectionListeners) {
            this.connectionListeners.remove(listener);
        }
    }

    public void addDiscoveryListener(PeerDiscoveryListener listener) {
        synchronized (this.discoveryListeners) {
            if (!this.discoveryListeners.contains(listener)) {
                this.discoveryListeners.add(listener);
            }
        }
    }

    public void removeDiscoveryListener(PeerDiscoveryListener listener) {
        synchronized (this.discoveryListeners) {
            this.discoveryListeners.remove(listener);
        }
    }

    public static void notifyConnection(WifiDirectImpl w, ConnectionState state, ConnectionResult result, Object data) {
        Object[] listeners;
        synchronized (w.connectionListeners) {
            // The list is copied under its lock and listeners run outside it. A listener may
            // therefore remove itself during the call.
            listeners = w.connectionListeners.toArray();
        }
        for (Object listener : listeners) {
            ((StateListener) listener).onStateChanged(state, result, data);
        }
    }

    public static void notifyDiscovery(WifiDirectImpl w, DiscoveryEvent event, DiscoveryResult result, Object data) {
        Object[] listeners;
        synchronized (w.discoveryListeners) {
            listeners = w.discoveryListeners.toArray();
        }
        for (Object listener : listeners) {
            ((PeerDiscoveryListener) listener).onDiscoveryEvent(event, result, data);
        }
    }

    // ---- connect steps

    public static boolean isConnecting(WifiDirectImpl w) {
        return w.connecting;
    }

    public static boolean isConnectRequested(WifiDirectImpl w) {
        return w.connectRequested;
    }

    public static String getTargetAddress(WifiDirectImpl w) {
        return w.targetAddress;
    }

    public static WifiP2pManager getManager(WifiDirectImpl w) {
        return w.manager;
    }

    public static WifiP2pManager.Channel getChannel(WifiDirectImpl w) {
        return w.channel;
    }

    /** Asks for the current group; GroupInfoHandler picks the next step. */
    public static void requestGroupInfo(WifiDirectImpl w) {
        w.manager.requestGroupInfo(w.channel, new GroupInfoHandler(w));
    }

    /** Leaves the current group; DisconnectListener starts connecting afterwards. */
    public static void leaveGroup(WifiDirectImpl w) {
        w.manager.removeGroup(w.channel, new DisconnectListener(w));
    }

    /** Stops any running discovery; ConnectListener then starts the discovery of the target. */
    public static void startConnecting(WifiDirectImpl w) {
        // A connect that has already finished or been abandoned stops the chain here.
        if (!w.connecting) {
            return;
        }
        // Cleared so that connection info arriving during discovery is not taken as a failed
        // connect.
        w.connectRequested = false;
        w.manager.stopPeerDiscovery(w.channel, new ConnectListener(w));
    }

    public static void startConnectDiscovery(WifiDirectImpl w) {
        // The handler is registered before discovery starts, so it sees the first peer results.
        w.addDiscoveryListener(new PeerDiscoveryHandler(w));
        discoverPeers(w);
    }

    public static void connectToTarget(WifiDirectImpl w) {
        w.connectRequested = true;
        WifiP2pConfig config = new WifiP2pConfig();
        // Targets the address given to fetchToken.
        config.deviceAddress = w.targetAddress;
        // Push-button WPS setup, so no PIN is needed.
        config.wps.setup = WpsInfo.PBC;
        w.manager.connect(w.channel, config, new ConnectFailureListener(w, config));
    }

    public static void finishConnect(WifiDirectImpl w, boolean success) {
        synchronized (w.connectLock) {
            // connected needs both a success and a hostAddress.
            w.connected = success && w.hostAddress != null;
            w.connecting = false;
            // Wakes fetchToken, which re-checks connecting and leaves its loop.
            w.connectLock.notifyAll();
        }
        // Any running discovery, including a periodic one, is stopped once the connect ends,
        // whatever the result.
        if (discovering) {
            endDiscovery(w);
        }
    }

    // ---- discovery

    private static void discoverPeers(WifiDirectImpl w) {
        // The flag is set before the request, so the timer does not start a second discovery
        // meanwhile.
        discovering = true;
        w.manager.discoverPeers(w.channel, new PeerDiscoveryCallback(w, DISCOVERY_TIMEOUT));
    }

    public static void onDiscoveryStarted(WifiDirectImpl w, int timeoutMs) {
        w.discoveryStartTime = System.currentTimeMillis();
        discovering = true;
        // The watchdog runs on its own daemon thread, so it does not keep the process alive.
        Thread watchdog = new Thread(new PeerDiscoveryWatchdog(w, timeoutMs), "PeerDiscoveryWatchdog");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    public static long getDiscoveryStartTime(WifiDirectImpl w) {
        return w.discoveryStartTime;
    }

    public static void endDiscovery(WifiDirectImpl w) {
        // The flag drops at once; the result of the stop request is ignored.
        discovering = false;
        w.manager.stopPeerDiscovery(w.channel, new NoOpActionListener(w));
    }

    public static void resetDiscovery() {
        // Clears only the flag; the framework is not called.
        discovering = false;
    }

    public static boolean isDiscovering() {
        return discovering;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isKnownPeer(Identifiable peer) {
        synchronized (knownPeers) {
            // Peers are compared by identifier, so two objects for the same peer count as one.
            return knownPeers.contains(peer.getIdentifier());
        }
    }

    public static void addKnownPeer(Identifiable peer) {
        synchronized (knownPeers) {
            knownPeers.add(peer.getIdentifier());
        }
    }

    /**
     * Though it is an instance method, it clears the set that all instances share.
     */
    public void clearPeers() {
        synchronized (knownPeers) {
            knownPeers.clear();
        }
    }

    /** Switches the periodic peer discovery on or off. */
    public synchronized void setAutoDiscovery(boolean on) {
        // Any earlier timer is cancelled first, so calling this twice with true leaves a single
        // timer.
        if (this.discoveryTimer != null) {
            this.discoveryTimer.cancel();
            this.discoveryTimer = null;
        }
        if (on) {
            // Daemon timer whose task runs at once and then every 30000 ms.
            this.discoveryTimer = new Timer("WifiDirectDiscovery", true);
            this.discoveryTimer.schedule(new DiscoveryTimeoutTask(this), 0, AUTO_DISCOVERY_INTERVAL);
        }
    }

    /** Tick of the periodic discovery: starts a discovery when none runs. */
    public void onDiscoveryTimer() {
        // The timer thread only checks the flag. The discovery itself is posted to the main
        // looper, alongside the other steps.
        if (!discovering && this.manager != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    discoverPeers(WifiDirectImpl.this);
                }
            });
        }
    }

    /**
     * Receives the framework's Wi-Fi Direct broadcasts: new peer lists are asked for and reported,
     * a formed connection asks for the connection info.
     */
    public static final class WiFiDirectBroadcastReceiver extends BroadcastReceiver {
        public final WifiDirectImpl wifiDirect;

        public WiFiDirectBroadcastReceiver(WifiDirectImpl wifiDirect) {
            this.wifiDirect = wifiDirect;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            WifiDirectImpl w = this.wifiDirect;
            if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                // The peer list arrives later through PeerListHandler, which is given this
                // receiver.
                w.manager.requestPeers(w.channel, new PeerListHandler(this));
            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                // A formed connection asks for connection info, which arrives in
                // onConnectionInfoAvailable. A drop is only logged, and only while a requested
                // connect is pending.
                if (info != null && info.isConnected()) {
                    w.manager.requestConnectionInfo(w.channel, w);
                } else if (w.connecting && w.connectRequested) {
                    ApplicationLog.info("WFD: not connected");
                }
            }
        }
    }
}
