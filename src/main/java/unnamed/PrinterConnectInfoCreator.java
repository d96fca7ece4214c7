/*
 * Android calls this creator to unparcel PrinterConnectInfo, with all field reading done by
 * PrinterConnectInfo's Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvovan.mfc.brprint.generic.PrinterConnectInfo;

/**
 * Rebuilds PrinterConnectInfo objects from parcels.
 */
public final class PrinterConnectInfoCreator implements Parcelable.Creator {
	@Override
	public PrinterConnectInfo createFromParcel(Parcel in) {
		return new PrinterConnectInfo(in);
	}

	@Override
	public PrinterConnectInfo[] newArray(int size) {
		// The new array's slots all start null.
		return new PrinterConnectInfo[size];
	}
}
