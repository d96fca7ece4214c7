/*
 * Parcelable creator for Page: createFromParcel builds a Page through its Parcel constructor, and
 * newArray returns an empty Page array of the requested length, typed as Object because the
 * Creator is raw.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.printPreview.Page;

public final class PageCreator implements Parcelable.Creator
{
  private static Page createPage(Parcel parcel)
  {
    return new Page(parcel);
  }

  private static Page[] newPageArray(int paramInt)
  {
    return new Page[paramInt];
  }

  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return PageCreator.createPage(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return PageCreator.newPageArray(paramInt);
  }
}
