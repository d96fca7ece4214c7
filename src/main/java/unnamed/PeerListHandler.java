/*
 * Receives the peer list from WifiP2pManager and emits one DEVICE_DISCOVERED event for each device
 * not yet recorded as known. Each device is wrapped in PeerInfoImpl, checked and recorded through
 * WifiDirectImpl's static known-peer calls, and announced through the receiver's WifiDirectImpl.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

import com.syveza.android.wifidirect.WifiDirectImpl;

import java.util.Iterator;

public final class PeerListHandler implements WifiP2pManager.PeerListListener {
   final WifiDirectImpl.WiFiDirectBroadcastReceiver receiver;

   public PeerListHandler(WifiDirectImpl.WiFiDirectBroadcastReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void onPeersAvailable(WifiP2pDeviceList wifiPeerList) {
      Iterator iterator = wifiPeerList.getDeviceList().iterator();

      while(iterator.hasNext()) {
         WifiP2pDevice device = (WifiP2pDevice)iterator.next();
         PeerInfoImpl ii = new PeerInfoImpl(device);
         // A device already known is skipped, so repeated peer-list callbacks do not announce it
         // again; a new one is recorded before the event is sent.
         if(!WifiDirectImpl.isKnownPeer(ii)) {
            WifiDirectImpl.addKnownPeer(ii);
            WifiDirectImpl.notifyDiscovery(this.receiver.wifiDirect, DiscoveryEvent.DEVICE_DISCOVERED, DiscoveryResult.PEER_DISCOVERY_OK, ii);
         }
      }

   }
}
