/*
 * Server side of the IPrintPreview binder interface. The constructor registers this object under
 * the interface name, and onTransact unmarshals codes 1 to 5 into generatePreviewPages,
 * disconnect, reconnect, finish and delete. asInterface returns the local object for a binder in
 * this process and wraps any other binder in PrintPreviewProxy.
 */
package com.syveza.printPreview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.PrintPreviewProxy;

public abstract class IPrintPreview$Stub extends Binder implements IPrintPreview {
    public IPrintPreview$Stub() {
        attachInterface(this, IPrintPreview.class.getName());
    }

    public static IPrintPreview asInterface(IBinder iBinder) {
        IInterface intf;

        if (iBinder == null) {
            return null;
        }
        intf = iBinder.queryLocalInterface(IPrintPreview.class.getName());
        // queryLocalInterface finds an object only for a binder living in this process, which is
        // then used directly without marshalling.
        return (intf != null && (intf instanceof IPrintPreview))
                ? (IPrintPreview)intf
                : new PrintPreviewProxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int transactionFlag) throws RemoteException {
        switch (code) {
            case 1: {
                // Every case checks the caller's interface token first; a parcel meant for another
                // interface makes enforceInterface throw SecurityException.
                data.enforceInterface(IPrintPreview.class.getName());

                // Arguments are read in the order they were written: the job's binder first, then
                // the file path; the binder becomes a job interface the service can call back.
                final IPrintPreviewJob printPreview = IPrintPreviewJob$Stub.asInterface(data.readStrongBinder());
                final String printFilePath = data.readString();

                this.generatePreviewPages(printPreview, printFilePath);
                // The no-exception marker is the whole reply for these void calls.
                reply.writeNoException();
                return true;
            }

            case 2: {
                data.enforceInterface(IPrintPreview.class.getName());

                final IPrintPreviewJob printPreview = IPrintPreviewJob$Stub.asInterface(
                        data.readStrongBinder());

                disconnect(printPreview);
                reply.writeNoException();
                return true;
            }

            case 3: {
                data.enforceInterface(IPrintPreview.class.getName());

                final IPrintPreviewJob printPreview = IPrintPreviewJob$Stub.asInterface(
                        (data.readStrongBinder()));

                reconnect(printPreview);
                reply.writeNoException();
                return true;
            }

            case 4: {
                data.enforceInterface(IPrintPreview.class.getName());

                final IPrintPreviewJob printPreview = IPrintPreviewJob$Stub.asInterface(
                        data.readStrongBinder());

                finish(printPreview);
                reply.writeNoException();
                return true;
            }

            case 5: {
                data.enforceInterface(IPrintPreview.class.getName());

                final String path = data.readString();

                delete(path);
                reply.writeNoException();
                return true;
            }

            // Answers the descriptor query without an interface check.
            case INTERFACE_TRANSACTION: {
                reply.writeString(IPrintPreview.class.getName());
                return true;
            }
        }
        // Unknown codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, transactionFlag);
    }
}
