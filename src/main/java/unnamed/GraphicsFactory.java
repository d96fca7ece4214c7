/*
 * Factory for text elements, paths, shape containers, path nodes and stroke styles. A path can be
 * made from edge and radius values, an ellipse with start and sweep, an IntRect, or a PathNode
 * with a StrokeStyle. A node can be made from a ByteSource with bounds or a box, a transform with
 * a child list, a colour, or flags with an opacity.
 */
package unnamed;

import java.util.List;

public interface GraphicsFactory 
{
	TextElement createText ();

	GraphicsPath createPath ();

	ShapeContainer createGroup ();

	PathNode createNodeWithBounds (ByteSource details, IntRect bounds, float minX, float minY, float maxX, float maxY);

	PathNode createNode (ByteSource details, BoxF box);

	PathNode createNodeWithTransform (AffineMatrix matrix, List children);

	GraphicsPath createPathFromValues (int left, int top, int right, int bottom, int radiusX, int radiusY);

	GraphicsPath createStrokedPath (PathNode style, StrokeStyle extStyle);

	StrokeStyle createStrokeStyle (float width, int linecap, int miterLimit, int dashPhase, int[] dashes, int dashCount);

	ShapeContainer copyGroup (ShapeContainer otherGroup);

	GraphicsPath createEllipsePath (int top, int left, int bottom, int right, int start, int sweep);

	GraphicsPath createPathFromShape (IntRect shape);

	PathNode createColorNode (int color);

	ShapeContainer createGroupFromCurve (BoxF curve);

	PathNode createNodeFromScalar (int flags, float opacity);
}
