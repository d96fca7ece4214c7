package unnamed;

/**
 * Tracks the current point of a path and forwards path construction operations
 * (moves, lines, curves and arcs) to a {@link GraphicsOutput} target.
 * Arc angles are passed in 16.16 fixed-point degrees.
 */
public final class PathTracer {

	/** The current point of the path. */
	private int currentX, currentY;

	private static int serial=0;
	
	/** The target graphics engine for the tracer.*/
	private GraphicsOutput target;

	/**
	 * @param target the output that receives the path operations
	 */
	public PathTracer(GraphicsOutput target) {
		this.target = target;
	}

	/**
	 * Gets a PrecisePoint holding the current point of the path.
	 *
	 * @return PrecisePoint
	 */
	public final PrecisePoint getCurrentPoint() {
		return (new PrecisePoint(currentX, currentY));
	}

	/**
	 * Emits a relative moveto and advances the current point.
	 *
	 * @param x int - relative X increment.
	 * @param y int - relative Y increment.
	 */
	public final void relMoveTo(int x, int y) {
		// The target gets the increment as given; only the tracked point is kept absolute, as a
		// running int sum.
		target.rMoveTo(x, y);
		currentX += x;
		currentY += y;
		DebugLog.logf(0, "%d %d rmoveto, ending at (%d,%d)\n", x, y, currentX, currentY);
	}

	/**
	 * Emits a relative lineto and advances the current point.
	 *
	 * @param x int - relative X increment associated with the path point being added.
	 * @param y int - relative Y increment associated with the path point being added.
	 */
	public final void relLineTo(int x, int y) {
		target.rLineTo(x, y);
		currentX += x;
		currentY += y;
		DebugLog.logf(0, "%d %d rlineto, ending at (%d,%d)\n", x, y, currentX, currentY);
	}

	/**
	 * Emits a relative curveto and advances the current point by the end point offset.
	 *
	 * @param x1 int - relative X of the first control point.
	 * @param y1 int - relative Y of the first control point.
	 * @param x2 int - relative X of the second control point.
	 * @param y2 int - relative Y of the second control point.
	 * @param x3 int - relative X of the end point.
	 * @param y3 int - relative Y of the end point.
	 */
	public final void relCurveTo(int x1, int y1, int x2, int y2, int x3, int y3) {
		// Only the end-point offset (x3, y3) advances the current point; the control offsets do
		// not.
		target.rCurveTo(x1, y1, x2, y2, x3, y3);
		currentX += x3;
		currentY += y3;
		DebugLog.logf(
			0,
			"%d %d .. .. rcurveto, ending at (%d,%d)\n",
			x1,
			y1,
			currentX,
			currentY);
	}
	
	/**
	 * Emits a moveto with output temporarily enabled, then restores the previous output setting.
	 *
	 * @param x int - X of the new current point.
	 * @param y int - Y of the new current point.
	 */
	public final void moveTo(int x, int y) {
		// The moveto must reach the output even while output is suppressed. The flag is cleared
		// for this one call and the caller's setting is put back afterwards. The current point is
		// updated either way.
		boolean oldSetting=target.outputDisabled();
		target.suppress(false);
		target.moveTo(x, y);
		target.suppress(oldSetting);
		currentX = x;
		currentY = y;
		DebugLog.logf(0, "%d %d moveto, ending at (%d,%d)\n", x, y, currentX, currentY);
	}

	/**
	 * Emits a lineto with output temporarily enabled, then restores the previous output setting.
	 *
	 * @param x int - X of the line end point.
	 * @param y int - Y of the line end point.
	 */
	public final void lineTo(int x, int y){
		// Same temporary override as moveTo: the lineto is always emitted, then the previous
		// setting returns.
		boolean oldSetting=target.outputDisabled();
		target.suppress(false);
		target.lineTo(x, y);
		target.suppress(oldSetting);
		currentX = x;
		currentY = y;
		DebugLog.logf(0, "%d %d lineto, ending at (%d,%d)\n", x, y, currentX, currentY);
	}
	
