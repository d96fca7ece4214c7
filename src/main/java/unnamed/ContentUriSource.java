package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A print source whose entries are content or file URIs. Entry i is uris.get(i); generating
 * sources replace their entries with the files they write.
 * <ul>
 * <li>getColumnName(i): the entry's local path (or URI text when it has none)</li>
 * <li>getColumnType(i): the entry's display name</li>
 * <li>getColumnLabel(i): the local file of the entry, deleted after printing when isEnabled()</li>
 * <li>getColumnFormat(i): the entry's URI text</li>
 * </ul>
 */
public abstract class ContentUriSource implements PrintSource {
    private static final int BUFFER_SIZE = 8192;

    protected final Context context;
    /** MIME type the source was created with. */
    protected final String mimeType;
    /** MIME type of the entries once known; overrides mimeType. */
    String resolvedMimeType;
    /** Title of the document (extra TITLE), or null. */
    String name;
    /** True when all entries print as one document. */
    boolean loaded;
    /** The intent asked to delete the entry files after printing. */
    private final boolean deleteFiles;
    final ArrayList<Uri> uris = new ArrayList<Uri>();

    protected ContentUriSource(Uri uri, Context context, String mimeType, boolean deleteFiles) {
        this.context = context;
        this.mimeType = mimeType;
        this.deleteFiles = deleteFiles;
        if (uri != null) {
            uris.add(uri);
        }
    }

    public static boolean hasDeleteFilesExtra(Intent intent) {
        return intent.getBooleanExtra("com.directoffice.android.intent.extra.DELETE_FILES", false);
    }

    /**
     * The display name the provider gives a content URI, or null (file URIs, no provider, no
     * name).
     */
    public static String resolveName(Uri uri, ContentResolver resolver, String[] projection,
            String selection, String[] selectionArgs) {
        if (uri == null || resolver == null || !"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String name = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri,
                    projection != null ? projection : new String[] { OpenableColumns.DISPLAY_NAME },
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column == -1) {
                    column = 0;
                }
                name = cursor.getString(column);
            }
        } catch (RuntimeException e) {
            ApplicationLog.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    public ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    final void addUris(List<Uri> list) {
        for (Uri uri : list) {
            if (uri != null) {
                uris.add(uri);
            }
        }
    }

    /** The URI text of entry index, or null. */
    public String getUriString(int index) {
        Uri uri = index >= 0 && index < uris.size() ? uris.get(index) : null;
        return uri != null ? uri.toString() : null;
    }

    /** The display name of list entry index: the provider's name, else the last path segment. */
    final String getUriName(List<Uri> list, int index) {
        Uri uri = index >= 0 && index < list.size() ? list.get(index) : null;
        if (uri == null) {
            return null;
        }
        String display = resolveName(uri, getContentResolver(), null, null, null);
        return display != null ? display : uri.getLastPathSegment();
    }

    public String getInitialMimeType() {
        return mimeType;
    }

    private static String localPath(Uri uri) {
        return uri != null && "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : null;
    }

    @Override
    public String getBodyText() {
        return name;
    }

    /** The extension of the document that prints (".pdf", ".docx"). */
    @Override
    public String getTitle() {
        return getExtension(0);
    }

    /** True when the source holds data to print. */
    @Override
    public boolean isHtml() {
        return getCount() > 0;
    }

    @Override
    public String getFileName() {
        return getColumnName(0);
    }

    @Override
    public String getMimeType() {
        return resolvedMimeType != null ? resolvedMimeType : mimeType;
    }

    @Override
    public boolean isAttachment() {
        return loaded;
    }

    @Override
    public boolean isEnabled() {
        return deleteFiles;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public String getColumnName(int index) {
        String path = index >= 0 && index < uris.size() ? localPath(uris.get(index)) : null;
        return path != null ? path : getUriString(index);
    }

    @Override
    public String getColumnType(int index) {
        if (name != null && uris.size() <= 1) {
            return name;
        }
        return getUriName(uris, index);
    }

    @Override
    public String getColumnLabel(int index) {
        return index >= 0 && index < uris.size() ? localPath(uris.get(index)) : null;
    }

    @Override
    public String getColumnFormat(int index) {
        return getUriString(index);
    }

    /** Extension of entry index, with its dot: from the MIME type the sender gave when known, else from its path. */
    public String getExtension(int index) {
        if (MimeUtils.typeCode(getMimeType()) >= 0) {
            return MimeUtils.getExtension(getMimeType());
        }
        String path = getColumnName(index);
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot != -1 && path.indexOf('/', dot) == -1) {
                return path.substring(dot);
            }
        }
        return MimeUtils.getExtension(getMimeType());
    }

    public InputStream openStream(int index) throws IOException {
        Uri uri = uris.get(index);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /**
     * Copies entry index into folder (made if missing) as a file named prefix + extension and
     * returns its path.
     */
    @Override
    public String formatValue(String folder, String prefix, int index, boolean plainText) throws IOException {
        String extension = getExtension(index);
        File file = new File(folder, prefix + (extension != null ? extension : ""));
        file.getParentFile().mkdirs();
        InputStream in = openStream(index);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getPath();
    }

    /**
     * Writes the whole document: a single entry is copied as by formatValue. Several entries go,
     * one page each, into the multi-image document (type 33) that ImagePrintThread reads, whose
     * path is returned: big-endian longs for the header length, the "CompoundDocument" header and
     * the page count, then per page the data length, the EXIF block length (0: the orientation is
     * read from the image itself) and the entry's bytes.
     */
    @Override
    public String formatEntry(String folder, String prefix, boolean plainText) throws IOException {
        int count = getCount();
        if (count == 1) {
            return formatValue(folder, prefix, 0, plainText);
        }
        File list = new File(folder, prefix + MimeUtils.getExtension(MimeUtils.mimeFromType(33)));
        list.getParentFile().mkdirs();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(list));
        try {
            out.writeLong(FormatHandler.COMPOUND_DOCUMENT_BYTES.length);
            out.write(FormatHandler.COMPOUND_DOCUMENT_BYTES);
            out.writeLong(count);
            for (int i = 0; i < count; i++) {
                File page = new File(formatValue(folder, prefix + "_" + i, i, plainText));
                out.writeLong(page.length());
                out.writeLong(0L);
                InputStream in = new FileInputStream(page);
                try {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                page.delete();
            }
        } finally {
            out.close();
        }
        return list.getPath();
    }

    @Override
    public boolean accepts(JobSettings settings) {
        return false;
    }

    @Override
    public PageGenerator createTask(JobSettings settings) {
        return null;
    }

    @Override
    public void reset() {
    }
}
