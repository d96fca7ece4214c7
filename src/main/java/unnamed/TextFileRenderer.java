/*
 * Renders each item of a TextSource through a template. buildItem takes the item's text from its
 * content URI, or from the source's in-memory text, and copies it to a temporary .txt file whose
 * path goes into source.tempPath. It then builds TemplateData from that path, the title and the
 * charset, so writeTextFile must finish before the template is rendered. writeItem stores each
 * result as a file URI in source.uris and keeps its path, and cleanup deletes those files and the
 * temporary text file.
 */
package unnamed;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class TextFileRenderer extends ProgressTask {
	final TextSource source;
    private final ArrayList<String> tempPaths = new ArrayList<String>();

	public TextFileRenderer(TextSource _adapter, JobSettings _settings) {
		super(_settings);
		source = _adapter; 
	}
	
	@Override
	protected String buildItem(int itemIndex) throws IOException, InterruptedException {
		// The job's display name wins; the item's column name is used only when the display name
		// is null or empty.
		String title = printSettings.getDisplayName();
		if (title == null || title.length() == 0)
			title = source.getColumnName(itemIndex);

		Uri uri = source.getEntryUri(itemIndex);
		InputStream is = null;
		if (uri != null)
			is = source.getContentResolver().openInputStream(uri);
        else {
			if (source.text == null)
				throw new IllegalArgumentException("No data to process");
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // Without a charset, getBytes encodes with the platform default.
            if (source.charset == null)
				bout.write(source.text.getBytes());
			else
				bout.write(source.text.getBytes(source.charset));
			bout.close();
			is = new ByteArrayInputStream(bout.toByteArray());
        }
		try {
			writeTextFile(is); // Save text file for display
		} finally {
			IoUtil.closeQuietly(is);
		}

		TemplateData data = new TemplateData(
				source.tempPath,
				title,
				source.charset);
        return TemplateRenderer.renderTemplate(
                TextSource.textWriter,
				data,
				printSettings);
	}

	@Override
	protected void cleanup() {
        deleteTempFiles();
        deleteTempPath();
    }

	@Override
	protected void writeItem(
			int itemIndex,
			String url) {
		Uri uri = Uri.fromFile(new File(url));
		// An index equal to the list size appends the URI; any other index overwrites the entry
		// there.
		if (source.uris.size() == itemIndex)
			source.uris.add(uri);
		else
			source.uris.set(itemIndex, uri);
        tempPaths.add(url);
	}

    private void deleteTempFiles() {
        for (String path: tempPaths) {
            deleteFile(new File(path));
        }
        tempPaths.clear();
    }
    
    private void deleteTempPath() {
        if (source.tempPath == null)
        	return;
        
        File tempPathFile = new File(source.tempPath);
		deleteFile(tempPathFile);
		source.tempPath = null;
    }

    private static void deleteFile(File file) {
        if (!file.exists())
            return;
        file.delete();
    }

	@Override
	protected int getItemCount() {
		return source.getCount();
	}

	private void writeTextFile(InputStream is) throws IOException, InterruptedException {
		// Testing and clearing the interrupt flag stops a cancelled job before any temporary file
		// is made.
		if (Thread.interrupted())
			throw new InterruptedException();

		int tempPathFile = TempFiles.createNamedTemp("txt");
		if (tempPathFile == -1)
			throw new IOException("Failed to create temporary plain text file");
		// Each call replaces tempPath, so deleteTempPath removes only the most recent text file.
		source.tempPath = TempFiles.getPath(tempPathFile);

		OutputStream os = null;
		try {
			os = TempFiles.openOutput(tempPathFile);
			// When openOutput returns null, nothing is written, yet tempPath still names the new
			// file.
			if (os != null) { // Write text stream
				byte[] text = new byte[1024];
				while (true) {
					int readByteCount = is.read(text);
					if (readByteCount == -1)
						break;
					os.write(
							text,
							0,
							readByteCount);
				}
				os.flush();
				TempFiles.getTempFileName(tempPathFile);
			}
		}
		finally {
			IoUtil.closeQuietly(os);
		}
	}

}
