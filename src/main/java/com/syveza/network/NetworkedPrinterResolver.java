/*
 * Finds networked printers by binding to a discovery service in the app's own package and
 * registering itself as that service's remote listener. begin() always calls end() first and then
 * start(), which arms a response timer, builds a thread pool and binds. When the service connects,
 * onServiceConnected registers this object. Each printer that later arrives through
 * printersLocated is wrapped in a PrinterLocatedNotifier and run on the pool. The timer calls
 * timedOut if no non-empty batch arrives in time. end() undoes everything in reverse: it drops the
 * pool, cancels the timer, removes the listener and unbinds. The pool field is guarded by lock
 * because binder callbacks can run on other threads.
 */
package com.syveza.network;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.syveza.print.discovery.IPrinterDiscovery;
import com.syveza.print.discovery.IPrinterDiscovery$Stub;
import com.syveza.print.discovery.IPrinterDiscoveryListener$Stub;
import com.syveza.print.discovery.Printer;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ApplicationLog;
import unnamed.ReporterThreadFactory;
import unnamed.PrinterLocatedNotifier;
import unnamed.Printer2;
import unnamed.Scope;
import unnamed.DiscoveryListener;
import unnamed.CancelableTimer;
import unnamed.ConnectionListener;

/**
 * Resolves the networked printers
 * 
 */
public class NetworkedPrinterResolver extends IPrinterDiscoveryListener$Stub implements ServiceConnection, Scope, ConnectionListener {
	
	/**
	 * One bounded queue is reused by every pool that start() creates; shutdownNow in end() drains
	 * the tasks still waiting in it. Because a ThreadPoolExecutor only grows past its 2 core
	 * threads once this queue is full, a third thread starts only after 1000 tasks are waiting.
	 */
	private final BlockingQueue taskQueue = new ArrayBlockingQueue<Runnable>(1000);
    private final ThreadFactory threadFactory = new ReporterThreadFactory(this);
	private final Object lock = new Object();
    
    private final Context context;
    private final String serviceAction;
    public final DiscoveryListener listener;
    private final long timeoutMillis;
    
    private IPrinterDiscovery discovery;
    private ExecutorService executor;
    private CancelableTimer responseTimer;
    private boolean bound;
    
    public NetworkedPrinterResolver(final Context context, final String serviceAction, final DiscoveryListener listener) {
    	// Delegates with 30000 as timeoutMillis.
    	this (context, serviceAction, listener, 30000);
    }
    
    public NetworkedPrinterResolver(
    		final Context context, final String serviceAction, final DiscoveryListener listener, final long timeoutMillis) {
    	this.context = context;
    	this.serviceAction = serviceAction;
    	this.listener = listener;
    	this.timeoutMillis = timeoutMillis;
    }
    
    /**
     * Clears the timer and reports status 4, but leaves the pool and the binding in place, so
     * end() is still needed to release them.
     */
    public void timedOut() {
		stopTimeoutTimer();
		listener.finished(4);
	}
    
    public void begin() {
		// Tearing down first lets begin() be called again without leaking the earlier binding,
		// pool or timer.
		end();
		start();
    }
	
	private void start() {
		// The pool must exist before binding: once the listener is added, the service at once
		// sends the printers it already knows, and printersLocated drops them while executor is
		// null.
		makeNewResponseTimer();
		synchronized (lock) {
            this.executor = new ThreadPoolExecutor(2, 10, 30, TimeUnit.SECONDS, 
            		this.taskQueue, this.threadFactory);
		}
    	// The intent is limited to this app's package, and the result is kept so that end()
    	// unbinds only after a bind that succeeded.
    	bound = context.bindService(new Intent(serviceAction).setPackage(context.getPackageName()), this, Context.BIND_AUTO_CREATE);
	}
    
	public void end () {
		synchronized (lock) {
			if (executor!= null) {
				// shutdownNow interrupts running notifiers and discards queued ones, and nulling
				// the field under lock makes later printersLocated calls skip dispatch.
				executor.shutdownNow();
				executor = null;
			}
			
		}
		stopTimeoutTimer();
    	if (discovery != null) {
    		// A failed removeListener is only logged; discovery is cleared in either case so that
    		// a later connection can register again.
    		try{
    			this.discovery.removeListener(this);
    		} catch (RemoteException creal) {
    			ApplicationLog.logException(creal);
    		}
    		discovery = null;
    	}
    	if (bound) {
    		// The flag is cleared first so a repeated end() does not call unbindService twice.
    		bound = false;
    		context.unbindService(this);
    	}
	}
    
	/*
     * -----------------------------------------------------------------------
     * 
     * Protected Methods
     * 
     * -----------------------------------------------------------------------
     */
    
    /**
     * Make a new response timer
     */
    protected final void makeNewResponseTimer() {
    	// Overwrites responseTimer without cancelling the old one; start() only runs after end()
    	// has already stopped any previous timer.
    	this.responseTimer = new CancelableTimer(this, this.timeoutMillis);
    }
    
    /**
     * Time to kill the Timer
     */
    protected final void stopTimeoutTimer() {
    	if (responseTimer != null) {
    		responseTimer.cancel();
    		responseTimer = null;
    	}
    }
    
    /*
     * -----------------------------------------------------------------------
     * 
     * AIDL Listener implementation
     * 
     * -----------------------------------------------------------------------
     */

	@Override
	public void printersLocated(final List printers) {
		// Only a non-empty batch counts as a response, so an empty list leaves the timeout
		// running.
		if (printers.size() > 0) {
			stopTimeoutTimer();
		}
		// Each printer is unwrapped to its Printer2 and delivered in a separate pool task, so
		// delivery order across printers is not fixed.
		for (Object workOrder : printers) {
			Printer aPrinter = (Printer) workOrder;
			Printer2 toDeliver = aPrinter.getInfo();
			synchronized (this.lock) {
				// After end() the executor is null and located printers are dropped without
				// notice.
				if (this.executor != null) {
					this.executor.execute(new PrinterLocatedNotifier(this, toDeliver));		
				}
			}
		}
	}
	

	/*
     * -----------------------------------------------------------------------
     * 
     * ServiceConnection implementation
     * 
     * -----------------------------------------------------------------------
     */

	@Override
	public void onServiceConnected(ComponentName name, IBinder serviceInstance) {
		// A second connection is ignored while a discovery interface is already held.
		if (this.discovery == null) {
			// Returns the service object itself when it runs in this process, and a proxy
			// otherwise.
			this.discovery = IPrinterDiscovery$Stub.asInterface(serviceInstance);
    		if (this.discovery != null) {
    			boolean ok = true;
    			
    			try {
    				this.discovery.addListener(this);
    			} catch (RemoteException creal) {
    				ok = false;
    				ApplicationLog.logException(creal);
    			}
    			// Only a failed registration reports status 1; on success the results arrive
    			// through printersLocated.
    			if (!ok) {
    				this.listener.finished(1);
    			}
    		}
    	}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// The listener is not removed because the remote side is gone, and bound stays true so
		// that end() still unbinds.
		this.discovery  = null;

	}

}
