/*
 * Parcelable creator that rebuilds SkiaImage objects from a Parcel and allocates SkiaImage arrays
 * of a requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.printPreview.SkiaImage;

public final class SkiaImageCreator implements Parcelable.Creator
{
	public final SkiaImage createFromParcel(Parcel parcel) {
		return new SkiaImage(parcel);
	}

	public final SkiaImage[] newArray(int size)
    {
        return new SkiaImage[size];
    }
}
