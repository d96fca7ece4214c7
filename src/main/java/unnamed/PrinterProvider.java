package unnamed;

import java.util.List;

/**
 * Printer data source installed through PrinterModelRegistry.setProvider.
 */
public interface PrinterProvider
{
  PrinterModelEntry findPrinter(String modelName, String hardwareId);
  List getPageSizes(PrinterModelEntry printer);
  List getMediaTypes(PrinterModelEntry printer);
}
