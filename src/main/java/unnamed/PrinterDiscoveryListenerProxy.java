/*
 * Client-side Binder proxy for a discovery listener. printersLocated writes the interface token
 * and the printer list into a parcel and sends it as transaction 1. readException rethrows any
 * exception reported by the remote side, and both parcels are recycled even when the call fails.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.syveza.print.discovery.IPrinterDiscoveryListener;

import java.util.List;

public final class PrinterDiscoveryListenerProxy implements IPrinterDiscoveryListener {
	private IBinder mRemote;

	public PrinterDiscoveryListenerProxy(IBinder remote) {
		this.mRemote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return this.mRemote;
	}

	public final String getInterfaceDescriptor() {
		return "com.syveza.print.discovery.IPrinterDiscoveryListener";
	}

	@Override
	public final void printersLocated(List printers) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("com.syveza.print.discovery.IPrinterDiscoveryListener");
			data.writeTypedList(printers);
			// Flag 0 makes this a blocking call that waits for the reply before readException
			// inspects it.
			this.mRemote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}
}
