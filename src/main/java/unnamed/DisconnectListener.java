/*
 * Handles the result of leaving a Wi-Fi Direct group: both outcomes are logged and then restart
 * the connect sequence, so a refused disconnect does not stop the attempt to reach the target.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

import com.syveza.android.wifidirect.WifiDirectImpl;

public final class DisconnectListener implements WifiP2pManager.ActionListener
{
	final WifiDirectImpl wifiDirect;

	public DisconnectListener(WifiDirectImpl wifiDirect)
	{
		this.wifiDirect = wifiDirect;
	}

	@Override
	public final void onSuccess()
	{
		ApplicationLog.info("Disconnected");
		WifiDirectImpl.startConnecting(this.wifiDirect);
	}


	@Override
	public final void onFailure(int i)
	{
		ApplicationLog.info("Disconnected Failure");
		WifiDirectImpl.startConnecting(this.wifiDirect);
	}
}
