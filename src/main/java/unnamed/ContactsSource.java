/*
 * Serves contacts content as one in-memory stream for printing. openStream turns an entry URI into
 * a source code with detectSourceType and passes it to exportContacts. exportContacts picks an
 * extractor, writes the extracted ContactData through ContactXmlWriter into a byte buffer and
 * returns that buffer as a stream. The source offers no page generator, accepts no job settings,
 * and its name and type lookups return one fixed label.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ContactsSource extends ContentUriSource {
    // Default display name for single files
    private final String defaultLabel;

    public ContactsSource(
            Uri uri,
            Intent intent,
            Context context) {
        super(uri,
                context,
                intent.getType(),
                false);
        // Replaces whatever type the intent carried; exportContacts sets the same value again on
        // any ContentUriSource it is given.
        resolvedMimeType = MimeUtils.typeName(14);
        defaultLabel = NativeBridge.lookupString(1129270867, 5);
    }

    // Return a default file name for the contacts export.
    @Override
    public String getColumnName(int column) {
        // The column index is ignored, so every entry reports the same label; getColumnType below
        // does the same.
        return defaultLabel;
    }

    @Override
    public String getColumnType(int column) {
        return defaultLabel;
    }

    @Override
    public String getColumnLabel(int column) {
        return null;
    }

    @Override
    public String getTitle() {
        return ".pimc";
    }

    @Override
    public String getExtension(int index) {
        return ".pimc";
    }

    @Override
    public InputStream  openStream(
            int entryIndex)
            throws IOException {
        // A FileNotFoundException from the export is printed and leaves the stream null. So every
        // failure, including a URI that detectSourceType maps to -1, ends in the plain IOException
        // below rather than a null return.
        InputStream is = null;
        try {
            final String dataUri = getUriString(entryIndex);
            Uri dataURI = Uri.parse(dataUri);
            int sourceType = detectSourceType(getInitialMimeType(), dataURI);
            if (sourceType != -1)
                is = exportContacts(
                        this,
                        sourceType,
                        dataURI);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (is == null) {
            throw new IOException();
        }

        return is;
    }

    public static int detectSourceType(
            final String initialMimeType,
            Uri uri) {
        if (uri != null) {
            String authority = uri.getAuthority();
            // The MIME type check comes first, so a type code of 28 wins even for a contacts
            // authority. A null URI yields -1 before the type is looked at.
            if (MimeUtils.typeCode(initialMimeType) == 28)
                return 28;
            else if (authority != null
                    && (authority.equals("contacts") || authority.equals("com.android.contacts")))
                return 14;
        }
        return -1;
    }

    public static InputStream exportContacts(
            ContentUriSource source,
            int sourceType,
            Uri uri)
            throws IOException {
        source.resolvedMimeType = MimeUtils.typeName(14);
        ContactExtractor ce = null;
        // Code 28 selects a VCardExtractor; any other code, including 14, uses the shared
        // ContactExtractor instance.
        switch (sourceType) {
            case 28:
                ce = new VCardExtractor();
                break;
            default:
                ce = ContactExtractor.getInstance();
                break;
        }
        // Write to XML output stream
        ByteArrayOutputStream outs = new ByteArrayOutputStream();
        ContactXmlWriter cxw = new ContactXmlWriter(outs);
        // The whole extracted contact set is serialized into memory before a stream is returned,
        // and data.reset runs only after writeContact has finished with it.
        ContactData data = ce.extract(source.getContentResolver(), uri);
        cxw.writeContact(data);
        data.reset();
        outs.close();
        return new ByteArrayInputStream(outs.toByteArray());
    }

	@Override
	public boolean accepts(JobSettings settings) {
		// Returning false here and a null task below means this source supplies no PageGenerator;
		// its content is reached through openStream.
		return false;
	}

	@Override
	public PageGenerator createTask(JobSettings settings) {
		return null;
	}

    @Override
    public void reset() { }
}
