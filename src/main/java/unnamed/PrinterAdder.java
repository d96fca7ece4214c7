package unnamed;

import android.text.format.Time;

import com.syveza.android.io.net.NetworkStatus;

import java.io.File;
import java.io.IOException;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helper class to add printers.
 */
public final class PrinterAdder {
  private final Vector listeners= new Vector();

  /**
   * A single static thread, so additions from every adder run one at a time in submission order.
   */
  private final static ExecutorService EXECUTOR=  Executors.newSingleThreadExecutor();

  private final NetworkStatus networkStatus;

  public PrinterAdder(final NetworkStatus networkStatus) {
    super( );

    this.networkStatus= networkStatus;
  }

  public final void addListener(final PrinterAddListener listener) {

    this.listeners.add(listener);
  }

  public final void removeListener(final PrinterAddListener listener) {

    this.listeners.remove(listener);
  }

  public final void addPrinterAsync(final String address) {
    // dispatch to the background executor.

    EXECUTOR.execute(new AddPrinterTask(this, address));
  }

  /**
   * Runs on the executor thread, so every listener callback fires there. protocol and path are not
   * read.
   */
  final void addPrinterInternal(final String address, final String protocol, final String path) {
    // in thread from here down.

    // tell the callback we are connecting
    notifyStarted();

    // build the printer connection info
    Printer2 model= null;

    // An IP address is accepted only when a MAC address for it is already cached. Otherwise the
    // add fails with code 2.
    if (AddressUtils.isIpAddress(address)) {

      if(ApplicationLog.isDebugEnabled( )) {

        ApplicationLog.debug("resolve mac for ip..");
      }

      // resolve an address with a mac address
      final String macAddress= MacAddressCache.findMacByName(address);

      if (macAddress != null) {
        if(ApplicationLog.isDebugEnabled( )) {

          ApplicationLog.debug("create pci from ip and mac combo");
        }
        model= PrinterFactory.createPrinter(null, address, macAddress);
      }
    }
    else
    if (AppEnvironment.allowsFilePrinters( ) && PrinterAdder.canCreatePath(address)) {

      final String nPath= PathNormalizer.normalizeAbsolutePath(address);
      model= PrinterFactory.createFilePrinter(address, nPath);
    }

    if (model != null) {
      if (ApplicationLog.isDebugEnabled()) {
        ApplicationLog.debug("create printer connection and get status");
      }
      // we have a value for pci
      final PrintService printer= PrinterFactory.createDriver(model, networkStatus.getState());
      // initial connection happens; we can use ' getCapabilities() ' for status
      printer.reset();
      PrintStatus printerStatus= printer.getCapabilities();
      // if the status came from  post-init check, we can know if more auth data is needed.
      if (isOk(printerStatus) &&
          isAuthRequired(printerStatus)
         ) {

        final Time time= new Time();
        time.setToNow();

        printer.setOptions( // retry with guest credentials
            buildCredentials(address, "guest", null)
          );

        printer.close();
        printer.reset();

        printerStatus= printer.getCapabilities();
      }

      // if the printer status is still ok, check to see if we still need auth
      if (isOk(printerStatus) && isAuthRequired(printerStatus) ) {

        // we didn't get auth data.
      }

      // Checks run in this order: auth still required gives -6, unsupported page data gives 2, an
      // ok but offline printer gives onUnsupported, and any error status gives 2.
      if (isOk(printerStatus) &&
          isAuthRequired(printerStatus)
          ) {

        if (ApplicationLog.isDebugEnabled( )) {

          ApplicationLog.debug("Failed to add because printer still needs auth");
        }

        printer.close();
        notifyFailed(-6);

        // check it supports format data & online
      }
      else
      if (isOk(printerStatus) && !isSupported(printer)) {

        if (ApplicationLog.isDebugEnabled( )) {

          ApplicationLog.debug("Failed to add printer because its not supported");
        }

        printer.close();
        notifyFailed(2);

        // ok so far
      }
      else
      if (isOk(printerStatus)) {
        // check if the printer is online
        if (printer.isOnline()) {

          if (ApplicationLog.isDebugEnabled()) {

            ApplicationLog.debug("Printer added ok");
          }

          notifyAdded(new PrinterSession(printer));
        }
        else {
          if (ApplicationLog.isDebugEnabled()) {

            ApplicationLog.debug("Printer not supported.");
          }
          printer.close();
          notifyUnsupported();
        }
      }
      else {

        if (ApplicationLog.isDebugEnabled( )) {

          ApplicationLog.debug("Adding printer failed");
        }

        printer.close();
        notifyFailed(2);
      }
    }
    else {
      if (ApplicationLog.isDebugEnabled( )) {

        ApplicationLog.debug("failed to add printer, null pci");
      }
      notifyFailed(2);
    }
  }

