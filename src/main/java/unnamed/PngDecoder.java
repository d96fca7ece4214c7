package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.InflaterInputStream;

/**
 * Portable Network Graphics image.
 */
public class PngDecoder extends RowImageDecoder
{
	/** The first eight bytes of a PNG file are always (decimal) 137 80 78 71 13 10 26 10. */
	private static byte[] pngSignature
		= { -119, 80, 78, 71, 13, 10, 26, 10 };
	private static int[] zlibWarningCount = null;

	private final static String[] zlibWarningMessage = // 1 element for counter
	{
		"UF-XX5 Obsolete/pre-2003 image format (probably ZLIB)"
	};

	private final static int[] interlaceMaskY = { 1, 1, 16, 17, 68, 85, 170 };
	private final static int[] interlaceDivisorX = { 1, 1, 2, 2, 4, 4, 8 };
	private final static int[] interlaceMaskX = { 1, 16, 17, 68, 85, 170, 255 };
	private final static int[] interlaceDivisorY = { 1, 1, 1, 2, 2, 4, 4 };
	private final static int[] passStartY = { 0, 0, 4, 0, 2, 0, 1 };
	private final static int[] passStepY = { 8, 8, 8, 4, 4, 2, 2 };
	private final static int[] passStartX = { 0, 4, 0, 2, 0, 1, 0 };
	private final static int[] passStepX = { 8, 8, 4, 4, 2, 2, 1 };

	// INSTANCE FIELDS
	private byte filterMethod;
	private byte interlaceMethod;
	int bytesPerPixel;

	byte colorType = -1;

	private ArrayList interlacedRows = null;
	int currentRowIndex = 0;

	private boolean hasTransparency = false;

	PngChunk lastChunk = null;

	private PaletteReader palette = null;
	private TransparencyReader transparencyChunk = null;

	private int physicalX = 0;
	private int physicalY = 0;

	private IdatInputStream idatStream = null;
	InputStream inflaterStream = null;
	private ScanlineReader rowReader = null;

	// CONSTRUCTOR
	protected PngDecoder() {}

	private int readIntSafe() {
		int returnValue = 0;
		try {
			returnValue = input.readInt();
		} catch (IOException ex) {
			Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
		}
		return returnValue;
	}

	@Override
	protected void finalize() {
		if ( inflaterStream != null ) {
			try
			{
				inflaterStream.close();
			} catch ( Exception exc ) {
				System.err.println( "PNG.finalize() discarding exception on close: " + exc.getMessage() );
			}
		}
	}//  finalize.

	@Override
	protected final int[] readRowInts( int row, int iPixelCount ) {
		int[] scanline;

		currentRowIndex = row;
		if ( interlaceMethod == 1 ) {
			buildInterlacedRows();
			scanline = (int[]) interlacedRows.get( row );
		} else {
			rowReader.readRow();
			scanline = rowReader.readSamples( null );
		}
		// Take care of a palette -- but, not a gray-scale palette.
		if ( colorType == 3 && bitDepth <= 8 ) {
			int[] palette = this.palette.getSamples();
			if ( hasTransparency ) {
				for ( int i = 0; i < iPixelCount; ++i ) {
					int iVal = scanline[i] & 0xff;
					if ( iVal < palette.length ) {
						scanline[i] = palette[iVal];
					} else {
						scanline[i] = 0;
					}
					scanline[i] |= ((transparencyChunk.sampleAt( iVal )) & 0xFF) << 24;
				}
			} else {
				for ( int i = 0; i < iPixelCount; ++i ) {
					int iVal = scanline[i] & 0xff;
					if ( iVal < palette.length ) {
						scanline[i] = palette[iVal] | 0xff000000;
					} else {
						scanline[i] = 0xFF000000;
					}
				}
			}
		}

		return scanline;
	}//  readRowInts.

	@Override
	protected final byte[] readRowBytes( int row, int iPixels, byte[] buffer ) {
		byte[] scanlineBytes;

		int iByteCount = iPixels;
		currentRowIndex = row; // in case we have to skip
		if ( interlaceMethod == 1 ) {
			buildInterlacedRows();
			int[] scanline = (int[]) interlacedRows.get( row );
			if ( scanline.length != buffer.length || bitDepth > 8 ) {
				System.err.println( "PNG pixel buffer lengths don't match!" );
			}
			for ( int i = 0; i < buffer.length; ++i ) {
				buffer[i] = (byte) scanline[i];
			}
			scanlineBytes = buffer;
		} else {
			rowReader.readRow();
			scanlineBytes = rowReader.readBytes( buffer );
		}

		// Take care of a palette -- but, not a gray-scale palette.
		if ( colorType == 3 && bitDepth <= 8 ) {
			// we have to do this here because we need byte[]s -> byte[]s.
			for ( int i = 0; i < iByteCount; ++i ) {
				byte index = scanlineBytes[i];
				scanlineBytes[i] = (byte) palette.sampleAt( index );
				if ( hasTransparency ) {
					scanlineBytes[i] = (byte) ((scanlineBytes[i] << 8) | transparencyChunk.sampleAt( index ));
				}
			}
		}
		return scanlineBytes;
	}

