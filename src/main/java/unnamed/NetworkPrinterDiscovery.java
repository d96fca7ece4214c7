/*
 * Runs a networked printer resolver and relays its callbacks to the registered search listeners.
 * start() ends any running resolver, then begins a new one keyed by a service id from resources,
 * with this object as the callback. Each located printer gets a driver built against the current
 * network state and becomes a PrinterSession for every listener. When finished() reports -1, 1 or
 * 4, listeners are told discovery is done and the resolver is stopped.
 */
package unnamed;

import android.content.Context;

import com.syveza.android.io.net.NetworkStatus;
import com.syveza.network.NetworkedPrinterResolver;

import java.util.Vector;

/**
 * Turns resolver callbacks into PrinterSearchListener events. Only printers that report online reach
 * listeners.
 */
public final class NetworkPrinterDiscovery implements DiscoveryListener {
  
  /**
   * A raw Vector of PrinterSearchListener that allows duplicates, so a listener added twice is
   * notified twice.
   */
  private final Vector listeners= new Vector();
  
  private final NetworkStatus networkStatus;
  
  private Scope resolver;
  
  public NetworkPrinterDiscovery(NetworkStatus networkStatus) {
    
    super( );
    
    this.networkStatus= networkStatus;
    
  }
  
  public final void start(Context windowContext) {
    
    if (null != resolver) {
      
      resolver.end( );
      
    }
    
    final String uuid= windowContext.getString(R.string.zc_service_uuid);
    
    this.resolver= new NetworkedPrinterResolver(windowContext, uuid, NetworkPrinterDiscovery.this);
    
    this.resolver.begin( );
    
  }
  
  public final void stop( ) {
    
    if (null != this.resolver) {
      
      this.resolver.end( );
      
      // Nulling the resolver keeps a second stop() from ending it again and lets start() create a
      // fresh one.
      this.resolver= null;
      
    }
    
  }
  
  @Override
  public final void finished(int reason) {
    
    if (ApplicationLog.isDebugEnabled( )) {
      
      ApplicationLog.debug(String.format("finished() reason=%d", reason));
      
    }
    
    switch (reason) {
      
    case -1:
      
    case 1:
      
    case 4:
      
      for (int i= 0; i < listeners.size( ); ++i) {
        
        final PrinterSearchListener listener= (PrinterSearchListener)listeners.get(i);
        
        listener.onDiscoveryDone( );
        
      }
      
      stop( );
      
      break;
      
    // Codes 0, 2, 3 and 5 are only logged and fall through to the empty default; any other code is
    // ignored.
    case 0:
      
    case 2:
      
    case 3:
      
    case 5:
      
      if (ApplicationLog.isErrorEnabled( )) {
        
        ApplicationLog.error("Invalid reason from the printer descovery service!");
        
      }
      
    default:
      
    }
    
  }
  
  @Override
  public final void printerLocated(Printer2 pci) {
    
    if (ApplicationLog.isDebugEnabled( )) {
      
      ApplicationLog.debug(String.format("(callback) printerLocated() name=%s address %s: in thread %s", pci.getPrinterName( ), pci.getDriverName( ),
          Thread.currentThread( ).getName( )));
      
    }
    
    final Printer2 model= pci;
    
    final PrintService printer= PrinterFactory.createDriver(model, networkStatus.getState( ));
    
    if (printer.isOnline( )) {
      
      // One session is created per located printer, and that same instance goes to every listener.
      final PrinterSession session= new PrinterSession(printer);
      
      for (int i= 0; i < listeners.size( ); ++i) {
        
        final PrinterSearchListener listener= (PrinterSearchListener)listeners.get(i);
        
        listener.onPrinterFound(session);
        
      }
      
    }
    
  }
  
  public final void addListener(PrinterSearchListener listener) {
    
    listeners.add(listener);
  }
  
  public final void removeListener(PrinterSearchListener listener) {
    
    // Vector.remove drops only the first matching entry.
    listeners.remove(listener);
    
  }
  
}
