/*
 * Works on GraphicsPath objects. renderTo sends output to a PathSink under a transform, and the
 * three open methods return path, outline or fill streams for a PrintDriver. fillPixels writes
 * into an int array from a start point with a stride.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface PathRasterizer 
{
	boolean isReady ();

	PathSink getPathSink ();

	InputStream openPathStream (GraphicsPath path, PrintDriver surface);

	void setViewport (float maxX, float minX, RenderColorMode maxY);

	void renderTo (PathSink target, AffineMatrix transform) throws IOException;

	byte[] readBytes (ShadingPaint data, int offset, int length);

	InputStream openOutlineStream (GraphicsPath path, PrintDriver surface);

	void fillPixels (int[] pixels, int startX, int startY, int stride);

	void setDimensions (IntDimension size);

	ClipBounds getPathBounds (GraphicsPath path);

	InputStream openFillStream (GraphicsPath path, PrintDriver surface);

	void reset ();

	int getPixelCount ();
}
