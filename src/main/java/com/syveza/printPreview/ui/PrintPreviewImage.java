/*
 * Holds the state of one preview page: flags, page number, size and rendered image. It can be
 * written to a Parcel and rebuilt from one in the same field order.
 */
package com.syveza.printPreview.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.printPreview.Size;
import com.syveza.printPreview.SkiaImage;

import unnamed.PrintPreviewImageCreator;

public class PrintPreviewImage implements Parcelable {

    public boolean enabled = true;
    public Size pageSize;
    public SkiaImage skiaImage;
    public boolean firstPage;
    public boolean pending;
    public int pageNumber;

    public PrintPreviewImage() {
        // Used while no image exists yet; addPendingPage replaces it with the real page size.
        pageSize = new Size(210, 297);
    }

    /**
     * Reads fields in the order writeToParcel writes them, so both sides must change together.
     * Booleans travel as single bytes, with 1 meaning true.
     */
    public PrintPreviewImage(Parcel in) {
        enabled = in.readByte() == 1;
        firstPage = in.readByte() == 1;
        pending = in.readByte() == 1;
        pageNumber = in.readInt();
        pageSize = in.readParcelable(getClass().getClassLoader());

        // skiaImage is read only if bytes remain after pageSize.
        if (in.dataAvail() > 0)
            skiaImage = in.readParcelable(getClass().getClassLoader());
    }

    public PrintPreviewImage(SkiaImage skiaImage, int pageNr) {
        this.skiaImage = skiaImage;
        this.pageNumber = pageNr;
        // skiaImage must not be null; the page size is taken from the image's dimensions.
        pageSize = new Size(skiaImage.getWidth(), skiaImage.getHeight());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (firstPage ? 1 : 0));
        dest.writeByte((byte) (pending ? 1 : 0));
        dest.writeInt(pageNumber);
        dest.writeParcelable(pageSize, flags);
        dest.writeParcelable(skiaImage, flags);
    }

    /**
     * Parcelable needs a static field named CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator CREATOR = new PrintPreviewImageCreator();
}
