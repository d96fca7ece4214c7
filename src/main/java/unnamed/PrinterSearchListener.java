/*
 * Callbacks: one call per found printer session, and one when discovery ends.
 */
package unnamed;

public interface PrinterSearchListener {
  
  void onPrinterFound(PrinterSession printer);
  
  void onDiscoveryDone( );
  
}
