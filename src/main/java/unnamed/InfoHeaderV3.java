/*
 * Adds an alpha mask after the V2 red, green and blue masks. The constructor reads it last and
 * write emits it last, after the inherited fields.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class InfoHeaderV3 extends InfoHeaderV2 {

	private int alphaMask;

	public InfoHeaderV3() {
		super(BmpHeaderType.BMP_V3);
	}

	public InfoHeaderV3(ByteSource source) throws IOException, FontException,
	ClosedStreamException {
		this(source, BmpHeaderType.BMP_V3);
	}

	public InfoHeaderV3(ByteSource source, BmpHeaderType headerType)
			throws IOException, FontException, ClosedStreamException {
		super(source, headerType);
		// Read only after every V1 and V2 field, matching the order in write.
		alphaMask = source.readInt();
	}

	protected InfoHeaderV3(BmpHeaderType headerType) {
		super(headerType);
	}

	@Override
	public void write(ByteBuffer buffer) {
		super.write(buffer);
		buffer.putInt(alphaMask);
	}
}
