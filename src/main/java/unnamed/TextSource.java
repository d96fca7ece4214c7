/*
 * Print source for plain text given either as a URI or as a string from the intent. It keeps the
 * original URIs in pageUris for naming and reports one entry when only text is present. createTask
 * hands a copy of the job settings to a TextFileRenderer. reset forgets those settings and deletes
 * the temporary file at tempPath.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public final class TextSource
        extends
        ContentUriSource {
    final ArrayList<Uri> pageUris = new ArrayList<Uri>();
    private final String outputMimeType = MimeUtils.extensionFor(
            mimeType);
    final String charset;
    final String text;
    String tempPath;
    private final String defaultName;

	public TextSource(
			Uri fileUri,
			Intent intent,
			Context context,
			String docText) {
		super(fileUri,
                  context,
				MimeUtils.typeName(4),
				hasDeleteFilesExtra(intent));
		String charsetName = intent.getStringExtra("com.directoffice.android.intent.extra.CHARSET");
		// A missing extra leaves charset null.
		charset = (null != charsetName) ?charsetName : null;
		text = docText;
		pageUris.addAll(uris);
		defaultName = NativeBridge.lookupString(1129270867, 6);
		// The computed name is also written back into the intent's title extra.
		name = getColumnType(0); // Retrieve existing name, if any
		intent.putExtra("com.directoffice.android.intent.extra.TITLE", name);
	}
	
	// Custom render - plain text files
	public static InputStreamSource textWriter;

	private JobSettings lastState;

	@Override
	public PageGenerator createTask(JobSettings settings) {
		lastState = settings.copy();
		return new TextFileRenderer(this, lastState);
	}

	@Override
	public String getTitle() {
		return outputMimeType;
	}

	@Override
	public String getExtension(int entryIndex) {
        return outputMimeType;
	}
	
	@Override
	public boolean accepts(JobSettings settings) {
		// Same rule as in HtmlListSource: true when no task exists yet, or when the orientation or
		// paper code changed since the last createTask.
		boolean compatible = lastState == null;

		if (!compatible)
			compatible = lastState.getOrientation() != settings.getOrientation();

		if (!compatible)
			compatible = lastState.getPaperCode() != settings.getPaperCode();

		return compatible;
	}
	
	@Override
	public String getColumnName(int entryIndex) {
		Uri entryUri = getEntryUri(entryIndex);
		// Falls back to the looked-up default name when pageUris has no entry at this index, as
		// with text passed without a URI.
		String source = defaultName;
		if (null != entryUri)
			source = getUriName(pageUris,
						  entryIndex);
		return source;
	}

	@Override
	public String getFileName() {
		return text;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		// A text-only share has no URIs but still counts as one entry. For example, zero URIs with
		// text gives 1, and zero URIs with null text gives 0.
		return (count == 0 && text != null) ?1 : count;
	}

	@Override
	public void reset() {
		lastState = null;
		// tempPath is cleared only when the file existed, so a missing file leaves the path
		// recorded.
		if (tempPath == null)
			return;
		File temp = new File(tempPath);
		if (temp.exists()) {
			temp.delete();
			tempPath = null;
		}
	}

	final Uri getEntryUri(int entryIndex) {
		// An index past the end yields null rather than an exception.
		return pageUris.size() > entryIndex ?pageUris.get(entryIndex) : null;
	}
}
