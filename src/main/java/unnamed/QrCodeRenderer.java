/*
 * Draws a QR code for a print service's current file into a bitmap, using ZXing's QRCodeWriter.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class QrCodeRenderer {

	/**
	 * Returns a 150x150 bitmap, or null when there is no file name or a WriterException is thrown.
	 */
	public static Bitmap createQrBitmap(PrintService printService) {
		Bitmap qrBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.RGB_565);
		try {
			String fileName = printService.getFileName();
			if (fileName != null) {
				String prefix = NativeBridge.lookupString(1129270867, 26);
				if (prefix == null) {
					// A null lookup falls back to an empty prefix, so the text null does not
					// appear in the payload.
					prefix = "";
				}
				// The payload is the prefix followed by DOMPQR;1;fileName, so an empty prefix and
				// a file named a.jpg give DOMPQR;1;a.jpg.
				String qrData = String.format("%s%s;%d;%s", prefix, "DOMPQR", Integer.valueOf(1), fileName);
				BitMatrix bitMatrix = new QRCodeWriter().encode(qrData, BarcodeFormat.QR_CODE, 150, 150);
				// The bitmap is first filled white, then each set matrix module is painted black,
				// one pixel per module of the 150 by 150 matrix.
				qrBitmap.eraseColor(-1);
				for (int x = 0; x < 150; x++) {
					for (int y = 0; y < 150; y++) {
						if (bitMatrix.get(x, y)) {
							qrBitmap.setPixel(x, y, 0);
						}
					}
				}
			} else {
				qrBitmap = null;
			}
		} catch (WriterException err) {
			ApplicationLog.logException(err);
			qrBitmap = null;
		}
		return qrBitmap;
	}
}