	/**
	 * Emits a curveto and moves the current point to the curve's end point.
	 *
	 * @param x1 int - X value of the first control point.
	 * @param y1 int - Y value of the first control point.
	 * @param x2 int - X value of the second control point.
	 * @param y2 int - Y value of the second control point.
	 * @param x3 int - X value of the end point.
	 * @param y3 int - Y value of the end point.
	 */
	public final void curveTo(int x1, int y1, int x2, int y2, int x3, int y3) {

		// Unlike moveTo and lineTo, this does not override suppressed output.
		target.curveTo(x1, y1, x2, y2, x3, y3);
		currentX = x3;
		currentY = y3;
		DebugLog.logf(0, "%d %d .. .. curveto, ending at (%d,%d)\n", x1, y1, currentX, currentY);
	}

	/**
	 * Emits a quadratic curve as a curveto whose second control point equals the end point.
	 *
	 * @param x1 int - X value of the control point.
	 * @param y1 int - Y value of the control point.
	 * @param x2 int - X value of the end point.
	 * @param y2 int - Y value of the end point.
	 */
	public final void quadBezierTo(int x1, int y1, int x2, int y2) {
		// The end point also serves as the second control point.
		target.curveTo(x1, y1, x2, y2, x2, y2);
		currentX = x2;
		currentY = y2;
		DebugLog.logf(0, "%d %d .. .. quadbezierto, ending at (%d,%d)\n", x1, y1, currentX, currentY);
	}

	/**
	 * Emits an elliptical arc starting at the current point and moves the current point to the arc's end.
	 * The ellipse is drawn as a circle of radius width in a coordinate system scaled by height/width in Y.
	 *
	 * @param width int - horizontal radius.
	 * @param height int - vertical radius.
	 * @param startAngle int - start angle, 16.16 fixed-point degrees.
	 * @param extent int - sweep angle, 16.16 fixed-point degrees; negative sweeps use arc, others arcn.
	 */
	public final void ellipticalArc(int width, int height, int startAngle, int extent) {
		double startX = currentX;
		double startY = currentY;
		// Angles become degrees and are taken as 360 minus the given value, which reverses the
		// turning direction. That is why a negative extent maps to arc and any other to arcn
		// below. Example: startAngle 0x5A0000 (90°) gives angleStart 270.
		double angleStart = 360.0 - startAngle / 65536.0;
		double angleEnd = 360.0 - (startAngle + extent) / 65536.0;
		// The sweep is taken before the wrap below, so it keeps its full size even if an angle is
		// shifted by 360.
		double sweep = angleEnd - angleStart;
		// One 360° step brings values just outside ±360 back into range. These angles feed only
		// cos/sin and the log.
		if (angleStart < -360.0) {
			angleStart += 360.0;
		}
		if (angleStart > 360.0) {
			angleStart -= 360.0;
		}
		if (angleEnd < -360.0) {
			angleEnd += 360.0;
		}
		if (angleEnd > 360.0) {
			angleEnd -= 360.0;
		}
		double startRad = Math.toRadians(angleStart);
		double endRad = Math.toRadians(angleEnd);
		double cosStart = Math.cos(startRad);
		double sinStart = Math.sin(startRad);
		double cosEnd = Math.cos(endRad);
		double sinEnd = Math.sin(endRad);
		// Ratio of vertical to horizontal radius. The arc is drawn on a circle of radius width,
		// with Y divided by this ratio. A width of 0 makes it infinite or NaN, which is why
		// nothing is emitted for it further down.
		double r = (double) height / width;
		double yScaled = startY / r;
		// Maps each ellipse angle to the circle's angle in the scaled space. Example: r = 0.5 (100
		// wide, 50 high) turns 45° into atan2(1.414, 0.707) ≈ 63.4°.
		double asRad = Math.atan2(sinStart / r, cosStart);
		double aeRad = Math.atan2(sinEnd / r, cosEnd);
		double asScaled = Math.toDegrees(asRad);
		double aeDegrees = Math.toDegrees(aeRad);
		// Start and end coincide after scaling: keep the full sweep.
		double aeScaled = Math.abs(aeDegrees - asScaled) < 0.01 ? aeDegrees + sweep : aeDegrees;
		double cosAs = Math.cos(asRad);
		double sinAs = Math.sin(asRad);
		double cosAe = Math.cos(aeRad);
		double sinAe = Math.sin(aeRad);
		double dx = width * cosAs;
		double dy = width * sinAs;
		// Center of the circle in the scaled coordinate system.
		double centerX = startX - dx;
		// Y grows downward, so the sine term is added for the center and subtracted for the end
		// point.
		double centerY = yScaled + dy;
		// The end point is brought back to unscaled space by multiplying Y by r. It is stored
		// before the width check, so a zero-width call still moves the tracked point.
		currentX = (int) MetricMath.identity(width * cosAe + centerX);
		currentY = (int) MetricMath.identity((centerY - sinAe * width) * r);
		centerX = MetricMath.identity(centerX);
		centerY = MetricMath.identity(centerY);
		double scale = MetricMath.identity(r);
		aeScaled = MetricMath.identity(aeScaled);
		asScaled = MetricMath.identity(asScaled);
		DebugLog.logf(0, "XA w,h=(%d,%d) ", width, height);
		DebugLog.logf(0, "r=w=%.1f asScaled=%.1f aeScaled=%.1f ", (double) width, asScaled, aeScaled);
		DebugLog.logf(0, "as=%.1f ae=%.1f scale=(1,%.4f)\n", angleStart, angleEnd, scale);
		DebugLog.logf(0, "sp=(%d,%d), ds=(%d,%d) ", (int) startX, (int) startY, (int) dx, (int) dy);
		DebugLog.logf(0, "o=(%d,%d) ep=(%d,%d)\n", (int) centerX, (int) (centerY * scale), currentX, currentY);

		// Checked after the current point is updated and before any output.
		if (width == 0) {
			DebugLog.log(0, "width == 0 in XA\n");
			return;
		}
		// Scaling Y by r turns the circle into the ellipse. The matrix is saved first and restored
		// after the arc, so later path operations use the unscaled space.
		if (scale != 1.0) {
			target.saveMatrix("CTM");
			target.scale(1.0, scale);
		}
		if (extent < 0)
			target.arc(centerX, centerY, width, asScaled, aeScaled);
		else
			target.arcn(centerX, centerY, width, asScaled, aeScaled);
		if (scale != 1.0)
			target.restoreMatrix("CTM");
	}

