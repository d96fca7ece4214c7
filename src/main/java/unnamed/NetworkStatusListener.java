package unnamed;

/**
 * Starts the network services (MAC and NetBIOS caches, printer discovery, network scan) when the
 * device gets a network connection after start-up, and stops discovery when it is lost.
 * NetworkStatus calls onConnectionChanged for the events BasePrintApp asked for.
 */
public final class NetworkStatusListener {
   final BasePrintApp app;

   private NetworkStatusListener(BasePrintApp app) {
      this.app = app;
   }

   NetworkStatusListener(BasePrintApp app, byte b) {
      this(app);
   }

   public final void onConnectionChanged(boolean connected) {
      if (connected) {
         MacAddressCache.flushCache();
         MacAddressCache.startSearch();
         PrinterDiscovery.start();
         NetBiosLookup.start();
         NetworkScanner.start();
      } else {
         PrinterDiscovery.stop();
         NetBiosLookup.stop();
      }
   }
}
