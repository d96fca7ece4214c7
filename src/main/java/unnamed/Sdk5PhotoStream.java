/*
 * Opens a contact photo through the ContactsContract API for the newer extractor.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.ContactsContract;

import com.syveza.printApp.ContactExtractorSdk5;

import java.io.InputStream;

public final class Sdk5PhotoStream extends ContactPhotoStream {
    final ContactExtractorSdk5 sdk;

    public Sdk5PhotoStream(ContactExtractorSdk5 contactExtractorSdk5, ContentResolver resolver, Uri uri) {
        super(resolver, uri);
        // The extractor reference is assigned after super returns, so the photo open done during
        // construction runs without it.
        this.sdk = contactExtractorSdk5;
    }

    @Override
    protected final InputStream openPhotoStream() {
        // The stream may be null when the contact has no photo, which hasStream reports.
        return ContactsContract.Contacts.openContactPhotoInputStream(this.resolver, this.uri);
    }
}
