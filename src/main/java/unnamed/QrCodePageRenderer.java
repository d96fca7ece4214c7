/*
 * Renders one page that shows the printer connection as a QR code, as a ProgressTask whose item
 * count is the size of source.uris. buildItem encodes a temporary PNG on first use, keeps its URL
 * in source.qrPath and fills the template from QrData. writeItem records each rendered file back
 * into source.uris. cleanup deletes the rendered files and the PNG and resets qrPath to null, so a
 * later build encodes the image again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;

public final class QrCodePageRenderer extends ProgressTask {
	final QrCodeSource source;
	private final ArrayList<String> tempPaths = new ArrayList<String>();

	public QrCodePageRenderer(QrCodeSource _source,
					  JobSettings _options) {
		super(_options);
		source = _source;
	}
	
	@Override
	protected String buildItem(int itemIndex) {
		// Indexes above 0 are only logged; they still render the same single page.
		if (itemIndex > 0)
			ApplicationLog.logInfo("Only single QR codes are supported");

        if (source.qrPath == null)
            encodeQrFile();
        return TemplateRenderer.renderTemplate(QrCodeSource.qrWriter,
                new QrData(source.printerAddress,
                        source.printerName,
                        source.qrPath),
                printSettings);
    }

	@Override
	protected void cleanup() {
        deleteTempFiles();
        deleteQrFile();
    }

	@Override
	protected void writeItem(
			int itemIndex,
			String url) {
		Uri uri = Uri.fromFile(new File(url));
		// The rendered file's URI replaces the entry at itemIndex, and its path is kept so that
		// cleanup can delete the file.
		source.uris.set(itemIndex, uri);
        tempPaths.add(url);
	}

    private void deleteTempFiles() {
        for (String path: tempPaths) {
            deleteFile(new File(path));
        }
        tempPaths.clear();
    }
    
    private static void deleteFile(File file) {
        if (!file.exists())
            return;
        file.delete();
    }

    private void deleteQrFile() {
		if (source.qrPath == null)
			return;
		
		File qrImageFile = new File(URI.create(source.qrPath));
		deleteFile(qrImageFile);
		source.qrPath = null;
	}

	// Encode the printer connection as a PNG image in a temporary file
	private void encodeQrFile() {
		try {	
			Bitmap qrBitmap = QrCodeRenderer.createQrBitmap(source.printerConnection);
			if (qrBitmap == null)
				throw new Exception("Failed to encode printer connection");

			if (Thread.interrupted())
				throw new InterruptedException();

			int tempFile = TempFiles.createNamedTemp("qrc");
			if (tempFile == -1)
				throw new Exception("Failed to create temporary QR file");

			// qrPath is set before the image is written, so if writing fails, cleanup still finds
			// and deletes the temporary file.
			source.qrPath = TempFiles.getUrl(tempFile);		
			OutputStream os = TempFiles.openOutput(tempFile);
			try {
				qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.flush();
				TempFiles.getTempFileName(tempFile);
			} finally {
				os.close();
			}
		} catch (Throwable e) {
			// Checked exceptions, including the InterruptedException, leave through sneakyThrow
			// unwrapped.
			throw sneakyThrow(e);
		}
	}

    @Override
    protected int getItemCount() {
        return source.uris.size();
    }

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
