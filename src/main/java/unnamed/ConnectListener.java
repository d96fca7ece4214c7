/*
 * Handles a WifiP2pManager request made while connecting: success turns off automatic discovery,
 * clears peers and starts the discovery that looks for the target, while failure reports the
 * reason code.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

import com.syveza.android.wifidirect.WifiDirectImpl;

public final class ConnectListener implements WifiP2pManager.ActionListener {
   final WifiDirectImpl wifiDirect;

   public ConnectListener(WifiDirectImpl wifiDirect) {
      this.wifiDirect = wifiDirect;
   }

   @Override
   public final void onFailure(int i) {
      if(WifiDirectImpl.isConnecting(this.wifiDirect)) {
         // The reason is boxed as an Integer so listeners can read it back from the data argument.
         WifiDirectImpl.notifyConnection(this.wifiDirect, ConnectionState.CONNECTING, ConnectionResult.DISCOVERY_FAILED, Integer.valueOf(i));
      }

   }

   @Override
   public final void onSuccess() {
      if(WifiDirectImpl.isConnecting(this.wifiDirect)) {
         this.wifiDirect.setAutoDiscovery(false);
         this.wifiDirect.clearPeers();
         WifiDirectImpl.startConnectDiscovery(this.wifiDirect);
      }

   }
}
