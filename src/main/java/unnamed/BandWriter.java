package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Collects a page image, written as rows of big-endian ARGB bytes in any chunking, and writes it
 * to the stream as a JPEG when closed.
 */
public final class BandWriter {
	private final OutputStream out;
	private final IntDimension size;
	private Bitmap page;
	private final int[] row;
	private int rowBytes;
	private int currentByte;
	private int y;

	public BandWriter(OutputStream out, IntDimension size) {
		this.out = out;
		this.size = new IntDimension(size.width, size.height);
		this.page = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
		this.row = new int[size.width];
	}

	/**
	 * Appends pixel bytes; each complete row goes into the page. Bytes past the last row are
	 * dropped.
	 */
	public void write(byte[] data) throws IOException {
		if (page == null)
			throw new IOException("Band writer closed");
		for (int i = 0; i < data.length; i++) {
			currentByte = (currentByte << 8) | (data[i] & 0xff);
			if ((++rowBytes & 3) == 0) {
				row[(rowBytes >> 2) - 1] = currentByte;
				currentByte = 0;
				if (rowBytes == row.length * 4) {
					if (y < size.height)
						page.setPixels(row, 0, size.width, 0, y++, size.width, 1);
					rowBytes = 0;
				}
			}
		}
	}

	public void flush() throws IOException {
		out.flush();
	}

	/**
	 * Encodes the page as JPEG into the stream and closes it. Rows never written stay white.
	 */
	public void close() throws IOException {
		if (page == null)
			return;
		try {
			if (y < size.height) {
				for (int i = 0; i < row.length; i++)
					row[i] = 0xFFFFFFFF;
				while (y < size.height)
					page.setPixels(row, 0, size.width, 0, y++, size.width, 1);
			}
			if (!page.compress(Bitmap.CompressFormat.JPEG, 100, out))
				throw new IOException("JPEG encoding failed");
		} finally {
			page.recycle();
			page = null;
			out.close();
		}
	}
}