	/**
	 * Emits an elliptical quarter-arc from the current point to (x, y), turning horizontally.
	 * Falls back to a plain lineto when the points share an X or Y value.
	 *
	 * @param x int - X of the end point.
	 * @param y int - Y of the end point.
	 */
	public final void quadArcHorizontal(int x, int y) {
		// The guard keeps r and scale nonzero; a quarter arc needs the points to differ in both X
		// and Y.
		if (x != currentX && y != currentY) {
			int r = Math.abs(x - currentX);
			// Example: from (0,0) to (100,50) gives r = 100 and scale 0.5. In the scaled space the
			// arc is tangent at the corner (100,0) and ends at (100,100), a quarter circle of
			// radius 100.
			double scale = Math.abs((double) (y - currentY) / r);
			scale = MetricMath.identity(scale);
			if (scale != 1.0) {
				target.saveMatrix("CTM");
				target.scale(1.0, scale);
			}
			int ty = (int) MetricMath.identity(currentY / scale);
			int ay = (int) MetricMath.identity((double) y / scale);
			int ax = x;
			// The corner at (x, current Y) makes the path leave horizontally and arrive
			// vertically.
			target.arct(ax, ty, ax, ay , r);

			if (scale != 1.0)
				target.restoreMatrix("CTM");
			DebugLog.logf(0, "QX from (%d,%d) ", currentX, currentY);
			DebugLog.logf(0, "/w scale(1,%f), ", scale);
			DebugLog.logf(0, "%d %d %d %d ", x, (int) (currentY / scale), x, (int) (y / scale));
			currentX = x;
			currentY = y;
			DebugLog.logf(0, "r=%d arct, ending at (%d,%d)\n", r, currentX, currentY);

		} else {
			target.lineTo(x, y);
			currentX = x;
			currentY = y;
		}
	}

