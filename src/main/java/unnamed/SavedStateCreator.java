/*
 * Parcelable creator that Android calls to rebuild TestPageView.SavedState objects:
 * createFromParcel reads one from the parcel and newArray allocates a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.PrintTestPage.ui.TestPageView;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    private static TestPageView.SavedState createSavedState(Parcel parcel) {
        return new TestPageView.SavedState(parcel, (byte) 0);
    }

    private static TestPageView.SavedState[] newSavedStateArray(int size) {
        return new TestPageView.SavedState[size];
    }
}
