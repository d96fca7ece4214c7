/*
 * Declares the remote calls that register and unregister a discovery listener; both can throw
 * RemoteException.
 */
package com.syveza.print.discovery;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPrinterDiscovery extends IInterface {
    public void addListener(IPrinterDiscoveryListener listener) throws RemoteException;
    public void removeListener(IPrinterDiscoveryListener listener) throws RemoteException;
}
