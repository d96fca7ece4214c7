/*
 * Carries a paper-size catalog across a Parcel by writing a count followed by each PaperEntry
 * wrapped in a SerializableForPersistable. Both constructors fill paperSizes and serializedPapers
 * in parallel, index for index. writeToParcel then writes only the wrappers, and the parcel
 * constructor unwraps each one back into paperSizes. Lookups go through createPaperEntry over the
 * copied entries, while getSupportedPaperIds is not available.
 */
package com.syveza.printPreview;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.android.util.SerializableForPersistable;

import unnamed.PaperEntry;
import unnamed.PaperSizeCatalog;
import unnamed.PapersPreviewCreator;

public class PapersPreview extends PaperSizeCatalog
                           implements Parcelable {
  public static final Parcelable.Creator CREATOR = new PapersPreviewCreator();

  private final SerializableForPersistable serializedPapers[];
  private final int paperCount;

  public PapersPreview (Parcel parcel) {
    // The count comes first and sizes both arrays; a parcel from writeToParcel holds exactly that
    // many serializables after it.
    paperCount = parcel.readInt();

    paperSizes = new PaperEntry [paperCount];
    serializedPapers = new SerializableForPersistable [paperCount];

    for (int i = 0; i < paperCount; i++) {
      serializedPapers [i] = (SerializableForPersistable) parcel.readSerializable();
      paperSizes [i] = (PaperEntry) serializedPapers [i].persistable;
    }
  }

  public PapersPreview (PaperSizeCatalog catalog) {
    this.paperCount = catalog.paperSizes.length;

    paperSizes = new PaperEntry [paperCount];
    serializedPapers = new SerializableForPersistable [paperCount];

    for (int i = 0; i < paperCount; i++) {
      paperSizes [i] = catalog.paperSizes [i];
      serializedPapers [i] = new SerializableForPersistable (catalog.paperSizes [i]);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel (Parcel parcel, int flags) {
    parcel.writeInt (paperCount);

    for (int i = 0; i < paperCount; i++)
      parcel.writeSerializable (serializedPapers [i]);
  }

  @Override
  protected final short[] getSupportedPaperIds() {
    // Throws on every call, so callers must look papers up by id through createPaperEntry.
    throw new UnsupportedOperationException();
  }

  @Override
  public final PaperEntry createPaperEntry (short paperId) {
    // Linear scan: with duplicate ids the first entry wins, and an id not in the catalog yields
    // null.
    for (PaperEntry paper : paperSizes)
      if (paper.paperId == paperId)
        return paper;

    return null;
  }
}
