package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One elliptical arc segment of a path, in the endpoint form: values 0-1 start point, 2-3 radii,
 * 4 x-axis rotation in degrees, 5 large-arc flag, 6 sweep flag, 7-8 end point. coords and values
 * are the same array.
 */
public final class ArcCommand {
	public final float[] values;

	public final float[] coords;

	private List<PathPoint> points;

	/**
	 * Takes the start point and the seven arc values at data[offset]; a path that holds fewer
	 * values there cannot be built (PathException).
	 */
	public ArcCommand(final PathPoint start, final float[] data, final int offset) throws PathException {
		if (offset < 0 || offset + 7 > data.length)
			throw new PathException("Arc values missing at " + offset);
		this.values = new float[9];
		this.coords = this.values;
		values[0] = start.x;
		values[1] = start.y;
		System.arraycopy(data, offset, values, 2, 7);
	}

	public final boolean isLargeArc() {
		return values[5] != 0f;
	}

	public final boolean isSweep() {
		return values[6] != 0f;
	}

	/**
	 * A set sweep flag draws the arc in the direction of increasing angles.
	 */
	public final boolean isCounterClockwise() {
		return isSweep();
	}

	/**
	 * Writes the centre of the ellipse into center and returns the number of cubic segments
	 * (one per started quarter turn). Returns 0 when the arc is a straight line: equal end points
	 * or a zero radius. Radii too small to join the end points are scaled up in values 2 and 3.
	 */
	public final int computeCenter(final float[] center) {
		final double x1 = values[0], y1 = values[1], x2 = values[7], y2 = values[8];
		double rx = Math.abs(values[2]), ry = Math.abs(values[3]);
		if ((x1 == x2 && y1 == y2) || rx == 0d || ry == 0d)
			return 0;
		final double phi = Math.toRadians(values[4]);
		final double cos = Math.cos(phi), sin = Math.sin(phi);
		final double dx = (x1 - x2) / 2d, dy = (y1 - y2) / 2d;
		final double x1p = cos * dx + sin * dy;
		final double y1p = -sin * dx + cos * dy;
		final double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
		if (lambda > 1d) {
			final double s = Math.sqrt(lambda);
			rx *= s;
			ry *= s;
		}
		values[2] = (float) rx;
		values[3] = (float) ry;
		final double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
		final double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
		double coef = Math.sqrt(Math.max(0d, num / den));
		if (isLargeArc() == isSweep())
			coef = -coef;
		final double cxp = coef * rx * y1p / ry;
		final double cyp = -coef * ry * x1p / rx;
		final double cx = cos * cxp - sin * cyp + (x1 + x2) / 2d;
		final double cy = sin * cxp + cos * cyp + (y1 + y2) / 2d;
		center[0] = (float) cx;
		center[1] = (float) cy;
		startAngle = Math.atan2((y1p - cyp) / ry, (x1p - cxp) / rx);
		double end = Math.atan2((-y1p - cyp) / ry, (-x1p - cxp) / rx);
		sweepAngle = end - startAngle;
		if (isSweep() && sweepAngle < 0d)
			sweepAngle += 2d * Math.PI;
		else if (!isSweep() && sweepAngle > 0d)
			sweepAngle -= 2d * Math.PI;
		return Math.max(1, (int) Math.ceil(Math.abs(sweepAngle) / (Math.PI / 2d) - 1e-7));
	}

	private double startAngle;

	private double sweepAngle;

	/**
	 * Like computeCenter, and also builds the cubic Bezier points of the arc, three per segment
	 * (two control points and the segment's end), for getPoints.
	 */
	public final int fillPoints(final float[] center) {
		final int segments = computeCenter(center);
		points = new ArrayList<PathPoint>();
		if (segments <= 0)
			return segments;
		final double rx = values[2], ry = values[3];
		final double phi = Math.toRadians(values[4]);
		final double cos = Math.cos(phi), sin = Math.sin(phi);
		final double step = sweepAngle / segments;
		final double k = 4d / 3d * Math.tan(step / 4d);
		double a = startAngle;
		for (int i = 0; i < segments; i++) {
			final double b = a + step;
			final double ca = Math.cos(a), sa = Math.sin(a), cb = Math.cos(b), sb = Math.sin(b);
			addPoint(ca - k * sa, sa + k * ca, rx, ry, cos, sin, center);
			addPoint(cb + k * sb, sb - k * cb, rx, ry, cos, sin, center);
			if (i == segments - 1) {
				final PathPoint end = new PathPoint();
				end.x = values[7];
				end.y = values[8];
				points.add(end);
			} else {
				addPoint(cb, sb, rx, ry, cos, sin, center);
			}
			a = b;
		}
		return segments;
	}

	private void addPoint(final double ux, final double uy, final double rx, final double ry,
			final double cos, final double sin, final float[] center) {
		final double ex = ux * rx, ey = uy * ry;
		final PathPoint p = new PathPoint();
		p.x = (float) (cos * ex - sin * ey + center[0]);
		p.y = (float) (sin * ex + cos * ey + center[1]);
		points.add(p);
	}

	/**
	 * The points built by the last fillPoints, or null before it.
	 */
	public final List<PathPoint> getPoints() {
		return points;
	}
}
