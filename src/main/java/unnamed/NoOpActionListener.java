package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

import com.syveza.android.wifidirect.WifiDirectImpl;

/**
 * Listener for calls whose outcome needs no handling. Both callbacks do nothing.
 */
public final class NoOpActionListener implements WifiP2pManager.ActionListener
{

	final WifiDirectImpl wifiDirect;

	public NoOpActionListener(WifiDirectImpl wifiDirect)
	{
		this.wifiDirect = wifiDirect;
	}

	@Override
	public final void onSuccess()
	{

	}

	@Override
	public final void onFailure(int i)
	{

	}
}
