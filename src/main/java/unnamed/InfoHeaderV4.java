/*
 * Extends V3 with a color space, red, green and blue endpoints, and three gamma values. The
 * constructor reads them in this order after the V3 fields, and write emits them in the same
 * order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class InfoHeaderV4 extends InfoHeaderV3 {
	/**
	 * The sRGB default and the empty endpoints remain only for headers built without a stream; the
	 * stream constructor replaces the color space and fills the endpoints in place.
	 */
	private ColorSpace colorSpace = ColorSpace.sRGB;

	private ColorEndpoints endpoints = new ColorEndpoints();

	private int gammaRed;

	private int gammaGreen;

	private int gammaBlue;

	public InfoHeaderV4() {
		super(BmpHeaderType.BMP_V4);
	}

	public InfoHeaderV4(ByteSource source) throws IOException, FontException,
	ClosedStreamException {
		this(source, BmpHeaderType.BMP_V4);
	}

	public InfoHeaderV4(ByteSource source, BmpHeaderType headerType)
			throws IOException, FontException, ClosedStreamException {
		super(source, headerType);
		colorSpace = ColorSpace.read(source);
		endpoints.read(source);
		gammaRed = source.readInt();
		gammaGreen = source.readInt();
		gammaBlue = source.readInt();
	}

	protected InfoHeaderV4(BmpHeaderType headerType) {
		super(headerType);

	}

	@Override
	public void write(ByteBuffer buffer) {
		super.write(buffer);
		colorSpace.writeTo(buffer);
		endpoints.write(buffer);
		buffer.putInt(gammaRed);
		buffer.putInt(gammaGreen);
		buffer.putInt(gammaBlue);
	}

}