	@Override
	public final boolean hasAlphaChannel() {
		// if there is an alpha color type, or the palette has transparent entries
		return ((colorType & 4) != 0) || (colorType == 0 ||
			colorType == 2 || colorType == 3) && (hasTransparency);
	}

	public final int getPhysicalX() {
		return physicalX;
	}

	public final int getPhysicalY() {
		return physicalY;
	}

	@Override
	public final int getPixelMode() {
		switch ( colorType ) {
		case 0:
		case 4:
			return MODE_GRAY;
		}
		return MODE_RGB;
	}//  getPixelMode.

	// PRIVATE METHODS
	private void buildInterlacedRows() {
		// check to see if we have done it yet.
		if ( interlacedRows == null ) {
			// set defaults
			final int origRows = height;
			final int origCols = width;
			final int origRowLength = rowReader.rowLength;

			interlacedRows = new ArrayList( origRows );

			int bytes;
			if ( bitDepth > 8 ) {
				bytes = rowReader.bytesPerPixel / 2;
			} else {
				bytes = 1;
			}

			for ( int i = 0; i < origRows; ++i ) {
				interlacedRows.add( new int[origCols * bytes] );
			}

			for ( int pass = 0; pass < 7; ++pass ) {
				/*
				 * Figure how many columns and rows are in this pass.
				 * Knowing how many columns, we can compute how many pixels across.
				 * More specifically, the number of PIXELS per scanline.
				 *
				 * For some pass, entire columns (or rows) are not sampled because
				 * the image is too small.  A 1x1 image, for example, is sampled
				 * only in pass 0; passes 1-6 sample nothing from the (non-existent)
				 * second row (or column).
				 */
				int columns = (origCols >= 8) ? (((origCols / 8) << 3) * interlaceDivisorX[pass] / 8) : 0;
				int rows = (origRows >= 8) ? (((origRows / 8) << 3) * interlaceDivisorY[pass] / 8) : 0;

				// Take care of any leftover bits in the rows or columns
				int leftCols = origCols % 8;
				int leftRows = origRows % 8;

				int pixelCnt = 0;
				for ( int i = 0; i < 8; ++i ) {
					for ( int j = 0; j < leftCols; ++j ) {
						if ( ((((interlaceMaskX[pass] >> j) & 1) & ((interlaceMaskY[pass] >> i) & 1)) == 1) ) {
							++pixelCnt;
						}
					}
					if ( pixelCnt != 0 ) {
						break;
					}
				}
				columns += pixelCnt;
				pixelCnt = 0;

				for ( int i = 0; i < 8; ++i ) {
					for ( int j = 0; j < leftRows; ++j ) {
						if ( ((((interlaceMaskX[pass] >> i) & 1) & ((interlaceMaskY[pass] >> j) & 1)) == 1) ) {
							++pixelCnt;
						}
					}
					if ( pixelCnt != 0 ) {
						break;
					}
				}
				rows += pixelCnt; // all together now
				width = columns;
				height = rows;

				// How long is the scanline in terms of bytes
				if ( bitDepth < 8 ) {
					rowReader.rowLength = (width / (8 / bitDepth))
						+ Math.min( width % (8 / bitDepth), 1 ) + bytesPerPixel;
				} else {
					rowReader.rowLength = width * bytesPerPixel + bytesPerPixel;
				}

				// Skip passes that sample no pixels.
				if ( width <= 0 || height <= 0 ) {
					continue;
				} // end if

				// Reset the scanline because this sub-image might be of a different size
				for ( int i = 0; i < rowReader.prevRow.length; ++i ) {
					rowReader.prevRow[i] = 0;
				}

				int[] pixels = null;
				for ( int i = 0; i < height; ++i ) {
					rowReader.readRow();
					pixels = rowReader.readSamples( pixels );

					final int realRow = passStartY[pass] + (passStepY[pass] * i);
					final int[] target = (int[]) interlacedRows.get( realRow );
					for ( int j = 0; j < width; ++j ) {
						final int realX = (passStartX[pass] * bytes) + (passStepX[pass] * j * bytes);
						for ( int s = 0; s < bytes; ++s ) {
							target[realX + s] = pixels[(j * bytes) + s];
						}
					}
				}
			}

			width = origCols;
			height = origRows;
			rowReader.rowLength = origRowLength;
		}
	}//  buildInterlacedRows.

