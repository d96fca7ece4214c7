/*
 * Handles the result of a WifiP2pManager peer discovery request: success hands the timeout to
 * WifiDirectImpl.onDiscoveryStarted, while failure resets discovery state and broadcasts
 * PEER_DISCOVERY_ENDED with PEER_DISCOVERY_START_FAILED and the reason code.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

import com.syveza.android.wifidirect.WifiDirectImpl;

public final class PeerDiscoveryCallback implements WifiP2pManager.ActionListener
{

	final WifiDirectImpl wifiDirect;
	final int timeoutMs;
	public PeerDiscoveryCallback(WifiDirectImpl wifiDirect, int timeoutMs)
	{
		this.wifiDirect = wifiDirect;
		this.timeoutMs = timeoutMs;
	}

	@Override
	public final void onSuccess()
	{
		ApplicationLog.debug("discoverPeers Success");
		WifiDirectImpl.onDiscoveryStarted(this.wifiDirect, timeoutMs);
	}

	@Override
	public final void onFailure(int i)
	{
		WifiDirectImpl.resetDiscovery();
		ApplicationLog.debug("discoverPeers failed:" + i);
		// The reason code is boxed as the event data; PeerDiscoveryHandler passes it on, and
		// WifiConnectionHandler reads it back as an Integer.
		WifiDirectImpl.notifyDiscovery(this.wifiDirect, DiscoveryEvent.PEER_DISCOVERY_ENDED, DiscoveryResult.PEER_DISCOVERY_START_FAILED, i);
	}
}
