/*
 * Renders each page of an HtmlListSource into a string for the progress task. buildItem reads an
 * original page file and renders it through the HTML template and email converter or through the
 * writer template. writeItem records each result on the source with setPageFile, and cleanup calls
 * the source's reset to delete the files gathered in tempUris.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

final class HtmlListRenderer
        extends
        ProgressTask {
	final HtmlListSource source;
	
	protected HtmlListRenderer(HtmlListSource _source, JobSettings _settings) {
		super(_settings);
		source = _source;
	}

	@Override
	protected String buildItem(int itemIndex)
		throws IOException {
		String output = null;
		// Reads pageUris, not uris, because writeItem replaces uris entries with rendered files
		// while pageUris keeps the originals. Both start with the same entries, which is why
		// getItemCount can count uris.
		Uri htmlUri = source.pageUris.get(itemIndex);
		final String cssFilePath = htmlUri.getPath();

		HtmlDocument doc = HtmlListSource.readHtmlDocument(cssFilePath);
		try {
		if (doc.isHtml()) { // Use HTML email converter
			InputStream template = HtmlListSource.htmlTemplate.openInput();
			if (template == null)
				throw new IOException("Could not locate HTML template stream");

			ArrayList<String> inlinedContentPaths = new ArrayList<String>();
			try {
                output = HtmlEmailConverter.renderHtmlEmail(template, doc, inlinedContentPaths);
			} finally {
                // Registered in the finally block, so files inlined before a converter failure are
                // still deleted by the source's reset.
                for (String inlinedFilePath: inlinedContentPaths)
                    source.tempUris.add(Uri.fromFile(new File(inlinedFilePath)));
				IoUtil.closeQuietly(template);
			}
		} else {
			output = TemplateRenderer.renderTemplate(
					HtmlListSource.htmlWriter,
					TemplateDataFactory.fromDocument(doc),
					printSettings);
		}
		} finally {
			doc.close();
		}
		return output;
	}
	
	@Override
	protected void cleanup() {
		source.reset();
	}
	
	@Override
	protected void writeItem(
			int itemIndex,
			String url) {
		source.setPageFile(itemIndex, url);
	}
	
	@Override
	protected int getItemCount() {
		return source.uris.size();
	}
}