	private ChunkType readChunkType() {
		byte[] data = new byte[4];

		try {
			input.readFully( data );
		} catch (IOException ex) {
			Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
		}

		return new ChunkType( data, (byte) 0 );
	}//  readChunkType.

	private int readChunkLength() {
		int length = -1;
		try {
			length = input.readInt();
		} catch (IOException ex) {
			Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
		}
		return length;
	}//  readChunkLength.

	@Override
	protected final boolean canDecode( java.io.InputStream io ) {
		boolean canDecode = false;
		if ( io instanceof DataInputStream ) {
			input = (DataInputStream) io;
		} else {
			input = new DataInputStream( io );
		}
		try {

			io.mark( 1024 );
			if ( isPngSignature() ) {
				try {
					readIhdr();
					canDecode = true;
				} catch (ImageHeaderException ex) {
					Logger.getLogger(PngDecoder.class.getName()).log(Level.WARNING, ex.getLocalizedMessage());
				}
			}

		} catch (Exception ex) {
			Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
		}

		try {
			// reset to zero.
			io.reset();
		}catch (IOException ex) {
			Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
		}

		return canDecode;
	}

	@Override
	protected final void readHeaders() throws ImageHeaderException {
		if ( isPngSignature() ) {
			readIhdr();

			// Read the chunks that precede the image data.
			PngChunk chunk = readChunk();

			while ( chunk != null && chunk.length >= 0 && chunk.type.toString().compareTo( "IDAT" ) != 0 ) {
				if ( chunk.type.toString().compareTo( "PLTE" ) == 0 ) {
					palette = new PaletteReader( chunk.length / 3, chunk.data );
				} else if ( chunk.type.toString().compareTo( "tRNS" ) == 0 ) {
					hasTransparency = true;

					transparencyChunk = new TransparencyReader( chunk.length, colorType,
						chunk.data );
				} else if ( chunk.type.toString().compareTo( "pHYs" ) == 0 ) {
					try {
						physicalX = (chunk.data.read() & 0xFF) << 24;
						physicalX |= (chunk.data.read() & 0xFF) << 16;
						physicalX |= (chunk.data.read() & 0xFF) << 8;
						physicalX |= chunk.data.read() & 0xFF;

						physicalY = (chunk.data.read() & 0xFF) << 24;
						physicalY |= (chunk.data.read() & 0xFF) << 16;
						physicalY |= (chunk.data.read() & 0xFF) << 8;
						physicalY |= chunk.data.read() & 0xFF;

						int unitSpecifier = chunk.data.read() & 0xFF;
						switch ( unitSpecifier ) {
						case 1:
							// physicalX & physicalY are pixels per metre.  Convert to pixels per inch.
							physicalX *= 254;
							physicalX /= 10000;

							physicalY *= 254;
							physicalY /= 10000;

							break;
						default:
							physicalY = 0;
							physicalX = 0;
							break;
						}
					} catch (IOException ex) {
						Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
					}
				}

				chunk = readChunk();
			}
			lastChunk = ( chunk != null && chunk.length >= 0 ) ? chunk : null;

			// lastChunk is null when no IDAT chunk was reached.
			if ( lastChunk != null ) {
				idatStream = new IdatInputStream( this, (byte) 0 );

				final int xBpp = bytesPerPixel;
				final int rowW = width;
				final int rowH = height;
				if ( ConversionConfig.autoDetect ) {
					inflaterStream = new FastInflaterInputStream( idatStream );
				} else {
	                inflaterStream = new InflaterInputStream( idatStream );
				}
			}
		}
	}//  readHeaders.

	// PRIVATE METHODS
	private boolean isPngSignature() {
		boolean isPng = false;
		byte[] b = new byte[8];
		DataInputStream tempInput = this.input;
		try {
			if ( tempInput != null ) {
				int iRead = input.read( b );
				if ( iRead == 8
					&& b[0] == pngSignature[0]
					&& b[1] == pngSignature[1]
					&& b[2] == pngSignature[2]
					&& b[3] == pngSignature[3]
					&& b[4] == pngSignature[4]
					&& b[5] == pngSignature[5]
					&& b[6] == pngSignature[6]
					&& b[7] == pngSignature[7] ) {
					isPng = true;
				}
				// check for some common formats.
				if ( !isPng && iRead == 8 ) {
					if ( b[0] == 'I' && b[1] == 'I' ) // 'II'
					{
						DebugLog.log( 1, "  Image format: TIFF little-endian\n" );
					} else if ( b[0] == 'M' && b[1] == 'M' ) // 'MM'
					{
						DebugLog.log( 1, "  Image format: TIFF big-endian\n" );
					} else if ( b[0] == 'x' && (b[1] & 0xff) == 156 ) // zlib 32k
					{
						DebugLog.log( 1, "  Image format: Probably ZLIB\n" );

						if ( zlibWarningCount == null ) {
							zlibWarningCount = ArrayUtils.newCounters( zlibWarningMessage );
						}
						++zlibWarningCount[0]; // increase count.
					}
				}
			}
		} catch (IOException ex) {
			Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
		}
		return isPng;
	}//  isPngSignature.

