/*
 * Parcelable creator that rebuilds PreviewJobSettings through its Parcel constructor and allocates
 * typed arrays, returned through the raw Object signatures.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.printPreview.PreviewJobSettings;

public final class PreviewJobSettingsCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel source) {
		return parseSettings(source);
	}
	
	private static PreviewJobSettings parseSettings(Parcel source) {
		return new PreviewJobSettings(source);
	}
	
	public final Object[] newArray(int size) {
		return newSettingsArray(size);
	}
	
	private static PreviewJobSettings[] newSettingsArray(int size) {
		return new PreviewJobSettings[size];
	}
	
}
