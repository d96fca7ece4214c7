package unnamed;

import java.io.InputStream;

/**
 * Opens byte streams over the pixels of rendered paths.
 */
final class StreamOpener {

	// Methods
	
	/**
	 * Opens a stream of the red, green and blue bytes of each pixel of the rendered path.
	 * 
	 * @param item
	 * @return An input stream that will pull the pixels.
	 */
	public final InputStream openUnpremultiplied(GraphicsPath item, PrintDriver parentActivity) {
		// Passing true makes RowStream emit the red, green and blue bytes of each pixel.
		return new RowStream(this, item, parentActivity, true);
	}

	/**
	 * Opens a {@link JpegPageStream} over the given path.
	 */
	public final InputStream openDirect(GraphicsPath item, PrintDriver context) {
		return new JpegPageStream(this, item, context);
	}
	
	/**
	 * Opens a stream of the alpha byte of each pixel of the rendered path.
	 * 
	 * @return An <code>InputStream</code> over the stream.
	 */
	public final InputStream openPremultiplied(GraphicsPath drawable, PrintDriver context) {
		// Passing false makes RowStream emit one alpha byte per pixel.
		RowStream output = new RowStream(this, drawable, context, false);
		return output;
	}
	
	// Methods: Bounds
	
	/** Computes the bounds of the given path. */
	public static ClipBounds toBitmapSpec(GraphicsPath drawable) {
		ClipBounds spec = buildSpec(drawable);
		return spec;
	}
	
	/**
	 * Computes the bounds of a copy of the path, giving the copy an identity transform if it has none.
	 */
	static ClipBounds buildSpec(GraphicsPath drawable) {
		// Works on a copy so the caller's path keeps its own transform; the path must be a
		// DrawState.
		DrawState outline = new DrawState((DrawState)drawable);

		AffineMatrix fitMatrix = outline.getTransform();
		// A path with no transform is given an identity one before its bounds are taken.
		if (fitMatrix==null)
			outline.applyTransform(new AffineMatrix());
		return new ClipBounds(outline.getBounds());
	}
	
}
