/*
 * Lets a connection timeout be started by whatever runs this Runnable, by forwarding the stored
 * duration to WifiConnectionHandler.startTimeout, which also registers the handler and requests
 * group info.
 */
package unnamed;

import com.syveza.android.wifidirect.WifiDirectImpl;

public final class ConnectionTimeoutStarter implements Runnable {
   final WifiDirectImpl wifiDirect;
   final WifiConnectionHandler connection;
   final int timeoutMs;

   public ConnectionTimeoutStarter(WifiDirectImpl wifiDirect, WifiConnectionHandler connection, int timeoutMs) {
      this.wifiDirect = wifiDirect;
      this.connection = connection;
      this.timeoutMs = timeoutMs;
   }

   @Override
   public final void run() {
      this.connection.startTimeout(this.timeoutMs);
   }
}