	/**
	 * Emits an elliptical quarter-arc from the current point to (x, y), turning vertically.
	 * Falls back to a plain lineto when the points share an X or Y value.
	 *
	 * @param x int - X of the end point.
	 * @param y int - Y of the end point.
	 */
	public final void quadArcVertical(int x, int y) {
		if (x != currentX && y != currentY) {
			// X and Y swap roles: the radius is the vertical distance and X is scaled instead.
			// Example: from (0,0) to (50,100) gives r = 100, scale 0.5 and corner (0,100), so the
			// path leaves vertically.
			int r = Math.abs(y - currentY);
			double scale = Math.abs((double) (x - currentX) / r);
			scale = MetricMath.identity(scale);
			if (scale != 1.0) {
				target.saveMatrix("CTM");
				target.scale(scale, 1.0);
			}
			int tx = (int) MetricMath.identity(currentX / scale);

			int ax = (int) MetricMath.identity((double) x / scale);
			int ay = y;
			target.arct(tx, ay, ax, ay, r);

			if (scale != 1.0)
				target.restoreMatrix("CTM");
			DebugLog.logf(0, "QY from (%d,%d) ", currentX, currentY);
			DebugLog.logf(0, "/w scale(%f,1), ", scale);
			DebugLog.logf(0, "%d %d %d %d ", (int) (currentX / scale), y, (int) (x / scale), y);
			currentX = x;
			currentY = y;
			DebugLog.logf(0, "r=%d arct, ending at (%d,%d)\n", r, currentX, currentY);
		} else {
			target.lineTo(x, y);
			currentX = x;
			currentY = y;
		}

	}

	/**
	 * Emits an elliptical arc around the center (x, y), drawn in a coordinate system scaled by h/w in Y.
	 *
	 * @param x int - center X
	 * @param y int - center Y
	 * @param w int - horizontal radius
	 * @param h int - vertical radius
	 * @param a1 int - start angle, 16.16 fixed-point degrees
	 * @param a2 int - sweep angle, 16.16 fixed-point degrees; negative sweeps use arcn
	 */
	public final void elliptical(int x, int y, int w, int h, int a1, int a2) {
		// Same scaling as ellipticalArc, but angles keep their sign, so a negative a2 maps to
		// arcn. The center is given, so only Y is divided by r and X stays as passed.
		double r = (double) h / w;
		double as = a1 / 65536.0;
		as = Math.toRadians(as);
		// The end angle is start plus sweep. atan2 below returns values in (-180, 180], so a sweep
		// of a whole turn gives the same scaled angle as its start.
		double ae = as + Math.toRadians((double) a2 / 65536);
		double z = Math.cos(as);
		double s = Math.sin(as) / r;
		double qx = Math.cos(ae);
		double qy = Math.sin(ae) / r;
		double asScaled = Math.atan2(s, z);
		double aeScaled = Math.atan2(qy, qx);
		asScaled = Math.toDegrees(asScaled);
		aeScaled = Math.toDegrees(aeScaled);
		double yScaled = (double) y / r;
		yScaled = MetricMath.identity(yScaled);
		aeScaled = MetricMath.identity(aeScaled);
		asScaled = MetricMath.identity(asScaled);
		double scale = MetricMath.identity(r);
		DebugLog.logf(0, "AE x,y=(%d,%d) w,h=(%d,%d) ", x, y, w, h);
		DebugLog.logf(0, "as=%.1f ae=%.1f r=w=%.1f ", asScaled, aeScaled, (double) w);
		DebugLog.logf(0, "scale=(1,%.4f)\n", scale);

		// With w 0 the values above may be infinite or NaN, so the method returns before any
		// output.
		if (w == 0) {
			DebugLog.log(0, "width == 0 in AE\n");
			return;
		}
		if (scale != 1.0) {
			target.saveMatrix("CTM");
			target.scale(1.0, scale);
		}
			if (a2 < 0)
				target.arcn(x, yScaled, w, asScaled, aeScaled);
			else
				target.arc(x, yScaled, w, asScaled, aeScaled);

		if (scale != 1.0)
			target.restoreMatrix("CTM");
	}

