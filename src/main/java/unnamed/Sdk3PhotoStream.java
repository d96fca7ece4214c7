/*
 * Opens a contact photo through the legacy Contacts.People API for the older extractor.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Contacts;

import com.syveza.printApp.ContactExtractorSdk3;

import java.io.InputStream;

public final class Sdk3PhotoStream extends ContactPhotoStream {
    final ContactExtractorSdk3 sdk;

    public Sdk3PhotoStream(ContactExtractorSdk3 contactExtractorSdk3, ContentResolver resolver, Uri uri) {
        super(resolver, uri);
        // The extractor reference is set after super returns, so the first photo open cannot use
        // it.
        this.sdk = contactExtractorSdk3;
    }

    @Override
    protected final InputStream openPhotoStream() {
        // Uses only the base fields, which are already set when the base constructor calls this.
        return Contacts.People.openContactPhotoInputStream(this.resolver, this.uri);
    }
}
