/*
 * Receives binder transactions for IPrinterDiscovery and turns each transaction code into a call
 * to addListener or removeListener, which a subclass such as PrinterDiscoveryImpl provides.
 * asInterface goes the other way: it hands callers either the local object or a proxy, depending
 * on whether the binder lives in the same process.
 */
package com.syveza.print.discovery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.PrinterDiscoveryProxy;

public abstract class IPrinterDiscovery$Stub extends Binder implements IPrinterDiscovery {
    /**
     * enforceInterface rejects a parcel unless the caller wrote this same token, so the proxy side
     * must use an identical string.
     */
    private static final String DESCRIPTOR = "com.syveza.print.discovery.IPrinterDiscovery";
    static final int TRANSACTION_addListener = 1;
    static final int TRANSACTION_removeListener = 2;

    public IPrinterDiscovery$Stub() {
        // Registering under the descriptor is what lets queryLocalInterface in asInterface return
        // this object directly to callers in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IPrinterDiscovery asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A null binder gives null; a local match is used directly with no marshalling; any other
        // binder gets a PrinterDiscoveryProxy wrapper.
        if (local != null && local instanceof IPrinterDiscovery) {
            return (IPrinterDiscovery) local;
        }
        return new PrinterDiscoveryProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                // Answers the framework's descriptor query without reading data.
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_addListener:
                data.enforceInterface(DESCRIPTOR);
                // The caller's listener arrives as a binder and is turned back into an
                // IPrinterDiscoveryListener, which is a proxy when the caller is in another
                // process.
                addListener(IPrinterDiscoveryListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_removeListener:
                data.enforceInterface(DESCRIPTOR);
                removeListener(IPrinterDiscoveryListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
        }

        // Unknown codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
