/*
 * Each time it runs, calls printerLocated on the resolver's listener with the stored printer. Both
 * the resolver and the printer are fixed at construction.
 */
package unnamed;

import com.syveza.network.NetworkedPrinterResolver;

public final class PrinterLocatedNotifier implements Runnable
{
  final NetworkedPrinterResolver resolver;
  final Printer2 printer;

  public PrinterLocatedNotifier( NetworkedPrinterResolver resolver, Printer2 printer )
  {
    this.resolver = resolver;
    this.printer = printer;
  }

  @Override
  public final void run()
  {
    this.resolver.listener.printerLocated( this.printer );
  }
}
