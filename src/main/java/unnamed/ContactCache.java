/*
 * Cache keyed by phone address that builds ContactInfo values. create treats the key as a String
 * and queries the contacts data provider, filling in the display name, the contact id and a photo
 * scaled to the placeholder drawable's size. One instance is held statically: init replaces it and
 * calls start on it, getInstance returns it, and quit clears it before delegating, so getInstance
 * yields null before init or after quit. When nothing matches, the name is the own-number string
 * if the address is the device's number, and otherwise the raw address.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.io.IOException;
import java.io.InputStream;

public final class ContactCache extends LoadingCache {
    private static final Uri contactUri = ContactsContract.Data.CONTENT_URI;
    private static ContactCache instance;
    private static final String[] projection = {"contact_id", "data1", "display_name", "contact_id"};
    /**
     * Lazily decoded placeholder photo; its width and height set the target size for every scaled
     * contact photo.
     */
    private Bitmap placeholderBitmap;

    @Override
    protected final Object create(Object obj) {
        return loadContact((String) obj);
    }

    /**
     * Must run before any row binds, because RowViewHolder.bind dereferences getInstance directly.
     */
    public static void init(CacheContextHost activity) {
        instance = new ContactCache(activity);
        instance.start();
    }

    public static ContactCache getInstance() {
        return instance;
    }

    private ContactCache(CacheContextHost activity) {
        super("ContactCache", activity);
    }

    @Override
    public final synchronized boolean quit() {
        // Cleared first, so later getInstance callers get null rather than a stopped cache.
        instance = null;
        return super.quit();
    }

    private ContactInfo loadContact(String orginalAddress) {
        ContactInfo contactInfo = new ContactInfo();
        // Default result: the address exactly as given, separators included, is shown when no
        // lookup succeeds.
        contactInfo.name = orginalAddress;
        String address = PhoneNumberUtils.stripSeparators(orginalAddress);
        // Stripping can leave an empty string, for example when the address holds only separators;
        // then no query runs and the default name stands.
        if (address != null && address.length() > 0) {
            String[] selectionArgs = {address};
            // The "+" placeholder is replaced by the caller-id minimum match of the number
            String whereClause = "PHONE_NUMBERS_EQUAL(data1,?) AND mimetype='vnd.android.cursor.item/phone_v2' AND raw_contact_id IN (SELECT raw_contact_id  FROM phone_lookup WHERE normalized_number GLOB('+*'))".replace("+", PhoneNumberUtils.toCallerIDMinMatch(address));
            Cursor c = getContext().getContentResolver().query(contactUri, projection, whereClause, selectionArgs, null);
            // A null cursor is only logged, and the default name is returned.
            if (c == null) {
                if (ApplicationLog.isErrorEnabled()) {
                    ApplicationLog.error("ContactCache createValue(" + address + ") returned NULL cursor! contact uri used " + contactUri);
                }
            } else {
                try {
                    // Only the first matching row is used when several contacts share the number.
                    if (c.moveToFirst()) {
                        contactInfo.name = c.getString(c.getColumnIndex("display_name"));
                        contactInfo.contactId = c.getLong(c.getColumnIndex("contact_id"));
                        loadPhoto(contactInfo);
                    } else if (SmsUtils.isOwnNumber(address, getContext())) {
                        contactInfo.name = getContext().getString(R.string.own_number);
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if loadPhoto throws.
                    c.close();
                }
            }
        }
        return contactInfo;
    }

    private void loadPhoto(ContactInfo contactInfo) {
        // Skips the lookup when no contact was found (id 0) or when a photo is already set.
        if (contactInfo.contactId != 0 && contactInfo.photo == null) {
            Uri personUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactInfo.contactId);
            InputStream photoStream = null;
            try {
                photoStream = ContactsContract.Contacts.openContactPhotoInputStream(getContext().getContentResolver(), personUri);
                // A contact without a photo gives a null stream and leaves photo null, so
                // RowViewHolder shows the placeholder avatar.
                if (photoStream != null) {
                    Bitmap decoded = BitmapFactory.decodeStream(photoStream);
                    if (decoded != null) {
                        contactInfo.photo = new BitmapDrawable(getContext().getResources(), scaleToPlaceholder(decoded));
                    }
                }
                if (photoStream != null) {
                    try {
                        photoStream.close();
                    } catch (IOException e) {
                        ApplicationLog.printException(e);
                    }
                }
            } catch (Throwable th) {
                // On any failure the stream is closed and the original throwable is rethrown.
                if (photoStream != null) {
                    try {
                        photoStream.close();
                    } catch (IOException e2) {
                        ApplicationLog.printException(e2);
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Scales each axis separately to the placeholder's exact size, so the aspect ratio is not
     * kept. For example, a 200x100 photo with a 96x96 placeholder gets factors 0.48 and 0.96 and
     * comes out 96x96, with filtering on.
     */
    private Bitmap scaleToPlaceholder(Bitmap bitmap) {
        if (this.placeholderBitmap == null) {
            this.placeholderBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dummy_contact_photo);
        }
        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();
        int placeholderWidth = this.placeholderBitmap.getWidth();
        int placeholderHeight = this.placeholderBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) placeholderWidth) / ((float) actualWidth), ((float) placeholderHeight) / ((float) actualHeight));
        return Bitmap.createBitmap(bitmap, 0, 0, actualWidth, actualHeight, matrix, true);
    }
}
