/*
 * Converts the program's geometry types (affine matrices, boxes, integer rectangles, glyph paths,
 * rectangle regions and ARGB pixel buffers) into Android graphics objects. Path conversions go
 * through PathBuilder, and toMatrix is the shared step that applies an AffineMatrix to paths and
 * regions. toMatrix, toRectF, toRect, toPath and toShapePath turn null into an identity or empty
 * result, while toPaths and toBitmap return null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

public final class GraphicsUtils
{
	/**
	 * Shared scratch array for toMatrix; only the first six slots are rewritten, so the last row
	 * stays 0, 0, 1, and this sharing is why toMatrix is synchronized.
	 */
	protected static final float[] matrixValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 1};

	public static final synchronized Matrix toMatrix(AffineMatrix m)
	{
		Matrix rv = new Matrix();
		// A null matrix yields a new Matrix, which is the identity.
		if (m != null)
		{
			// Android's order is scaleX, skewX, transX, skewY, scaleY, transY, so x' = a*x + c*y +
			// tx and y' = b*x + d*y + ty.
			matrixValues[0] = (float) m.a;
			matrixValues[1] = (float) m.c;
			matrixValues[2] = (float) m.tx;
			matrixValues[3] = (float) m.b;
			matrixValues[4] = (float) m.d;
			matrixValues[5] = (float) m.ty;

			rv.setValues(matrixValues);
		}
		return rv;
	}

	public static final RectF toRectF(BoxF box)
	{
		RectF rv = new RectF();
		if (box != null)
		{
			AffineMatrix m = box.getTransform();
			if (m != null)
			{
				// Only the top-left and bottom-right corners are mapped; min and max reorder them
				// when the transform flips an axis, e.g. scaling x by -1 turns 0..10 into -10..0.
				float[] pts = new float[] { box.getLeft(), box.getTop(), box.getRight(), box.getBottom()};
				m.transform(pts);
				float left = Math.min(pts[0], pts[2]);
				float right = Math.max(pts[0], pts[2]);
				float top = Math.min(pts[1], pts[3]);
				float bottom = Math.max(pts[1], pts[3]);
				rv.set(left, top, right, bottom);
			} else
			{
				// Without a transform, the box's position and size fields are used directly.
				rv.set(box.x, box.y, box.x + box.width, box.y + box.height);
			}
		}
		return rv;
	}

	public static final Rect toRect(IntRect intRect)
	{
		Rect rv = new Rect();
		if (intRect != null)
		{
			rv.set(intRect.xOffset, intRect.yOffset, intRect.xOffset + intRect.width, intRect.yOffset + intRect.height);
		}
		return rv;
	}

	public static final Path toPath(GlyphPath glyphPath)
	{
		PathBuilder builder = new PathBuilder(glyphPath);
		return builder.buildPath();
	}

	public static final Path[] toPaths(GlyphPath[] glyphPaths)
	{
		Path[] rv = null;
		if (glyphPaths != null)
		{
			// The result has one Path per input, in the same order; a null array returns null
			// rather than an empty array.
			rv = new Path[glyphPaths.length];
			int count = 0;
			for (final GlyphPath glyphPath : glyphPaths)
			{
				PathBuilder builder = new PathBuilder(glyphPath);
				rv[count++] = builder.buildPath();
			}
		}
		return rv;
	}

	/**
	 * Builds a path outlining the given frame, including the frame's transform.
	 */
	public static final Path toPathFromFrame(BoxF frame)
	{
		GlyphPath gp = new GlyphPath();
		gp.addBox(frame);
		// PathBuilder applies this transform after the box outline is built.
		gp.setTransform(frame.getTransform());
		PathBuilder builder = new PathBuilder(gp);
		return builder.buildPath();
	}

	public static final Path toShapePath(RectRegion region)
	{
		Path rv = new Path();
		if (region != null)
		{
			List<IntRect> rects = region.getRects();
			for (int r = 0; r < rects.size(); r++)
			{
				IntRect rect = rects.get(r);
				// Each rectangle becomes its own clockwise subpath, in list order.
				rv.addRect((float) rect.xOffset, (float) rect.yOffset, (float) (rect.xOffset + rect.width), (float) (rect.yOffset + rect.height), Path.Direction.CW);
			}

			// The region transform is applied once after all rectangles, so they are given in the
			// region's untransformed coordinates.
			Matrix rm = toMatrix(region.getTransform());
			rv.transform(rm);
		}
		return rv;
	}

	public static Bitmap toBitmap(final ArgbBitmap toMap)
	{
		Bitmap mask = null;
		if (toMap != null)
		{
			try
			{
				int width = toMap.getWidth();
				int height = toMap.getHeight();
				int[] pixels = new int[width * height];
				// Rows are read with a stride equal to the width, so a 100 by 50 bitmap fills 5000
				// ints with no padding.
				toMap.getPixels(pixels, width, 0, width, height);
				mask = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
			} catch (Exception e)
			{
				// Any Exception here is logged and null is returned; Errors propagate.
				ApplicationLog.error(e);
			}
		}
		return mask;
	}
}
