/*
 * Pairs an image Uri with its pixel Size and carries both through Parcels as the uri string
 * followed by the size's two ints. Equality and hashing use the uri alone, so two instances with
 * the same uri match even if their sizes differ. getInputStream opens the image only when the uri
 * has a file scheme.
 */
package com.syveza.printPreview;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import unnamed.ApplicationLog;
import unnamed.SkiaImageCreator;

public class SkiaImage implements Parcelable {

    public static final android.os.Parcelable.Creator CREATOR = new SkiaImageCreator();
    private final Uri uri;
    private final Size size;

    public SkiaImage(Uri uri, Size size) {
        this.uri = uri;
        this.size = size;
    }

    public SkiaImage(Parcel parcel) {
        // Reads in the order writeToParcel writes, the uri string then width and height through
        // Size.readFromParcel.
        uri = Uri.parse(parcel.readString());
        size = new Size();
        size.readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uri.toString());
        size.writeToParcel(parcel, flags);
    }

    public final int getWidth() {
        return size.width;
    }

    public final int getHeight() {
        return size.height;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if(obj != null && (obj instanceof SkiaImage)) {
            // The size is ignored: the same uri with different sizes still counts as equal.
            equal = ((SkiaImage)obj).uri.equals(uri);
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int uriHash;
        if(uri != null) {
            uriHash = uri.hashCode();
        } else {
            uriHash = 0;
        }
        int sizeHash;
        if(size != null) {
            sizeHash = size.hashCode();
        } else {
            sizeHash = 0;
        }
        // Only the uri contributes to the result, matching equals, which compares the uri alone; a
        // null uri hashes to 0.
        return uriHash;
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    // Only file URIs can be opened; anything else yields null.
    public final InputStream getInputStream() {
        Object stream = null;
        // The scheme check ignores case; a missing file is logged and null is returned, and a
        // returned stream is left open for the caller to close.
        if(uri != null && "file".equalsIgnoreCase(uri.getScheme())) {
            try {
                stream = new FileInputStream(uri.getPath());
            } catch(FileNotFoundException e) {
                ApplicationLog.error(e);
            }
        }
        return ((InputStream) (stream));
    }
}
