package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Adds red, green and blue masks to the V1 layout, giving 52 bytes.
 */
public class InfoHeaderV2 extends InfoHeaderV1 {

	private int redMask; // Bit mask for the red component of each pixel.

	private int greenMask; // Bit mask for the green component of each pixel.

	private int blueMask; // Bit mask for the blue component of each pixel.

	public InfoHeaderV2() {
		super(BmpHeaderType.BMP_V2);
	}

	public InfoHeaderV2(ByteSource source) throws IOException, FontException,
	ClosedStreamException {
		this(source, BmpHeaderType.BMP_V2);
	}

	public InfoHeaderV2(ByteSource source, BmpHeaderType headerType)
			throws IOException, FontException, ClosedStreamException {
		super(source, headerType);
		// The masks are read in red, green, blue order, right after the V1 fields.
		this.redMask = source.readInt();
		this.greenMask = source.readInt();
		this.blueMask = source.readInt();
	}

	protected InfoHeaderV2(BmpHeaderType headerType) {
		super(headerType);
	}

	@Override
	public void write(ByteBuffer buffer) {
		super.write(buffer);
		buffer.putInt(redMask);
		buffer.putInt(greenMask);
		buffer.putInt(blueMask);
	}
}
