/*
 * Holds a mutable integer width and height pair that travels through Parcels as two ints, width
 * then height, and compares and hashes by value, so equal sizes can serve as map keys.
 */
package com.syveza.printPreview;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IntDimension;
import unnamed.SizeCreator;

public final class Size implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SizeCreator();
    public int height;
    public int width;

    /**
     * Delegates to the private Parcel constructor; the byte argument is ignored.
     */
    public Size(Parcel parcel, byte unused) {
        this(parcel);
    }

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size(IntDimension raster) {
        this(raster.width, raster.height);
    }

    private Size(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order, width then height, must match readFromParcel, which SkiaImage also
        // relies on when it reads a nested Size.
        parcel.writeInt(width);
        parcel.writeInt(height);
    }

    public final void readFromParcel(Parcel parcel) {
        width = parcel.readInt();
        height = parcel.readInt();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        // Equal only for the same class with the same height and width; identity short-circuits to
        // true.
        if(this != obj) {
            if(obj == null) {
                equal = false;
            } else
            if(getClass() != obj.getClass()) {
                equal = false;
            } else {
                Size size = (Size)obj;
                if(height != size.height) {
                    equal = false;
                } else
                if(width != size.width) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // For width 4 and height 3: (31 + 3) * 31 + 4 = 1054 + 4 = 1058.
        return (31 + height) * 31 + width;
    }
}
