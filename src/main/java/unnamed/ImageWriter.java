/*
 * Turns image bytes held in rawData into pixel rows and streams them to a GraphicsOutput between
 * imageStart and imageEnd. drawImage first gathers transparency, mask and flip flags from the
 * shape. It then probes the bytes in turn: as JPEG, as a 40-byte DIB header, and through a
 * BlipReader decoder, and picks a numeric output mode from the target's list of supported formats.
 * chooseCompression then decides whether rows go out uncompressed, through a Deflater, or through
 * EncodingStream objects. Each row is copied raw, taken from an ImageRowBuffer or built by
 * fillNextRow, and the helpers write 3-byte color pixels or 4-byte alpha-first pixels, dithering
 * partial alpha with the target's 32-row mask table.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.Deflater;

/**
 * Renders an image from an input byte array row by row to a graphics output.
 * As an option the rows are compressed with a deflater or written to
 * encoding streams.
 */
public final class ImageWriter implements ImageParams {
	// image data locations
	public ByteSource source;
	/**
	 * Filled lazily from source.toBytes() in drawImage; releaseStreams drops it again after each
	 * draw unless keepRawData is set, while bytes assigned with no source stay.
	 */
	public byte[] rawData;

	public String label;

	// image format attributes
	public int colorType;
	/**
	 * Set from the DIB or JPEG header while probing, then forced to 8 in drawImage before rows are
	 * produced.
	 */
	public short bitDepth;
	public int height;
	public int width;
	public int dataLength;
	/**
	 * Read limit passed to mark() before the probes; each probe rewinds with reset() to the start
	 * of rawData.
	 */
	private int bufferSize = 2048;

	// output streams
	private OutputStream outputStream = null;
	/**
	 * Created only when ConversionConfig.autoDetect is on and the image is not animated;
	 * pixelStream carries color bytes, and alphaStream carries the separated alpha bytes for modes
	 * 4 and 7.
	 */
	private EncodingStream pixelStream = null;
	private EncodingStream alphaStream = null;
	/**
	 * Level 2 deflater used when compressionMode is 1; it is ended and cleared after the last row
	 * or in releaseStreams.
	 */
	private Deflater deflater = null;

	// image resolution
	private int resolutionX = 75;
	/**
	 * Dots per inch, 75 unless the DIB, JFIF or PNG header supplies a density.
	 */
	private int resolutionY = 75;

	// image transformation attributes
	public int angle = 0;
	/* Special flag to indicate that the source data should be kept */
	private boolean keepRawData = false;
	/**
	 * Besides the analysis value, 101 makes drawImage read rows through ImageRowBuffer as mode 0;
	 * any other value skips probing and goes straight to chooseCompression.
	 */
	public int mode = 100; // not yet analysed
	public boolean rescaled = false;
	double scale = 0;

	// The image is mirrored: left to right (filled), top to bottom (outlined).
	private boolean filled = false;
	private boolean outlined = false;
	/**
	 * Taken from fillStyle.strokeWidth in drawImage; bits 8 to 15 give the background transparency
	 * level, so the default 0x10000 yields level 0.
	 */
	private int alphaBase = 65536; // image has background transparency

	/**
	 * Left at (-1, -1) here; the getters at the end hand these objects out directly.
	 */
	public PrecisePoint marginBox = new PrecisePoint(-1, -1);
	public PrecisePoint clipBox = new PrecisePoint(-1, -1);
	public PrecisePoint paddingBox = new PrecisePoint(-1, -1);
	public PrecisePoint innerBox = new PrecisePoint(-1, -1);
	public PrecisePoint outerBox = new PrecisePoint(-1, -1);
	// size of the image box
	public int boxWidth;
	public int boxHeight;
	// position of the bounding box
	public int offsetX;
	public int offsetY;
	// width and height of the bounding box
	public int boundsWidth;
	public int boundsHeight;
	// Animation parameter
	boolean animated = false;
	// Supported image formats
	private int[] supportedFormats = null;
	// row source: 0 decoder, 1 raw image bytes, 2 expanded pattern rows
	private int decodeMode = 0;
	// row compression: 0 none, 1 deflater, 2 encoding streams
	private int compressionMode = 0;
	/**
	 * True when rows carry an alpha byte per pixel; set from the decoder, from the DIB expansion
	 * or by writeRowsOpaque.
	 */
	boolean hasAlpha = false;
	// rows need an alpha channel
	private boolean transparent = false;
	// alpha taken from the key color
	boolean useRawPixels = false;
	/**
	 * Set from shape.colorizer.hasAdjustments(); chooseCompression may set it for fallback masked
	 * modes or clear it when a flipped mode takes over.
	 */
	private boolean hasMask = false;
	/**
	 * Set for rescaled shapes with fillType 1; the DIB expansion and fillNextRow then color pixels
	 * from fillStyle.color and color2.
	 */
	boolean patternFill = false;
	private boolean hasColorMap = false;
	boolean hasColorKey = false;
	/**
	 * Taken from isFilled and isOutlined, and only when hasMask is set; chooseCompression maps
	 * modes to their flipped counterparts from them.
	 */
	private boolean hasFlipX = false;
	private boolean hasFlipY = false;
	boolean stretched = false;

	// decoding support
	private int[] pixelRow = null;
	/**
	 * Created by createDecoder for decodeMode 0 and dropped after imageEnd, so the next draw
	 * creates a fresh one.
	 */
	private BlipReader decoder = null;
	/**
	 * Used only when decodeMode is 2; built just before the row loop.
	 */
	private ImageRowBuffer animator = null;

	/**
	 * Counts rows produced so far; fillNextRow stops at height, and the row number modulo 32 picks
	 * the dither row in the mask table.
	 */
	int rowIndex = 0;

	// writes a row of 3 or 4 byte pixels as alpha first rows
	static void writePatternRow(ImageWriter writer, byte[] source, int offset,
			byte[] result, boolean colorKey, boolean rasterMask, OfficeShape shape,
			GraphicsOutput graphics) {
		// Each row uses one of the 32 rows of the target's mask table, so rows 0 and 32 dither
		// alike; rowIndex 37 gives byteOffset 5.
		int byteOffset = writer.rowIndex % 32;
		boolean transparency = false;
		// Only these modes dither partial alpha; in all other modes the first byte is simply 0xFF
		// minus alpha.
		if (writer.mode == 2 || writer.mode == 3 || writer.mode == 4
				|| writer.mode == 22 || writer.mode == 12) {
			transparency = true;
		}
		int column = 0;
		int maskValue = 0;
		int currentMask = 0;
		int destination = 0;
		// Source pixels take 3 bytes when a key color or raster mask decides alpha, otherwise 4
		// bytes with alpha in the fourth; each output pixel takes 4 bytes, so result needs 4 *
		// width bytes from index 0.
		for (int pixel = 0; pixel < writer.width; pixel++) {
			int alpha;
			// The three source bytes form a color with the first byte lowest, matched against the
			// colorizer color within ConversionConfig.tabWidth per channel; a match gives alpha 0.
			if (colorKey) {
				if (colorsMatch(source[offset] & 0xFF
						| source[offset + 1] << 8 & 0xFF00
						| source[offset + 2] << 16 & 0xFF0000,
						shape.colorizer.getColor())) {
					alpha = 0;
				} else {
					alpha = 0xFF;
				}
			} else if (rasterMask) {
				// Only two colorSetting colors make pixels transparent; any other color, or a
				// colorSetting mode other than 1, keeps alpha 0xFF.
				if (shape.colorSetting.getMode() == 1) {
					switch (shape.colorSetting.getColor()) {
					case 8913094:
						// white pixels become transparent
						if ((source[offset] & source[offset + 1] & source[offset + 2] & 0xFF) == 0xFF) {
							alpha = 0;
						} else {
							alpha = 0xFF;
						}
						break;
					case 15597702:
						// black pixels become transparent
						if (((source[offset] | source[offset + 1] | source[offset + 2]) & 0xFF) == 0) {
							alpha = 0;
						} else {
							alpha = 0xFF;
						}
						break;
					default:
						alpha = 0xFF;
						break;
					}
				} else {
					alpha = 0xFF;
				}
			} else {
				alpha = source[offset + 3] & 0xFF;
			}
			int c;
			// The first output byte is inverted alpha: alpha 0 gives 0xFF, 0xFF gives 0x00, and
			// 0x40 gives 0xBF unless dithering replaces it.
			switch (alpha) {
			case 0:
				c = 0xFF;
				break;
			case 0xFF:
				c = 0x00;
				break;
			default:
				c = 0xFF - alpha;
				if (transparency && !writer.animated) {
					// The mask word is fetched again only when alpha differs from the previous
					// partial pixel; level c picks a block of 32 words, so c 0xBF with byteOffset
					// 5 reads entry 0xBF * 32 + 5 = 6117.
					if (alpha != currentMask) {
						maskValue = graphics.getTransp().masks[(c << 5) + byteOffset];
					}
					currentMask = alpha;
					// Column 0 tests bit 31 and column 31 tests bit 0; a set bit makes the pixel
					// 0xFF and a clear bit makes it 0x00.
					if ((maskValue & (1 << (32 - (column + 1)))) != 0) {
						c = 0xFF;
					} else {
						c = 0x00;
					}
				}
				break;
			}
			result[destination++] = (byte) c;
			// After the alpha byte, the three color bytes are written in reverse of their source
			// order.
			result[destination++] = source[offset + 2];
			result[destination++] = source[offset + 1];
			result[destination++] = source[offset];
			if (!colorKey && !rasterMask) {
				offset += 4;
			} else {
				offset += 3;
			}
			// The column wraps every 32 pixels so it always addresses a bit of the 32-bit mask
			// word.
			if (++column >= 32) {
				column = 0;
			}
		}
	}

