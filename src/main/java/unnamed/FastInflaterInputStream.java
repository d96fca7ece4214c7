package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Inflates zlib data (PNG IDAT chunks, compressed blips) like InflaterInputStream, but reads the
 * compressed input in large blocks and keeps a block of inflated bytes, so that the byte-at-a-time
 * reads of its callers do not each go through the inflater.
 */
public final class FastInflaterInputStream extends InflaterInputStream {
	private final byte[] outBuf = new byte[16384];
	private int outPos;
	private int outCount;
	private boolean ended;

	public FastInflaterInputStream(InputStream in) {
		super(in, new Inflater(), 65536);
	}

	@Override
	public int read() throws IOException {
		if (outPos >= outCount && !refill()) {
			return -1;
		}
		return outBuf[outPos++] & 0xFF;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		if (outPos >= outCount) {
			// Large reads go straight to the inflater.
			if (len >= outBuf.length) {
				return super.read(b, off, len);
			}
			if (!refill()) {
				return -1;
			}
		}
		int n = Math.min(len, outCount - outPos);
		System.arraycopy(outBuf, outPos, b, off, n);
		outPos += n;
		return n;
	}

	@Override
	public int available() throws IOException {
		return outPos < outCount ? outCount - outPos : super.available();
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = 0;
		while (skipped < n) {
			if (outPos >= outCount && !refill()) {
				break;
			}
			int step = (int) Math.min(n - skipped, outCount - outPos);
			outPos += step;
			skipped += step;
		}
		return skipped;
	}

	@Override
	public void close() throws IOException {
		try {
			super.close();
		} finally {
			if (!ended) {
				ended = true;
				inf.end();
			}
		}
	}

	private boolean refill() throws IOException {
		outPos = 0;
		outCount = super.read(outBuf, 0, outBuf.length);
		if (outCount <= 0) {
			outCount = 0;
			return false;
		}
		return true;
	}
}
