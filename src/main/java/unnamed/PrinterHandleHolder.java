package unnamed;

/**
 * Holds the printer handle that SpoolerApi.openPrinter fills; null while no printer is open.
 */
final class PrinterHandleHolder
{
  SpoolerApi.PrinterHandle value;
}
