/*
 * Binds clients to the single PrinterDiscoveryImpl, held in a static field, that runs discovery.
 * The first bind whose action matches the subclass's getDiscoveryAction creates that instance and
 * starts discovery, and later matching binds reuse it. onUnbind stops discovery and drops the
 * instance. Because the field is static, every subclass in the process shares it.
 */
package com.syveza.print.discovery;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ApplicationLog;
import unnamed.StringUtil;

public abstract class PrinterDiscoveryService extends Service {
	private static PrinterDiscoveryImpl sharedImpl;
    protected abstract String getDiscoveryAction();
    
	@Override
	public IBinder onBind(final Intent intent) {
        final String requestedAction = intent.getAction();
        String discoveryAction = getDiscoveryAction();
        
        PrinterDiscoveryImpl runningImpl = null;
        // An empty action from the subclass is logged and yields no binder.
        if (StringUtil.isNotEmpty(discoveryAction)) {
            if (discoveryAction.equals(requestedAction)) {
            	if (sharedImpl == null) {
            		sharedImpl = new PrinterDiscoveryImpl(); 
                    sharedImpl.startDiscovery();
                }
            	runningImpl = sharedImpl;
            }
        } else {
            ApplicationLog.error("Discovery action not defined");
        }
		// A null result, which comes from a mismatched or empty action, refuses the bind.
		return runningImpl;
		
	}
	
	@Override
    public boolean onUnbind(final Intent intent) {
        // onUnbind stops and drops the shared instance, so the next matching bind starts discovery
        // afresh.
        if (sharedImpl != null) {
            sharedImpl.stopDiscovery();
            sharedImpl = null;
        }
        // Returning false means the framework will not call onRebind for later binds.
        return false;
    }

}
