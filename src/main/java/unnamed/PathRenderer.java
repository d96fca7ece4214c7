/*
 * Turns gradient paints into point sets for a StrokeSink. renderShape checks the shape's bounds
 * and combines the paint transform with the caller's transform. It then dispatches on paint kind
 * to an axial, radial or sweep helper. Each helper converts the colour stops into a ColorGradient
 * in list order and runs the matching solver, limited to a copy of the bounds. It passes the
 * solver output and the paint's opacity to the sink.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PathRenderer {
	final StrokeSink renderer;

	public PathRenderer(StrokeSink renderer) {
		this.renderer = renderer;
	}

	/**
	 * Draws nothing when the bounds are null or have zero width or height, or when the paint kind
	 * is anything other than 1, 2 or 3.
	 */
	public final void renderShape(GraphicsPath shape, PathNode paint, AffineMatrix transform) {
		ClipBounds bounds = shape.getBounds();

		if(bounds != null && bounds.getWidth() > 0.0F && bounds.getHeight() > 0.0F) {
			// Builds a new AffineMatrix from the paint transform, then concatenates the caller's
			// transform onto it.
			AffineMatrix paintTransform = new AffineMatrix(paint.getTransform());
			paintTransform.concat(transform);

			switch(paint.getKind()) {
				case 1:
					this.renderAxial((LinearGradient)paint, bounds, paintTransform);
					break;

				case 2:
					this.renderRadial((RadialGradientPaint)paint, bounds, paintTransform);
					break;

				case 3:
					this.renderFunction((SweepGradient)paint, bounds, paintTransform);
					break;

				default:
					break;
			}
		}
	}

	public final void renderAxial(LinearGradient shade, ClipBounds bounds, AffineMatrix transform) {
		ColorGradient gradient = new ColorGradient();

		// Stops are added in list order with their colours split into components; the shape code
		// from here on repeats in each helper.
		for(final GradientStop2 stop : (List<GradientStop2>)shade.getStops()) {
			gradient.addStop(stop.getOffset(), ColorUtils.toComponents(stop.getColor()));
		}

		// Start and end points define the gradient axis and are handed to the solver together with
		// the combined transform.
		PathPoint[] point = new PathPoint[]{shade.getStart(), shade.getEnd()};
		LinearGradientSolver solver = new LinearGradientSolver(new BoxF(bounds), gradient, shade.getSpread());

		this.renderer.emit(solver.generate(point[0], point[1], transform), shade.getOpacity());
	}

	public final void renderRadial(RadialGradientPaint shade, ClipBounds bounds, AffineMatrix transform) {
		ColorGradient gradient = new ColorGradient();

		for(final GradientStop2 stop : (List<GradientStop2>)shade.getStops()) {
			gradient.addStop(stop.getOffset(), ColorUtils.toComponents(stop.getColor()));
		}

		RadialGradientSolver solver = new RadialGradientSolver(new BoxF(bounds), gradient, shade.getSpread());
		// The single radius is passed for both radius arguments, so the gradient is generated as
		// circular around the centre, with a separate focal point.
		ArrayList points = solver.generate(shade.getCenter(), shade.getRadius(), shade.getRadius(), shade.getFocalPoint(), transform);
		this.renderer.emit(points, shade.getOpacity());
	}

	public final void renderFunction(SweepGradient shade, ClipBounds bounds, AffineMatrix transform) {
		ColorGradient gradient = new ColorGradient();

		for(final GradientStop2 stop : (List<GradientStop2>)shade.getStops()) {
			gradient.addStop(stop.getOffset(), ColorUtils.toComponents(stop.getColor()));
		}

		// A sweep gradient needs only one anchor point, the centre of the sweep.
		PathPoint[] point = new PathPoint[]{shade.getAnchor()};
		SweepGradientSolver solver = new SweepGradientSolver(new BoxF(bounds), gradient, shade.getSpread());

		this.renderer.emit(solver.generate(point[0], transform), shade.getOpacity());
	}
}
