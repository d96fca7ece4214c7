/*
 * Answers the network questions of PrinterNameResolver from Android services. The address getters
 * read the Wi-Fi DHCP lease again on each call, so a reconnect shows up at once. The getters
 * return null, an empty array or a default size when Wi-Fi or a lease is missing. The multicast
 * and Wi-Fi locks are made on their first use and kept. They are not reference counted, so one
 * release undoes any number of acquires. The lock methods are synchronized so lazy creation and
 * the held checks do not interleave.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * The device's own Wi-Fi network, as the printer probes need it: address, broadcast address and DNS
 * servers from the Wi-Fi DHCP lease, search domains from the active network's link properties,
 * the Wi-Fi Direct group's broadcast address from its "p2p" interface, datagram sizes from the
 * interface MTU. Discovery holds a multicast lock; printing holds a Wi-Fi lock so the network
 * stays up while a job runs.
 */
public final class AndroidPrinterNameResolver extends PrinterNameResolver {
   /** IPv4 and UDP headers. */
   private static final int HEADERS = 28;
   /**
    * Used when there is no local address or its interface MTU cannot be read.
    */
   private static final int DEFAULT_PACKET_SIZE = 512;

   private final Context context;
   /**
    * Null until the first acquireMulticast; wifiLock is likewise null until the first
    * setNetworkInUse.
    */
   private WifiManager.MulticastLock multicastLock;
   private WifiManager.WifiLock wifiLock;

   public AndroidPrinterNameResolver(Context context) {
      // The application context keeps the resolver from holding a short-lived context; the given
      // one is kept if there is none.
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
   }

   private WifiManager wifi() {
      return (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
   }

   private DhcpInfo dhcp() {
      WifiManager wifi = wifi();
      return wifi != null ? wifi.getDhcpInfo() : null;
   }

   /** DhcpInfo holds addresses as ints with the first byte lowest. */
   private static String toAddress(int ip) {
      return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
   }

   @Override
   protected String localAddress() {
      DhcpInfo info = dhcp();
      return info != null && info.ipAddress != 0 ? toAddress(info.ipAddress) : null;
   }

   @Override
   protected String broadcastAddress() {
      DhcpInfo info = dhcp();
      if (info == null || info.ipAddress == 0) {
         return null;
      }
      int mask = info.netmask != 0 ? info.netmask : 0x00ffffff;
      return toAddress(info.ipAddress & mask | ~mask);
   }

   @Override
   protected String[] dnsServers() {
      DhcpInfo info = dhcp();
      List servers = new ArrayList();
      if (info != null) {
         if (info.dns1 != 0) {
            servers.add(toAddress(info.dns1));
         }
         if (info.dns2 != 0) {
            servers.add(toAddress(info.dns2));
         }
      }
      // dns1 comes first; the array is empty without a lease or when both entries are 0.
      return (String[]) servers.toArray(new String[servers.size()]);
   }

   @Override
   protected String[] searchDomains() {
      ConnectivityManager connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivity == null) {
         return new String[0];
      }
      Network network = connectivity.getActiveNetwork();
      LinkProperties link = network != null ? connectivity.getLinkProperties(network) : null;
      String domains = link != null ? link.getDomains() : null;
      if (domains == null || domains.trim().length() == 0) {
         return new String[0];
      }
      // Runs of spaces or commas separate names, so "a b,c" gives three entries.
      return domains.trim().split("[\\s,]+");
   }

   @Override
   protected String groupBroadcastAddress() {
      try {
         Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
         while (interfaces != null && interfaces.hasMoreElements()) {
            NetworkInterface nif = (NetworkInterface) interfaces.nextElement();
            // The first up "p2p" interface with a broadcast address wins; IPv6 addresses have no
            // broadcast and are skipped.
            if (nif.getName() != null && nif.getName().startsWith("p2p") && nif.isUp()) {
               for (Iterator it = nif.getInterfaceAddresses().iterator(); it.hasNext();) {
                  InetAddress broadcast = ((InterfaceAddress) it.next()).getBroadcast();
                  if (broadcast != null) {
                     return broadcast.getHostAddress();
                  }
               }
            }
         }
      } catch (SocketException e) {
         ApplicationLog.logException(e);
      }
      return null;
   }

   @Override
   protected int packetSize(String localAddress) {
      if (localAddress != null) {
         try {
            NetworkInterface nif = NetworkInterface.getByInetAddress(InetAddress.getByName(localAddress));
            // An MTU of 1500 gives 1472 bytes of UDP payload; an MTU of 28 or less falls back to
            // the default.
            if (nif != null && nif.getMTU() > HEADERS) {
               return nif.getMTU() - HEADERS;
            }
         } catch (SocketException e) {
            ApplicationLog.logException(e);
         } catch (UnknownHostException e) {
            ApplicationLog.logException(e);
         }
      }
      return DEFAULT_PACKET_SIZE;
   }

   @Override
   protected boolean wifiEnabled() {
      WifiManager wifi = wifi();
      return wifi != null && wifi.isWifiEnabled();
   }

   @Override
   protected synchronized boolean acquireMulticast() {
      WifiManager wifi = wifi();
      if (wifi == null) {
         return false;
      }
      if (this.multicastLock == null) {
         // Because the lock is not reference counted, repeated acquires need only the one release
         // in releaseMulticast.
         this.multicastLock = wifi.createMulticastLock("PrintApp:discovery");
         this.multicastLock.setReferenceCounted(false);
      }
      this.multicastLock.acquire();
      // Reports whether the lock is actually held after acquire, not just that acquire was called.
      return this.multicastLock.isHeld();
   }

   @Override
   protected synchronized void releaseMulticast() {
      if (this.multicastLock != null && this.multicastLock.isHeld()) {
         this.multicastLock.release();
      }
   }

   @Override
   protected synchronized void setNetworkInUse(boolean inUse) {
      WifiManager wifi = wifi();
      if (wifi == null) {
         return;
      }
      if (this.wifiLock == null) {
         this.wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL, "PrintApp:printing");
         this.wifiLock.setReferenceCounted(false);
      }
      if (inUse) {
         this.wifiLock.acquire();
      } else if (this.wifiLock.isHeld()) {
         this.wifiLock.release();
      }
   }
}
