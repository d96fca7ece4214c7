/*
 * Wraps a JobSettings in a SerializableForPersistable so it can travel as a Parcelable and be read
 * back through getSettings.
 */
package com.syveza.printPreview;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.android.util.SerializableForPersistable;

import unnamed.JobSettings;
import unnamed.PreviewJobSettingsCreator;

public class PreviewJobSettings implements Parcelable {
  public static final Parcelable.Creator CREATOR = new PreviewJobSettingsCreator();

  private SerializableForPersistable serializedSettings;
  
  /**
   * Leaves the wrapper null, so writeToParcel writes a null Serializable and getSettings returns
   * null.
   */
  public PreviewJobSettings() {
  }

  public PreviewJobSettings (JobSettings settings) {
    this.serializedSettings = new SerializableForPersistable (settings);
  }

  public PreviewJobSettings (Parcel parcel) {
    this.serializedSettings = (SerializableForPersistable) parcel.readSerializable();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel (Parcel parcel, int flags) {
    parcel.writeSerializable (serializedSettings);
  }

  public final JobSettings getSettings() {
    // Returns null when either the wrapper or its wrapped object is missing, instead of throwing.
    return (serializedSettings != null && serializedSettings.persistable != null) ?
      (JobSettings) serializedSettings.persistable : null;
  }
}
