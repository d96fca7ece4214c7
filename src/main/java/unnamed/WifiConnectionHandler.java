/*
 * Watches connection state while WifiDirectImpl connects to its target, and enforces a deadline.
 * startTimeout registers the handler, asks for group info and starts a CancelableTimer. A
 * DEVICE_CONNECTED event stores the host address, cancels the timer and finishes the connect as
 * successful, while timedOut finishes it as failed if still connecting. A busy discovery failure
 * restarts the connect sequence.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

import com.syveza.android.wifidirect.WifiDirectImpl;

public final class WifiConnectionHandler implements ConnectionListener, StateListener
{

	/**
	 * Set by startTimeout, cancelled on connection and cleared when it fires.
	 */
	private CancelableTimer timer;
	final WifiDirectImpl wifiDirect;

	private WifiConnectionHandler(WifiDirectImpl wifiDirect)
	{
		this.wifiDirect = wifiDirect;
	}

	// accessible constructor; the byte argument is not used
	public WifiConnectionHandler(WifiDirectImpl wifiDirect, byte ignored)
	{
		this(wifiDirect);
	}

	@Override
	public final void onStateChanged(ConnectionState connectionState, ConnectionResult connectionResult, Object data)
	{
		switch (connectionState)
		{
			case DEVICE_CONNECT_FAILED:
				if (connectionResult.equals(ConnectionResult.DISCOVERY_FAILED))
				{
					// Here data is the reason code boxed by PeerDiscoveryCallback; it must be a
					// non-null Integer, because the comparison unboxes it. Only BUSY retries;
					// other codes end here with no action.
					Integer intVal = (Integer) data;
					//discovery error.  failed
					if (intVal == WifiP2pManager.BUSY)
					{
						//discovery busy try again
						WifiDirectImpl.startConnecting(this.wifiDirect);
					}
				} else
				{
					ApplicationLog.info("WFD: DEVICE_CONNECT_FAILED: reason not failed");
				}
				break;

			case DEVICE_CONNECTED:
				// data must be Labeled, such as ConnectionInfoImpl; its label, the group owner's
				// IP address, is stored before finishConnect so the address is in place when the
				// connect completes.
				Labeled l = (Labeled) data;
				this.wifiDirect.hostAddress = l.getLabel();
				
				// Cancelling keeps timedOut from firing after success.
				if(timer != null) {
                    timer.cancel();
                }
				
				WifiDirectImpl.finishConnect(this.wifiDirect, true);
				break;

			case WPS_REQUIRED:
				ApplicationLog.info("WFD: Press WPS");
				break;

			case DEVICE_DISCONNECTED:
				ApplicationLog.info("WFD: DEVICE_DISCONNECTED");
				break;

			case DEVICE_DISCONNECT_FAILED:
				ApplicationLog.info("WFD: DEVICE_DISCONNECT_FAILED");
				break;
			default:
				break;
		}
	}

	final void startTimeout(int timerMS)
	{
		// Registering first lets the events produced by the group info request reach
		// onStateChanged.
		this.wifiDirect.addConnectionListener(this);

		WifiDirectImpl.requestGroupInfo(this.wifiDirect);

		timer = new CancelableTimer(this, timerMS);

	}

	//connect to device times out
	@Override
	public final void timedOut()
	{
		// Ends the connect as failed only while one is still in progress; after success or an
		// earlier end, a late expiry does nothing.
		timer = null;
		if (WifiDirectImpl.isConnecting(this.wifiDirect))
		{
			WifiDirectImpl.finishConnect(this.wifiDirect, false);
		}
	}
}
