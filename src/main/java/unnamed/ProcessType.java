package unnamed;

/**
 * The app's processes: the main one, ":printPreview" and ":printerDiscovery" (BasePrintApp reads the
 * suffix of the process name).
 */
public enum ProcessType {
   MAIN,
   PRINT_PREVIEW,
   PRINTER_DISCOVERY
}
