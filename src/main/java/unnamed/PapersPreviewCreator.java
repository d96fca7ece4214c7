/*
 * Parcelable creator for PapersPreview: createFromParcel rebuilds one through its Parcel
 * constructor, and newArray allocates a PapersPreview array of the given size; the raw Creator
 * type makes both return Object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.printPreview.PapersPreview;

public final class PapersPreviewCreator implements Parcelable.Creator
{
  private static PapersPreview createPapers(Parcel parcel)
  {
    return new PapersPreview(parcel);
  }

  private static PapersPreview[] newPapersArray(int paramInt)
  {
    return new PapersPreview[paramInt];
  }

  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return PapersPreviewCreator.createPapers(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return PapersPreviewCreator.newPapersArray(paramInt);
  }
}
