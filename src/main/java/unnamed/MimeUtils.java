package unnamed;

import java.util.Locale;

/**
 * The app's document type codes and their MIME types and file extensions. A code is -1 for an
 * unknown type. Strings passed in may be a MIME type (parameters after ';' are ignored), a file
 * name or path, or an extension with or without its dot; case does not matter.
 */
public final class MimeUtils {
    private static final int[] CODES = {
        0, 1, 2, 2, 3, 4, 5, 7, 7, 8, 8, 9, 16, 10, 11, 12, 13, 14, 15, 28, 29, 36, 30, 31, 33, 37, 34
    };
    private static final String[] MIMES = {
        "application/msword",
        "application/pdf",
        "image/jpeg",
        "image/jpeg",
        "image/png",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "text/plain",
        "text/html",
        "text/html",
        "image/tiff",
        "image/tiff",
        "image/gif",
        "image/bmp",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        // the app's own formats: exported contacts, raster bands, Skia pictures, image lists, a saved
        // printer connection to print as a QR code (PRINT_QR), a test page description (PrintUtils)
        "application/x-pimc",
        "message/rfc822",
        "text/x-vcard",
        "text/calendar",
        // an SMS conversation (ConversationXmlWriter), printed by SmsFormatHandler
        "application/vnd.sms-message.syveza.com",
        "application/x-rasb",
        "application/skia-metafile",
        "application/x-image-list",
        "application/x-printer-qr",
        "application/x-test-page",
    };
    private static final String[] EXTENSIONS = {
        ".doc", ".pdf", ".jpg", ".jpeg", ".png", ".docx", ".txt", ".html", ".htm", ".tif", ".tiff",
        ".gif", ".bmp", ".xls", ".xlsx", ".ppt", ".pptx", ".pimc", ".eml", ".vcf", ".ics", ".sms", ".rasb", ".skia",
        ".lst", ".pqr", ".tpg",
    };

    private MimeUtils() {
    }

    private static int indexOfCode(int code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) {
                return i;
            }
        }
        return -1;
    }

    /** The extension of a name or path, with its dot; "" when it has none. */
    private static String extensionOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot > name.lastIndexOf('/') ? name.substring(dot) : "";
    }

    /** The table row of a MIME type, a name, a path or an extension; -1 when unknown. */
    private static int indexOf(String s) {
        if (s == null) {
            return -1;
        }
        String v = s.trim().toLowerCase(Locale.US);
        int semicolon = v.indexOf(';');
        if (semicolon >= 0) {
            v = v.substring(0, semicolon).trim();
        }
        for (int i = 0; i < MIMES.length; i++) {
            if (MIMES[i].equals(v)) {
                return i;
            }
        }
        String ext = extensionOf(v);
        if (ext.length() == 0 && v.length() > 0 && v.indexOf('/') < 0) {
            ext = "." + v;
        }
        for (int i = 0; i < EXTENSIONS.length; i++) {
            if (EXTENSIONS[i].equals(ext)) {
                return i;
            }
        }
        return -1;
    }

    // code -> MIME type

    public static String getMimeType(int code) {
        int i = indexOfCode(code);
        return i < 0 ? null : MIMES[i];
    }

    public static String typeName(int code) {
        return getMimeType(code);
    }

    public static String mimeFromType(int code) {
        return getMimeType(code);
    }

    // code -> extension

    public static String extensionFor(int code) {
        int i = indexOfCode(code);
        return i < 0 ? null : EXTENSIONS[i];
    }

    // name, path or MIME type -> MIME type

    public static String getMimeType(String name) {
        int i = indexOf(name);
        return i < 0 ? null : MIMES[i];
    }

    public static String mimeFor(String name) {
        return getMimeType(name);
    }

    public static String mimeFromPath(String path) {
        return getMimeType(path);
    }

    public static String mimeTypeForPath(String path) {
        return getMimeType(path);
    }

    // MIME type -> extension

    public static String extensionFor(String mime) {
        int i = indexOf(mime);
        return i < 0 ? null : EXTENSIONS[i];
    }

    public static String extensionForMime(String mime) {
        return extensionFor(mime);
    }

    /** The extension for a MIME type, or else the extension of the name itself ("" for none). */
    public static String getExtension(String mimeOrName) {
        if (mimeOrName == null) {
            return "";
        }
        int i = indexOf(mimeOrName);
        return i >= 0 ? EXTENSIONS[i] : extensionOf(mimeOrName);
    }

    // MIME type, name or extension -> code

    public static int typeCode(String s) {
        int i = indexOf(s);
        return i < 0 ? -1 : CODES[i];
    }

    public static int typeFromMime(String mime) {
        return typeCode(mime);
    }

    public static int typeFromExtension(String ext) {
        return typeCode(ext);
    }

    public static int getTypeCode(String mime) {
        return typeCode(mime);
    }

    public static int getTypeId(String mime) {
        return typeCode(mime);
    }

    public static int getMediaType(String mime) {
        return typeCode(mime);
    }

    public static int getDocumentType(String mime) {
        return typeCode(mime);
    }

    public static int getFileType(String pathOrMime) {
        return typeCode(pathOrMime);
    }

    public static int getFormatType(String path) {
        return typeCode(path);
    }

    // Kinds of type

    /** Image types, the only ones a multi-image document (type 33) can hold. */
    public static boolean isSupported(int code) {
        return code == 2 || code == 3 || code == 8 || code == 9 || code == 16;
    }

    public static boolean isPrintable(int code) {
        return indexOfCode(code) >= 0;
    }

    public static boolean isSupportedExtension(String ext) {
        return indexOf(ext) >= 0;
    }

    /** Word processing documents, spreadsheets and PDF. */
    public static boolean isDocumentType(int code) {
        return code == 0 || code == 1 || code == 4 || code == 10 || code == 11;
    }

    public static boolean isRestrictedType(int code) {
        return isDocumentType(code);
    }
}
