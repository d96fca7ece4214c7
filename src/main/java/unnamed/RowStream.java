package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.io.InputStream;

/**
 * Renders a path a tile at a time and streams the resulting pixels back row by row.
 */
final class RowStream extends InputStream {

	// Properties
	
	final StreamOpener owner;
	
	/** Renderer which draws onto the tile */
	private CanvasRenderer tileRenderer;
	
	/** Copy of the path being rendered, translated to the current tile */
	private final GraphicsPath drawable;
	
	/** Bounds of the rendered path */
	private final ClipBounds bounds;

	/** Display scale */
	private final float scale;
	
	/** Pixels of the current row */
	private final int[] rowPixels;
	
	/** Size of a tile in pixels */
	private final IntDimension tileDims;
	
	/** Top of the tile; Y coordinate through which we are currently rendering */
	private int tileTop;
	
	/** <code>true</code> to stream the red, green and blue bytes of each pixel; <code>false</code> for alpha only */
	private final boolean alphaOnly;
	
	/** Current row in the stream */
	private int rowIndex = -1;
	
	/** Index of the next byte within the current pixel */
	private int byteIndex;
	
	/** Index of the current pixel in the row */
	private int tileColumn;

	/** Reused for all tiles, which get streamed out */
	private Bitmap tileBitmap;
	
	/** Canvas used to render onto the tile */
	private Canvas tileCanvas;
	
	// Constructors
	
	/**
	 * @param parent Opener that created this stream.
	 * @param drawable Path to render.
	 * @param caller Source of the display scale.
	 * @param alphaOnly <code>true</code> to stream colour bytes, <code>false</code> to stream alpha only.
	 */
	public RowStream(StreamOpener parent, GraphicsPath drawable, PrintDriver caller, boolean alphaOnly) {
		super();
		owner = parent;
		// Works on a copy, so the tile translations below never touch the caller's path.
		this.drawable = new DrawState((DrawState)drawable);
		this.scale = caller.getX();
		this.alphaOnly = alphaOnly;

		// Get parameters of the drawable
		bounds = StreamOpener.buildSpec(drawable);
		
		// Project image onto a new surface sized to the exact pixel bounds
		int pixelBoundsWidth = (int)bounds.getWidth(), pixelBoundsHeight = (int)bounds.getHeight();
		
		// Update pixel buffer
		rowPixels = new int[pixelBoundsWidth];
		
		// Translate drawable to minx/miny
		AffineMatrix tileTransform = (this.drawable.getTransform()!=null) ? this.drawable.getTransform() : new AffineMatrix();
		// Shifts the path so the top-left corner of its bounds lands on pixel 0,0 of the tile.
		tileTransform.translate(-bounds.getLeft(), -bounds.getTop(), true);
		this.drawable.applyTransform(tileTransform);
		
		// Tile height is limited by the bitmap budget
		int tileRows = Math.max(1, ColorProfileHolder.getColorSpace().getPixelCount()/(pixelBoundsWidth*4));
		tileDims = new IntDimension(pixelBoundsWidth, Math.min(tileRows, pixelBoundsHeight));
		// The negative start puts row 0 past the current tile, so the first read renders a tile.
		tileTop = -tileDims.height;	// Trigger first time
	}
	
	// Methods: InputStream
	
	/** Returns the next byte or figures out that we're done and returns <code>-1</code>. */
	@Override
	public final int read() {
		int height = (int)bounds.getHeight();
		// A new row is fetched only at the start of a pixel and of a row; once every row has been
		// read, -1 is returned from then on.
		return (rowIndex<height && (tileColumn!=0 || byteIndex!=0 || renderNextRow())) ? nextByte() : -1;
	}

	/** {@inheritDoc} */
	@Override
	public final void close() {
		tileRenderer = null;
		if (tileBitmap!=null) tileBitmap.recycle();
	}
	
	// Methods: Core 
	
	/** Returns the next byte of the current row */
	private int nextByte() {
		int pixel = rowPixels[tileColumn], value;
		if (alphaOnly) {
			// Colour mode skips the alpha byte and emits bits 16, 8 and 0, which are red, green
			// and blue.
			if (byteIndex==0) byteIndex++;
			value = pixel >> (3-byteIndex)*8 & 0xFF; byteIndex++; // Red, green, then blue
		}
		else {
			// Alpha mode jumps straight to 4, so each pixel yields one byte.
			value = pixel >> 24 & 0xFF; byteIndex = 4;		// Alpha channel only
		}
		
		if (byteIndex==4) {
			byteIndex = 0;
			// Wrapping back to column 0 makes the next read fetch a new row.
			if (++tileColumn==tileDims.width)
				tileColumn = 0;
		}
		
		return value;
	}
	
	/**
	 * Advances to the next row, rendering the next tile when needed.
	 * 
	 * @return <code>true</code> if the row is within the image.
	 */
	private boolean renderNextRow() {
		int height = (int)bounds.getHeight();
		if (++rowIndex<height) {
			// Render the next tile
			if (rowIndex>=tileTop+tileDims.height) {
				// The last tile may reach below the bounds; those rows are never read.
				tileTop += tileDims.height;

				// The bitmap, canvas and renderer are created once, on the first tile, and reused
				// afterwards.
				if (rowIndex==0) {
					tileBitmap = Bitmap.createBitmap(tileDims.width, tileDims.height, Bitmap.Config.ARGB_8888);
					tileCanvas = new Canvas(tileBitmap);
					tileRenderer = new CanvasRenderer(tileCanvas, scale, null);
				}
				else {
					AffineMatrix tileTransform = drawable.getTransform();
					// Each later tile moves the path up by one tile height from where the previous
					// tile left it.
					tileTransform.translate(0, -tileDims.height, true);
					drawable.applyTransform(tileTransform);
				}

				// The CLEAR step leaves every pixel fully transparent before the path is drawn, so
				// nothing from the previous tile remains.
				tileCanvas.drawColor(Color.WHITE);
				tileCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				tileRenderer.drawItem(drawable);
			}
			
			// Read pixel segment
			int width = (int)bounds.getWidth();
			// The row index is taken within the current tile, not within the whole path.
			tileBitmap.getPixels(rowPixels, 0, width, 0, rowIndex-tileTop, width, 1);
			return true;
		}
		else return false;
	}

}