	private void readIhdr() throws ImageHeaderException {
		PngChunk chunk = readChunk();

		String type = chunk.type.toString();
		if ( type == null || type.compareTo( "IHDR" ) != 0 ) {
			throw new ImageHeaderException( "PNG IHDR chunk not found." );
		}

		DataInputStream data = new DataInputStream( chunk.data );

		try {
			width = data.readInt();
			height = data.readInt();
			bitDepth = data.readByte();
			colorType = data.readByte();
			data.readByte(); // compression not read -- always deflate
			filterMethod = data.readByte();
			interlaceMethod = data.readByte();
		} catch (IOException ex) {
			Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
		}

		if ( width <= 0 ) {
			throw new ImageHeaderException( "Invalid image width: " + width );
		} else if ( height <= 0 ) {
			throw new ImageHeaderException( "Invalid image height: " + height );
		}

		switch ( colorType ) {
		case 2: // Color
		case 4: // Grayscale + Alpha
		case 6:
			switch ( bitDepth ) {
			case 8:
			case 16:
				break;
			default:
				throw new ImageHeaderException( "Invalid PNG bit depth "
					+ bitDepth + " for color type " + colorType );
			}
			break;
		case 3: // Indexed
			switch ( bitDepth ) {
			case 1:
			case 2:
			case 4:
			case 8:
				break;
			default:
				throw new ImageHeaderException( "Invalid PNG bit depth "
					+ bitDepth + " for color type " + colorType );
			}
			break;
		case 0: // Grayscale
			switch ( bitDepth ) {
			case 1:
			case 2:
			case 4:
			case 8:
			case 16:
				break;
			default:
				throw new ImageHeaderException( "Invalid PNG bit depth "
					+ bitDepth + " for color type " + colorType );
			}
			break;
		default:
			throw new ImageHeaderException( "Unrecognized PNG Color Type: "
				+ colorType );
		}

		if ( filterMethod != 0 ) {
			throw new ImageHeaderException( "Unrecognized PNG Filter Method: "
				+ filterMethod );
		} else
			switch ( interlaceMethod ) {
			case 0:
			case 1:
				break;
			default:
				throw new ImageHeaderException( "Unrecognized PNG Interlace Method: "
					+ interlaceMethod );
			}

		switch ( colorType ) {
		case 0: // Grayscale
			// there is one byte per pixel for bit depths of 8 and less.
			// there will be 2 bytes per pixel for 16 bit depths.

			bytesPerPixel = Math.max( 1, (bitDepth / 8) );
			break;
		case 2: // Color
			bytesPerPixel = 3 * (bitDepth / 8);
			break;
		case 3: // Indexed
			bytesPerPixel = 1;
			break;
		case 4: // Grayscale with Alpha
			bytesPerPixel = 2 * (bitDepth / 8);
			break;
		case 6: // Color with Alpha
			bytesPerPixel = 4 * (bitDepth / 8);
			break;
		}

		// A scanline (filter byte slot plus pixel data) must fit in an int-indexed array.
		if ( (long) width * bytesPerPixel + bytesPerPixel > Integer.MAX_VALUE ) {
			throw new ImageHeaderException( "Invalid image width: " + width );
		}

		switch ( bitDepth ) {
		case 2:
		case 4:
		case 1:
			rowReader = new PackedScanlineReader( this );
			break;
		case 8:
			rowReader = new ByteScanlineReader( this );
			break;
		case 16:
			rowReader = new SixteenBitScanlineReader( this );
			break;
		default:
			throw new ImageHeaderException( "Unsupported PNG bit depth "
				+ bitDepth );
		}
		int imageNum = imageNumber;
	}//  readIhdr.

	final PngChunk readChunk() {
		int chunkLength = readChunkLength();
		ChunkType type = readChunkType();

		ChunkInputStream data = new ChunkInputStream( chunkLength, input );

		int crc = readIntSafe();
		return new PngChunk( chunkLength, type, data );
	}//  readChunk.
}
