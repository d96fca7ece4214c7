/*
 * Holds the fields shared by every DIB header version: dimensions, bit count, compression, and the
 * palette or channel masks that follow the header. The stream constructor reads width and height,
 * then the plane count, then the bit count; subclass constructors carry on reading from where it
 * stops. read must be called afterwards to consume the palette or masks. write emits only the
 * header fields, starting with the size word through headerType.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DibHeader {

	private int width;
	private int height;

	/**
	 * Always written as 1; the plane count read from the stream is only checked for a warning and
	 * is not stored.
	 */
	private final int planes = 1;
	private int bitCount;

	/**
	 * Stays Uncompressed unless InfoHeaderV1 or a subclass reads a code from the stream.
	 */
	protected Compression compression = Compression.Uncompressed;

	private final BmpHeaderType headerType;

	/**
	 * Null until readPalette allocates it; each entry is an unsigned 32-bit value held in a long.
	 */
	protected long[] palette;
	/**
	 * These three arrays are created together on the first setChannelMask call and indexed by
	 * channel 0 to 2; until then, the mask getters throw NullPointerException.
	 */
	private long[] channelMasks;
	private long[] channelShifts;
	private long[] channelBits;

	public DibHeader() {
		this(BmpHeaderType.BMP_CORE);
	}

	protected DibHeader(BmpHeaderType headerType) {
		this.headerType = headerType;
	}

	public DibHeader(ByteSource source) throws IOException, FontException,
	ClosedStreamException {
		this(source, BmpHeaderType.BMP_CORE);
	}

	public DibHeader(ByteSource source, BmpHeaderType headerType)
			throws IOException, FontException, ClosedStreamException {
		this(headerType);

		// Core headers store the dimensions as signed 16-bit values; later versions use 32 bits.
		if (headerType == BmpHeaderType.BMP_CORE) {
			this.width = source.readShort();
			this.height = source.readShort();
		} else {
			this.width = source.readInt();
			this.height = source.readInt();
		}

		if ((source.readUnsignedShort() != 1) && ApplicationLog.isWarnEnabled()) {
			ApplicationLog.warn("Unexpected plane count in core header data stream");
		}

		this.bitCount = source.readUnsignedShort();
	}

	public void write(ByteBuffer buffer) {
		headerType.write(buffer);
		if (headerType == BmpHeaderType.BMP_CORE) {
			buffer.putShort((short) width);
			buffer.putShort((short) height);
		} else {
			buffer.putInt(width);
			buffer.putInt(height);
		}
		buffer.putShort((short) planes);
		buffer.putShort((short) bitCount);
	}

	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final int getBitCount() {
		return bitCount;
	}

	public final void setBitCount(int bitCount) {
		this.bitCount = bitCount;
	}

	public final int getHeaderSize() {
		return headerType.headerSize;
	}

	/**
	 * A 1-bit image always gets 2 entries. For 4 and 8 bits, count is kept only within 1..16 or
	 * 1..256, otherwise the maximum is used. For any other bit count, count passes through, so 0
	 * means no palette. Example: bitCount 8 with count 0 gives 256.
	 */
	private int clampPaletteSize(final int count) {
		int paletteSize = count;
		switch (bitCount) {
		case 1:
			paletteSize = 2;
			break;
		case 4:
			if ((count <= 0) || (count > 16)) {
				paletteSize = 16;
			}
			break;
		case 8:
			if ((count <= 0) || (count > 256)) {
				paletteSize = 256;
			}
			break;
		default:
			break;
		}
		return paletteSize;
	}

	public void read(ByteSource source) {
		// Passing 0 lets the bit count alone decide the size: 2, 16 or 256 entries for 1, 4 or 8
		// bits, and none otherwise.
		readPalette(source, 0);
	}

	protected final void readPalette(ByteSource source, int paletteSize) {
		paletteSize = clampPaletteSize(paletteSize);
		if (paletteSize != 0) {
			try {
				// If a read fails partway, the error is only logged and the array keeps the
				// entries already read, with zeros after them.
				palette = new long[paletteSize];
				for (int i = 0; i < palette.length; ++i) {
					palette[i] = source.readUnsignedInt();
				}
			} catch (IOException e) {
				ApplicationLog.error(e);
			} catch (ClosedStreamException e) {
				ApplicationLog.error(e);
			}
		}
	}

	/**
	 * Channel 0 takes bits 16-23, channel 1 bits 8-15, and channel 2 bits 0-7. Example: 0x123456
	 * gives 0x12, 0x34, 0x56. An out-of-range entry returns -1, and an unknown channel returns 255
	 * after the final mask. palette must already be allocated.
	 */
	public final int getChannel(int paletteEntry, int channel) {
		int ret = -1;
		if ((paletteEntry >= 0) && palette.length > paletteEntry) {
			final long e = palette[paletteEntry];
			switch (channel) {
			case 0:
				ret = (int) e >>> 16;
				break;
			case 1:
				ret = (int) (e >>> 8);
				break;
			case 2:
				ret = (int) e;
				break;
			default:
				break;
			}
			ret = ret & 0xFF;
		}
		return ret;
	}

	public final void setChannelMask(int channel, long mask) {
		if (channelMasks == null) {
			channelMasks = new long[3];
			channelShifts = new long[3];
			channelBits = new long[3];
		}
		// The first loop counts trailing zero bits to get the shift. The second loop measures the
		// run of set bits. Example: 0xF800 gives shift 11 and width 5, so bits is 3. A zero mask
		// gives shift 32 and bits 8, and runs wider than 8 give negative bits.
		channelMasks[channel] = mask;
		int i = 0;
		while ((i != 32) && ((mask & 1) != 1)) {
			++i;
			mask = mask >> 1;
		}
		channelShifts[channel] = i;
		while ((i != 32) && ((mask & 1) != 0)) {
			++i;
			mask = mask >> 1;
		}
		channelBits[channel] = 8 - (i - channelShifts[channel]);
	}

	public final Compression getCompression() {
		return compression;
	}

	public final long[] getPalette() {
		return palette;
	}

	public final long getChannelMask(final int channel) {
		return channelMasks[channel];
	}

	public final long getChannelShift(final int channel) {
		return channelShifts[channel];
	}

	public final long getChannelBits(final int channel) {
		return channelBits[channel];
	}
}
