package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for 4-byte record padding, hex text and stream copies.
 */
public final class PaddingUtil {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private PaddingUtil() {
	}

	/**
	 * Number of bytes that bring length up to a multiple of 4: 0 to 3.
	 */
	public static int padding(int length) {
		return (4 - (length & 3)) & 3;
	}

	public static int padding(long length) {
		return (int) ((4 - (length & 3)) & 3);
	}

	public static int toUnsigned(byte value) {
		return value & 0xff;
	}

	/**
	 * Two hex digits of the low byte of value.
	 */
	public static String toHexByte(int value) {
		return new String(new char[] { HEX[(value >> 4) & 0xf], HEX[value & 0xf] });
	}

	/**
	 * Two hex digits of a one-byte character code.
	 */
	public static String hexOf(int code) {
		return toHexByte(code);
	}

	/**
	 * Copies the whole stream into the file, replacing its contents. The stream is not closed.
	 */
	public static void copyStream(InputStream in, File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
		} finally {
			out.close();
		}
	}
}
