package unnamed;

/**
 * Told when a printer taken from the printer list becomes the connected (current) printer.
 */
public interface PrinterRemovalListener {
    void onPrinterConnected(PrinterSession session);
}
