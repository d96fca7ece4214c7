/*
 * Supplies a contact photo as a reopenable stream, letting each subclass decide how the photo
 * stream is opened from a resolver and URI.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public abstract class ContactPhotoStream extends SeekableStreamSource {
    protected ContentResolver resolver;
    protected Uri uri;

    protected abstract InputStream openPhotoStream();

    public ContactPhotoStream(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        // This runs before any subclass constructor body, so openPhotoStream can rely only on
        // resolver and uri, never on subclass fields.
        this.stream = openPhotoStream();
    }

    /**
     * The stream is null when the contact has no photo.
     */
    public final boolean hasStream() {
        return this.stream != null;
    }

    @Override
    protected final void reopen() {
        try {
            close();
            open();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void open() {
        this.position = 0;
        this.stream = openPhotoStream();
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }
}
