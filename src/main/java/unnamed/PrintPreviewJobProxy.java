/*
 * Client side of a binder interface for a preview job. Each method packs its arguments into a
 * request Parcel headed by the interface descriptor and calls transact with its own fixed code
 * from 1 to 12. It then rethrows any exception the remote side wrote into the reply and reads the
 * result before both Parcels are recycled in finally. Argument order and codes must match the
 * receiving side exactly, because Parcels carry no field names.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.syveza.printPreview.IPrintPreviewJob;
import com.syveza.printPreview.Page;
import com.syveza.printPreview.PapersPreview;
import com.syveza.printPreview.PreviewJobSettings;

import java.util.List;

public final class PrintPreviewJobProxy implements IPrintPreviewJob {
	/**
	 * Remote object that every call goes through; asBinder returns it so this proxy can itself be
	 * written into another Parcel as a binder.
	 */
	private IBinder binder;

	public PrintPreviewJobProxy(IBinder iBinder) {
		this.binder = iBinder;
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	/**
	 * Written first in every request so the remote side can match the call to this interface.
	 */
	public final String getInterfaceDescriptor() {
		return "com.syveza.printPreview.IPrintPreviewJob";
	}

	@Override
	public final void startDoc(String path, int i) throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			parcel.writeString(path);
			parcel.writeInt(i);
			// Flags 0 makes this a two-way call: transact waits for the reply before readException
			// runs.
			this.binder.transact(1, parcel, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final void startPage(Page page) throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			// Nullable objects go as a flag and then the object: a null page sends just 0, and a
			// page sends 1 followed by its own fields.
			if (page != null) {
				parcel.writeInt(1);
				page.writeToParcel(parcel, 0);
			} else {
				parcel.writeInt(0);
			}
			this.binder.transact(2, parcel, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final void endPage(Page page) throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			if (page != null) {
				parcel.writeInt(1);
				page.writeToParcel(parcel, 0);
			} else {
				parcel.writeInt(0);
			}
			this.binder.transact(3, parcel, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final void endDoc() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			this.binder.transact(4, parcel, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final void attach(List list, Page page, int i) throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			// writeTypedList sends the size and then each element, or -1 for a null list; the page
			// flag and the index follow in that order.
			parcel.writeTypedList(list);
			if (page != null) {
				parcel.writeInt(1);
				page.writeToParcel(parcel, 0);
			} else {
				parcel.writeInt(0);
			}
			parcel.writeInt(i);
			this.binder.transact(5, parcel, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final void error() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			this.binder.transact(6, parcel, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final String getPath() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			this.binder.transact(7, parcel, reply, 0);
			reply.readException();
			// Returning inside try still runs finally, so the string is read before the reply is
			// recycled.
			return reply.readString();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final int getType() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			this.binder.transact(8, parcel, reply, 0);
			reply.readException();
			// The type comes back as a plain int with no null flag.
			return reply.readInt();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final boolean deleteAfterJob() throws RemoteException {
		boolean z = false;
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			this.binder.transact(9, parcel, reply, 0);
			reply.readException();
			// Any nonzero int means true; for example, 1 gives true and 0 gives false.
			if (reply.readInt() != 0) {
				z = true;
			}
			return z;
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final PreviewJobSettings getJobSettings() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			this.binder.transact(10, parcel, reply, 0);
			reply.readException();
			// A 0 flag means the remote side returned null; otherwise the settings are rebuilt
			// with PreviewJobSettings.CREATOR from the rest of the reply.
			return reply.readInt() != 0 ? (PreviewJobSettings) PreviewJobSettings.CREATOR.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final String getOriginalName() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			this.binder.transact(11, parcel, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}

	@Override
	public final PapersPreview getPapers() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			parcel.writeInterfaceToken(getInterfaceDescriptor());
			this.binder.transact(12, parcel, reply, 0);
			reply.readException();
			// Same flag scheme as getJobSettings, using PapersPreview.CREATOR.
			return reply.readInt() != 0 ? (PapersPreview) PapersPreview.CREATOR.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
			parcel.recycle();
		}
	}
}
