/*
 * Timer task that calls WifiDirectImpl.onDiscoveryTimer on the timer's thread each time the
 * schedule fires it.
 */
package unnamed;

import com.syveza.android.wifidirect.WifiDirectImpl;

import java.util.TimerTask;

public final class DiscoveryTimeoutTask extends TimerTask
{
	final WifiDirectImpl wifiDirect;

	public DiscoveryTimeoutTask(WifiDirectImpl wifiDirect)
	{
		this.wifiDirect = wifiDirect;
	}

	@Override
	public final void run()
	{
		wifiDirect.onDiscoveryTimer();
	}
}
