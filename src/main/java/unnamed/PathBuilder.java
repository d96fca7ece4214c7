/*
 * Replays a GlyphPath's operation stream into an android.graphics.Path, tracking the current point
 * so horizontal, vertical and arc operations can reuse the coordinates they omit. Elliptical arcs
 * are drawn in a frame rotated to the arc's axis: setRotation turns the already-built path into
 * that frame, appendArc maps arc points with the matching transform, and buildPath rotates back
 * before applying the source transform. buildPath adds to the builder's one Path field, so
 * GraphicsUtils creates a new builder per conversion.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class PathBuilder
{
	private final Path path = new Path();
	private final GlyphPath source;
	/**
	 * Rotation matching the current frame, used to map arc points into it.
	 */
	private final AffineMatrix transform = new AffineMatrix();
	/**
	 * Degrees by which the path's content is currently turned; 0 means the source's own frame.
	 */
	private float rotation;

	PathBuilder(final GlyphPath glyphPath)
	{
		this.source = glyphPath;
	}


	final Path buildPath()
	{
		if (this.source != null)
		{
			// A winding rule of 1 selects even-odd filling; every other value selects nonzero
			// winding.
			this.path.setFillType(source.getWindingRule() == 1 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);

			// rewind restarts the operation cursor so the loop begins at the first operation.
			source.rewind();
			try
			{
				byte op;
				float[] data = source.getCoordinates();
				// Current point, used by operations that omit a coordinate and as the arc's start.
				PathPoint lastPoint = new PathPoint();

				// op 10 ends the path
				while ((op = source.nextOp()) != 10)
				{
					// Index into data where this operation's coordinates begin.
					int idx = source.getCoordinateIndex();

					// arc
					if (op == 8)
					{
						ArcCommand arc = new ArcCommand(lastPoint, data, idx);
						appendArc(arc);
						// An arc's end point sits at values[7] and values[8], which becomes the
						// next current point.
						lastPoint.x = arc.values[7];
						lastPoint.y = arc.values[8];
					} else
					{
						// All other operations use unrotated coordinates, so any rotation left by
						// a previous arc is undone first.
						setRotation(0);
						switch (op)
						{
							// move
							case 0:
								lastPoint.x = data[idx];
								lastPoint.y = data[idx + 1];
								this.path.moveTo(lastPoint.x, lastPoint.y);
								break;

							// horizontal line
							case 3:
								lastPoint.x = data[idx];
								// Only x is read and y carries over, e.g. current point 5,7 and
								// data 12 draws to 12,7.
								this.path.lineTo(lastPoint.x, lastPoint.y);
								break;

							// vertical line
							case 4:
								lastPoint.y = data[idx];
								this.path.lineTo(lastPoint.x, lastPoint.y);
								break;

							// line
							case 2:
								lastPoint.x = data[idx];
								lastPoint.y = data[idx + 1];
								this.path.lineTo(lastPoint.x, lastPoint.y);
								break;

							// close
							case 1:
								this.path.close();
								break;

							// quadratic curve
							case 7:
							{
								// Reads the control point, then the end point: four floats.
								int dIdx = idx;
								//p2
								float x1 = data[dIdx++]; 
								float y1 = data[dIdx++];
								//p3
								float x2 = data[dIdx++];
								float y2 = data[dIdx++];
								this.path.quadTo(x1, y1, x2, y2);
								lastPoint.x = x2;
								lastPoint.y = y2;
							}
							break;

							// cubic curve
							case 5:
							{
								// Reads two control points, then the end point: six floats.
								int dIdx = idx;
								//p2
								float x1 = data[dIdx++];
								float y1 = data[dIdx++];
								//p3
								float x2 = data[dIdx++];
								float y2 = data[dIdx++];
								//p4
								float x3 = data[dIdx++];
								float y3 = data[dIdx++];
								this.path.cubicTo(x1, y1, x2, y2, x3, y3);
								lastPoint.x = x3;
								lastPoint.y = y3;
							}
							break;

							default:
								// An unknown operation aborts the build with this exception, which
								// the PathException catch below does not handle.
								throw new UnsupportedOperationException("Not supported yet.");
						}
					}
				}

				Matrix rm = GraphicsUtils.toMatrix(source.getTransform());
				//undo the rotation applied while building arcs, then apply the source transform
				rm.preRotate(-rotation);
				this.path.transform(rm);

			} catch (PathException e)
			{
				ApplicationLog.error(e);
				// On a path error the partial outline is dropped and an empty path is returned.
				this.path.reset();
			}
		}
		return this.path;
	}

	private final void appendArc(final ArcCommand arc)
	{
		float[] startPointInfo = new float[2];
		// computeCenter fills startPointInfo with the centre the oval is built around and returns
		// a segment count; zero or less falls back to a straight line.
		int numSegments = arc.computeCenter(startPointInfo);
		if (numSegments > 0)
		{
			// a and b are the x and y radii, and endRot is the arc's axis angle with its sign
			// flipped.
			float a = Math.abs(arc.values[2]);
			float b = Math.abs(arc.values[3]);
			float endRot = -arc.values[4];
			float diff = endRot - rotation;
			// With equal radii the arc is circular, so the frame is left as it is.
			if (a != b)
			{
				// Example: from rotation 0, an angle of -45 gives endRot 45, which rotates the
				// frame; -90 gives endRot 90, a quarter turn, so the radii are swapped instead and
				// the frame stays put.
				if (((diff) % 90) != 0.0f)
				{
					//non 90 degree changes are interpreted as rotation changes
					setRotation(endRot);
				} else if (((diff) % 180) != 0.0f)
				{
					//90 degree rotation.  we swap out the a and b
					float t = a;
					a = b;
					b = t;
				}
			}


			// The start (values 0 and 1), end (values 7 and 8) and centre are mapped into the
			// current frame so the oval can be axis-aligned there.
			float[] start = transform.transformPoints(arc.values, 0, 2);
			float[] end = transform.transformPoints(arc.values, 7, 2);
			transform.transform(startPointInfo);
			// Dividing by the radii gives the ellipse's parametric angle rather than the plain
			// geometric one.
			float startAngle = (float) Math.toDegrees(Math.atan2((start[1] - startPointInfo[1]) / b, (start[0] - startPointInfo[0]) / a));
			float endAngle = (float) Math.toDegrees(Math.atan2((end[1] - startPointInfo[1]) / b, (end[0] - startPointInfo[0]) / a));
			RectF oval = new RectF(startPointInfo[0] - a, startPointInfo[1] - b, startPointInfo[0] + a, startPointInfo[1] + b);

			// The sweep is then turned in the direction isSweep asks for: start 10 and end 350
			// give 340, which becomes -20 when isSweep is false; a negative difference gains 360
			// when it is true.
			diff = (endAngle - startAngle);

			if (diff < 0)
			{
				if (arc.isSweep())
				{
					diff += 360f;
				}
			} else
			{
				if (!arc.isSweep())
				{
					diff -= 360f;
				}
			}

			// arcTo adds a line from the current point to the arc's start if they differ.
			path.arcTo(oval, startAngle, diff);
		} else
		{
			setRotation(0);
			path.lineTo(arc.values[7], arc.values[8]);
		}
	}


	private final void setRotation(float rot)
	{
		if (rotation != rot)
		{
			Matrix m = new Matrix();
			// Turns the existing path by the difference between the new and old angle, e.g. going
			// from 30 to 45 turns it by 15 degrees, so all content stays in one frame.
			m.postRotate(-rotation + rot);
			path.transform(m);
			transform.reset();
			transform.rotate(rot, true);
			rotation = rot;
		}
	}

}
