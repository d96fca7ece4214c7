/*
 * Turns a rendered bitmap into print line data, one row at a time, and writes it to per-plane
 * output streams or ByteBuffers. allocateBuffer must run before output, because it creates the
 * one-row pixel array and the per-plane line buffers that the other methods use. output reads each
 * bitmap row and hands it to convertRow. convertRow builds ARGB, inverted gray or four CMYK
 * planes, repeating each pixel copies times. writeLines then pushes every plane out. releaseBuffer
 * drops these buffers before the superclass releases its own.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.MappedByteBuffer;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPLContext.ColorSpace;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PictureUtil.Rasterizer;

public final class PrintImageConverter extends Rasterizer
{
	/* members */
	final HBPLContext context;
	private final ColorSpace colorSpace;
	private final int planeCount, columns, rows, copies;
	private final Object outputs[];
	private final boolean blackGeneration;
	private final OutputStream streams[];
	private File tempFiles[];
	private int[] pixelRow;
	private MappedByteBuffer mappedBuffers[];
	private byte[][] lineBuffers;

	public PrintImageConverter(
		final HBPLContext context
	,	final SuperPicture pict
	,	final int width
	,	final int height
	,	final Bitmap.Config config
	,	final float x
	,	final float y
	,	final float outputDPI
	,	final ColorSpace colorSpace
	,	final int planeCount
	,	final int columns
	,	final int rows
	,	final int copies
	,	final Object[] outputs
	,	final boolean blackGeneration
	,	final OutputStream[] streams
	)
	{
		super(pict, width, height, config, x, y, outputDPI);
		this.context = context;
		this.colorSpace = colorSpace;	
		this.planeCount = planeCount;
		this.columns = columns;
		this.rows = rows;
		this.copies = copies;
		this.outputs = outputs;
		this.blackGeneration = blackGeneration;
		this.streams = streams;
	}

	@Override
	public final void allocateBuffer(final int width, final int height, final Bitmap.Config config)
	{
		super.allocateBuffer(width, height, config);

	/* pixelRow */
		final int count = 1 * width;
		pixelRow = new int[count];

	/* lineBuffers */
		final int bunrui = colorSpace == ColorSpace.CMYK ? 2 : 1;
		// Each plane buffer holds columns*rows bytes, doubled for CMYK. For example, columns 100
		// and rows 4 give 400 bytes per plane, or 800 bytes with CMYK.
		final int capacity = bunrui * (columns * rows);
		lineBuffers = new byte[planeCount][capacity];
	}

	@Override
	public final void releaseBuffer()
	{
		pixelRow = null;
		lineBuffers = null;
		mappedBuffers = null;
		if(tempFiles != null)
			context.deleteTempFiles(tempFiles);
		super.releaseBuffer();
	}

	/**
	 * write any result to OutputStream or ByteBuffer.
	 */
	@Override
	protected final boolean output(Bitmap bitmap)
	{
		// Starts as true, so the direct ByteBuffer copy below always reports success.
		boolean lr = true;
		// Rows are converted one by one for ARGB, for more than one copy, for more than one
		// output, or for an output that is not a ByteBuffer. Only a single ByteBuffer output with
		// one copy in Gray or CMYK gets the raw pixel copy.
		if( colorSpace == ColorSpace.ARGB ||
			copies != 1 || outputs.length != 1 ||
			(! (outputs[0] instanceof ByteBuffer)))
		{
			final int width = bitmap.getWidth();
			final int height = bitmap.getHeight();
			for(int y = 0; y < height; y ++)
			{
				// Reads exactly one row into pixelRow, so the bitmap width must not exceed the
				// width passed to allocateBuffer.
				bitmap.getPixels(pixelRow, 0, width, 0, y, width, 1);
				// Stops at the first row that fails to convert or write; later rows are not
				// emitted and output returns false.
				if(! convertRow(pixelRow, width))
				{
					lr = false;
					break;
				}
			}
		}
		/* output to ByteBuffer */
		else
			bitmap.copyPixelsToBuffer((Buffer)outputs[0]);
		return lr;
	}

	/**
	 * Returns false only when writeLines fails. An unhandled color space emits nothing and still
	 * returns true.
	 */
	private boolean convertRow(final int[] row, final int width)
	{
		switch(colorSpace)
		{
		case ARGB:
			final IntBuffer ip = IntBuffer.wrap(row);
			// Views the first plane as ints in ByteBuffer's default big-endian order, so each
			// pixel is stored as A, R, G, B bytes. The buffer needs width*copies*4 bytes.
			final IntBuffer lp = ByteBuffer.wrap(lineBuffers[0]).asIntBuffer();
			for(int x = 0; x < width; x ++)
			{
				final int c = ip.get();
				for (int i = 0; i < copies; i ++)
					lp.put(c);
			}
			// Each pixel was already repeated copies times across the line, and the line is now
			// written copies times. With copies 2 and width 3, a line of 6 pixels is emitted
			// twice, a 2x2 block per source pixel.
			if(! writeLines(copies))
				return false;
			break;
		case Gray:
			final IntBuffer ip2 = IntBuffer.wrap(row);
			final ByteBuffer lp2 = ByteBuffer.wrap(lineBuffers[0]);
			for(int x = 0; x < width; x ++)
			{
				final int r = ip2.get();
				// The gray value is inverted, so lighter pixels give smaller output bytes. The
				// bytes are then repeated copies times like the ARGB case.
				final int c = 0xff - GraphicsUtil.getGray(
					(r >> 16) & 0xff
				,	(r >> 8) & 0xff
				,	(r >> 0) & 0xff
				);
				for(int i = 0; i < copies; i ++)
					lp2.put((byte)c);
			}
			if(! writeLines(copies))
				return false;
			break;
		case CMYK:
			// Fills all four plane buffers from the RGB row; copies and blackGeneration are passed
			// through to the conversion.
			Util.rgbToCmyk(row, lineBuffers[0], lineBuffers[1], lineBuffers[2], lineBuffers[3], width, copies, blackGeneration);
			if(! writeLines(1))			// copies は既に考慮済み
				return false;
			break;
		default:
			break;
		}
		return true;
	}

	private boolean writeLines(final int count)
	{
		// Loops over outputs.length planes, so streams and lineBuffers must have at least that
		// many entries. Each plane is written count times before the next plane starts.
		for(int plane = 0; plane < outputs.length; plane ++)
			for(int i = 0; i < count; i ++)
			{
				// A non-null streams array sends data to the streams. Otherwise each output must
				// be a ByteBuffer with room for every put.
				if (streams != null)
				{
					if (lineBuffers != null)
					{
						// The first failed write logs and aborts, leaving any later planes and
						// repeats unwritten.
						if(! Util.write(streams[plane], lineBuffers[plane]))
						{
							Log.e("PrintUtil.HBPLContext",
									"Util.write(st, line) failed."
							);
							return false;
						}
					}
					else
					{
						if(! Util.write(streams[plane], mappedBuffers[plane].array()))
						{
							Log.e("PrintUtil.HBPLContext",
									"Util.write(st, line) failed."
							);
							return false;
						}
					}
				}
				else
				{
					((ByteBuffer)outputs[plane]).put(lineBuffers[plane]);
				}
			}
		return true;
	}
}