	/**
	 * Like {@link #elliptical}, but first moves to the arc's start point.
	 *
	 * @param x int - center X
	 * @param y int - center Y
	 * @param w int - horizontal radius
	 * @param h int - vertical radius
	 * @param a1 int - start angle, 16.16 fixed-point degrees
	 * @param a2 int - sweep angle, 16.16 fixed-point degrees; negative sweeps use arcn
	 */
	public final void lineArc(int x, int y, int w, int h, int a1, int a2) {
		double r;
		r = (double) h / w;
		double yScaled = y / r;

		double as = a1 / 65536.0;
		as = Math.toRadians(as);
		double ae = as + Math.toRadians((double) a2 / 65536);

		double z = Math.cos(as);
		double s = Math.sin(as) / r;
		double qx = Math.cos(ae);
		double qy = Math.sin(ae) / r;

		double asScaled = Math.atan2(s, z);
		double aeScaled = Math.atan2(qy, qx);

		asScaled = Math.toDegrees(asScaled);
		aeScaled = Math.toDegrees(aeScaled);

		double mx1, my1;
		// Start point on the circle in the scaled space. The sine is subtracted because Y grows
		// downward.
		mx1 = x + w * Math.cos(Math.toRadians(asScaled));
		my1 = yScaled - w * Math.sin(Math.toRadians(asScaled));
		aeScaled = MetricMath.identity(aeScaled);
		asScaled = MetricMath.identity(asScaled);
		yScaled = MetricMath.identity(yScaled);
		mx1 = MetricMath.identity(mx1);
		my1 = MetricMath.identity(my1);
		double scale = MetricMath.identity(r);
		DebugLog.logf(0, "AL from x,y=(%d,%d) w,h=(%d,%d) ", x, y, w, h);
		DebugLog.logf(0, "as=%.1f ae=%.1f r=w=%.1f ", asScaled, aeScaled, (double) w);
		DebugLog.logf(0, "scale=(1,%.4f)\n", scale);

		if (w == 0) {
			DebugLog.log(0, "width == 0 in AL\n");
			return;
		}

		if (scale != 1.0) {
			target.saveMatrix("CTM");
			target.scale(1.0, scale);
		}
		// Issued after scaling, so (mx1, my1) is read in the scaled space.
		target.moveTo((int) mx1, (int) my1);
		if (a2 < 0)
			target.arcn(x, yScaled, w, asScaled, aeScaled);
		else
			target.arc(x, yScaled, w, asScaled, aeScaled);
		if (scale != 1.0)
			target.restoreMatrix("CTM");
	}

	/**
	 * Emits a counter-clockwise arc of the ellipse inscribed in the given box, from the direction
	 * of the start point to the direction of the end point.
	 *
	 * @param left int - left edge of the box.
	 * @param top int - top edge of the box.
	 * @param right int - right edge of the box.
	 * @param bottom int - bottom edge of the box.
	 * @param start1X int - X of the point giving the start direction.
	 * @param start1Y int - Y of the point giving the start direction.
	 * @param end1X int - X of the point giving the end direction.
	 * @param end1Y int - Y of the point giving the end direction.
	 */
	public final void tangentArc(
		int left,
		int top,
		int right,
		int bottom,
		int start1X,
		int start1Y,
		int end1X,
		int end1Y) {

		// rx is the full box width here; the radius passed to arc is half of it.
		double rx = right - left;
		double ry = bottom - top;
		double r = ry / rx;
		double centerX = (double) (left + right) / 2;
		double centerY = (double) (top + bottom) / 2;

		double xa = start1X - centerX;
		// Y is negated so angles grow counter-clockwise while Y grows downward. Example: box
		// (0,0,200,100) gives r 0.5 and center (100,50). A start point of (200,0) gives xa 100, ya
		// 50, and atan2(100, 100) = 45°.
		double ya = -(start1Y - centerY);
		double asScaled = Math.atan2(ya / r, xa);
		asScaled = Math.toDegrees(asScaled);

		double xb = end1X - centerX;
		double yb = -(end1Y - centerY);
		double aeScaled = Math.atan2(yb / r, xb);
		aeScaled = Math.toDegrees(aeScaled);

		centerX = MetricMath.identity(centerX);
		// Center Y moves into the scaled space; X is unaffected by the Y-only scale.
		centerY = MetricMath.identity(centerY / r);
		aeScaled = MetricMath.identity(aeScaled);
		asScaled = MetricMath.identity(asScaled);
		double rxScaled = MetricMath.identity(rx / 2);
		double scale = MetricMath.identity(r);
		DebugLog.logf(0, "AT ltrb=[%d,%d,%d,%d] ", left, top, right, bottom);
		DebugLog.logf(0, "start=[%d,%d] end=[%d,%d] ", start1X, start1Y, end1X, end1Y);
		DebugLog.logf(0, "as=%.1f ae=%.1f r=%.1f ", asScaled, aeScaled, rxScaled);
		DebugLog.logf(0, "scale=(1,%.4f)\n", scale);

		// A zero-width box makes r infinite; this returns before any output.
		if (left == right) {
			DebugLog.logf(0, "x1==x2=%d in AT\n", left);
			return;
		}

		if (scale != 1.0) {
			target.saveMatrix("CTM");
			target.scale(1.0, scale);
		}
		target.arc(centerX, centerY, rxScaled, asScaled, aeScaled);
		if (scale != 1.0)
			target.restoreMatrix("CTM");
	}
	
