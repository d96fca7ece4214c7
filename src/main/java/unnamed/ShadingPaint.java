/*
 * Shading paint holding an origin, a copied list of colour stops, and two lazily assigned indices.
 * Both indices draw from one static counter shared by every instance, so values are unique only
 * until reset restarts the counter. Copies keep the original's indices.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ShadingPaint extends Shape {
	/**
	 * After reset, calling getFunctionIndex then getShadingIndex on a new instance yields 0 and 1,
	 * and the next instance starts at 2.
	 */
	private static int nextId = 0;
	private int shadingIndex;
	private int functionIndex;
	private float originX;
	private float originY;
	private List stops;

	public ShadingPaint() {
		super((byte)5);
		this.shadingIndex = this.functionIndex = -1;
	}

	/**
	 * Indices are copied as they are, so a copy taken after they were assigned reports the same
	 * numbers; the stop list is copied shallowly.
	 */
	private ShadingPaint(ShadingPaint paint) {
		super(paint);
		this.shadingIndex = paint.shadingIndex;
		this.functionIndex = paint.functionIndex;
		this.originX = paint.originX;
		this.originY = paint.originY;
		this.stops = paint.stops == null ? null : new ArrayList(paint.stops);
	}

	public static final void reset() {
		nextId = 0;
	}

	/**
	 * The list is copied, so later changes to the caller's list don't affect this paint.
	 */
	public final void setStops(List stops) {
		this.stops = new ArrayList(stops);
	}

	// Indices are assigned lazily from a shared counter on first request.
	public final int getShadingIndex() {
		if(this.shadingIndex == -1) {
			this.shadingIndex = nextId++;
		}

		return this.shadingIndex;
	}

	public final int getFunctionIndex() {
		if(this.functionIndex == -1) {
			this.functionIndex = nextId++;
		}

		return this.functionIndex;
	}

	public final float getOriginX() {
		return this.originX;
	}

	public final float getOriginY() {
		return this.originY;
	}

	public final void setOriginX(float originX) {
		this.originX = originX;
	}

	public final void setOriginY(float originY) {
		this.originY = originY;
	}

	public final List getStops() {
		return this.stops;
	}

	@Override
	public final PathNode copy() {
		return new ShadingPaint(this);
	}
}
