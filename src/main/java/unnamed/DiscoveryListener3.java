package unnamed;

/**
 * onPrinterFound fires once per online printer found. onDiscoveryDone fires when the search ends.
 */
public interface DiscoveryListener3 {
  
  void onPrinterFound(PrinterSession printer);
  
  void onDiscoveryDone( );
  
}
