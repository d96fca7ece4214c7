package unnamed;

import android.net.ConnectivityManager;

/**
 * Connection types as NetworkStatus reports them (the ConnectivityManager.TYPE_* values, -1 when
 * there is no connection).
 */
public final class ConnectionTypes {
   public static final int NONE = -1;

   /**
    * Printers are reached over the local network: Wi-Fi or Ethernet count as online, mobile data
    * does not.
    */
   public static boolean isOnline(int type) {
      return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET;
   }
}
