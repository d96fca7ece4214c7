/*
 * Immutable offset and color of one gradient stop, bound to its owning Gradient. The copy
 * constructor takes the values from another stop but a new owner.
 */
package unnamed;

public final class GradientStop2 {
	final Gradient gradient;
	private final float offset;
	private final int color;

	GradientStop2(Gradient gradient,
			GradientStop2 original) {
		this.gradient = gradient;
		this.offset = original.offset;
		this.color = original.color;
	}

	GradientStop2(Gradient gradient, float offset, int color) {
		this.gradient = gradient;
		this.offset = offset;
		this.color = color;
	}

	public final float getOffset() {
		return this.offset;
	}

	public final int getColor() {
		return this.color;
	}
}
