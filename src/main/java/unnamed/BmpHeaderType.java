/*
 * Lists the DIB header variants, each keyed by its size in bytes. read consumes the leading size
 * word, matches it against the six known sizes and builds the matching header class, which reads
 * the remaining fields itself. Read failures from the source are logged and give null. Sizes that
 * match none of the six are thrown as UnsupportedOperationException and reach the caller.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public enum BmpHeaderType {
	// header sizes in bytes
	BMP_CORE(12), BMP_V1(40), BMP_V2(52), BMP_V3(56), BMP_V4(108), BMP_V5(124), Unknown(
			0);

	public final int headerSize;

	private BmpHeaderType(int headerSize) {
		this.headerSize = headerSize;
	}

	final void write(final ByteBuffer buffer) {
		buffer.putInt(headerSize);
	}

	@Override
	public final String toString() {
		String s;
		switch (this) {
		case BMP_CORE:
			s = "Core header";
			break;
		case BMP_V1:
			s = "Info header V1";
			break;
		case BMP_V2:
			s = "Info header V2";
			break;
		case BMP_V3:
			s = "Info header V3";
			break;
		case BMP_V4:
			s = "Info header V4";
			break;
		case BMP_V5:
			s = "Info header V5";
			break;
		default:
			s = "Unknown";
			break;
		}
		return s;
	}

	public static final DibHeader read(ByteSource source) {
		DibHeader h;
		try {
			// The size word is consumed here, so each header constructor starts just after it; for
			// example, 40 selects InfoHeaderV1.
			int size = (int) source.readUnsignedInt();
			if (size == BMP_CORE.headerSize) {
				h = new DibHeader(source);
			} else if (size == BMP_V1.headerSize) {
				h = new InfoHeaderV1(source);
			} else if (size == BMP_V2.headerSize) {
				h = new InfoHeaderV2(source);
			} else if (size == BMP_V3.headerSize) {
				h = new InfoHeaderV3(source);
			} else if (size == BMP_V4.headerSize) {
				h = new InfoHeaderV4(source);
			} else if (size == BMP_V5.headerSize) {
				h = new InfoHeaderV5(source);
			} else {
				// Unknown's size of 0 is never tested, so 0 also ends here; this exception is not
				// among the caught types.
				throw new UnsupportedOperationException();
			}
		} catch (FontException e) {
			ApplicationLog.error(e);
			h = null;
		} catch (IOException e) {
			ApplicationLog.error(e);
			h = null;
		} catch (ClosedStreamException e) {
			ApplicationLog.error(e);
			h = null;
		}
		return h;
	}
}
