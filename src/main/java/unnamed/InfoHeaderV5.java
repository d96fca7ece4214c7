package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The BITMAPV5HEADER structure, an extended version of the BITMAPV4HEADER
 * structure that adds a rendering intent and color profile data.
 */
public final class InfoHeaderV5 extends InfoHeaderV4 {

	/**
	 * Specifies the rendering intent for the bitmap.
	 */
	private RenderingIntent profile;

	/**
	 * Offset of the profile data.
	 */
	private int profileOffset;

	/**
	 * Size, in bytes, of the profile data.
	 */
	private int profileSize;

	/**
	 * This member is reserved and must be zero.
	 */
	private final int reserved = 0;

	public InfoHeaderV5() {
		super(BmpHeaderType.BMP_V5);
	}

	/**
	 * After the V4 fields come the rendering intent, profile offset, profile size and a reserved
	 * int, for 124 bytes in all. The reserved int is read and discarded.
	 */
	private InfoHeaderV5(final ByteSource source, final BmpHeaderType headerType)
			throws IOException, FontException, ClosedStreamException {
		super(source, headerType);
		profile = RenderingIntent.read(source);
		profileOffset = source.readInt();
		profileSize = source.readInt();
		source.readInt();
	}

	public InfoHeaderV5(final ByteSource source) throws IOException,
	FontException, ClosedStreamException {
		this(source, BmpHeaderType.BMP_V5);
	}

	@Override
	public final void write(final ByteBuffer buffer) {
		super.write(buffer);
		profile.writeTo(buffer);
		buffer.putInt(profileOffset);
		buffer.putInt(profileSize);
		// The reserved field is always written as zero, whatever value was read.
		buffer.putInt(0);
	}
}
