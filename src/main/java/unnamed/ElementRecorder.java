/*
 * Collects clip geometry (rectangles and glyph paths merged into one ShapeContainer), plus a
 * stroke and a paint. emitPath combines them with a shape into a GraphicsPath. While recording is
 * on, each such path is appended to a list. Otherwise it goes straight to the sink, which
 * getTarget exposes as a PrintPage. Copies made with the copy constructor or copyFrom share the
 * recorded list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ElementRecorder {
	private final PrintDevice factory;
	private final PathCursor sink;
	private AffineMatrix transform;
	private ShapeContainer path;
	private StrokeStyle stroke;
	private PathNode paint;
	private StyleData clip;
	/**
	 * Chooses where emitPath sends its result: the recorded list when true, the sink when false.
	 */
	boolean recording;
	private List recorded;

	public ElementRecorder(PrintDevice factory, PathCursor sink) {
		this.factory = factory;
		this.sink = sink;
		this.recording = false;
		this.recorded = new ArrayList();
	}

	/**
	 * Duplicates the clip group and the transform, so clips added to this copy leave the source
	 * untouched. Stroke, paint, clip and the recorded list stay shared references, so paths
	 * recorded through either object land in the same list.
	 */
	public ElementRecorder(ElementRecorder copy) {
		this.factory = copy.factory;
		this.sink = copy.sink;
		this.transform = new AffineMatrix(copy.transform);
		if(copy.path != null) {
			this.path = copy.path.duplicate();
		}

		this.stroke = copy.stroke;
		this.paint = copy.paint;
		this.clip = copy.clip;
		this.recording = copy.recording;
		this.recorded = copy.recorded;
	}

	/**
	 * The path is cloned so the caller can keep changing its own instance. The first call creates
	 * the clip group, and later calls append to it, so clips accumulate until copyFrom replaces
	 * the group.
	 */
	public final void addPath(GlyphPath p) {
		GlyphPath copy = (GlyphPath)p.clone();
		if(this.path == null) {
			this.path = PrintDevice.createGroupFromPath(copy);
		} else {
			this.path.addLine(copy);
		}

	}

	public final void addRect(BoxF rect) {
		BoxF copy = new BoxF(rect);
		if(this.path == null) {
			this.path = this.factory.createGroupFromCurve(copy);
		} else {
			this.path.addArc(copy);
		}

	}

	public final void setPaint(PathNode paint) {
		this.paint = paint;
	}

	public final void setStroke(StrokeStyle stroke) {
		this.stroke = stroke;
	}

	/**
	 * Clones the shape into a new factory path and applies the current transform. It then attaches
	 * a copy of the clip group, so later clip additions don't alter paths already built.
	 */
	private GraphicsPath buildRecord(GlyphPath shape) {
		GlyphPath copy = (GlyphPath)shape.clone();
		GraphicsPath path = this.factory.createPath();
		((DrawState)path).setPath(copy);
		path.applyTransform(this.transform);
		ShapeContainer group = null;
		if(this.path != null) {
			group = this.factory.copyGroup(this.path);
		}

		// The clip is stored in user space, so undo the current transform.
		if(this.transform != null && group != null) {
			AffineMatrix inv = new AffineMatrix(this.transform);
			inv.invert();
			group.appendTransform(inv);
		}

		path.setShapeContainer(group);
		return path;
	}

	/**
	 * Stroke and paint are taken as they are at this call, so a later setPaint or setStroke
	 * doesn't affect paths already emitted.
	 */
	public final void emitPath(GlyphPath shape) {
		GraphicsPath path = this.buildRecord(shape);
		path.setStrokeStyle(this.stroke);
		path.addNode(this.paint);
		if(this.recording) {
			this.recorded.add(path);
		} else {
			this.sink.setPath(path);
		}

	}

	/**
	 * Unlike the copy constructor, this assigns references only, so both objects then share the
	 * same clip group and transform.
	 */
	public final void copyFrom(ElementRecorder other) {
		this.transform = other.transform;
		this.path = other.path;
		this.stroke = other.stroke;
		this.paint = other.paint;
		this.clip = other.clip;
		this.recording = other.recording;
		this.recorded = other.recorded;
	}

	public final void startRecording() {
		this.recording = true;
	}

	public final void stopRecording() {
		this.recording = false;
	}

	public final List getRecorded() {
		return this.recorded;
	}

	/**
	 * Throws ClassCastException if the sink given to the constructor is not a PrintPage.
	 */
	public final PrintPage getTarget() {
		return (PrintPage)this.sink;
	}
}
