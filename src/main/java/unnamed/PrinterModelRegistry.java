/*
 * Static holder for the one PrinterProvider that answers printer lookups; setProvider replaces it.
 * The public find methods return null while no provider is set, but getMediaTypes and getPageSizes
 * call it directly and need setProvider to have run first.
 */
package unnamed;

import java.util.List;

public final class PrinterModelRegistry
{

  public static PrinterModelEntry findPrinter(String modelName, String hardwareId)
  {
    if(provider != null)
      return provider.findPrinter(modelName, hardwareId);
    else
      return null;
  }

  /**
   * The name goes in the hardware-id argument, with a null model name.
   */
  public static PrinterModelEntry findPrinterByName(String printerName)
  {
    if(provider != null)
      return provider.findPrinter(null, printerName);
    else
      return null;
  }

  static List getMediaTypes(PrinterModelEntry info)
  {
    return provider.getMediaTypes(info);
  }

  static List getPageSizes(PrinterModelEntry info)
  {
    return provider.getPageSizes(info);
  }

  public static void setProvider(PrinterProvider p)
  {
    provider = p;
  }

  private static PrinterProvider provider;
}
