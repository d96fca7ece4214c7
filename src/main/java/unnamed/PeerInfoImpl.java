/*
 * Wraps a discovered Wi-Fi Direct device; its identifier is the device's MAC address, which
 * PeerDiscoveryHandler compares with the target address.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pDevice;

public final class PeerInfoImpl implements Identifiable {
   WifiP2pDevice device;

   public PeerInfoImpl(WifiP2pDevice device) {
      this.device = device;
   }

   @Override
   public final String getIdentifier() {
      return this.device.deviceAddress;
   }
}