	/**
	 * Like {@link #tangentArc}, but first moves to the arc's start point.
	 *
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @param start1X
	 * @param start1Y
	 * @param end1X
	 * @param end1Y
	 */
	public final void radialArc(int left, int top, int right, int bottom, int start1X, int start1Y, int end1X, int end1Y) {
		double rx = right - left;
		double ry = bottom - top;
		double r = ry / rx;
		double centerX = (double) (left + right) / 2;
		double centerY = (double) (top + bottom) / 2;
		rx = rx / 2;
		double centerYScaled = centerY / r;
		double xa = start1X - centerX;
		double ya = -(start1Y - centerY);
		double asScaled = Math.atan2(ya / r, xa);
		asScaled = Math.toDegrees(asScaled);
		double xb = end1X - centerX;
		double yb = -(end1Y - centerY);
		double aeScaled = Math.atan2(yb / r, xb);
		aeScaled = Math.toDegrees(aeScaled);
		double mx1, my1;
		// Start point on the circle in the scaled space, used by the moveto below.
		mx1 = centerX + Math.cos(Math.toRadians(asScaled)) * rx;
		my1 = centerYScaled - Math.sin(Math.toRadians(asScaled)) * rx;
		aeScaled = MetricMath.identity(aeScaled);
		asScaled = MetricMath.identity(asScaled);
		centerX = MetricMath.identity(centerX);
		centerYScaled = MetricMath.identity(centerYScaled);
		rx = MetricMath.identity(rx);
		mx1 = MetricMath.identity(mx1);
		my1 = MetricMath.identity(my1);
		double scale = MetricMath.identity(r);
		DebugLog.logf(0, "AR from (%.0f,%.0f) ", mx1, my1);
		DebugLog.logf(0, "ltrb=[%d,%d,%d,%d] ", left, top, right, bottom);
		DebugLog.logf(0, "start=[%d,%d] end=[%d,%d] ", start1X, start1Y, end1X, end1Y);
		DebugLog.logf(0, "as=%.1f ae=%.1f r=%.1f ", asScaled, aeScaled, rx);
		DebugLog.logf(0, "scale=(1,%.4f)\n", scale);

		if (left == right) {
			DebugLog.logf(0, "x1==x2=%d in AR\n", left);
			return;
		}

		if (scale != 1.0) {
			target.saveMatrix("CTM");
			target.scale(1.0, scale);
		}
			// Moving first starts the path at the arc's own start point.
			target.moveTo((int) mx1, (int) my1);
			target.arc(centerX, centerYScaled, rx, asScaled, aeScaled);
		if (scale != 1.0)
			target.restoreMatrix("CTM");
	}

