package unnamed;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.syveza.android.wifidirect.WifiDirectImpl;

/**
 * Picks the next connect step from the current group. A null group means there is none, so
 * connecting starts directly.
 */
public final class GroupInfoHandler implements WifiP2pManager.GroupInfoListener
{

	final WifiDirectImpl wifiDirect;

	public GroupInfoHandler(WifiDirectImpl wifiDirect)
	{
		this.wifiDirect = wifiDirect;
	}

	@Override
	public final void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup)
	{
		if (wifiP2pGroup != null)
		{
			//check whether the group is owned by the target device
			if (!wifiP2pGroup.getOwner().deviceAddress.equals(WifiDirectImpl.getTargetAddress(this.wifiDirect)))
			{
				//the group belongs to another device
				WifiDirectImpl.leaveGroup(this.wifiDirect);
			} else
			{
				//already grouped with the target, get the connection info
				WifiDirectImpl.getManager(this.wifiDirect).requestConnectionInfo(WifiDirectImpl.getChannel(this.wifiDirect), this.wifiDirect);
			}
		} else
		{
			WifiDirectImpl.startConnecting(this.wifiDirect);
		}
	}
}
