/*
 * read hands out dstRow byte by byte and calls fillRow once the row is used up. fillRow reads
 * source rows forward until the row mapped to the next output row sits in srcRow, then samples its
 * pixels into dstRow. Rows that are skipped are read and thrown away. The stream ends after
 * dstHeight rows or when the source runs short.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Scales 24-bit RGB rows from srcWidth x srcHeight to dstWidth x dstHeight by nearest
 * neighbour.
 */
public final class ImageScaleStream extends InputStream {
	private final InputStream source;
	private final int srcWidth;
	private final int dstWidth;
	private final int srcHeight;
	private final int dstHeight;
	private final byte[] srcRow;
	private final byte[] dstRow;
	private int srcRowsRead;
	private int dstY;
	private int pos;

	public ImageScaleStream(InputStream source, int srcWidth, int dstWidth, int srcHeight, int dstHeight) {
		this.source = source;
		this.srcWidth = srcWidth;
		this.dstWidth = dstWidth;
		this.srcHeight = srcHeight;
		this.dstHeight = dstHeight;
		this.srcRow = new byte[srcWidth * 3];
		this.dstRow = new byte[dstWidth * 3];
		// Starting pos at the end of the row makes the first read fill output row 0.
		this.pos = dstRow.length;
	}

	@Override
	public int read() throws IOException {
		if (pos == dstRow.length) {
			if (dstY == dstHeight || !fillRow())
				return -1;
			pos = 0;
		}
		return dstRow[pos++] & 0xff;
	}

	private boolean fillRow() throws IOException {
		// With srcHeight 2 and dstHeight 4, dstY 0 and 1 both want row 0, so the second call reads
		// nothing and repeats that row.
		int wanted = (int) ((long) dstY * srcHeight / dstHeight);
		while (srcRowsRead <= wanted) {
			int off = 0;
			while (off < srcRow.length) {
				int n = source.read(srcRow, off, srcRow.length - off);
				// A source that ends mid-row ends this stream, and the partial row is dropped.
				if (n == -1)
					return false;
				off += n;
			}
			srcRowsRead++;
		}
		for (int x = 0; x < dstWidth; x++) {
			int sx = (int) ((long) x * srcWidth / dstWidth);
			dstRow[x * 3] = srcRow[sx * 3];
			dstRow[x * 3 + 1] = srcRow[sx * 3 + 1];
			dstRow[x * 3 + 2] = srcRow[sx * 3 + 2];
		}
		dstY++;
		return true;
	}

	@Override
	public void close() throws IOException {
		source.close();
	}
}
