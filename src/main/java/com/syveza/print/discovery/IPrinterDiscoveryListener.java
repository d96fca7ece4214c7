/*
 * Declares the single callback through which discovery delivers batches of Printer objects.
 */
package com.syveza.print.discovery;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPrinterDiscoveryListener extends IInterface {
	public void printersLocated(final List printers) throws RemoteException;
}
