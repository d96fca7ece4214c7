/*
 * Parcelable creator for PrintPreviewImage, working through the raw Object signatures.
 * createFromParcel rebuilds an image with its Parcel constructor, and newArray returns a typed
 * array of the requested length with every element null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.printPreview.ui.PrintPreviewImage;

public final class PrintPreviewImageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return readImage(parcel);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return newImageArray(n);
    }
    
    private static PrintPreviewImage readImage(final Parcel parcel) {
        return new PrintPreviewImage(parcel);
    }
    
    private static PrintPreviewImage[] newImageArray(final int n) {
        return new PrintPreviewImage[n];
    }
}
