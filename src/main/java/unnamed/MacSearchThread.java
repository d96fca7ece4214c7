/*
 * Runs one background MAC search. It probes the printer address with DNS and NetBIOS probes for
 * three rounds, doubling the timeout each round, and holds a multicast lock when the environment
 * requires one. MacAddressCache polls the running flag.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;

final class MacSearchThread extends Thread {
  boolean running;
  private int retries = 3;
  private int timeout = PortConfig.randomInRange(400, 600);
  MacSearchThread() {
    super("MACCache");
  }
  /**
   * running is set before the thread starts, so startSearch and awaitEntry never see a
   * just-started search as finished.
   */
  public final synchronized void start() {
    running = true;
    super.start();
  }
  public final void run() {
    if(AppEnvironment.needsMulticastLock()) {
      ApplicationLog.info("Locking multicast before MAC address search");
      PrinterNameResolver.lockMulticast();
    }
    else {
      ApplicationLog.info("Not locking multicast before MAC address search");
    }
    try {
      String printerAddress = PrinterNameResolver.getPrinterAddress();
      if(printerAddress != null) {
        DnsNameSender dnsName = new DnsNameSender(printerAddress);
        NetBiosNameSender nbName = new NetBiosNameSender(printerAddress);
        while(retries-- > 0) {
          dnsName.sendProbe(timeout);
          nbName.sendProbe(timeout);
          timeout *= 2;
        }
      }
    }
    catch(UnknownHostException e) {
      ApplicationLog.logException(e);
    }
    catch(IOException ioe) {
      ApplicationLog.logException(ioe);
    }
    // running is cleared after either caught exception too, and before the multicast lock is
    // released.
    running = false;
    if(AppEnvironment.needsMulticastLock()) {
      ApplicationLog.info("Unlocking multicast after MAC address search");
      PrinterNameResolver.unlockMulticast();
    }
  }
}
