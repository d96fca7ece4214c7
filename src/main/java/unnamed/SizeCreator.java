/*
 * Rebuilds Size objects from a Parcel through Size's two-argument constructor, and allocates Size
 * arrays, as Parcelable requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.printPreview.Size;

public final class SizeCreator implements Parcelable.Creator {
	public final Size createFromParcel(Parcel parcel) {
		return new Size(parcel, (byte) 0);
	}

	public final Size[] newArray(int size) {
		return new Size[size];
	}
}
