/*
 * Blocks its caller, polling every millisecond, until discovery stops, WifiDirectImpl becomes
 * inactive or the timeout passes since the recorded start time. It then ends discovery and reports
 * PEER_DISCOVERY_TIMEDOUT, whichever of the three ended the loop.
 */
package unnamed;

import com.syveza.android.wifidirect.WifiDirectImpl;

public final class PeerDiscoveryWatchdog implements Runnable
{
	final WifiDirectImpl wifiDirect;
	final int timeoutMs;
	public PeerDiscoveryWatchdog(WifiDirectImpl wifiDirect, int timeoutMs)
	{
		this.wifiDirect = wifiDirect;
		this.timeoutMs = timeoutMs;
	}

	@Override
	public final void run()
	{
		boolean timedOut = false;
		while ( WifiDirectImpl.isDiscovering() && !timedOut)
		{
			if (WifiDirectImpl.isActive())
			{
				// With a start time of 1000 and a timeout of 5000, the loop stops once the clock
				// reaches 6000.
				if ((System.currentTimeMillis() - WifiDirectImpl.getDiscoveryStartTime(this.wifiDirect)) >= this.timeoutMs)
				{
					timedOut = true;
				}
				try
				{
					// An interrupt is swallowed, so it does not end the wait.
					Thread.sleep(1);
				} catch (InterruptedException ignored)
				{				}
			} else
			{
				break;
			}
		}

		WifiDirectImpl.endDiscovery(this.wifiDirect);

		//discovery timedout
		WifiDirectImpl.notifyDiscovery(this.wifiDirect, DiscoveryEvent.PEER_DISCOVERY_ENDED, DiscoveryResult.PEER_DISCOVERY_TIMEDOUT, null);
	}
}
