/*
 * Client side of the preview service's binder interface, built the same way as
 * PrintPreviewJobProxy: descriptor token, arguments, transact with a fixed code from 1 to 5, then
 * readException, with both Parcels recycled in finally. Each call that takes a job sends it as a
 * strong binder through asBinder, so the remote side receives a live reference rather than a copy.
 * A null job is sent as a null binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.syveza.printPreview.IPrintPreview;
import com.syveza.printPreview.IPrintPreviewJob;

public final class PrintPreviewProxy implements IPrintPreview {
    /**
     * Connection to the remote preview service; every method transacts on it.
     */
    private IBinder binder;

    public PrintPreviewProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final String getInterfaceDescriptor() {
        return "com.syveza.printPreview.IPrintPreview";
    }

    @Override
    public final void generatePreviewPages(IPrintPreviewJob jobIn, String path) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(getInterfaceDescriptor());
            // The binder goes first and the output path second, and the remote side must read them
            // in that order.
            parcel.writeStrongBinder(jobIn != null ? jobIn.asBinder() : null);
            parcel.writeString(path);
            // Flags 0 makes this a blocking two-way call. GeneratePagesTask and ReconnectTask run
            // on threads of their own, so this wait does not hold PreviewJobThread's lock.
            this.binder.transact(1, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void disconnect(IPrintPreviewJob jobIn) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(getInterfaceDescriptor());
            parcel.writeStrongBinder(jobIn != null ? jobIn.asBinder() : null);
            this.binder.transact(2, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void reconnect(IPrintPreviewJob jobIn) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(getInterfaceDescriptor());
            parcel.writeStrongBinder(jobIn != null ? jobIn.asBinder() : null);
            this.binder.transact(3, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void finish(IPrintPreviewJob jobIn) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(getInterfaceDescriptor());
            parcel.writeStrongBinder(jobIn != null ? jobIn.asBinder() : null);
            this.binder.transact(4, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void delete(String path) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(getInterfaceDescriptor());
            parcel.writeString(path);
            this.binder.transact(5, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }
}
