/*
 * Discovery listener used while connecting: it waits for the target device to appear among
 * discovered peers and then starts the connection, or turns the end of discovery into a connect
 * failure. It unregisters itself as soon as either happens, so it stops reacting after the first
 * of these.
 */
package unnamed;

import com.syveza.android.wifidirect.WifiDirectImpl;

public final class PeerDiscoveryHandler implements PeerDiscoveryListener {
   final WifiDirectImpl wifiDirect;

   public PeerDiscoveryHandler(WifiDirectImpl wifiDirect) {
      this.wifiDirect = wifiDirect;
   }

   @Override
   public final void onDiscoveryEvent(DiscoveryEvent event, DiscoveryResult result, Object data) {
      switch(event) {
      case PEER_DISCOVERY_ENDED:
         // Only a start failure or a timeout becomes a connect failure, and only while a connect
         // is in progress; other end results just unregister.
         if(WifiDirectImpl.isConnecting(this.wifiDirect)) {
            if(result == DiscoveryResult.PEER_DISCOVERY_START_FAILED) {
               // The data here is the boxed reason code from PeerDiscoveryCallback, which
               // WifiConnectionHandler checks for BUSY.
               WifiDirectImpl.notifyConnection(this.wifiDirect, ConnectionState.DEVICE_CONNECT_FAILED, ConnectionResult.DISCOVERY_FAILED, data);
            } else if(result == DiscoveryResult.PEER_DISCOVERY_TIMEDOUT) {
               // A timeout carries the target address instead, since the watchdog passes no data.
               WifiDirectImpl.notifyConnection(this.wifiDirect, ConnectionState.DEVICE_CONNECT_FAILED, ConnectionResult.TIMEOUT, WifiDirectImpl.getTargetAddress(this.wifiDirect));
            }
         }

         this.wifiDirect.removeDiscoveryListener(this);
         break;
      case DEVICE_DISCOVERED:
         // Anything that is not Identifiable, null included, is ignored.
         if(data instanceof Identifiable) {
            Identifiable ii = (Identifiable)data;
            if(ii.getIdentifier().equals(WifiDirectImpl.getTargetAddress(this.wifiDirect))) {
               ApplicationLog.info("startConnectDiscovery found device:" + ii.getIdentifier());
               this.wifiDirect.removeDiscoveryListener(this);
               // Skips the connect when one was already requested, so a target seen twice is not
               // connected twice.
               if(!WifiDirectImpl.isConnectRequested(this.wifiDirect)) {
                  WifiDirectImpl.connectToTarget(this.wifiDirect);
               }
            }
         }
      }

   }
}
