/*
 * Unpacks binder transactions for IPrinterDiscoveryListener and routes the printersLocated code to
 * the subclass, which here is NetworkedPrinterResolver. asInterface returns the local listener or
 * wraps a foreign binder in PrinterDiscoveryListenerProxy.
 */
package com.syveza.print.discovery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.PrinterDiscoveryListenerProxy;

public abstract class IPrinterDiscoveryListener$Stub extends Binder implements IPrinterDiscoveryListener {
    private static final String DESCRIPTOR = "com.syveza.print.discovery.IPrinterDiscoveryListener";
	static final int TRANSACTION_printersLocated = 1;

    public IPrinterDiscoveryListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPrinterDiscoveryListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A local hit is only possible when the listener was created in this process and
        // constructed through this stub.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local != null && local instanceof IPrinterDiscoveryListener) {
            return (IPrinterDiscoveryListener) local;
        }
        return new PrinterDiscoveryListenerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                // Replies to the framework's descriptor query.
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_printersLocated:
                data.enforceInterface(DESCRIPTOR);
                // Each list element is rebuilt through Printer.CREATOR, and so in the end through
                // Printer's Parcel constructor.
                printersLocated(data.createTypedArrayList(Printer.CREATOR));
                reply.writeNoException();
                return true;
        }

        return super.onTransact(code, data, reply, flags);
    }
}
