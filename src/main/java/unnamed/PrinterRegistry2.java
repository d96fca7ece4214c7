package unnamed;

import java.util.List;

public final class PrinterRegistry2
{

  public static PrinterInfo3 findPrinter(String modelName, String serialNumber)
  {
    if(provider != null)
      return provider.findPrinter(modelName, serialNumber);
    else
      return null;
  }

  /**
   * The name goes in the serial-number argument, with a null model name.
   */
  public static PrinterInfo3 findPrinterByName(String printerName)
  {
    if(provider != null)
      return provider.findPrinter(null, printerName);
    else
      return null;
  }

  /**
   * Unlike the finders, these two do not check for null and throw NullPointerException if no
   * provider has been set.
   */
  static List getMediaTypes(PrinterInfo3 info)
  {
    return provider.getMediaTypes(info);
  }

  static List getPageSizes(PrinterInfo3 info)
  {
    return provider.getPageSizes(info);
  }

  public static void setProvider(PrinterProvider p)
  {
    provider = p;
  }

  private static PrinterProvider provider;
}
