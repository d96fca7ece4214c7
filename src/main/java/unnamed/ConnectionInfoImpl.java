/*
 * Wraps the group details of an established Wi-Fi Direct link; its label is the group owner's IP
 * address, which WifiConnectionHandler stores as the host address.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pInfo;

public final class ConnectionInfoImpl implements Labeled {
   WifiP2pInfo groupInfo;
   String passphrase;

   public ConnectionInfoImpl(WifiP2pInfo info, String passphrase) {
      this.groupInfo = info;
      this.passphrase = passphrase;
   }

   @Override
   public final String getLabel() {
      // groupOwnerAddress must be set, otherwise this throws NullPointerException.
      return this.groupInfo.groupOwnerAddress.getHostAddress();
   }
}
