/*
 * Extends the core header with compression, image size, resolution and color counts. The
 * constructor reads these right after the base fields, and write emits them in the same order.
 * read replaces the base palette step: 32-bit Bitfields images read three channel masks, while
 * every other image reads a palette sized from colorsUsed.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class InfoHeaderV1 extends DibHeader {

	private int imageSize;
	private int xPixelsPerMeter;
	private int yPixelsPerMeter;

	private int colorsUsed;
	private int colorsImportant;

	public InfoHeaderV1() {
		super(BmpHeaderType.BMP_V1);
	}

	public InfoHeaderV1(ByteSource source) throws IOException, FontException,
	ClosedStreamException {
		this(source, BmpHeaderType.BMP_V1);
	}

	public InfoHeaderV1(ByteSource source, BmpHeaderType headerType)
			throws IOException, FontException, ClosedStreamException {
		super(source, headerType);
		// Replaces the Uncompressed default; codes outside the known set become
		// Compression.Unknown.
		this.compression = Compression.read(source);
		this.imageSize = source.readInt();
		this.xPixelsPerMeter = source.readInt();
		this.yPixelsPerMeter = source.readInt();
		this.colorsUsed = source.readInt();
		this.colorsImportant = source.readInt();
	}

	protected InfoHeaderV1(BmpHeaderType headerType) {
		super(headerType);
	}

	@Override
	public void write(ByteBuffer buffer) {
		super.write(buffer);
		compression.write(buffer);
		buffer.putInt(imageSize);
		buffer.putInt(xPixelsPerMeter);
		buffer.putInt(yPixelsPerMeter);
		buffer.putInt(colorsUsed);
		buffer.putInt(colorsImportant);
	}

	public final void setImageSize(int imageSize) {
		this.imageSize = imageSize;
	}

	/**
	 * Reads the palette information of this DIB header.
	 * 
	 * @param source
	 *            the stream containing the DIB
	 */
	@Override
	public final void read(final ByteSource source) {
		if ((getBitCount() == 32)
				&& (getCompression() == Compression.Bitfields)) {
			// Each mask is read in its own try, so a failed read is logged and the loop still
			// attempts the remaining channels.
			for (int i = 0; i != 3; ++i) {
				try {
					setChannelMask(i, source.readUnsignedInt());
				} catch (ClosedStreamException e) {
					ApplicationLog.error(e);
				} catch (IOException e) {
					ApplicationLog.error(e);
				}
			}
		} else {
			// colorsUsed is clamped by bit count, so 0 colors at 8 bits still reads 256 entries.
			readPalette(source, this.colorsUsed);
		}
	}

}
