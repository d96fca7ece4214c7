/*
 * Renders a decoded picture onto paper-sized pages and streams them as a sequence of JPEG strips.
 * The constructor decodes the input (a Bitmap on SDK 19 and later, otherwise a Picture), converts
 * the paper's boxes to pixels at the clamped dpi, derives the scale and clip offsets, and has the
 * PageLayout split the scaled height into pages. writeTo writes a stream header and loops through
 * writePage, which writes a per-page header on each page's first slice and delegates to
 * writeSlice. The two share sliceIndex, pageIndex and offsetY, and writeSlice's increment of
 * sliceIndex must happen before writePage checks it. All integers are written big-endian.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PicturePageWriter implements StreamWriter {

	private static final PictureWriterFactory DEFAULT_FACTORY = new PicturePageWriterFactoryImpl();
	private final PageLayout document;
	/**
	 * Between slices this holds only the scale; writeSlice adds the clip translation for each draw
	 * and removes it afterwards.
	 */
	private Matrix sliceMatrix;
	private Canvas sliceCanvas;
	/**
	 * Reused across slices of the same height and replaced together with sliceCanvas when the
	 * height changes.
	 */
	private Bitmap sliceBitmap;
	/**
	 * Chosen once in the constructor; it decides which of bitmap and picture is non-null and gets
	 * drawn.
	 */
	private boolean useBitmap;	
	private final Bitmap bitmap;
	private final Picture picture;
	private final int dpi;
	/**
	 * Output pixels per source pixel, chosen so that the clip width fills the page's inner width.
	 */
	private final float scale;
	protected final int scaledWidth;
	protected final int scaledHeight;
	/**
	 * Height of the clipped picture in output pixels, which layoutPages splits into pages.
	 */
	protected final int scaledPageHeight;
	private final int offsetX;
	/**
	 * Running vertical position in output pixels: it starts at the clip top and grows by each
	 * slice height across all pages, with no reset between pages.
	 */
	private int offsetY;
	protected final int pageCount;
	private final ClipBounds clipRect;
	private final IntDimension outputSize;
	private boolean cancelled;
	/**
	 * 1-based index of the next slice within the current page.
	 */
	protected int sliceIndex;
	/**
	 * Offset where the previous page ended; it starts at 0, so the first page's height equals its
	 * own offset.
	 */
	private int lastPageOffset;
	protected int sliceCount;
	/**
	 * Height of the current sliceBitmap; the value -1 forces an allocation on the first slice.
	 */
	private int lastSliceHeight;
	/**
	 * 1-based index of the page being written; pageHeight is that page's height in output pixels.
	 */
	protected int pageIndex;
	protected int pageHeight;
	
	
	public static final PictureWriterFactory getFactory() {
		return DEFAULT_FACTORY;
	}
	
	/**
	 * Creates the writer and lays out the pages.
	 * 
	 * @param dpi 
	 *            output resolution in dots per inch, clamped to 50..600
	 * @param clipRect 
	 * 			  the rectangle to output, or <tt>null</tt>; the rect's coords are fractions of full picture size
	 * @param document 
	 * 			  layout that splits the picture into pages
	 * @param portrait 
	 * 			  page/paper orientation
	 * @param paper
	 * 			  paper instance for paper size/margin handling
	 */
	public PicturePageWriter(final InputStream stream, final boolean portrait, final int dpi, final ClipBounds clipRect, final PageLayout document, final PaperEntry paper) {
		this.document = document;
		
		this.cancelled = false;
		
		if (Build.VERSION.SDK_INT >= 19) {
			useBitmap = true;
			bitmap = BitmapFactory.decodeStream(stream);
			picture = null;
		}
		else {
			useBitmap = false;
			picture = Picture.createFromStream(stream);
			bitmap = null;
		}
		
		// Example: 1200 becomes 600 and 20 becomes 50; the clamped value also sets the slice
		// height, which is dpi / 2.
		this.dpi = Math.max(Math.min(dpi, 600), 50); // allow 50 to 600 dpi

		final PageRectangles pageRect;
		final IntDimension paperSize;
		// The chosen box supplies both the inner printable rect (scaledWidth and scaledHeight) and
		// the margins dimension, which is used here as the full output page size.
		if (portrait) {
			pageRect = paper.portraitBox;
			paperSize = paper.portraitBox.margins;
		}
		else {
			pageRect = paper.landscapeBox;
			paperSize = paper.landscapeBox.margins;
		}
		// Full output page size in pixels at the clamped dpi, written into every page header.
		outputSize = new IntDimension();
		outputSize.width = paper.toPixels(paperSize.width, this.dpi);
		outputSize.height = paper.toPixels(paperSize.height, this.dpi);

		this.clipRect = clipRect;
		this.scaledWidth = paper.toPixels(pageRect.innerRect.width, this.dpi);
		this.scaledHeight = paper.toPixels(pageRect.innerRect.height, this.dpi);

		final float pictureWidth;
		final float pictureHeight;
		if (this.useBitmap) {
			pictureWidth = this.bitmap.getWidth();
			pictureHeight = this.bitmap.getHeight();
		}
		else {
			pictureWidth = this.picture.getWidth();
			pictureHeight = this.picture.getHeight();
		}
		
		// Checked before the division by pictureWidth below, so a zero-size decode fails here
		// instead of producing an infinite scale.
		if (pictureWidth == 0 || pictureHeight == 0) {    // avoids NaN problems
			throw new RuntimeException("Picture width and/or height is 0");
		}
		final float clipWidth;
		final float clipHeight;
		// Clip coordinates are fractions of the picture size, so a null clip covers the whole
		// picture with width and height 1.0.
		if (this.clipRect != null) {
			clipWidth = (this.clipRect.getRight() - this.clipRect.getLeft());
			clipHeight = (this.clipRect.getBottom() - this.clipRect.getTop());
		}
		else {
			// no clipping
			clipWidth = 1.0f;
			clipHeight = 1.0f;
		}
		final float clipHeightPx = (clipHeight * pictureHeight);
		
		// Example: a 1000 px wide picture, clip width 0.5 and scaledWidth 600 give scale 600 / 500
		// = 1.2; a clip left of 0.25 then gives offsetX = 250 * 1.2 = 300.
		this.scale = (this.scaledWidth / (clipWidth * pictureWidth));		
		this.offsetX = (this.clipRect != null ? (int)((this.clipRect.getLeft() * pictureWidth) * this.scale) : 0);
		this.offsetY = (this.clipRect != null ? (int)((this.clipRect.getTop() * pictureHeight) * this.scale) : 0);
		
		this.scaledPageHeight = (int)(clipHeightPx * this.scale);
		
		// This must run before getPageCount, which reads the layout this call produces.
		document.layoutPages(this.scaledHeight, this.scaledPageHeight, this.scale);
		this.pageCount = document.getPageCount();
	}
	
	
	/**
	 * Writes the pages as JPEG slices to the given stream.
	 */
	@Override
	public final void writeTo(final OutputStream stream) 
	throws IOException {

		// Each call builds a fresh matrix holding only the scale; slices add and remove their
		// translation on top of it.
		this.sliceMatrix = new Matrix();
		this.sliceMatrix.postScale(this.scale, this.scale);

		// The header is three ints: the fixed value 48561, the page count and the clamped dpi.
		writeHeader(stream, this.pageCount, this.dpi); // number of pages to come
		
		// Both indices restart at 1, and lastSliceHeight restarts at -1 so that the first slice
		// allocates a bitmap.
		this.pageIndex = 1;
		this.sliceIndex = 1;
		this.lastSliceHeight = -1;

		// Each iteration writes one slice; a false return (an IOException that has already been
		// logged) ends the loop early.
		while (this.pageIndex <= this.pageCount && !this.cancelled) {
			if (!writePage(stream)) {
				break;
			}
		}

		// Runs after the loop, whether the loop finished or stopped early.
		this.document.clearRegions();
	}
	
	/**
	 * With dpi clamped to 50..600, slices are 25..300 px high.
	 */
	private final int getSliceHeight() {
		// Example: 300 dpi gives 150 px slices.
		return this.dpi / 2;
	}

	
	private boolean writePage(final OutputStream stream) {
		
		try {
			// on first slice, write page header (page height etc.)
			if (this.sliceIndex == 1) {
				// The page height is the distance between consecutive page offsets from the
				// layout.
				final int pageOffset = (int)this.document.getPageOffset(this.pageIndex);
				
				this.pageHeight = (pageOffset - this.lastPageOffset);
				
				final int sliceHeight = getSliceHeight(); // height of a slice
				// sliceCount is the ceiling of pageHeight / sliceHeight. Example: a 1000 px page
				// with 150 px slices gives 6.67 + 1, truncated to 7; a 900 px page gives exactly
				// 6.
				if ((this.pageHeight % sliceHeight) != 0) {
					this.sliceCount = (int)((float)this.pageHeight / (float)sliceHeight + 1f);
				}
				else {
					this.sliceCount = this.pageHeight / sliceHeight;
				}
				// Five ints: output page width, output page height, this page's height in scaled
				// pixels, scaledWidth and sliceCount.
				writeSliceHeader(stream, this.outputSize.width, this.outputSize.height, this.pageHeight, this.scaledWidth, this.sliceCount);
				
				// Stored after the header is written, so the next page measures its height from
				// here.
				this.lastPageOffset = pageOffset;
			}
			
			return writeSlice(stream);
		}
		catch (final IOException e) {
			// If the header write fails, the page stops here and no slice is attempted for it.
			ApplicationLog.logException(e);
			return false;
		}
		finally {
			// writeSlice's finally has already advanced sliceIndex, so after the last slice the
			// counter exceeds sliceCount and the next call starts a new page.
			if (this.sliceIndex > this.sliceCount) { // page done
				this.sliceIndex = 1;
				this.pageIndex += 1;
			}
		}
	}
	
	
	private boolean writeSlice(final OutputStream stream) {
		try {
			int sliceHeight;
			
			sliceHeight = getSliceHeight();
			// Example: a 1000 px page with 150 px slices has 7 slices, and the last one is 1000 -
			// 150 * 6 = 100 px high.
			if (this.sliceIndex == sliceCount) { // last slice is only as big as remaining page
				// page height - x * sliceHeight
				sliceHeight = (this.pageHeight -(sliceHeight * (this.sliceCount - 1)));
			}
			// A page whose height divides evenly keeps one bitmap for all its slices; a short last
			// slice and the next page's first slice each cause a reallocation.
			if (this.lastSliceHeight != sliceHeight) { // create only when sizes change
				this.sliceBitmap = Bitmap.createBitmap(this.scaledWidth, sliceHeight, Bitmap.Config.ARGB_8888);
				this.sliceCanvas = new Canvas(this.sliceBitmap);
				this.lastSliceHeight = sliceHeight;
			}
			// Clears the reused bitmap, so the previous slice and any area outside the picture
			// come out white.
			this.sliceCanvas.drawColor(Color.WHITE);

			// The translation is applied after the scale, so offsets are in output pixels: the
			// point at offsetY in the scaled picture lands at the slice's top edge.
			this.sliceMatrix.postTranslate(-this.offsetX, -this.offsetY);
			this.sliceCanvas.setMatrix(this.sliceMatrix);
			if (this.useBitmap) {  // picture OR bitmap
				// An identity matrix leaves all transformation to the canvas matrix set above.
				this.sliceCanvas.drawBitmap(this.bitmap, new Matrix(), null);
			}
			else {
				this.picture.draw(this.sliceCanvas);
			}
			
			if (AppEnvironment.isDebugEnabled()) {
				PrintPictureBase.drawPageBoundaries(this.sliceCanvas, this.document);
			}

			// Undoes the translation so sliceMatrix returns to pure scale; offsetY then moves down
			// by this slice for the next one.
			this.sliceMatrix.postTranslate(this.offsetX, this.offsetY);
			this.offsetY += sliceHeight;
			
			writeBitmap(stream, this.sliceBitmap);
			
			return true;
		}
		catch (final IOException e) {
			ApplicationLog.logException(e);
			return false;
		}
		finally {
			// Runs on both success and failure, before writePage's own finally checks for the end
			// of the page.
			this.sliceIndex++;
		}
	}
	
	
	
	private static void writeHeader(final OutputStream stream, final int pageCount, final int dpi) throws IOException {
		// Fixed first value, written ahead of the page count and dpi.
		writeInt(stream, 48561);
		writeInt(stream, pageCount);
		writeInt(stream, dpi);
	}

	
	/**
	 * The call in writePage passes pageHeight third and scaledWidth fourth, matching the order
	 * written here.
	 */
	private static void writeSliceHeader(final OutputStream stream, final int pageOutputWidth, final int pageOutputHeight, final int pageSourceHeight, final int pageSourceWidth, final int noSlicesToFollow) throws IOException {
		writeInt(stream, pageOutputWidth);
		writeInt(stream, pageOutputHeight);
		writeInt(stream, pageSourceHeight);
		writeInt(stream, pageSourceWidth);
		writeInt(stream, noSlicesToFollow);
	}

	
	/**
	 * Writes the bitmap as JPEG, preceded by its byte length.
	 */
	private static final void writeBitmap(final OutputStream stream, final Bitmap bitmap) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The JPEG at quality 100 is buffered in memory so that its byte length can be written
		// before the bytes themselves.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		
		out.close();
		final byte[] data = out.toByteArray();
		
		writeInt(stream, data.length);
		stream.write(data);
	}


	/**
	 * Writes the value big-endian.
	 */
	private static final void writeInt(final OutputStream stream, final int i) throws IOException {
		// Example: 258 is written as the bytes 0, 0, 1, 2.
		stream.write(new byte[] { (byte)(i >>> 24), (byte)(i >>> 16), (byte)(i >>> 8), (byte)i });
	}
}
