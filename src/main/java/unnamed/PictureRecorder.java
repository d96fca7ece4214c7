package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records rendered paths to a {@link Picture} and serialises it to a temporary file.
 */
public final class PictureRecorder implements PathSink {

	/**
	 * Null until drawShape and again after release; drawPath ignores paths while it is null.
	 */
	private CanvasPathRenderer renderer;
	
	/** Instance that tracks operations */
	private Picture picture;
	
	/** Temporary file key for the serialised picture; -1 once deleted. */
	private int cacheKey = TempFiles.createTemp();
	
	// Methods: PathSink
	
	/**
	 * Creates a new renderer around a new recording canvas with the page dimensions and fills it with white.
	 */
	@Override
	public final void drawShape(PrintPage page) {

		// Start recording
		picture = new Picture();
		// Float page dimensions are rounded to whole pixels to size the recording.
		renderer = new SerialisingCanvas(picture.beginRecording(Math.round(page.getWidth()), Math.round(page.getHeight())), page.getX(),
			"serialised");
		
		// Fill paper with white
		DrawState printFill = new DrawState();
		printFill.moveToOrigin();
		printFill.hLineTo(page.getWidth());
		printFill.vLineTo(page.getHeight());
		printFill.hLineToInt(0);
		printFill.closePath();
		printFill.addNode(new ColorPaint(Color.WHITE));
		// Drawn first, so page content recorded afterwards covers the white.
		drawPath(printFill);
	}
	
	/** {@inheritDoc} */
	@Override
	public final void drawPath(GraphicsPath item) {
		if (renderer!=null) renderer.drawItem(item);
	}
	
	/** {@inheritDoc} */
	@Override
	public final void end() {
		try {
			picture.endRecording();
	
			// Serialise
			OutputStream out = TempFiles.openOutput(cacheKey);
			try {
				picture.writeToStream(out);
				out.flush();
			} finally {
				out.close();
			}
			// Released only after the picture is written; if writing throws, the renderer is kept.
			releaseRenderer();
		} catch (Throwable t) {
			// Rethrows the original throwable unchanged, checked ones included, without wrapping
			// it.
			throw sneakyThrow(t);
		}
	}
	
	/** Draws the serialised picture, if any, onto the given canvas. */
	public final boolean drawTo(Canvas canvas) throws IOException {
		// After commit the key is -1 and nothing is drawn, yet true is still returned.
		if (cacheKey!=-1) {
			InputStream inputStream = TempFiles.openInput(cacheKey);			
			Picture picture;
			try {
				picture = Picture.createFromStream(inputStream);
			} finally {
				inputStream.close();
			}
			canvas.drawPicture(picture);
		}
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public final void commit() {
		// Resetting the key makes later drawTo calls draw nothing.
		TempFiles.delete(cacheKey); cacheKey=-1;
		releaseRenderer();
	}
	
	private void releaseRenderer() {
		if (renderer!=null) {
			renderer.flush();
			renderer = null;
		}
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so any throwable passes through as it is.
		throw (T) thrown;
	}

}
