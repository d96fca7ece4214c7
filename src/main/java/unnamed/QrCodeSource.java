/*
 * Print source built from a file that holds a persisted PrintService. The constructor reads that
 * object, caches the printer's name and address, and builds a title that it also writes back into
 * the intent. createTask hands the source to a QrCodePageRenderer, and qrPath marks a generated
 * image that reset deletes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;

public final class QrCodeSource
        extends
        ContentUriSource {
	
    private final String outputMimeType = MimeUtils.extensionFor(
            mimeType);
	
	public QrCodeSource(
			Uri fileUri,
			Intent intent,
			Context context) {
        super(fileUri,
                context,
				MimeUtils.typeName(4),
				hasDeleteFilesExtra(intent));
		// Read errors and a missing file are only logged, which leaves printerConnection, the
		// cached printer fields and name unset.
		try {
			FileInputStream fis = new FileInputStream(fileUri.getPath());
			try {
				DataReader payload = new DataReader(fis);
				printerConnection = (PrintService) PersistenceHelper.readPersistable(payload);
				printerName = printerConnection.getPrinter().getPrinterName(); // Cache name
				printerAddress = printerConnection.getPrinter().getAddress();  // Cache address
				// Pass name to intent
				name = String.format(NativeBridge.lookupString(1129270867, 25), printerName);
				intent.putExtra("com.directoffice.android.intent.extra.TITLE", name);
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException e) {
			ApplicationLog.logError(e);
		} catch (IOException e) {
			ApplicationLog.logError(e);
		}
	}

    // Custom render - static QR code
    public static InputStreamSource qrWriter;

    @Override
	public PageGenerator createTask(JobSettings settings) {
        return new QrCodePageRenderer(this,
                settings.copy());
	}

	PrintService printerConnection;
	String printerName, printerAddress;
	String qrPath;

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
		// True only while no image path is recorded; reset clears the path again.
		return qrPath == null;
	}
	
	@Override
	public String getColumnName(int entryIndex) {
		// The index is ignored, so every entry is named by the first URI.
		return getUriString(0);
	}
	
	@Override
	public void reset() {
		if (qrPath == null)
			return;
		// qrPath is parsed as a URI, so it must be an absolute file URI for File to accept it. The
		// path is cleared only when the file existed.
		File qrImageFile = new File(URI.create(qrPath));
		if (qrImageFile.exists()) {
			qrImageFile.delete();
			qrPath = null;
		}
	}
}
