/*
 * Describes one print-preview page (job name, page size, copy count, page index and an optional
 * image URI) and passes it between components as a Parcelable. writeToParcel and readFromParcel
 * must keep the same field order: job name, a marker byte plus URI string, the Size, copies, then
 * page index. The SkiaImage is built lazily from the URI and page size and is never written to the
 * parcel, so a rebuilt Page creates its image again on first request.
 */
package com.syveza.printPreview;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PageCreator;

public final class Page implements Parcelable {
  public static final Parcelable.Creator CREATOR = new PageCreator();

  private Size    pageSize; // Use for the purposes of initializing the cached image

  private String  jobName;
  private String  mimeType;
  private int     copies;
  private int     pageIndex = -1;

  // Image and data characteristics
  private SkiaImage
    cachedImage;

  private Uri     imageUri; // needed for rendering via skia

  public Page (Parcel parcel) {
    readFromParcel (parcel);
  }

  public Page (String jobName, Size pageSize, int copies) {
    this.jobName = jobName;
    this.pageSize = pageSize;
    this.copies = copies;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel (Parcel parcel, int flags) {
    parcel.writeString (jobName);

    // The 1/0 marker byte tells readFromParcel whether a URI string follows; a null imageUri
    // writes only the 0.
    if (imageUri != null) {
      parcel.writeByte ((byte) 1);
      parcel.writeString (imageUri.toString());
    }
    else 
      parcel.writeByte ((byte) 0); // no uri

    // pageSize must be non-null here because its writeToParcel is called on it directly.
    pageSize.writeToParcel (parcel, flags);

    parcel.writeInt   (copies);
    parcel.writeInt   (pageIndex);
  }

  private void readFromParcel (Parcel parcel) {
    jobName = parcel.readString();

    // Any byte other than 1 leaves imageUri null and reads no string, keeping the later fields
    // aligned.
    if (parcel.readByte() == 1) // image uri included
      imageUri   = Uri.parse (parcel.readString());

    pageSize = (Size) Size.CREATOR.createFromParcel (parcel);

    copies          = parcel.readInt();
    pageIndex       = parcel.readInt();
  }

  public final void setImageSource (Uri uri, String mimeType) {
    this.imageUri = uri;
    this.mimeType = mimeType;
  }

  public final boolean matchesUri (String path) {
    return imageUri != null && path != null ? imageUri.toString().equals (path) : false;
  }

  public final Size getPageSize() {
    return pageSize;
  }

  public final SkiaImage getSkiaImage() {
    // Built once on first call; a later setImageSource does not replace an image already cached.
    if (cachedImage == null)
      cachedImage = new SkiaImage (imageUri, pageSize);

    return cachedImage;
  }
}
