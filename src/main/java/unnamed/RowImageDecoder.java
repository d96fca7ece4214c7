/*
 * Base for image decoders that deliver an image one row at a time. A static registry holds one
 * prototype per decoder class, keyed by class name; the array in registerDecoders has only
 * PngDecoder. readImage asks each prototype whether it canDecode the stream, then builds a fresh
 * instance by reflection, wraps the stream as a DataInputStream, numbers the instance and calls
 * readHeaders. getRgbPixels and getRawBytes take the rows from readRowInts and readRowBytes and,
 * guided by bitDepth, getPixelMode and hasAlphaChannel, turn them into ARGB ints or 8-bit samples.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class RowImageDecoder
{
	/**
	 * Maps a class name to a prototype instance. readImage uses prototypes only for canDecode and
	 * always returns a new instance.
	 */
	private static Hashtable decoders = null; // Map of ImageProcessor Classes
	public static long processingTimeMillis = 0;
	/**
	 * Incremented before each readHeaders call, so image numbers start at 1.
	 */
	private static int instanceCounter; // static counter for ImageProcessors

	protected int width = 0;
	protected int height = 0;
	protected int bitDepth = 0; // 1-16
	private TransparencyHandle transparencyHandle = null;
	protected DataInputStream input = null;
	protected int imageNumber = 0;

	static {
		registerDecoders();
		// Set after registration. printTimings re-registers but does not reset this, so numbering
		// continues across runs.
		instanceCounter = 0;
	}

	/** Return value used in pixelMode. */
	public static final int MODE_RGB = 0;

	/**
	 * Return value used in pixelMode. Only G is valid - B & R will return the same
	 * value.
	 */
	public static final int MODE_GRAY = 10;

	/**
	 * MODE_RGB unless a subclass overrides it; getRgbPixels and getRawBytes both branch on it.
	 */
	public int getPixelMode() {
		return MODE_RGB;
	}

	public static void printTimings() {
		DebugLog.logDouble( 1, "Image processing total %.1f sec\n", processingTimeMillis / 1000d );
		registerDecoders(); // reset for next run.
	}

	/**
	 * Register all of the processors that we have. 
	 */
	private static void registerDecoders() {
		// A fresh table replaces the old one, dropping the earlier prototypes.
		decoders = new Hashtable();
		Class classes[] = { 
				new PngDecoder().getClass()
		};

		for (Class imageDecClass : classes) {
			if (imageDecClass != null) {
				String name = imageDecClass.getName();
				try {
					// newInstance needs an accessible no-argument constructor. On failure the
					// error is logged and that class is left out of the registry, so readImage
					// never offers it.
					RowImageDecoder dec = (RowImageDecoder) imageDecClass.newInstance();
					if (dec instanceof RowImageDecoder) {
						decoders.put(name, dec);
					}
				}catch (InstantiationException ex) {
					Logger.getLogger(RowImageDecoder.class.getName()).log(Level.SEVERE, null, ex);
				}catch (IllegalAccessException ex) {
					Logger.getLogger(RowImageDecoder.class.getName()).log(Level.SEVERE, null, ex);
				}catch (Exception ex) {
					Logger.getLogger(RowImageDecoder.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
		processingTimeMillis = 0;
	}

	/** Width in pixels. */
	public final int getWidth() {
		return width;
	}

	/** Height in pixels. */
	public final int getHeight() {
		return height;
	}


	/**
	 * Return a row of pixels as ARGB ints.
	 * <p>
	 * For gray images the gray level is copied into the R, G and B bytes.
	 * 
	 * @param row
	 *            Which row to read.
	 * @param iPixelCount
	 *            Number of pixels in the row.
	 * @param buffer
	 *            The array that receives the pixel data. If <code>null</code>
	 *            then a buffer is supplied.
	 * @return pixels.
	 */
	public final int[] getRgbPixels( int row, int iPixelCount, int[] buffer ) {
		// readRowInts is called at every depth, including 8 bits or less.
		int[] pixels = readRowInts( row, iPixelCount );
		// With no caller buffer at 8 bits or less, the row array is converted in place. At 16 bits
		// a new array of iPixelCount ints is made, because several samples collapse into one
		// pixel. A caller buffer first receives as many samples as both arrays can hold.
		if ( buffer == null && bitDepth != 16 ) {
			buffer = pixels;
		} else if ( buffer == null ) {
			buffer = new int[iPixelCount * 1];
		} else {
			System.arraycopy( pixels, 0, buffer, 0, Math.min( pixels.length, buffer.length ) );
		}

		// 16-bit samples are scaled by value/65535*255 and truncated; for example, 32768 gives
		// 127.
		if ( bitDepth == 16 ) {
			int alpha = 255;
			if ( getPixelMode() == MODE_GRAY ) {
				// gray
				final int increase = hasAlphaChannel() ? 2 : 1;
				for ( int i = 0, j = 0; i < pixels.length; i += increase ) {
					if ( hasAlphaChannel() ) {
						alpha = ((int) ((pixels[i + 1] / 65535d) * 255)) & 0xFF;
					}
					// A zero gray keeps only alpha, which packs the same as gray 0.
					if ( pixels[i] != 0 ) {
						final int gray = ((int) (((pixels[i] / 65535d) * 255))) & 0xFF;

						buffer[j++] = (alpha << 24) | (gray << 16) | (gray << 8) | gray;
					} else {
						buffer[j++] = (alpha << 24);
					}
				}
			} else {
				// rgb
				final int increase = hasAlphaChannel() ? 4 : 3;
				if ( !hasAlphaChannel() ) {
					alpha = 0xFF;
				}
				// Samples come as R, G, B, then A when present; temp packs R into bits 16-23, G
				// into 8-15 and B into 0-7.
				for ( int i = 0, j = 0; i < pixels.length; i += increase ) {
					if ( hasAlphaChannel() ) {
						alpha = (int) ((pixels[i + 3] / 65535d) * 255);
					}
					int temp = 0; // 8bit.
					for ( int k = 0; k < 3; k++ ) {
						temp <<= 8;
						temp |= ((int) ((pixels[i + k] / 65535d) * 255)) & 0xFF;
					}

					buffer[j++] = ((alpha << 24) | temp);
				}
			}
		} else {
			// Alpha starts fully opaque. In gray mode each int holds gray in its low byte and,
			// with an alpha channel, alpha in bits 8-15. In RGB mode the ints are copied as they
			// come, so they must already be packed ARGB.
			int alpha = 0xFF000000;
			if ( getPixelMode() == MODE_GRAY ) {
				// gray
				for ( int i = 0; i < pixels.length; i++ ) {
					if ( hasAlphaChannel() ) {
						// Modulate the bits then shift over.
						switch ( bitDepth ) {
						// Depths below 8 repeat the alpha bits to fill a byte: 2-bit 0b10 gives
						// 0b10101010 (170), 4-bit 0xA gives 0xAA, and 1-bit alpha gives 0 or 255.
						// Depth 8 and any unlisted depth take the byte as it is.
						default:
						case 8:
							alpha = (pixels[i] >> 8) & 0xFF;
							break;
						case 2:
							alpha = ((pixels[i] >> 8) & 0x03) | (((pixels[i] >> 8) & 0x03) << 2) | (((pixels[i] >> 8) & 0x03) << 4) | (((pixels[i] >> 8) & 0x03) << 6);
							break;
						case 4:
							alpha = ((pixels[i] >> 8) & 0x0F) | (((pixels[i] >> 8) & 0x0F) << 4);
							break;
						case 1:
							alpha = ((pixels[i] >> 8) & 0xFF) == 0 ? 0 : 255;
							break;
						}
						alpha <<= 24;
					}

					final int gray = pixels[i] & 0xFF;
					// buffer is indexed per sample here, so it must hold at least pixels.length
					// ints.
					buffer[i] = alpha | (gray << 16) | (gray << 8) | gray;
				}
			} else {
				// rgba
				System.arraycopy( pixels, 0, buffer, 0, pixels.length );
			}
		}

		return buffer;
	}

	/**
	 * Returns 8-bit samples. Depths up to 8 come from readRowBytes, and deeper samples come from
	 * readRowInts, scaled down.
	 */
	public final byte[] getRawBytes( int row, int iPixelCount, byte[] buffer ) {
		if ( bitDepth <= 8 ) {
			byte[] bytes = readRowBytes( row, iPixelCount, buffer );

			if ( bitDepth < 8 ) {
				// Below 8 bits each sample in buffer is widened by repeating its bits: 1-bit
				// non-zero becomes 0xFF, 2-bit 0b01 becomes 0x55, and 4-bit 0x3 becomes 0x33.
				for ( int i = 0; i < buffer.length; ++i ) {
					switch ( bitDepth ) {
					case 1:
						buffer[i] = (buffer[i] == 0) ? ((byte) 0) : ((byte) 0xFF);
						break;
					case 2:
						buffer[i] = (byte) ((buffer[i] & 0x03) | ((buffer[i] & 0x03) << 2) | ((buffer[i] & 0x03) << 4) | ((buffer[i] & 0x03) << 6));
						break;
					case 4:
						buffer[i] = (byte) ((buffer[i] & 0x0F) | ((buffer[i] & 0x0F) << 4));
						break;
					}
				}
				return bytes;
			} else {
				return bytes;
			}
		} else if ( bitDepth > 8 ) {
			int[] shorts = readRowInts( row, iPixelCount );
			// Expects one sample per pixel in gray mode and three in RGB mode. A mismatch is only
			// reported on standard error, and the copy below stops at the shorter array.
			final int desiredLen = getPixelMode() == MODE_GRAY ? iPixelCount : 3 * iPixelCount;
			if ( shorts.length != desiredLen ) {
				System.err.println( "image #" + imageNumber + ": placeholder for an assert - we have buffer problems." );
			}

			for ( int i = 0; i < Math.min( shorts.length, buffer.length ); ++i ) {
				// Same scaling as getRgbPixels. The byte cast keeps the low 8 bits, so 65535 gives
				// 255, stored as -1 in the signed byte.
				buffer[i] = (byte) ((shorts[i] / 65535d) * 255);
			}
			return buffer;
		} else {
			return null;
		}
	}

	public final TransparencyHandle getTransparencyHandle() {
		// Made on the first call and then reused for this decoder.
		if ( transparencyHandle == null ) {
			transparencyHandle = new TransparencyHandle( this );
		}
		return transparencyHandle;
	}

	/**
	 * Picks a registered decoder that accepts the stream and reads its headers.
	 * @param inStream 
	 * @return the decoder, or null if none was created.
	 */
	public static RowImageDecoder readImage( InputStream inStream ) {
		RowImageDecoder decoder = null;
		// Hashtable key order is unspecified, so if more than one prototype accepts a stream,
		// which one wins is not fixed.
		for ( Enumeration e = decoders.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			RowImageDecoder dec = (RowImageDecoder) decoders.get(key);
			if ( dec.canDecode(inStream) ) {
				try {
					// Built from the class name, so each image gets its own state and the
					// prototype is left untouched.
					decoder = (RowImageDecoder) Class.forName(key).newInstance();
					if ( inStream instanceof DataInputStream ) {
						decoder.input = (DataInputStream) inStream;
					} else {
						decoder.input = new DataInputStream(inStream);
					}
					decoder.imageNumber = ++instanceCounter;

					// Runs only after input and imageNumber are set.
					decoder.readHeaders();

					return decoder;
				} catch (ImageHeaderException ex) {
					// Each failure is logged, and the loop moves on to the next registered class.
					// decoder is null on every failing path, so the method returns null when no
					// decoder got through readHeaders.
					Logger.getLogger(RowImageDecoder.class.getName()).log(Level.SEVERE, null, ex);
					decoder = null;
				} catch (InstantiationException ex) {
					Logger.getLogger(RowImageDecoder.class.getName()).log(Level.SEVERE, null, ex);
				} catch (IllegalAccessException ex) {
					Logger.getLogger(RowImageDecoder.class.getName()).log(Level.SEVERE, null, ex);
				} catch (ClassNotFoundException ex) {
					Logger.getLogger(RowImageDecoder.class.getName()).log(Level.SEVERE, null, ex);
				} catch (Exception ex) {
					Logger.getLogger(RowImageDecoder.class.getName()).log(Level.SEVERE, null, ex);
					decoder = null;
				}
			}
		}
		return decoder;
	}

	/**
	 * Called on the registered prototype with the caller's stream, before any instance is made.
	 */
	protected abstract boolean canDecode( java.io.InputStream input );

	protected abstract void readHeaders() throws ImageHeaderException;

	/**
	 * getRawBytes widens the contents of buffer in place after this call at depths below 8.
	 */
	protected abstract byte[] readRowBytes( int row, int iPixelCount, byte[] buffer );

	/**
	 * At 8 bits or less in RGB mode, getRgbPixels passes these ints through as ARGB; at 16 bits
	 * they are raw samples, several per pixel.
	 */
	protected abstract int[] readRowInts( int row, int iPixelCount );

	/**
	 * Sets the 16-bit sample step (2 for gray, 4 for RGB) and whether gray alpha is read from bits
	 * 8-15.
	 */
	public abstract boolean hasAlphaChannel();
}