	/**
	 * Like {@link #tangentArc}, but drawn clockwise (arcn).
	 *
	 * @param left int
	 * @param top int
	 * @param right int
	 * @param bottom int
	 * @param start1X int
	 * @param start1Y int
	 * @param end1X int
	 * @param end1Y int
	 */
	public final void tangentArcReversed(int left, int top, int right, int bottom, int start1X, int start1Y, int end1X, int end1Y) {

		double rx = right - left;
		double ry = bottom - top;
		double r = ry / rx;
		double centerX = (double) (left + right) / 2;
		double centerY = (double) (top + bottom) / 2;

		double xa = start1X - centerX;
		double ya = -(start1Y - centerY);
		double asScaled = Math.atan2(ya / r, xa);
		asScaled = Math.toDegrees(asScaled);

		double xb = end1X - centerX;
		double yb = -(end1Y - centerY);
		double aeScaled = Math.atan2(yb / r, xb);
		aeScaled = Math.toDegrees(aeScaled);

		centerX = MetricMath.identity(centerX);
		centerY = MetricMath.identity(centerY / r);
		aeScaled = MetricMath.identity(aeScaled);
		asScaled = MetricMath.identity(asScaled);
		double rxScaled = MetricMath.identity(rx / 2);
		double scale = MetricMath.identity(r);
		DebugLog.logf(0, "WA ltrb=[%d,%d,%d,%d] ", left, top, right, bottom);
		DebugLog.logf(0, "start=[%d,%d] end=[%d,%d] ", start1X, start1Y, end1X, end1Y);
		DebugLog.logf(0, "as=%.1f ae=%.1f r=%.1f ", asScaled, aeScaled, rxScaled);
		DebugLog.logf(0, "scale=(1,%.4f)\n", scale);

		if (left == right) {
			DebugLog.logf(0, "x1==x2=%d in WA\n", left);
			return;
		}

		if (scale != 1.0) {
			target.saveMatrix("CTM");
			target.scale(1.0, scale);
		}
		// Same as tangentArc except for the clockwise arcn.
		target.arcn(centerX, centerY, rxScaled, asScaled, aeScaled);
		if (scale != 1.0)
			target.restoreMatrix("CTM");
	}

	/**
	 * Like {@link #radialArc}, but drawn clockwise (arcn).
	 *
	 * @param left int
	 * @param top int
	 * @param right int
	 * @param bottom int
	 * @param start1X int
	 * @param start1Y int
	 * @param end1X int
	 * @param end1Y int
	 */
	public final void radialArcReversed(int left, int top, int right, int bottom, int start1X, int start1Y, int end1X, int end1Y) {

		double rx = right - left;
		double ry = bottom - top;
		double r = ry / rx;
		double centerX = (double) (left + right) / 2;
		double centerY = (double) (top + bottom) / 2;
		rx = rx / 2;
		double centerYScaled = centerY / r;

		double xa = start1X - centerX;
		double ya = -(start1Y - centerY);
		double asScaled = Math.atan2(ya / r, xa);
		asScaled = Math.toDegrees(asScaled);

		double xb = end1X - centerX;
		double yb = -(end1Y - centerY);
		double aeScaled = Math.atan2(yb / r, xb);
		aeScaled = Math.toDegrees(aeScaled);

		double mx1, my1;
		mx1 = centerX + Math.cos(Math.toRadians(asScaled)) * rx;
		my1 = centerYScaled - Math.sin(Math.toRadians(asScaled)) * rx;

		centerX = MetricMath.identity(centerX);
		centerYScaled = MetricMath.identity(centerYScaled);
		aeScaled = MetricMath.identity(aeScaled);
		asScaled = MetricMath.identity(asScaled);
		rx = MetricMath.identity(rx);
		mx1 = MetricMath.identity(mx1);
		my1 = MetricMath.identity(my1);
		double scale = MetricMath.identity(r);
		DebugLog.logf(0, "WR from (%.1f,%.1f) ", mx1, my1);
		DebugLog.logf(0, "ltrb=[%d,%d,%d,%d] ", left, top, right, bottom);
		DebugLog.logf(0, "start=[%d,%d] end=[%d,%d] ", start1X, start1Y, end1X, end1Y);
		DebugLog.logf(0, "as=%.1f ae=%.1f r=%.1f ", asScaled, aeScaled, rx);
		DebugLog.logf(0, "scale=(1,%.4f)\n", scale);

		if (left == right) {
			DebugLog.logf(0, "x1==x2=%d in WR\n", left);
			return;
		}
		if (scale != 1.0) {
			target.saveMatrix("CTM");
			target.scale(1.0, scale);
		}
		target.moveTo((int) mx1, (int) my1);
		// Same as radialArc except for the clockwise arcn.
		target.arcn(centerX, centerYScaled, rx, asScaled, aeScaled);
		if (scale != 1.0)
			target.restoreMatrix("CTM");
	}

}
