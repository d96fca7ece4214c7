/*
 * Picks and lazily creates one contact extractor for the running platform. Subclasses supply a
 * pick-contact intent and turn a content URI into ContactData. getInstance chooses the
 * implementation class by SDK level, loads it by name through reflection, and caches it for later
 * calls.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;

public abstract class ContactExtractor {
    private static ContactExtractor instance;
    protected String sourceName;

    public abstract Intent getPickContactIntent();

    public abstract ContactData extract(ContentResolver contentResolver, Uri uri) throws IOException;

    public static ContactExtractor getInstance() {
        // The instance is created on first call and reused afterwards.
        if (instance == null) {
            String className;
            // SDK levels below 5 use the legacy extractor class, all others the newer one.
            if (isLegacySdk()) {
                className = "com.syveza.printApp.ContactExtractorSdk3";
            } else {
                className = "com.syveza.printApp.ContactExtractorSdk5";
            }
            try {
                instance = (ContactExtractor) Class.forName(className).asSubclass(ContactExtractor.class).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private static boolean isLegacySdk() {
        return Build.VERSION.SDK_INT < 5;
    }
}
