/*
 * Chooses which PrintSource to build from an incoming intent. createSource looks the action up in
 * PrintIntents and branches on its scope. Multi-stream scopes build an IntentFileSource, or an
 * HtmlListSource for type code 15. Scope 1 delegates to createSourceForUri and keeps the result
 * only when it is HTML or the intent type code is 5 or 30. createSourceForUri resolves a single
 * URI, lets ContactsSource.detectSourceType override the type code, and maps the code to a
 * specialized source with IntentFileSource as the fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SourceFactory {

    // Build a print source for activity.
    public static PrintSource fromActivity(
            Activity activity) {
        return createSource(
                activity,
                activity.getIntent());
    }

    // Preview: Build a print source for activity context and an intent.
    public static PrintSource createSource(Context context,
                                               Intent intent) {
        PrintSource dataModel = null;
        String action = intent.getAction();
        // A null action, or the one looked-up action excluded here, leaves dataModel null, so the
        // method returns null.
        if (action != null && !action.equals(NativeBridge.lookupString(1129270867, 1))) {
            String mimeType = intent.getType();
            final PrintAction actionType = PrintIntents.findByAction(action);
            Context appContext = context.getApplicationContext();
            // Unknown actions and actions of an unsupported kind both return null, but only an
            // unknown action logs a warning.
            if (actionType != null && PrintKinds.isSupportedKind(actionType.kind)) {
            } else {
                if (actionType == null)
                    ApplicationLog.logWarning("Expecting non-null Action Type");
                return null;
            }

            // Scope values other than 1, 2 and 3 fall through with dataModel still null.
            if (actionType.scope == 3) {
                @SuppressWarnings("unchecked")
                ArrayList<Uri> fileUris = intent
                        .<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (fileUris != null
                        && fileUris.size() > 0) {
                    dataModel = new IntentFileSource(
                            fileUris,
                            intent,
                            appContext);
                } else {
                    ApplicationLog.logWarning("Expecting non-null and non-empty EXTRA_STREAM array list");
                }

            } else if (actionType.scope == 2) {
                @SuppressWarnings("unchecked")
                ArrayList<Uri> pageUris = intent
                        .<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (pageUris != null
                        && pageUris.size() > 0) {
                    int originalMimeType = MimeUtils.typeCode(mimeType);
                    switch (originalMimeType) { // Handle HTML templates
                        case 15:
                            dataModel = new HtmlListSource((ArrayList)pageUris, appContext, intent);
                            break;
                        default:
                            dataModel = new IntentFileSource(pageUris, intent, appContext);
                            break;
                    }
                } else {
                    ApplicationLog.logWarning("Expecting non-null and non-empty EXTRA_STREAM array list");
                }

            } else if (actionType.scope == 1) {
                // Identify print content source
                PrintSource source = createSourceForUri(intent, appContext);
                // createSourceForUri never returns null, so isHtml can be called directly. A
                // non-HTML source is kept only for type codes 5 and 30; any other code, such as
                // 14, leaves dataModel null.
                if (!source.isHtml()) {
                    switch (MimeUtils.typeCode(mimeType)) {
                        case 5:
                            dataModel = source;
		        		break;
		        	case 30:
		        		dataModel = source;
		        		break;
		        	default:
		        		break;
		        	}
		        } else // Valid source
		        	dataModel = source;
            }
        }
        return dataModel;
    }

    private static PrintSource createSourceForUri(
            Intent intent,
            Context context) {
        int sourceMimeCode = -1;
        ContentUriSource uriSource = null;
        Uri uri = intent.getData();
        String type = intent.getType();
        Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // For type code 31 the text comes from a different extra, replacing the EXTRA_TEXT value.
        if (MimeUtils.typeCode(type) == 31)
            text = intent.getStringExtra(NativeBridge.lookupString(1129270867, 23));

        Uri contentUri = resolveUri(uri, stream);
        // Drop file URIs that carry no path.
        String scheme = contentUri != null ? contentUri.getScheme() : null;
        if (contentUri != null
                && scheme != null
                && scheme.compareTo("file") == 0
                && contentUri.getPath() == null)
            contentUri = null;
        // Check for special case
        int contactType = ContactsSource.detectSourceType(type, contentUri);
        // A contacts match replaces the intent's own type code. For example, a URI with authority
        // com.android.contacts and a type whose code is not 28 yields 14, which builds a
        // ContactsSource.
        sourceMimeCode = contactType != -1 ? contactType : MimeUtils.typeCode(type);

        Context appContext = context.getApplicationContext();
        switch (sourceMimeCode) {
            case 5:
                uriSource = new TextSource(contentUri, intent, appContext, text);
                break;
            case 14:
            case 28:
                uriSource = new ContactsSource(contentUri, intent, appContext);
                break;
            case 15:
                uriSource = new HtmlListSource(contentUri, appContext, intent);
                break;
            case 30:
                // Codes 30 and 31 need text; without it uriSource stays null and the
                // IntentFileSource fallback below applies.
                if (text != null)
                    uriSource = new PicturePreviewSource(contentUri, intent, appContext, text);
                break;
            case 31:
                if (text != null)
                    uriSource = new StreamPreviewSource(contentUri, intent, appContext, text);
                break;
            case 37:
                PrintAction actionType = PrintIntents.findByAction(intent.getAction());
		        // Code 37 becomes a QrCodeSource only for actions of kind 2; otherwise the
		        // fallback applies.
		        if (actionType != null && actionType.kind == 2)
		        	uriSource = new QrCodeSource(contentUri, intent, appContext);
                break;
            default:
                uriSource = null;
                break;
        }

        // Because of this fallback, the method never returns null.
        return uriSource != null ? uriSource : new IntentFileSource(contentUri, intent, appContext);
    }

    // Use the intent data URI, falling back to the stream extra.
    public static Uri resolveUri(Uri intentUri, Parcelable streamUrl) {
        // The intent's data URI takes precedence; the stream extra is used only when the data URI
        // is null, by parsing its string form.
        if (intentUri == null) {
            return streamUrl != null ? Uri.parse(streamUrl.toString()) : null;
        }
        return intentUri;
    }
}
