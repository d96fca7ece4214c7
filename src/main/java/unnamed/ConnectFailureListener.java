/*
 * Reports a refused Wi-Fi Direct connect request for one peer configuration back to WifiDirectImpl
 * as a DEVICE_CONNECT_FAILED event carrying that peer's device address; success does nothing.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

import com.syveza.android.wifidirect.WifiDirectImpl;

public final class ConnectFailureListener implements WifiP2pManager.ActionListener {
   final WifiDirectImpl wifiDirect;
   final WifiP2pConfig config;

   public ConnectFailureListener(WifiDirectImpl wifiDirect, WifiP2pConfig config) {
      this.wifiDirect = wifiDirect;
      this.config = config;
   }

   @Override
   public final void onSuccess() {
   }

   @Override
   public final void onFailure(int i) {
      // Ignored once WifiDirectImpl no longer reports a connection attempt in progress.
      if(WifiDirectImpl.isConnecting(this.wifiDirect)) {
         ConnectionResult cr = ConnectionResult.FAILED;
         // Codes follow WifiP2pManager's ERROR, P2P_UNSUPPORTED and BUSY values; any other code
         // keeps FAILED.
         switch(i) {
         case 0:
            cr = ConnectionResult.FAILED;
            break;
         case 1:
            cr = ConnectionResult.P2P_UNSUPPORTED;
            break;
         case 2:
            cr = ConnectionResult.BUSY;
         }

         WifiDirectImpl.notifyConnection(this.wifiDirect, ConnectionState.DEVICE_CONNECT_FAILED, cr, this.config.deviceAddress);
      }

   }
}
