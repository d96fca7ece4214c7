/*
 * Runs a single PrinterDiscoverer inside the discovery service and registers itself as its
 * DiscoveryListener. Each printer it reports is wrapped as a Printer, added to the list and sent
 * to every registered remote listener as a one-element list. A listener added later first receives
 * a snapshot of all printers found so far. The printers and listeners collections each use their
 * own monitor. The three timestamps only feed the debug line written by stopDiscovery.
 */
package com.syveza.print.discovery;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Vector;

import unnamed.PrinterNameResolver;
import unnamed.ApplicationLog;
import unnamed.Printer2;
import unnamed.PrinterDiscoverer;
import unnamed.DiscoveryListener;

public class PrinterDiscoveryImpl extends IPrinterDiscovery$Stub implements DiscoveryListener {
    /**
     * Printers are only ever added, so the list keeps every printer this instance has seen,
     * including across a stop.
     */
    private final ArrayList printers = new ArrayList();
    /**
     * A firstPrinterTime of 0 means no printer has been reported yet.
     */
    private long lastPrinterTime, firstPrinterTime, discoveryStartTime;
    private PrinterDiscoverer discovery;
    private final Vector listeners = new Vector();
    
    @Override
    public void addListener(final IPrinterDiscoveryListener listener) throws RemoteException {
        // Null listeners are ignored.
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
            ArrayList snapshot;
            // The copy is made under the lock, but the remote call below runs outside it. A
            // printer found between the add and the copy can reach this listener twice, once in
            // the snapshot and once through printerLocated.
            synchronized (this.printers) {
                snapshot = new ArrayList(this.printers);
            }
            // An empty snapshot sends nothing; a RemoteException from the send propagates to the
            // binder caller.
            if (snapshot.size() > 0) {
                listener.printersLocated(snapshot);
            }
        }
    }

    @Override
    public void removeListener(final IPrinterDiscoveryListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }


    void startDiscovery () {
		// The start time is reset on every call, but a discoverer is only created when none is
		// running.
		discoveryStartTime = System.currentTimeMillis();
		if (this.discovery == null) {
			// The acquire here is paired with PrinterNameResolver.release in stopDiscovery.
			this.discovery = new PrinterDiscoverer(PrinterNameResolver.acquire());
			this.discovery.addListener(this);
			this.discovery.startDiscovery();
		}
    }
    
    void stopDiscovery () {
		if (this.discovery != null) {
			this.discovery.removeListener(this);
			this.discovery.stopDiscovery();
			this.discovery = null;
			PrinterNameResolver.release();
		}
		// Example: the first printer arrives 1200 ms after start and the last at 4500 ms; the line
		// then reports "First printer in 1200 ms" and "found in 3300 ms".
		if (ApplicationLog.isDebugEnabled()) {
			ApplicationLog.debug("***Printer Discovery: First printer in " + 
					Long.toString(firstPrinterTime - discoveryStartTime) + 
					" ms. " + printers.size() + " printers found in " + 
					Long.toString(lastPrinterTime - firstPrinterTime) + " ms.");
		}
    }

	@Override
	public void finished(int status) {
		
	}

	/**
	 * Like finished above, this callback ignores its input.
	 */
	public void invalidCredentials(String details) {
		
	}
	
	@Override
	public void printerLocated(final Printer2 p) {
		if (firstPrinterTime == 0) {
			firstPrinterTime = System.currentTimeMillis();
		}
		// Every report moves lastPrinterTime forward, while firstPrinterTime is set only once.
		lastPrinterTime = System.currentTimeMillis();
		Printer thePrinter = new Printer(p);
		synchronized (this.printers) {
			this.printers.add(thePrinter);
		}
		
		/* Notify the listeners */
		ArrayList singlePrinter = new ArrayList();
		singlePrinter.add(thePrinter);
		// Remote calls run while the listeners monitor is held, so addListener and removeListener
		// wait until every listener has been called.
		synchronized (this.listeners) {
	        for (IPrinterDiscoveryListener listener : (Vector<IPrinterDiscoveryListener>) this.listeners) {
	            try {
	                listener.printersLocated(singlePrinter);
	            } catch (RemoteException creal) {
	                // A failing listener is logged and stays registered, and the loop carries on
	                // with the remaining listeners.
	                ApplicationLog.logException(creal);
	            }
	        }
		}
	}

}
