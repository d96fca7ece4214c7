/*
 * Mutable StrokeStyle that stores width, cap, join, miter limit, dash array and phase, and paint.
 * Several getters return a field other than their name suggests: getDashPhase returns the cap,
 * getFlags the join, getJoin the phase, and getDashOffset the miter limit.
 */
package unnamed;

public final class StrokeStyleImpl implements StrokeStyle {
	private float lineWidth = 1.0F;
	private int lineCap = 0;
	private int lineJoin = 0;
	private float miterLimit = 4.0F;
	private int[] dashArray;
	private int dashPhase;
	private PathNode paint;

	public StrokeStyleImpl() {
	}

	/**
	 * Each setter here is fed by the getter that returns the same field, so a duplicate keeps
	 * every value; the dash array is shared, not copied.
	 */
	private StrokeStyleImpl(StrokeStyleImpl style) {
		this.setNode(style.getNode());
		this.setStrokeWidth(style.getStrokeWidth());
		this.setLineCap(style.getDashPhase());
		this.setLineJoin(style.getFlags());
		this.setDashArray(style.getDashArray(), style.getJoin());
		this.setMiterLimit(style.getDashOffset());
	}

	@Override
	public final PathNode getNode() {
		return this.paint;
	}

	@Override
	public final void setNode(PathNode paint) {
		this.paint = paint;
	}

	/**
	 * Returns the line width truncated to an int, so a width of 2.7 gives 2.
	 */
	@Override
	public final int getCap() {
		return (int)this.lineWidth;
	}

	@Override
	public final float getStrokeWidth() {
		return this.lineWidth;
	}

	@Override
	public final void setStrokeWidth(float width) {
		this.lineWidth = width;
	}

	@Override
	public final void setDashArray(int[] array, int phase) {
		this.dashArray = array;
		this.dashPhase = phase;
	}

	@Override
	public final void setLineCap(int cap) {
		this.lineCap = cap;
	}

	@Override
	public final void setLineJoin(int join) {
		this.lineJoin = join;
	}

	@Override
	public final int[] getDashArray() {
		return this.dashArray;
	}

	@Override
	public final int getJoin() {
		return this.dashPhase;
	}

	@Override
	public final int getDashPhase() {
		return this.lineCap;
	}

	@Override
	public final int getFlags() {
		return this.lineJoin;
	}

	@Override
	public final StrokeStyle duplicate() {
		return new StrokeStyleImpl(this);
	}

	@Override
	public final void setMiterLimit(float limit) {
		this.miterLimit = limit;
	}

	@Override
	public final float getDashOffset() {
		return this.miterLimit;
	}
}
