/*
 * Client-side Binder proxy for the discovery service. addListener sends transaction 1 and
 * removeListener sends transaction 2. Each call writes the interface token and the listener's
 * binder, waits for the reply, and rethrows any remote exception via readException. Obtained
 * parcels are always recycled in finally.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.syveza.print.discovery.IPrinterDiscovery;
import com.syveza.print.discovery.IPrinterDiscoveryListener;

public final class PrinterDiscoveryProxy implements IPrinterDiscovery {
	private IBinder mRemote;

	public PrinterDiscoveryProxy(IBinder remote) {
		this.mRemote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return this.mRemote;
	}

	public final String getInterfaceDescriptor() {
		return "com.syveza.print.discovery.IPrinterDiscovery";
	}

	@Override
	public final void addListener(IPrinterDiscoveryListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("com.syveza.print.discovery.IPrinterDiscovery");
			// A null listener is sent as a null binder instead of failing locally; the remote side
			// decides how to treat it.
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			this.mRemote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public final void removeListener(IPrinterDiscoveryListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("com.syveza.print.discovery.IPrinterDiscovery");
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			// Same parcel layout as addListener; only the transaction code 2 tells the remote side
			// to remove rather than add.
			this.mRemote.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}
}
