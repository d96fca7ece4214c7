/*
 * Holds an SMS participant's address with an optional display name and can travel in intents as a
 * Parcelable. The parcel always holds two strings, with an empty string standing for no name,
 * which is read back as unset. getName falls back to the ContactCache entry for the address and
 * then to the address itself.
 */
package com.syveza.printApp.sms;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ContactCache;
import unnamed.ContactInfo;
import unnamed.SmsContactCreator;

public class SmsContact implements Parcelable {

    public static final Creator CREATOR = new SmsContactCreator();
    private String mName;

    public String address;

    public SmsContact(String address) {
        this.address = address;
    }

    public SmsContact(Parcel in) {
        this(in.readString());
        String name = in.readString();
        // An empty string means no name, matching what writeToParcel writes for a null mName.
        if (name.length() > 0) {
            mName = name;
        }
    }

    public final String getName() {
        // Just use address if no name exists.
        if (mName != null && mName.length() > 0) {
            return mName;
        }

        String phone = address;

        // Check cache for the name and use it if it's not null.
        ContactInfo info = (ContactInfo)ContactCache.getInstance().get(address);
        if (info != null && info.name != null && info.name.length() > 0) {
            // A name found in the cache is kept in mName, so later calls skip the lookup.
            mName = info.name;
        }

        // Return the found name, or just the address.
        if (mName != null && mName.length() > 0) {
            return mName;
        } else {
            return phone;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(mName == null ? "" : mName);
    }

    public final void setAddress(String address) {
        this.address = address;
        // Clears the name so that the next getName looks it up again for the new address.
        mName = null;
    }
}
