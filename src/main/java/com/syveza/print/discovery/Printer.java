/*
 * Carries one Printer2 across binder calls by wrapping it in a SerializableForPersistable and
 * writing that wrapper as a Serializable. The Parcel constructor reads back exactly what
 * writeToParcel writes, so the two must change together. getInfo unwraps the stored value.
 */
package com.syveza.print.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.android.util.SerializableForPersistable;

import unnamed.PrinterCreator;
import unnamed.Printer2;

public final class Printer implements Parcelable {
	public static final Parcelable.Creator CREATOR = new PrinterCreator();
	private final SerializableForPersistable persistable;

	public final Printer2 getInfo() {
		// The cast holds for Printers built from a Printer2; after a parcel round trip it depends
		// on the deserialised wrapper.
		return (Printer2) this.persistable.persistable;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int Flags) {
		parcel.writeSerializable(this.persistable);
	}

	@Override
	public final int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	public Printer(final Printer2 info) {
		this.persistable = new SerializableForPersistable(info);
	}

	public Printer(final Parcel parcel) {
		// Must read the single Serializable that writeToParcel writes, in the same order.
		this.persistable = (SerializableForPersistable) parcel.readSerializable();
	}

}
