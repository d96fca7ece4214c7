/*
 * Creates each thread as a daemon named "PrinterReporter", so running report tasks do not keep the
 * JVM from exiting.
 */
package unnamed;

import com.syveza.network.NetworkedPrinterResolver;

import java.util.concurrent.ThreadFactory;

public final class ReporterThreadFactory implements ThreadFactory
{
  final NetworkedPrinterResolver resolver;

  public ReporterThreadFactory( NetworkedPrinterResolver resolver )
  {
    this.resolver = resolver;
  }

  @Override
  public final Thread newThread( Runnable runnable )
  {
    final Thread thread = new Thread( runnable, "PrinterReporter" );
    thread.setDaemon( true );
    return thread;
  }
}
