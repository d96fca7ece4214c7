/*
 * Print source for a list of HTML or e-mail pages that are rendered into files before printing.
 * pageUris keeps the original page URIs. setPageFile overwrites the matching entry in the
 * inherited uris list with each rendered file and remembers that file in tempUris. reset deletes
 * every file in tempUris and forgets the last job settings. createTask stores a copy of the
 * settings and hands this source to an HtmlListRenderer, which reads pages through
 * readHtmlDocument and the shared static templates.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class HtmlListSource extends ContentUriSource {
	final ArrayList<Uri> pageUris = new ArrayList<Uri>();
	final ArrayList<Uri> tempUris = new ArrayList<Uri>();

    protected HtmlListSource(
            Uri fileUri,
            Context context,
            Intent intent) {
        super(fileUri,
                context,
                MimeUtils.typeName(4),
                hasDeleteFilesExtra(intent));
        name = intent.getStringExtra("com.directoffice.android.intent.extra.TITLE");
        // Copied after super has filled uris, so pageUris holds the unrendered originals that the
        // renderer reads even after setPageFile replaces entries in uris.
        pageUris.addAll(uris);
		loaded = false;
    }

    protected HtmlListSource(
			ArrayList<Uri> uriList,
			Context context,
			Intent intent) {
        super((Uri) null,
				  context,
				  intent.getType(),
				  hasDeleteFilesExtra(intent));
		loaded = false;
		if (uriList != null)
			addUris(uriList);
        // Store the content source object
	    pageUris.addAll(uris);
	}

	@Override
	protected void finalize()
			throws Throwable {
		try {
			// Runs reset when the object is finalized, so rendered temporary files are deleted
			// even if no caller reset the source.
			reset();
		} finally {
			super.finalize();
		}
	}

	private JobSettings lastState;

	@Override
	public boolean accepts(JobSettings settings) {
		// True when no task has been created yet, or when the orientation or paper code differs
		// from the settings copied by the last createTask; identical settings give false.
		boolean compatible = lastState == null;

		if (!compatible)
			compatible = lastState.getOrientation() != settings.getOrientation();

		if (!compatible)
			compatible = lastState.getPaperCode() != settings.getPaperCode();

		return compatible;
	}

	@Override
	public String getColumnType(int entryIndex) {
		return getUriName(pageUris,
					entryIndex);
	}

    @Override
    public String getMimeType() {
        return resolveMimeType();
    }

    private String resolveMimeType() {
		return MimeUtils.mimeFor(getColumnName(0));
	}

	@Override
	public String getExtension(int entryIndex) {
		// Each page's own rendered file: markup to .html, plain text through the writer template to .docx
		return MimeUtils.getFileType(getColumnName(entryIndex)) == 7 ? ".html" : ".docx";
	}
	
	public void setPageFile(int index, String url) {
		Uri uri = Uri.fromFile(new File(url));
		// The index must already exist in uris, because List.set throws for an index past the end.
		uris.set(index, uri);
		tempUris.add(uri);
	}

	@Override
	public void reset() {
		lastState = null;
		for (Uri uri: tempUris) {
			File file = new File(uri.getPath());
			// Missing files are skipped and tempUris is emptied either way, so a second reset
			// deletes nothing.
			if (file.exists())
				file.delete();
		}
		tempUris.clear();
	}

	@Override
	public PageGenerator createTask(JobSettings settings) {
		lastState = settings.copy();
		return new HtmlListRenderer(this, lastState);
	}

	// Custom render for HTML
	public static InputStreamSource htmlTemplate;
	public static InputStreamSource htmlWriter;

	static HtmlDocument readHtmlDocument(final String filePath)
			throws IOException {
		FileInputStream fis = null;
		HtmlDocument doc = null;
		try {
			fis = new FileInputStream(filePath);
			// An e-mail (.eml) is read by the mail reader, a page by the HTML parser
			doc = MimeUtils.getFileType(filePath) == 15 ? HtmlDocument.readEmail(fis) : new HtmlDocument(fis);
		} catch (IOException e) {
			ApplicationLog.logError(e);
			throw e;
		} finally {
			// The stream is closed as soon as parsing returns, so the HtmlDocument has to read
			// what it needs before this point. An IOException is logged and then rethrown to the
			// caller.
			IoUtil.closeQuietly(fis);
		}
		return doc;
	}
}
