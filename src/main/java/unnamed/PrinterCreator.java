/*
 * Parcelable.Creator for Printer: createFromParcel builds a Printer from the parcel through its
 * Parcel constructor, and newArray returns an empty Printer array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.print.discovery.Printer;

public final class PrinterCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return createPrinter(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return newPrinterArray(size);
	}

	private static Printer createPrinter(Parcel in) {
		return new Printer(in);
	}

	private static Printer[] newPrinterArray(int size) {
		return new Printer[size];
	}
}
