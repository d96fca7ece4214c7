/*
 * Recognises and prepares the intents through which documents arrive for printing. A fixed table
 * of PrintAction entries maps action strings to kind and scope codes, and findByAction looks an
 * action up in that table. collectStreamPaths turns the STREAM extra's URI list into names and
 * succeeds only if every URI has a supported type. setDocumentPrintAction rewrites an intent to
 * the multiple-as-document action, keeps the old action in an extra, and then lets
 * normalizeMimeType adjust the MIME type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class PrintIntents
{
    /**
     * Kinds 1 and 2 pass PrintKinds.isSupportedKind; the chooser entries use kinds 3 and 4, so
     * they fail that check.
     */
    private static final PrintAction printIntent = new PrintAction(
            "com.thinkfree.android.intent.action.PRINT", (byte)1, (byte)1);
    private static final PrintAction printMultipleIntent = new PrintAction(
            "com.thinkfree.android.intent.action.PRINT_MULTIPLE", (byte)1, (byte)2);
    private static final PrintAction printMultipleDocumentIntent = new PrintAction(
            "com.thinkfree.android.intent.action.PRINT_MULTIPLE_AS_DOCUMENT", (byte)1, (byte)3);
    private static final PrintAction choosePrinterIntent = new PrintAction(
            "com.thinkfree.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS", (byte)3, (byte)1);
    private static final PrintAction directOfficePrintIntent = new PrintAction(
            "com.directoffice.android.intent.action.PRINT", (byte)1, (byte)1);
    private static final PrintAction directOfficePrintMultipleIntent = new PrintAction(
            "com.directoffice.android.intent.action.PRINT_MULTIPLE", (byte)1, (byte)2);
    private static final PrintAction motorolaPrintIntent = new PrintAction(
            "com.motorola.android.intent.action.PRINT", (byte)1, (byte)1);
    private static final PrintAction motorolaPrintMultipleIntent = new PrintAction(
            "com.motorola.android.intent.action.PRINT_MULTIPLE", (byte)1, (byte)2);
    private static final PrintAction directOfficePrintMultipleDocumentIntent = new PrintAction(
            "com.directoffice.android.intent.action.PRINT_MULTIPLE_AS_DOCUMENT", (byte)1, (byte)3);
    private static final PrintAction directOfficePrintQrIntent = new PrintAction(
            "com.directoffice.android.intent.action.PRINT_QR", (byte)2, (byte)1);
    private static final PrintAction directOfficeChoosePrinterIntent = new PrintAction(
            "com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS", (byte)3, (byte)1);
    private static final PrintAction sendIntent = new PrintAction("android.intent.action.SEND", (byte)1, (byte)1);
    private static final PrintAction sendMultipleIntent = new PrintAction("android.intent.action.SEND_MULTIPLE", (byte)1, (byte)2);
    private static final PrintAction viewIntent = new PrintAction("android.intent.action.VIEW", (byte)1, (byte)1);
    private static final PrintAction directOfficeChoosePrintServiceIntent = new PrintAction("com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS_PRINT_SERVICE", (byte)4, (byte)1);
    private static final PrintAction[] knownIntents;
    
    static {
        // Every action string here is distinct, so at most one entry can match and the array order
        // never changes lookup results.
        knownIntents = new PrintAction[] { PrintIntents.printIntent, PrintIntents.printMultipleIntent, PrintIntents.printMultipleDocumentIntent, PrintIntents.choosePrinterIntent, PrintIntents.directOfficePrintIntent, PrintIntents.directOfficePrintMultipleIntent, PrintIntents.directOfficePrintMultipleDocumentIntent, PrintIntents.motorolaPrintIntent, PrintIntents.motorolaPrintMultipleIntent, PrintIntents.directOfficePrintQrIntent, PrintIntents.directOfficeChoosePrinterIntent, PrintIntents.sendIntent, PrintIntents.sendMultipleIntent, PrintIntents.viewIntent, PrintIntents.directOfficeChoosePrintServiceIntent };
    }
    
    /**
     * Linear scan where compareTo == 0 means exact, case-sensitive equality; a null or unknown
     * action returns null. For example, android.intent.action.SEND yields the entry with kind 1
     * and scope 1.
     */
    public static final PrintAction findByAction(final String s) {
        if (s == null) {
            return null;
        }
        for (int i = 0; i < PrintIntents.knownIntents.length; ++i) {
            if (PrintIntents.knownIntents[i] != null && PrintIntents.knownIntents[i].action.compareTo(s) == 0) {
                return PrintIntents.knownIntents[i];
            }
        }
        return null;
    }
    
    /**
     * Adds one name per URI in the STREAM array extra and returns true only when all of them were
     * accepted; a missing or empty extra returns false. The list should start empty, because
     * success compares the extra's size with list.size() and failure clears the whole list.
     * Example: with three URIs where the second is unsupported, one name is added, 3 != 1, so the
     * list is cleared and false is returned.
     */
    public static boolean collectStreamPaths(final ContentResolver contentResolver, final Intent intent, final List list) {
        int size = -1;
        final ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
        if (parcelableArrayListExtra != null) {
            size = parcelableArrayListExtra.size();
            for (int i = 0; i < size; ++i) {
                final Uri uri = (Uri)parcelableArrayListExtra.get(i);
                String scheme = null;
                if (uri != null) {
                    scheme = uri.getScheme();
                }
                // Stop at the first stream that can't be used; the list is cleared below.
                if (scheme == null || uri == null) {
                    break;
                }
                final String schemeSpecificPart = uri.getSchemeSpecificPart();
                int fileType;
                if ("file".compareToIgnoreCase(scheme) == 0) {
                    // The extension keeps its dot, so /sdcard/a.pdf gives .pdf; a path with no dot
                    // passes an empty extension.
                    final int lastIndex = schemeSpecificPart.lastIndexOf('.');
                    fileType = MimeUtils.typeFromExtension(lastIndex != -1 ? schemeSpecificPart.substring(lastIndex) : "");
                }
                else if (scheme.compareToIgnoreCase("content") == 0) {
                    // For content URIs the resolver supplies the MIME type; a null answer maps to
                    // -1, as an unknown scheme does.
                    final String type = contentResolver.getType(uri);
                    fileType = type != null ? MimeUtils.typeFromMime(type) : -1;
                }
                else {
                    fileType = -1;
                }
                if (!MimeUtils.isSupported(fileType)) {
                    break;
                }
                // Prefers a name resolved from the URI and falls back to the raw scheme-specific
                // part when that yields null.
                String s = ContentUriSource.resolveName(uri, contentResolver, null, null, null);
                if (s == null) {
                    s = schemeSpecificPart;
                }
                list.add(s);
            }
        }
        final boolean b = size > 0 && size == list.size();
        if (!b) {
            list.clear();
        }
        return b;
    }
    
    /**
     * Acts only when the intent already has a MIME type. The type is replaced when typeFromMime
     * gives -1 and a type can be derived from the resolved URI's path. It is always replaced with
     * mimeFromType(33) for the multiple-as-document action, overriding any path-derived type.
     */
    private static void normalizeMimeType(final Intent intent) {
        String type = intent.getType();
        if (type != null) {
            boolean b = false;
            final Uri resolveUri = SourceFactory.resolveUri(intent.getData(), intent.getParcelableExtra("android.intent.extra.STREAM"));
            final int mimeType = MimeUtils.typeFromMime(type);
            if (resolveUri != null && mimeType == -1) {
                type = MimeUtils.mimeFromPath(resolveUri.getPath());
                if (type != null) {
                    b = true;
                }
            }
            final String action = intent.getAction();
            if (action != null && action.compareTo("com.directoffice.android.intent.action.PRINT_MULTIPLE_AS_DOCUMENT") == 0) {
                type = MimeUtils.mimeFromType(33);
                b = true;
            }
            if (!b) {
                return;
            }
            // setDataAndType keeps the URI attached; Intent.setType alone clears the intent's
            // data, which is used only when no URI resolved.
            if (resolveUri != null) {
                intent.setDataAndType(resolveUri, type);
            }
            else {
                intent.setType(type);
            }
        }
    }
    
    /**
     * The original action is saved in an extra before it is overwritten. normalizeMimeType must
     * run after setAction because it checks for the new action to force the document type. A null
     * title adds no title extra.
     */
    public static final void setDocumentPrintAction(final Intent intent, final String s) {
        intent.putExtra("com.directoffice.android.intent.extra.ORG_INTENT_ACTION", intent.getAction());
        intent.setAction("com.directoffice.android.intent.action.PRINT_MULTIPLE_AS_DOCUMENT");
        if (s != null) {
            intent.putExtra("com.directoffice.android.intent.extra.TITLE", s);
        }
        normalizeMimeType(intent);
    }
}