	// remaps 3 byte little endian colors to big endian colors by the rules
	static void remapColors(byte[] source, int offset, int end, byte[] result,
			ArrayList rules) {
		// Reads 3 bytes per pixel from offset until end, so end minus offset must be a multiple of
		// 3; result receives three bytes per pixel from index 0.
		int destination = 0;
		while (offset < end) {
			// Bytes 0x11, 0x22, 0x33 form 0x332211 here and leave as 0x33, 0x22, 0x11, reversing
			// their order.
			int color = source[offset] & 0xFF | source[offset + 1] << 8 & 0xFF00
					| source[offset + 2] << 16 & 0xFF0000;
			boolean processed = false;
			// The first rule that has a color set and whose line color is -1 or equals the pixel's
			// 24-bit color wins; later rules are not tried.
			for (int count = 0; count < rules.size() && !processed; count++) {
				TextFormat map = (TextFormat) rules.get(count);
				if (map.isColorSet() && (map.getLineColor() == -1
						|| (map.getLineColor() & 0xFFFFFF) == color)) {
					// A fill color of -1 keeps the pixel's color; otherwise its low 24 bits
					// replace it.
					color = map.getFillColor() != -1 ? map.getFillColor() & 0xFFFFFF : color;
					processed = true;
				}
			}
			result[destination++] = (byte) (color >> 16);
			result[destination++] = (byte) (color >> 8);
			result[destination++] = (byte) color;
			offset += 3;
		}
	}

	public ImageWriter(OfficeShape referenceShape) {
		// set the box dimensions in the default scaling space
		boxWidth = referenceShape.getRight(0) - referenceShape.getLeft(0);
		boxHeight = referenceShape.getTop(0) - referenceShape.getBottom(0);
	
		mode = 100;
	}

	// read a little endian 4 byte integer
	private static int readLeInt(byte[] source, int offset) {
		// Bytes 0x28, 0, 0, 0 at offset 0 give 40, the header size parseDibHeader looks for.
		if (offset < 0 || !(source.length >= offset + 3)) {
			throw new IndexOutOfBoundsException("reading Little Endian Int from buffer");
		}
		// Each byte is masked after shifting so the sign extension of Java bytes cannot leak into
		// higher bits.
		return ((source[offset] & 0x000000FF))
				| ((source[offset + 1] << 8) & 0x0000FF00)
				| ((source[offset + 2] << 16) & 0x00FF0000)
				| (((source[offset + 3] << 24) & 0xFF000000));
	}

	// read LSB 2 byte short
	private static short readLeShort(byte[] source, int offset) {
		if (offset < 0 || !(source.length >= offset + 1)) {
			throw new IndexOutOfBoundsException(
					"reading Little Endian Short from buffer");
		}
		// Bytes 0x01, 0x80 give 0x8001, which the cast turns into the negative short -32767.
		short result = (short) ((source[offset] & 0x00FF) | (source[offset + 1] << 8 & 0xFF00));
		return result;
	}

