/*
 * Parcelable creator for SmsContact. createFromParcel builds a contact through SmsContact's Parcel
 * constructor, which must read fields in the order they were written. newArray returns an
 * SmsContact array of the requested size filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.printApp.sms.SmsContact;

public final class SmsContactCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readContact(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return newContactArray(size);
    }

    private static SmsContact readContact(Parcel parcel) {
        return new SmsContact(parcel);
    }

    private static SmsContact[] newContactArray(int size) {
        return new SmsContact[size];
    }
}
