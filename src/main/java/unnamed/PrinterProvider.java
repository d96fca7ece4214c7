package unnamed;

import java.util.List;

/**
 * Printer data source installed through PrinterRegistry2.setProvider.
 */
public interface PrinterProvider
{
  PrinterInfo3 findPrinter(String modelName, String serialNumber);
  List getPageSizes(PrinterInfo3 printer);
  List getMediaTypes(PrinterInfo3 printer);
}