	// expand monochrome and 8 bit device independent bitmap
	// pattern images to 24 bit color
	private boolean expandDibPattern(byte[] imageData, FillStyle fill,
			boolean alpha) {
		// Returns false for other bit depths, for compressed or otherwise unmatched headers, and
		// for any out-of-range read; rawData is then left unchanged, although the header fields
		// already read stay set.
		boolean success = false;
		byte[] outBuf;
		try {
			int padding;
			int temp;
			int tableEntries;
			int p = 0;
			// Header fields are read at fixed little-endian offsets from the start of imageData,
			// as in the 40-byte bitmap info header; they overwrite width, height, colorType and
			// bitDepth even when expansion later fails.
			width = readLeInt(imageData, 4);
			height = readLeInt(imageData, 8);
			colorType = readLeShort(imageData, 12);
			bitDepth = readLeShort(imageData, 14);
			int compression = readLeInt(imageData, 16);
			// resolution
			temp = readLeInt(imageData, 24);
			if (temp > 0) {
				resolutionX = temp * 254 / 10000;
			}
			temp = readLeInt(imageData, 28);
			if (temp > 0) {
				resolutionY = temp * 254 / 10000;
			}
			// colors used
			tableEntries = readLeInt(imageData, 32);
			if (tableEntries == 0) {
				tableEntries = 1 << bitDepth;
			}
			int pos = 40;
			boolean bottomUp = false;
			int bufferLength = 0;
			// Only uncompressed images whose 16-bit field at offset 12 equals 1 are expanded.
			if (colorType == 1 && compression == 0) {
				if ((bitDepth == 1) || (bitDepth == 8)) {
					// bottom-up image check
					if (height > 0) {
						bottomUp = true;
					}
					height = Math.abs(height);
					long rowBytes = (bitDepth == 1) ? ((long) width + 7) / 8 : (long) width;
					// Rejects negative sizes, unpadded pixel bytes that exceed the input length,
					// and output buffers beyond the int range, all before allocating.
					if (width < 0 || height < 0
							|| rowBytes * height > imageData.length
							|| (long) width * height * (alpha ? 4 : 3) > Integer.MAX_VALUE) {
						throw new IndexOutOfBoundsException(
								"image dimensions exceed image data");
					}
					// With alpha, each pixel takes 4 bytes whose fourth is alphaBase shifted right
					// by 8 and cut to a byte, so the default 0x10000 gives 0.
					if (alpha) {
						bufferLength = (width * height) << 2;
						// use global defined background transparency
						p = alphaBase >> 8;
					} else {
						bufferLength = width * height * 3;
					}
					outBuf = new byte[bufferLength];
					int counter;
					// Bottom-up images start writing at the last output row; width 10 without
					// alpha starts at bufferLength - 30.
					if (bottomUp) {
						if (alpha) {
							counter = bufferLength - (width << 2);
						} else {
							counter = bufferLength - (width * 3);
						}
					} else {
						counter = 0;
					}

					switch (bitDepth) {
					case 1: {
						int mask = 0x80;
						byte bite = (byte) 0;
						int[] load = new int[2];
						// Source rows are padded to 4 bytes: width 10 needs 2 bytes, so 2 padding
						// bytes are skipped per row.
						int pad = (width + 7) / 8;
						pad %= 4;
						if (pad > 0) {
							padding = 4 - pad;
						} else {
							padding = pad;
						}
						// Pattern fills take their two colors from the fill style, swapping the
						// lowest and highest of the three color bytes; otherwise the two color
						// table entries at offsets 40 and 44 are used.
						if (patternFill) {
							load[0] = ((fill.color & 0xFF0000) >> 16)
									| (fill.color & 0xFF00)
									| ((fill.color & 0xFF) << 16);
							load[1] = ((fill.color2 & 0xFF0000) >> 16)
									| (fill.color2 & 0xFF00)
									| ((fill.color2 & 0xFF) << 16);
						} else {
							load[0] = readLeInt(imageData, 40);
							load[1] = readLeInt(imageData, 44);
						}
						// Pixel bits start right after the two 4-byte table entries.
						pos = 48;
						for (int iCount = 0; iCount < height; iCount++) {
							for (int jCount = 0; jCount < width; jCount++) {
								// Each source byte covers 8 pixels, read from the highest bit
								// down; a clear bit picks load[0] and a set bit picks load[1].
								if (jCount % 8 == 0) {
									bite = imageData[pos];
									pos++;
									mask = 0x80;
								}
								if ((bite & mask) == 0) {
									outBuf[counter++] = (byte) load[0];
									outBuf[counter++] = (byte) ((load[0] >> 8) & 0xFF);
									outBuf[counter++] = (byte) ((load[0] >> 16) & 0xFF);
									if (alpha) {
										outBuf[counter++] = (byte) p;
									}
								} else {
									outBuf[counter++] = (byte) load[1];
									outBuf[counter++] = (byte) ((load[1] >> 8) & 0xFF);
									outBuf[counter++] = (byte) ((load[1] >> 16) & 0xFF);
									if (alpha) {
										outBuf[counter++] = (byte) p;
									}
								}
								mask = mask >> 1;
							}
							pos += padding;
							// After a row the write pointer has moved one row forward, so stepping
							// back two rows lands on the start of the previous row: 30 + 30 bytes
							// for width 10 without alpha.
							if (bottomUp) {
								// move write pointer back a row
								if (alpha) {
									counter -= (width << 3);
								} else {
									counter -= (width * 6);
								}
							}
						}
						break;
					}
					case 8: {
						// The table must fit in the bytes after the header, at 4 bytes per entry,
						// before it is read.
						if (tableEntries < 0
								|| tableEntries > (imageData.length - pos) / 4) {
							throw new IndexOutOfBoundsException(
									"color table exceeds image data");
						}
						int[] colorRegister = new int[tableEntries];
						// 8-bit rows are padded to 4 bytes as well, so width 10 skips 2 bytes per
						// row.
						int pad = width % 4;
						if (pad > 0) {
							padding = 4 - pad;
						} else {
							padding = pad;
						}
						for (int i = 0; i < tableEntries; i++) {
							colorRegister[i] = readLeInt(imageData, pos);
							pos += 4;
						}
						for (int iCount = 0; iCount < height; iCount++) {
							for (int jCount = 0; jCount < width; jCount++) {
								int bite = imageData[pos] & 0xFF;
								pos++;
								// Indexes past the table are clamped to its last entry rather than
								// failing.
								if (bite >= tableEntries) {
									bite = tableEntries - 1;
								}
								outBuf[counter++] = (byte) colorRegister[bite];
								outBuf[counter++] = (byte) ((colorRegister[bite] >> 8) & 0xFF);
								outBuf[counter++] = (byte) ((colorRegister[bite] >> 16) & 0xFF);

								if (alpha) {
									outBuf[counter++] = (byte) p;
								}
							}
							pos += padding;
							if (bottomUp) {
								// move write pointer back a row
								if (alpha) {
									counter -= (width << 3);
								} else {
									counter -= (width * 6);
								}
							}
						}
						break;
					}
					default: {
						break;
					}
					}
					// The expanded buffer replaces the encoded data and, because keepRawData is
					// set, releaseStreams keeps it, so later draws reuse these pixels directly;
					// colorType 3 with bitDepth 8 describes them.
					rawData = outBuf;
					keepRawData = true;
					colorType = 3;
					bitDepth = 8;
					// Alpha is now carried in the pixels themselves, so transparent is cleared.
					if (alpha) {
						hasAlpha = true;
						transparent = false;
					}
					success = true;
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// Any bad offset ends up here, and the method then returns false.
			System.err.println("Error extending DIB pattern image: "
					+ e.getMessage());
		}
		return success;
	}

	// check pixel color within the tolerance range
	static boolean colorsMatch(int first, int second) {
		// Compares the three low bytes channel by channel and ignores the top byte; with a
		// tolerance of 8, 0x102030 and 0x182838 match while 0x102030 and 0x192838 do not.
		if (Math.abs(((first & 0x00FF0000) >> 16) - ((second & 0x00FF0000) >> 16)) > ConversionConfig.tabWidth) {
			return false;
		}
		if (Math.abs(((first & 0x0000FF00) >> 8) - ((second & 0x0000FF00) >> 8)) > ConversionConfig.tabWidth) {
			return false;
		}
		if (Math.abs((first & 0x000000FF) - (second & 0x000000FF)) > ConversionConfig.tabWidth) {
			return false;
		}
		return true;
	}

	/**
	 * Rewrites ARGB pixels in place by the first rule that matches each one, and reports whether
	 * any alpha byte was changed; a pure color replacement leaves the result false.
	 */
	private boolean applyColorRules(int[] pixels, ArrayList rules) {
		boolean changed = false;
		int index = 0;
		boolean processed;
		while (index < pixels.length) {
			processed = false;
			// A rule matches when its color is set, its line color is -1 or within tolerance of
			// the pixel, and either it is not underlined, its weight is -1, or its weight equals
			// the pixel's alpha byte.
			for (int count = 0; count < rules.size() && !processed; count++) {
				TextFormat map = (TextFormat) rules.get(count);
				if (map.isColorSet()) {
					if ((map.getLineColor() == -1)
							|| colorsMatch(map.getLineColor(), pixels[index])) {
						if (!map.isUnderlined()
								|| map.getWeight() == -1
								|| (map.getWeight() == (pixels[index] >>> 24))) {
							// The fill color is ORed over the kept alpha byte.
							if (map.getFillColor() != -1) {
								pixels[index] = ((pixels[index]) & 0xFF000000)
										| map.getFillColor();
							}
							// A rule opacity replaces the alpha byte; without one, transparent
							// images force alpha 0xFF.
							if (map.getOpacity() != -1) {
								pixels[index] = (pixels[index] & 0x00FFFFFF)
										| ((map.getOpacity() << 24) & 0xFF000000);
								changed = true;
							} else if (transparent) {
								pixels[index] = (pixels[index] & 0x00FFFFFF)
										| 0xFF000000;
								changed = true;
							}
							processed = true;
						}
					}
				}
			}
			// Pixels that no rule matched also get alpha 0xFF when transparent is set.
			if (!processed && transparent) {
				pixels[index] = (pixels[index] & 0x00FFFFFF) | 0xFF000000;
				changed = true;
			}
			index++;

		}
		return changed;
	}

	// writes alpha first pixels, dithering partial transparency
	private void writeRowsMasked(int[] pixels, byte[] result, boolean dosMode,
			OfficeShape shape, GraphicsOutput graphics) {
		// Produces 4 bytes per pixel from ARGB ints: an inverted alpha byte, then bits 16-23, 8-15
		// and 0-7 of the pixel; result must hold 4 * width bytes.
		int alpha;
		int colorValue;
		int destination = 0;
		int c;
		int column = 0;
		boolean transparency = false;
		int byteOffset;
		int maskValue = 0;
		int currentMask = 0;
		// The row number modulo 32 selects which row of each 32-word dither block is used.
		byteOffset = rowIndex % (1 << 5);
		// test for composite mask
		if ((mode == 2) || (mode == 3) || (mode == 4) || (mode == 22)
				|| (mode == 12)) {
			transparency = true;
		}
		for (int pixel = 0; pixel < width; pixel++) {
			colorValue = pixels[pixel];
			// In dosMode, alpha comes from matching the colorizer color within tolerance rather
			// than from the pixel's top byte.
			if (dosMode) {
				// alpha from the key color
				if (colorsMatch(colorValue, shape.colorizer.getColor())) {
					alpha = 0;
				} else {
					alpha = 0xFF;
				}
			} else {
				alpha = colorValue >>> 24;
			}
			switch (alpha) {
			case 0:
				// opaque color
				c = 0xFF;
				break;
			case 0xFF:
				// transparent color
				c = 0x00;
				break;
			default:
				// A partial alpha such as 0x40 gives 0xBF; in the dithering modes, and only when
				// not animated, the mask bit turns it into either 0xFF or 0x00.
				c = 0xFF - alpha;
				// no dithering for animations
				if (transparency && !animated) {
					// The mask word is reloaded only when the alpha level changes, from index c *
					// 32 + byteOffset.
					if (alpha != currentMask) {
						maskValue = graphics.getTransp().masks[(c * (1 << 5))
								+ byteOffset];
					}
					currentMask = alpha;
					if ((maskValue & (1 << (32 - (column + 1)))) == 0) {
						// mask was transparent
						c = 0x00;
					} else {
						// mask was opaque
						c = 0xFF;
					}
				}
				break;
			}
			result[destination++] = (byte) c;
			result[destination++] = (byte) (colorValue >> 16);
			result[destination++] = (byte) (colorValue >> 8);
			result[destination++] = (byte) (colorValue);
			column++;
			if (column >= (1 << 5)) {
				column = 0;
			}
		}
	}

	// opaque with background transparency raster
	private void writeRowsOpaque(int[] pixels, byte[] result,
			GraphicsOutput graphics) {
		// Gives every pixel one shared first byte derived from alphaBase, followed by bits 16-23,
		// 8-15 and 0-7; result must hold 4 * width bytes.
		int destination = 0;
		// byte offset
		int transparency = rowIndex % (1 << 5);
		int c;
		// mask value
		int value;
		int column = 0;
		int color;
		byte a;
		// Outside the dithering modes the first byte is 0xFF minus bits 8-15 of alphaBase, so
		// 0x8000 gives 0x7F and the default 0x10000 gives 0xFF.
		if (mode != 2 && mode != 3 && mode != 4 && mode != 22 && mode != 12) {
			// opaque: inverse of transparency
			a = (byte) ((0xFF - ((alphaBase >> 8) & 0xFF)));
			for (int count = 0; count < width; count++) {
				color = pixels[count];
				result[destination++] = a;
				result[destination++] = (byte) (color >> 16);
				result[destination++] = (byte) (color >> 8);
				result[destination++] = (byte) (color);
			}
		} else {
			// In the dithering modes one mask word for this level and row serves the whole row,
			// and each column's bit decides between 0xFF and 0x00.
			c = (255 - ((alphaBase >> 8) & 0xFF));
			value = graphics.getTransp().masks[transparency + (c * (1 << 5))];
			for (int count = 0; count < width; count++) {
				color = pixels[count];
				if ((value & (1 << (32 - (column + 1)))) != 0) {
					result[destination++] = (byte) 0xFF;
				} else {
					result[destination++] = (byte) 0x00;
				}
				result[destination++] = (byte) (color >> 16);
				result[destination++] = (byte) (color >> 8);
				result[destination++] = (byte) (color);
				column++;
				if (column >= (1 << 5)) {
					column = 0;
				}
			}
		}
	}

	/**
	 * Linear search of the target's list; supportedFormats must already have been filled by
	 * drawImage when any caller runs.
	 */
	private boolean supportsFormat(int format) {
		boolean result = false;
		for (int i = 0; i < supportedFormats.length; i++) {
			if (supportedFormats[i] == format) {
				result = true;
				break;
			}
		}
		return result;
	}

	// to identify JPEG image attributes
	private boolean parseJpegMarkers(DataInputStream input) {
		// Returns false only on a read error, including running off the end before a frame marker;
		// a stream that does not start with 0xFF 0xD8 is rewound and left to the next probe.
		boolean result = true;
		int aSpy;
		int bSpy;
		int fType;
		// Holds the five identifier bytes of a JFIF segment.
		byte[] aBuf = new byte[5];
		try {
			aSpy = input.readUnsignedByte();
			bSpy = input.readUnsignedByte();
			// JPEG start of image marker
			if (aSpy == 0xFF && bSpy == 0xD8) {
				// Walks the marker segments until a frame marker breaks the loop; other segments
				// are skipped by their 2-byte length, which counts itself.
				while (true) {
					aSpy = input.readUnsignedByte();
					bSpy = input.readUnsignedByte();
					if (aSpy == 0xFF && (bSpy >= 0xC0 && bSpy <= 0xC3)) {
						// start of frame marker
						input.skipBytes(2);
						// The frame header gives sample precision, height, width and component
						// count, stored in bitDepth, height, width and colorType.
						fType = input.readUnsignedByte();
						this.bitDepth = (short) fType;
						this.height = input.readUnsignedShort();
						this.width = input.readUnsignedShort();
						this.colorType = input.readUnsignedByte();
						// The raw JPEG bytes are passed through (decodeMode 1) only for opaque
						// images: in mode 8 without mask or pattern, or in the flipped variants 18
						// and 28; otherwise mode stays 100 and the later probes run.
						if (!transparent) {
							if (!hasMask && !patternFill
									&& supportsFormat(8)) {
								mode = 8;
								decodeMode = 1;
								break;
							} else if (hasFlipX
									&& supportsFormat(18)) {
								mode = 18;
								decodeMode = 1;
								break;
							} else if (hasFlipY
									&& supportsFormat(28)) {
								mode = 28;
								decodeMode = 1;
								break;
							} else {
								break;
							}
						} else {
							break;
						}
					} else if ((aSpy == 0xFF) && (bSpy == 0xE0)) {
						// JFIF application marker
						fType = input.readUnsignedShort() - 2;
						// The payload must hold the 5-byte identifier; fType tracks the bytes left
						// so the final skip lands on the next marker.
						if (fType > 0) {
							if (fType >= 5) {
								int read = input.read(aBuf, 0, 5);
								fType -= read;
								if (read == 5 && aBuf[0] == 'J' && aBuf[1] == 'F'
										&& aBuf[2] == 'I' && aBuf[3] == 'F'
										&& aBuf[4] == 0x00 && fType >= 7) {
									// Skips the two version bytes; the density unit follows and,
									// for units 1 and 2, the X and Y densities.
									input.skipBytes(2);
									int unit = input.readUnsignedByte();
									fType -= 3;
									// Note: unit == 0 unspecified aspect
									// ratio
									if (unit == 1 || unit == 2) {
										resolutionX = input
												.readUnsignedShort();
										resolutionY = input
												.readUnsignedShort();
										fType -= 4;
										if (unit == 2) {
											// convert density to DPI
											resolutionX *= 2.54d;
											resolutionY *= 2.54d;
										}
									}
								}
							}
							// skip other bytes in this marker
							input.skipBytes(fType);
						}

					} else {
						// skip this marker
						fType = input.readUnsignedShort() - 2;
						input.skipBytes(fType);
					}
				}
			}
			// Rewinds to the mark set in drawImage so the next probe sees the bytes from the
			// start.
			input.reset();
		} catch (IOException e) {
			System.err.println("Error reading image bytes: " + e.getMessage());
			result = false;
		}
		return result;
	}

	/**
	 * Checks the first four bytes for the little-endian value 40, expands the bitmap in place
	 * through expandDibPattern, and sets decodeMode 2 so rows come from the expanded buffer.
	 * Returns false when the expansion or a read fails; other data is rewound and accepted,
	 * leaving it to the decoder probe.
	 */
	private boolean parseDibHeader(DataInputStream input, FillStyle fill) {
		boolean result = false;
		try {
			int a, b, c, d;
			a = input.readUnsignedByte();
			b = input.readUnsignedByte();
			c = input.readUnsignedByte();
			d = input.readUnsignedByte();
			// 40 byte bitmap info header
			if ((a == 40) && ((b | c | d) == 0)) {
				if (!expandDibPattern(rawData, fill, transparent)) {
					DebugLog.log(3,
							"DIB pattern image extension failed. Drawing a single color bounding shape instead.\n");
					return result;
				}
				// Expanded images with alpha prefer mode 5, then 2, and fall back to plain mode 0
				// when the target lists neither.
				if (hasAlpha) {
					mode = 5;
					if (supportsFormat(5)) {
						mode = 5;
					} else if (supportsFormat(2)) {
						mode = 2;
					} else {
						mode = 0;
					}
				} else {
					mode = 0;
				}
				decodeMode = 2;
				// The pattern colors are already in the expanded pixels, so pattern and mask
				// handling are turned off.
				if (patternFill) {
					patternFill = false;
					hasMask = false;
				}
			}
			// reset parameters
			input.reset();
			result = true;
		} catch (IOException e) {
			System.err.println("Error reading image bytes: " + e.getMessage());
		}
		return result;
	}

	// attempts to modify the file type based on decoder data
	private void applyDecoderDensity() {
		// Needs decoder to be set; only PNG metafile decoders contribute, and only their nonzero
		// physical densities replace the resolution.
		if (decodeMode == 0 && decoder.metafileDecoder != null) {
			// extended PNG parameter
			if (decoder.metafileDecoder instanceof PngDecoder) {
				PngDecoder pngFormat = (PngDecoder) decoder.metafileDecoder;
				int xDensity = pngFormat.getPhysicalX();
				
				// set X pixel density value
				if (xDensity != 0) {
					resolutionX = xDensity;
				}
				// set Y pixel density value
				int yDensity = pngFormat.getPhysicalY();
				if (yDensity != 0) {
					resolutionY = yDensity;
				}
				// Opaque PNGs may be passed through raw as mode 9, or as 19 and 29 for flipped
				// masks, the same choice parseJpegMarkers makes for JPEG.
				if (!transparent) {
					if (!hasMask && !patternFill && supportsFormat(9)) {
						mode = 9;
						decodeMode = 1;
					} else if (hasFlipX && supportsFormat(19)) {
						mode = 19;
						decodeMode = 1;
					} else if (hasFlipY && supportsFormat(29)) {
						mode = 29;
						decodeMode = 1;
					}
				}
			}
		}
	}

	// attempts to find the best compression mode
	private boolean chooseCompression() {
		// Works on mode in stages: first find a mode that can carry transparency, then swap in a
		// flipped variant, then restrict masked or pattern images to the basic modes, and last set
		// compressionMode and create the deflater or encoding streams. Returns false only when
		// mode is still 100 or 101, and may clear transparent or decodeMode when no listed format
		// fits.
		boolean acceptable = true;
		if (mode != 100 && mode != 101) {
			// ensure transparent image mask is supported
			if (transparent) {
				// Each case tries its formats in order; mode 1 with format 6 absent but 3 listed
				// ends at 3.
				switch (mode) {
				case 0:
					if (supportsFormat(5)) {
						mode = 5;
						break;
					}
					if (supportsFormat(2)) {
						mode = 2;
						break;
					}
					// No listed format can show transparency, so the image is drawn opaque.
					transparent = false;
					break;
				case 1:
					if (supportsFormat(6)) {
						mode = 6;
						break;
					}
					if (supportsFormat(3)) {
						mode = 3;
						break;
					}
					if (supportsFormat(5)) {
						mode = 5;
						compressionMode = 0;
						break;
					}
					if (supportsFormat(2)) {
						mode = 2;
						compressionMode = 0;
						break;
					}
					transparent = false;
					break;
				case 2:
				case 3:
				case 5:
				case 6:
				case 12:
				case 15:
				case 22:
				case 25:
					break;
				case 10:
					if (supportsFormat(15)) {
						mode = 15;
						break;
					}
					if (supportsFormat(12)) {
						mode = 12;
						break;
					}
					if (supportsFormat(5)) {
						mode = 5;
						hasMask = true;
						break;
					}
					if (supportsFormat(2)) {
						mode = 2;
						hasMask = true;
						break;
					}
					transparent = false;
					break;
				case 20:
					if (supportsFormat(25)) {
						mode = 25;
						break;
					}
					if (supportsFormat(22)) {
						mode = 22;
						break;
					}
					if (supportsFormat(5)) {
						mode = 5;
						hasMask = true;
						break;
					}
					if (supportsFormat(2)) {
						mode = 2;
						hasMask = true;
						break;
					}
					transparent = false;
					break;
				// Any other mode, including the raw pass-through ones, falls back to decoding
				// (decodeMode 0) with an alpha mode, or to plain mode 0.
				default:
					decodeMode = 0;
					if (supportsFormat(5)) {
						mode = 5;
						break;
					}
					if (supportsFormat(2)) {
						mode = 2;
						break;
					}
					mode = 0;
					transparent = false;
					break;
				}
			}
			// With an x-flip, modes move to the variants 10, 12, 15, 18 or 19 when listed; a
			// pass-through mode without a listed variant falls back to decoded mode 0.
			if (hasFlipX) {
				// image mask flipped on x-axis
				switch (mode) {
				case 0:
					if (supportsFormat(10)) {
						mode = 10;
						hasMask = false;
					}
					break;
				case 1:
					if (supportsFormat(10)) {
						mode = 10;
						hasMask = false;
						compressionMode = 0;
					}
					break;
				case 2:
					if (supportsFormat(12)) {
						mode = 12;
						hasMask = false;
					}
					break;
				case 3:
					if (supportsFormat(12)) {
						mode = 12;
						hasMask = false;
						compressionMode = 0;
					}
					break;
				case 5:
					if (supportsFormat(15)) {
						mode = 15;
						hasMask = false;
					}
					break;
				case 6:
					if (supportsFormat(15)) {
						mode = 15;
						hasMask = false;
						compressionMode = 0;
					}
					break;
				case 8:
				case 28:
					if (supportsFormat(18)) {
						mode = 18;
						hasMask = false;
						break;
					}
					mode = 0;
					decodeMode = 0;
					break;
				case 9:
				case 29:
					if (supportsFormat(19)) {
						mode = 19;
						hasMask = false;
						break;
					}
					mode = 0;
					decodeMode = 0;
					break;
				case 10:
				case 12:
				case 15:
				case 18:
				case 19:
					hasMask = false;
					break;
				case 20:
					if (supportsFormat(10)) {
						mode = 10;
						hasMask = false;
						break;
					}
					mode = 0;
					break;
				case 22:
					if (supportsFormat(12)) {
						mode = 12;
						hasMask = false;
						break;
					}
					mode = 2;
					break;
				case 25:
					if (supportsFormat(15)) {
						mode = 15;
						hasMask = false;
						break;
					}
					mode = 5;
					break;
				default:
					decodeMode = 0;
					mode = 0;
					break;
				}
			} else if (hasFlipY) {
				// image mask flipped on y-axis
				switch (mode) {
				// Mirrors the x-flip table with the variants 20, 22, 25, 28 and 29.
				case 0:
					if (supportsFormat(20)) {
						mode = 20;
						hasMask = false;
					}
					break;
				case 1:
					if (supportsFormat(20)) {
						mode = 20;
						hasMask = false;
						compressionMode = 0;
					}
					break;
				case 2:
					if (supportsFormat(22)) {
						mode = 22;
						hasMask = false;
					}
					break;
				case 3:
					if (supportsFormat(22)) {
						mode = 22;
						hasMask = false;
						compressionMode = 0;
					}
					break;
				case 5:
					if (supportsFormat(25)) {
						mode = 25;
						hasMask = false;
					}
					break;
				case 6:
					if (supportsFormat(25)) {
						mode = 25;
						hasMask = false;
						compressionMode = 0;
					}
					break;
				case 8:
				case 18:
					if (supportsFormat(28)) {
						mode = 28;
						hasMask = false;
						break;
					}
					mode = 0;
					decodeMode = 0;
					break;
				case 9:
				case 19:
					if (supportsFormat(29)) {
						mode = 29;
						hasMask = false;
						break;
					}
					mode = 0;
					decodeMode = 0;
					break;
				case 10:
					if (supportsFormat(20)) {
						mode = 20;
						hasMask = false;
						break;
					}
					mode = 0;
					break;
				case 12:
					if (supportsFormat(22)) {
						mode = 22;
						hasMask = false;
						break;
					}
					mode = 2;
					break;
				case 15:
					if (supportsFormat(25)) {
						mode = 25;
						hasMask = false;
						break;
					}
					mode = 5;
					break;
				case 20:
				case 22:
				case 25:
				case 28:
				case 29:
					hasMask = false;
					break;
				default:
					decodeMode = 0;
					mode = 0;
					break;
				}
			} else if (hasMask || patternFill) {
				// Rows copied raw (decodeMode 1) skip the mask step in drawImage, so masked or
				// pattern images keep only modes 0, 1, 2, 3, 5 and 6 and otherwise fall back to
				// decoding.
				switch (mode) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
					break;
				default:
					decodeMode = 0;
					mode = 0;
					break;
				}
			}
			// setup the compression stream using the determined mode
			compressionMode = 0;
			// compressionMode starts at 0 and each case may raise it; EncodingStream is tried
			// first, only with ConversionConfig.autoDetect and no animation, and otherwise
			// Deflater level 2 is used. Plain modes 0, 2 and 5 move to their compressed forms 1, 3
			// or 4, and 6 or 7, when those are listed.
			switch (mode) {
			case 0:
				// Mode 0 is compressed only when format 1 is listed; otherwise it stays
				// uncompressed.
				if (supportsFormat(1)) {
					if (ConversionConfig.autoDetect && !animated) {
						pixelStream = new EncodingStream(outputStream);
						if (pixelStream != null) {
							compressionMode = 2;
							mode = 1;
						}
					}
					if (pixelStream == null) {
						deflater = new Deflater(2);
						if (deflater != null) {
							compressionMode = 1;
							mode = 1;
						}
					}
				}
				break;
			case 1:
				if (ConversionConfig.autoDetect && !animated) {
					pixelStream = new EncodingStream(outputStream);
					if (pixelStream != null) {
						compressionMode = 2;
					}
				}
				if (pixelStream == null) {
					deflater = new Deflater(2);
					if (deflater != null) {
						compressionMode = 1;
					}
				}
				// without a compression stream it becomes a plain image
				if (compressionMode == 0) {
					mode = 0;
				}
				break;
			case 2:
				// Without format 3 or 4, mode 2 stays uncompressed.
				if (!supportsFormat(3) && !supportsFormat(4)) {
					break;
				}
				if (ConversionConfig.autoDetect && !animated) {
					pixelStream = new EncodingStream(outputStream);
					if (pixelStream != null) {
						// Format 4 uses a second stream for the alpha bytes; without it the
						// alpha-first rows go to one stream as mode 3.
						if (supportsFormat(4)) {
							alphaStream = new EncodingStream(outputStream);
							if (alphaStream != null) {
								compressionMode = 2;
								mode = 4;
							} else {
								pixelStream = null;
							}
						} else {
							compressionMode = 2;
							mode = 3;
						}
					}
				}
				if (pixelStream == null) {
					deflater = new Deflater(2);
					if (deflater != null) {
						compressionMode = 1;
						mode = 3;
					}
				}
				break;
			case 3:
				if (ConversionConfig.autoDetect && !animated) {
					pixelStream = new EncodingStream(outputStream);
					if (pixelStream != null) {
						compressionMode = 2;
					}
				}
				if (pixelStream == null) {
					deflater = new Deflater(2);
					if (deflater != null) {
						compressionMode = 1;
					}
				}
				if (compressionMode == 0) {
					mode = 2;
				}
				break;
			case 5:
				if (!supportsFormat(6) && !supportsFormat(7)) {
					break;
				}
				if (ConversionConfig.autoDetect && !animated) {
					pixelStream = new EncodingStream(outputStream);
					if (pixelStream != null) {
						if (supportsFormat(7)) {
							alphaStream = new EncodingStream(outputStream);
							if (alphaStream != null) {
								compressionMode = 2;
								mode = 7;
							} else {
								pixelStream = null;
							}
						} else {
							compressionMode = 2;
							mode = 6;
						}
					}
				}
				if (pixelStream == null) {
					deflater = new Deflater(2);
					if (deflater != null) {
						compressionMode = 1;
						mode = 6;
					}
				}
				break;
			case 6:
				if (ConversionConfig.autoDetect && !animated) {
					pixelStream = new EncodingStream(outputStream);
					if (pixelStream != null) {
						compressionMode = 2;
					}
				}
				if (pixelStream == null) {
					deflater = new Deflater(2);
					if (deflater != null) {
						compressionMode = 1;
					}
				}
				if (compressionMode == 0) {
					mode = 5;
				}
				break;
			// Flipped and pass-through modes are written uncompressed.
			default:
				compressionMode = 0;
				break;
			}
		} else {
			// The mode was never resolved, so drawImage gives up.
			acceptable = false;
		}
		return acceptable;
	}

	// renders the image rows at the given position
	public final boolean drawImage(double xPosition, double yPosition,
			OfficeShape shape, GraphicsOutput target) {

		// Returns true when the image was written, when output is disabled, or when the fill has a
		// zero dimension; returns false when data is missing, a probe or the decoder fails, or an
		// IOException occurs.
		int count;
		int totalLength = 0;

		byte[] outBuf;
		byte[] miniBuffer;
		ByteArrayInputStream imageStreamer = null;
		DataInputStream wraparound = null;

		final FillStyle fill = shape.fillStyle;
		// performance timer
		long processingTime = System.currentTimeMillis();
		// Encoded bytes are loaded on first use; a null from toBytes aborts the draw.
		if (rawData == null && source != null) {
			rawData = source.toBytes();
			if (rawData == null) {
				return false;
			} else {
				dataLength = rawData.length;
			}
		}
		// Streams from an earlier call are discarded so chooseCompression starts with none.
		deflater = null;
		miniBuffer = new byte[0];
		pixelStream = null;
		alphaStream = null;
		if (target.outputDisabled()) {
			this.releaseStreams();
			return true;
		}
		if (rawData == null) {
			this.releaseStreams();
			return false;
		}
		// A fill of zero width or height draws nothing.
		if ((fill.getX() == 0) || (fill.getY() == 0)) {
			return true;
		}
		if (rescaled) {
			if ((shape.fillStyle.fillType == 2)
					|| (shape.fillStyle.fillType == 1)) {
				stretched = true;
			}
		}
		// The transparency level comes from the fill's stroke width; for rescaled fills of type 1
		// or 2, any value other than 0x10000 turns on transparency.
		alphaBase = shape.fillStyle.strokeWidth;
		// brush transparency
		if (rescaled) {
			if ((shape.fillStyle.fillType == 2)
					|| (shape.fillStyle.fillType == 1)) {
				if (alphaBase != 0x10000) {
					transparent = true;
				}
			}
		}
		// A colorizer color becomes the key that writeRowsMasked matches, so rows use raw pixels
		// and key matching.
		if (shape.colorizer.hasColor()) {
			transparent = true;
			useRawPixels = true;
		}
		// Two specific colorSetting colors also act as transparency keys; writePatternRow tests
		// the same pair.
		if (shape.colorSetting.getMode() == 1) {
			switch (shape.colorSetting.getColor()) {
			case 8913094:
			case 15597702:
				transparent = true;
				hasColorKey = true;
				break;
			default:
				break;
			}
		}

		// Flip flags and the color map are taken only when the colorizer has adjustments; any
		// color map rule that involves underline, weight or opacity may change alpha, so
		// transparency is enabled.
		hasMask = shape.colorizer.hasAdjustments();
		if (hasMask) {
			if (this.isFilled()) {
				hasFlipX = true;
			}
			if (this.isOutlined()) {
				hasFlipY = true;
			}
			if (shape.colorizer.stops != null) {
				hasColorMap = true;
				for (int i = 0; i < shape.colorizer.stops.size(); i++) {
					TextFormat map = (TextFormat) shape.colorizer.stops.get(i);
					if (map.isColorSet()) {
						if (map.isUnderlined() || (map.getWeight() != -1)
								|| (map.getOpacity() != -1)) {
							// transparency may be altered by colorMapping
							transparent = true;
						}
					}
				}
			}
		}

		// Pattern fills apply to rescaled shapes with fillType 1.
		if (rescaled && (shape.fillStyle.fillType == 1)) {
			patternFill = true;
			shape.colorSetting.getColor();
		}
		// create a virtual output handler
		outputStream = new GraphicsOutputStream(target);
		// All probes read through one stream over rawData, marked at its start so each probe can
		// reset to it.
		imageStreamer = new ByteArrayInputStream(rawData);
		wraparound = new DataInputStream(imageStreamer);
		try {
			wraparound.mark(bufferSize);
			supportedFormats = target.getSupportedImageFormats();
			// Mode 101 skips the probes and reads rows through ImageRowBuffer as mode 0.
			if (mode == 101) {
				decodeMode = 2;
				mode = 0;
			}
			// The probes run in order, and each leaves mode at 100 when it does not claim the
			// data: JPEG markers, then the DIB header, then a general decoder.
			if (mode == 100) {
				if (!parseJpegMarkers(wraparound)) {
					this.releaseStreams();
					return false;
				}
			}
			if (mode == 100) {
				if (!parseDibHeader(wraparound, fill)) {
					this.releaseStreams();
					return false;
				}
			}
			if (mode == 100) {
				try {
					if (!createDecoder(imageStreamer)) {
						drawErrorBox(MetricMath.roundHalfUp(xPosition),
								MetricMath.roundHalfUp(yPosition), -1, target); // black
						DebugLog.log(
								3,
								"Image Decoding failed. Drawing a single color "
										+ "bounding shape instead"
										+ ".\n");
						this.releaseStreams();
						return false;
					}
					// The decoder's fill info tells whether pixels carry alpha; with alpha, modes
					// 5, 2 and then 0 are tried, unless applyDecoderDensity already chose a
					// pass-through mode.
					decodeMode = 0;
					hasAlpha = decoder.getFillInfo().isFilled();
					colorType = 3;
					applyDecoderDensity();
					if (mode == 100) {
						if (hasAlpha) {
							if (supportsFormat(5)) {
								mode = 5;
							} else if (supportsFormat(2)) {
								mode = 2;
							} else {
								mode = 0;
							}
						} else {
							mode = 0;
						}
					}
				} catch (Exception e) {
					// Any other exception from the decoder draws the error box in the fill color.
					drawErrorBox(MetricMath.roundHalfUp(xPosition),
							MetricMath.roundHalfUp(yPosition),
							fill.color, target);

					System.err.println("Unsupported Image Format"
							+ " : Decoding Failed. ");
					this.releaseStreams();
					return false;
				}
			}
			if (!chooseCompression()) {
				this.releaseStreams();
				return false;
			}
			// chooseCompression can move a pass-through image back to decodeMode 0, which then
			// needs a decoder created here.
			if (decodeMode == 0 && decoder == null) {
				try {
					if (!createDecoder(imageStreamer)) {
						drawErrorBox(MetricMath.roundHalfUp(xPosition),
								MetricMath.roundHalfUp(yPosition), -1, target); // black
						DebugLog.log(
								3,
								"Image Decoding failed. Drawing a single color "
										+ "bounding shape instead"
										+ ".\n");
						this.releaseStreams();
						return false;
					}
					hasAlpha = decoder.getFillInfo().isFilled();
					colorType = 3;
				} catch (Exception e) {
					drawErrorBox(MetricMath.roundHalfUp(xPosition),
							MetricMath.roundHalfUp(yPosition),
							fill.color, target);

					System.err.println("Unsupported Image Format"
							+ " : Decoding Failed. ");
					this.releaseStreams();
					return false;
				}
			}
			if (decodeMode == 2) {
				this.animator = new ImageRowBuffer(this, shape);
			}
			// Rows are always produced with 8 bits per channel; outBuf holds one row at 3 bytes
			// per pixel, or 4 with alpha, so width 100 gives 300 or 400 bytes.
			bitDepth = 8;
			if (!hasAlpha && !transparent) {
				outBuf = new byte[width * 3];
			} else {
				outBuf = new byte[(width << 2)]; // [Bytes/Pixel][Pixels/Row] == [Bytes/Row]
			}
			// Each deflate call writes its output into this 38000-byte buffer.
			if (compressionMode == 1) {
				miniBuffer = new byte[38000];
				DebugLog.log(3, "Compressing image with mode 2 and buffer size of 38000; image is " + width + "x" + height + "\n");
			}
			// Animated images are collected in the shape's buffer instead of going to the target;
			// its size covers the raw data for pass-through, or the decoded rows at colorType
			// bytes per pixel, plus one for alpha.
			if (animated) {
				// allocate animation buffer
				if (decodeMode == 1) {
					shape.animatedImageBuf = new byte[rawData.length];
				} else if (!hasAlpha && !transparent) {
					shape.animatedImageBuf = new byte[height * width * this.colorType];
				} else {
					shape.animatedImageBuf = new byte[height * width * (this.colorType + 1)];
				}
				if (shape.animatedImageBuf == null) {
					DebugLog.log(
							1,
							"!!! no memory to allocate animatedImageBuf\n");
					shape.animatedImageBuf = null;
					this.releaseStreams();
					return false;
				}
				shape.animatedImageSize = 0;
			}
			target.imageStart(MetricMath.roundHalfUp(xPosition),
					MetricMath.roundHalfUp(yPosition), this, shape);

			// Row counting restarts at 0 for every draw.
			rowIndex = 0;
			// Pass-through copying reads from a fresh stream so the probes' reads do not shift the
			// first byte.
			if (decodeMode == 1) {
				// read the raw image bytes from the start
				imageStreamer = new ByteArrayInputStream(rawData);
				wraparound = new DataInputStream(imageStreamer);
			}
			int nIterations = 0;
			int finishedDeflating = 0;
			boolean animationFault = false;
			count = 1;
			// Each pass fills outBuf with one row or chunk; the loop stops after a short or empty
			// read or once height rows are done.
			while ((count > 0) && !animationFault) {
				switch (decodeMode) {
				case 1:
					// copy the raw image bytes
					count = wraparound.read(outBuf);
					// A read shorter than outBuf marks the final chunk.
					if (count != outBuf.length) {
						animationFault = true; // last row
					}
					break;
				case 2:
					// decode extended image rows
					count = animator.readRows(outBuf, shape, target);
					break;
				default:
					count = fillNextRow(outBuf, shape, target);
					break;
				}
				// Reaching height rows ends the loop, but this row is still written.
				if ((count <= 0) || (rowIndex == height)) {
					animationFault = true; // last row
				}
				if (count > 0) {
					totalLength += count;
					// Raw pass-through bytes are neither recolored nor compressed; the encoded
					// data goes to the target as it is.
					if (decodeMode != 1) {
						// apply image mask to the row
						if (hasMask) {
							// recolorBuffer is told whether rows carry 4 bytes per pixel.
							shape.colorizer.recolorBuffer(outBuf, width, (hasAlpha || transparent));
						}
						switch (compressionMode) {
						case 1:
							deflater.setInput(outBuf);
							// deflate may return 0 while it buffers input; only the bytes it
							// produces are counted and written.
							finishedDeflating = deflater.deflate(miniBuffer);
							if (finishedDeflating > 0) {
								nIterations += finishedDeflating;
							}
							break;
						case 2:
							// Modes 4 and 7 split each alpha-first row into an alpha stream and a
							// color stream.
							if (mode != 7 && mode != 4) {
								pixelStream.write(outBuf, 0, count);
							} else {
								// alpha channel goes to its own stream
								if (!splitAlphaChannel(outBuf, count)) {
									throw new IOException("image output stream error");
								}
							}
							break;
						default:
							break;
						}
					}
				}
				// write out the buffer
				if (animated) {
					// Encoding streams are created only when not animated, so only compression
					// modes 0 and 1 reach this buffer; chunks that do not fit are dropped with a
					// log message.
					if (compressionMode == 0) {
						if (shape.animatedImageBuf.length - shape.animatedImageSize >= count) {
							for (int i = 0; i < count; i++) {
								shape.animatedImageBuf[shape.animatedImageSize + i] = outBuf[i];
							}
							shape.animatedImageSize += count;
						} else {
							DebugLog.log(1, "!!! animatedImageBuf full\n");
						}
					} else if (compressionMode == 1) {
						if ((finishedDeflating > 0)
								&& ((shape.animatedImageBuf.length - shape.animatedImageSize) >= finishedDeflating)) {
							for (int i = 0; i < finishedDeflating; i++) {
								shape.animatedImageBuf[shape.animatedImageSize + i] = miniBuffer[i];
							}
							shape.animatedImageSize += finishedDeflating;
						} else {
							DebugLog.log(1,
									"!!! animatedImageBuf full\n");
						}
					}
				} else if (compressionMode == 0) {
					// Encoding streams write to outputStream themselves, so only uncompressed and
					// deflated rows are passed to imageBytes here.
					if (count > 0) {
						target.imageBytes(outBuf, count);
					}
				} else if ((compressionMode == 1)
						&& (finishedDeflating > 0)) {
					target.imageBytes(miniBuffer,
							finishedDeflating);
				}
			}
			// finish compression
			switch (compressionMode) {
			// finish() tells the deflater that no more input follows; deflate is then called until
			// it returns 0 to drain the rest, and end() frees its native resources.
			case 1:
				deflater.finish();
				do {
					finishedDeflating = deflater.deflate(miniBuffer);
					if (finishedDeflating > 0) {
						nIterations += finishedDeflating;
						if (animated) {
							if (shape.animatedImageBuf.length - shape.animatedImageSize >= finishedDeflating) {
								for (int i = 0; i < finishedDeflating; i++) {
									shape.animatedImageBuf[shape.animatedImageSize + i] = miniBuffer[i];
								}
								shape.animatedImageSize += finishedDeflating;
							} else {
								DebugLog.log(1, "!!! animatedImageBuf full\n");
							}
						} else {
							target.imageBytes(miniBuffer,
									finishedDeflating);
						}
					}
				} while (finishedDeflating > 0);
				deflater.end();
				deflater = null;
				DebugLog.logIntInt(3, "Deflater totals: %d raw -> %d compressed bytes.\n", totalLength, nIterations);

				break;
			case 2:
				try {
					// The alpha stream exists only in modes 4 and 7 and is closed before the pixel
					// stream; close errors are only logged.
					if (mode == 7 || mode == 4) {
						alphaStream.close();
					}
					pixelStream.close();

				} catch (Exception e) {
					System.err.println("ImageProperties problem closing stream: " + e.getMessage());
				}
				pixelStream = null;
				alphaStream = null;
				break;
			default:
				break;
			}
			target.imageEnd();
			// After a decoded draw the decoder is released and mode returns to 100, so the next
			// draw probes again; pass-through and expanded images keep their mode and skip
			// probing.
			if (decodeMode == 0) {
				decoder = null;
				mode = 100;
			}

			// The elapsed time is added to a static total on RowImageDecoder.
			RowImageDecoder.processingTimeMillis = System
					.currentTimeMillis()
					- processingTime + RowImageDecoder.processingTimeMillis;

		} catch (IOException e) {
			System.err.println("Error reading image bytes: " + e.getMessage());
			this.releaseStreams();
			return false;
		} catch (RuntimeException e) {
			this.releaseStreams();
			throw e;
		}
		this.releaseStreams();
		return true;
	}

	// dispose of previous data
	private void releaseStreams() {
		// Can be called at any point in drawImage; it clears only what is set.
		pixelStream = null;
		alphaStream = null;
		if (deflater != null) {
			deflater.end();
			deflater = null;
		}
		// drop the loaded source data unless it must be kept
		if (source != null && !keepRawData) {
			// Only bytes loaded from source are dropped; an expanded DIB buffer stays because
			// keepRawData is set.
			rawData = null;
			dataLength = 0;
		}
	}

	// Writes the alpha bytes and the color bytes of alpha first pixels to
	// separate streams.
	private boolean splitAlphaChannel(byte[] data, int capacity) {
		// capacity must be a multiple of 4: 400 bytes of alpha-first pixels yield 100 alpha bytes
		// and 300 color bytes in their original order. Returns false when either write fails.
		int colorIndex = 0;
		int alphaIndex = 0;
		boolean success = false;
		byte[] picture = new byte[(capacity / 4) * 3];
		byte[] alpha = new byte[capacity / 4];
		for (int i = 0; i < capacity;) {
			alpha[alphaIndex] = data[i++];
			picture[colorIndex++] = data[i++];
			picture[colorIndex++] = data[i++];
			picture[colorIndex++] = data[i++];
			alphaIndex++;
		}
		try {
			alphaStream.write(alpha, 0, alphaIndex);
			pixelStream.write(picture, 0, colorIndex);
			success = true;
		} catch (Exception e) {
			System.err.println("Image output stream error. ");
		}
		return success;
	}

	/**
	 * Draws the box outline at the origin with the box size, plus two diagonals from each corner
	 * to the opposite one, in the given color.
	 */
	private void drawErrorBox(int originX, int originY, int color,
			GraphicsOutput target) {

		PrecisePoint right = new PrecisePoint(originX + boxWidth, originY);
		PrecisePoint bottom = new PrecisePoint(originX + boxWidth, originY + boxHeight);
		PrecisePoint left = new PrecisePoint(originX, originY + boxHeight);
		PrecisePoint left2 = new PrecisePoint(originX, originY);
		target.drawSimpleBox(originX, originY, boxWidth, boxHeight, 1.0, color, -1);
		target.setLineWidth(1.0);
		target.drawLine(left2, bottom, true);
		target.drawLine(right, left, true);

	}

	/**
	 * Builds a BlipReader over the stream and copies its decoded size; returns false for a
	 * non-positive width or height or an IOException, while other exceptions reach the caller.
	 * pixelRow is sized to one row of ints for fillNextRow.
	 */
	private boolean createDecoder(ByteArrayInputStream stream) {
		boolean decoderReady = false;
		try {
			this.decoder = new BlipReader(this, stream, this);
			if (decoder != null) {
				this.width = decoder.getDecodedWidth();
				this.height = decoder.getDecodedHeight();
				if ((this.width > 0) && (this.height > 0)) {
					// create pixel buffer for decoders
					pixelRow = new int[width];
					decoderReady = true;
				}
			}
		} catch (IOException e) {
			System.err.println("Error decoding image data !");
		}
		return decoderReady;
	}

	@Override
	public final boolean isOutlined() {
		return this.outlined;
	}

	@Override
	public final boolean isFilled() {
		return this.filled;
	}

	// decodes the next row into the buffer and returns its byte count
	private int fillNextRow(byte[] pixelBuffer, OfficeShape shape,
			GraphicsOutput target) {

		// Returns the number of bytes placed in pixelBuffer for the next row, or 0 once height
		// rows are done.
		int destination = 0;
		int returnValue = 0;
		int x;
		if (this.rowIndex >= this.height) {
			return 0;
		}
		int thisType = decoder.getNativeWidth();
		boolean colorImage = decoder.getFillInfo().isFilled();
		// When getNativeWidth() returns 10 and the image has neither alpha nor transparency, gray
		// levels are read as bytes and repeated into three equal channels.
		if ((thisType == 10) && !colorImage && !transparent) { // gray bitmap
			byte[] readBuffer = new byte[this.width];
			if (decoder.bitmapDecoder != null) {
				int[] grayRow = decoder.bitmapDecoder.decodeRegion(0, this.rowIndex, this.width, 1, new int[this.width], 0, 0);
				for (x = 0; x < this.width; x++) {
					readBuffer[x] = (byte) grayRow[x];
				}
			}
			// When both decoders exist, the metafile decoder's bytes overwrite those from the
			// bitmap decoder.
			if (decoder.metafileDecoder != null) {
				decoder.metafileDecoder.getRawBytes(this.rowIndex, this.width, readBuffer);
			}
			byte value;
			for (x = 0; x < this.width; x++) {
				value = readBuffer[x];
				pixelBuffer[destination++] = value;
				pixelBuffer[destination++] = value;
				pixelBuffer[destination++] = value;
			}
			returnValue = destination;
		} else {
			// Other images are read as one ARGB int per pixel into pixelRow.
			decoder.readRow(this.rowIndex, this.width, pixelRow);
			// Note: internal format is ARGB combined value
			if (patternFill) {
				// Pattern fills map white to the fill color and black to the second color, using
				// the tolerance of colorsMatch.
				ArrayList colorMap = new ArrayList();

				TextFormat first = new TextFormat();
				first.setLineColor(0xFFFFFF);
				first.setFillColor(shape.fillStyle.color);
				first.markColorSet();
				colorMap.add(first);

				// remap color
				TextFormat second = new TextFormat();
				second.setLineColor(0);
				second.setFillColor(shape.fillStyle.color2);
				second.markColorSet();
				colorMap.add(second);

				applyColorRules(pixelRow, colorMap);
			} else if (hasColorMap) {
				// A color map that changes alpha switches the row to the 4-byte masked output.
				if (applyColorRules(pixelRow, shape.colorizer.stops)) {
					colorImage = true;
				}
			}
			// background transparency
			if (transparent && !useRawPixels && !hasColorMap) {
				// outBuf already holds 4 bytes per pixel here, because transparent was set before
				// drawImage sized it.
				writeRowsOpaque(pixelRow, pixelBuffer, target);
				// has to change type
				hasAlpha = true;
				returnValue = (width << 2);
			} else if (!colorImage && !useRawPixels) {
				for (x = 0; x < this.width; x++) {
					int color = pixelRow[x];

					pixelBuffer[destination++] = (byte) (color >> 16);
					pixelBuffer[destination++] = (byte) (color >> 8);
					pixelBuffer[destination++] = (byte) color;
				}
				returnValue = destination;
			} else {
				writeRowsMasked(pixelRow, pixelBuffer, useRawPixels, shape,
						target);
				returnValue = (width << 2);
			}

		}
		this.rowIndex++;
		return returnValue;
	}

	public final void setFilled(boolean bMode) {
		this.filled = bMode;
	}

	public final void setOutlined(boolean bMode) {
		this.outlined = bMode;
	}

	/**
	 * Widens the box by the crop amounts that computeCropOffsets gives for each side: box width
	 * 100 with left 10 and right 5 gives boundsWidth 115 and an offsetX 10 less than xPosition.
	 */
	final void updateBounds(int xPosition, int yPosition, OfficeShape shape) {

		PrecisePoint corner1 = new PrecisePoint(0, 0);
		PrecisePoint corner2 = new PrecisePoint(0, 0);

		shape.computeCropOffsets(this.boxWidth, this.boxHeight, corner1, corner2);

		int left = (int) corner1.x;
		int top = (int) corner1.y;
		int bottom = (int) corner2.y;
		int right = (int) corner2.x;
		this.offsetX = xPosition - left;
		this.boundsWidth = right + this.boxWidth + left;
		this.boundsHeight = this.boxHeight + top + bottom;
		this.offsetY = yPosition - top;
	}

	// cuts the box at a limit; depth is the box top minus the limit, so -depth is what stays visible
	public final void trimBottom(double depth) {
		// boxHeight 200 with depth -150 keeps 150; any positive depth leaves 0.
		this.boxHeight = Math.max(0, Math.min(this.boxHeight, (int) -depth));
	}

	// the scale is set only once
	public final void setScale(double scale) {
		// A zero argument leaves the scale unset, so a later call can still set it.
		if (this.scale == 0) {
			this.scale = scale;
		}
	}

	/**
	 * Plain getters required by ImageParams.
	 */
	@Override
	public final int getBoxWidth() {
		return this.boxWidth;
	}

	@Override
	public final int getBoxHeight() {
		return this.boxHeight;
	}

	@Override
	public final int getAngle() {
		return this.angle;
	}

	@Override
	public final int getMode() {
		return this.mode;
	}

	@Override
	public final int getOffsetX() {
		return this.offsetX;
	}

	@Override
	public final int getBoundsWidth() {
		return this.boundsWidth;
	}

	@Override
	public final int getOffsetY() {
		return this.offsetY;
	}

	@Override
	public final int getBoundsHeight() {
		return this.boundsHeight;
	}

	@Override
	public final boolean isRescaled() {
		return this.rescaled;
	}

	@Override
	public final int getWidth() {
		return this.width;
	}

	@Override
	public final int getHeight() {
		return this.height;
	}

	@Override
	public final PrecisePoint getClipBox() {
		return this.clipBox;
	}

	@Override
	public final PrecisePoint getPaddingBox() {
		return this.paddingBox;
	}

	@Override
	public final PrecisePoint getInnerBox() {
		return this.innerBox;
	}

	@Override
	public final PrecisePoint getMarginBox() {
		return this.marginBox;
	}

	@Override
	public final PrecisePoint getOuterBox() {
		return this.outerBox;
	}
}