  /**
   * The returned value has its tertiary flag set. The domain comes from the user name, or from the
   * host when the name has none.
   */
  private static EncryptedValue buildCredentials(String host, String userName, String password) {
    final EncryptedValueHolder ev3= new EncryptedValueHolder();
    final int secretId= ev3.getContext();

    final String domainName= deriveDomain(host, userName);
    final String loginName= extractUser(userName);
    ApplicationLog.debug(String.format("Derived domain name as :%S from hostname: %S and username: %S", new Object[]{
            domainName,
            host,
            loginName
        }));
    ev3.setAll(loginName, domainName, password, secretId);
    ev3.hasTertiary= true;
    return ev3;
  }

  /**
   * Verify that we can create and write the file at the given path.
   * @param address the absolute path to apply.
   * @return true if we can use this file, false if we can't.
   */
  private static boolean canCreatePath(String address) {
    // Only paths starting with '/' qualify, and an existing directory is rejected.
    if (address != null && address.startsWith("/")) { // linux file path
      // try to create the file if it doesn't already exist.
      final File f= new File(address);
      if (!f.exists() || !f.isDirectory()) {
        File p= f.getParentFile();

        // Parents are pushed leaf first, so they pop and get created from the root down. The first
        // mkdir failure rejects the path.
        final Stack s= new Stack();
        while(p != null) {
          s.push(p);
          p= p.getParentFile();
        }

        boolean ok= true;
        while(s.size() > 0) {
          final File pf= (File)s.pop();
          if (!pf.exists()) {
            if (!pf.mkdir()) {
              ok= false;
              break;
            }
          }
        }

        if (ok) {
          try {
            // Any directories or empty file created here are left behind, even when the result is
            // false.
            if (f.exists() || f.createNewFile()) {
              // check that we can write
              ok= f.canWrite();
            }

            return ok;

          } catch (IOException e) {

            return false;
          }
        }
      }
    }
    return false;
  }

  private void notifyStarted() {
    for (int i= 0; i < listeners.size( ); ++i) {

      final PrinterAddListener listener= (PrinterAddListener)listeners.get(i);

      listener.onStart();
    }
  }

  private void notifyFailed(final int errorCode) {
    for (int i= 0; i < listeners.size( ); ++i) {

      final PrinterAddListener listener= (PrinterAddListener)listeners.get(i);

      listener.onFailed(errorCode);
    }
  }

  private void notifyUnsupported() {
    for (int i= 0; i < listeners.size( ); ++i) {

      final PrinterAddListener listener= (PrinterAddListener)listeners.get(i);

      listener.onUnsupported();
    }
  }

  private void notifyAdded(final PrinterSession printer) {
    for (int i= 0; i < listeners.size( ); ++i) {

      final PrinterAddListener listener= (PrinterAddListener)listeners.get(i);

      listener.onAdded(printer);
    }
  }

  private static boolean isOk(PrintStatus printerStatus) {
    return !printerStatus.hasError() && !printerStatus.hasFailed();
  }

  private static boolean isAuthRequired(PrintStatus printerStatus) {
    // -6 is also the code passed to onFailed when auth is still needed after the guest retry.
    return (printerStatus.getCode( ) == -6);
  }

  private static boolean isSupported(PrintService printer) {
    return printer.getPageData().isMonochrome();
  }

  /**
   * Domain is optional. Default to the hostname if none is found in the user name.
   * @param host the name of the host.
   * @param userName the name of the user which may contain a domain.
   * @return the domain name to use for the operation.
   */
  private static String deriveDomain(final String host, final String userName) {
    final String domain= extractDomain(userName);
    return (domain != null && domain.length() > 0) ? domain : host;
  }

  private static String extractDomain(String userName) {
    String domain= null;
    // extract a domain name if one is present
    final int ix= userName.indexOf("\\");
    final int ix2= userName.indexOf("@");
    if (ix != -1) {
      domain= userName.substring(0, ix);
    }
    else
    if (ix2!=- 1) {
      domain= userName.substring(ix2+1, userName.length());
    }
    return domain;
  }

  private static String extractUser(String userName) {
    // strip the domain name if one is present
    final int ix= userName.indexOf("\\");
    final int ix2= userName.indexOf("@");
    if (ix != -1) {
      userName= userName.substring(ix+1, userName.length());
    }
    else
    if (ix2!=- 1) {
      userName= userName.substring(0, ix2);
    }
    return userName;
  }
}
