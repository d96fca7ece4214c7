/*
 * Solid-colour paint that stores one packed ARGB int. Colours set through setColor or built from
 * three channels get their alpha byte forced to 0xFF, while four-channel input keeps its own
 * alpha. getEffectiveOpacity combines that alpha with the inherited opacity.
 */
package unnamed;

public final class ColorPaint extends Shape {
	/**
	 * Same value as 0xFF << 24, that is opaque black.
	 */
	private int color = -16777216;

	public ColorPaint() {
		super((byte)0);
	}

	public ColorPaint(int color) {
		super((byte)0);
		this.setColor(color);
	}

	ColorPaint(ColorPaint paint) {
		super(paint);
		this.color = paint.color;
	}

	public ColorPaint(int[] components) {
		super((byte)0);
		if(components.length == 4) {
			this.color = ColorUtils.packArgb(components);
		} else {
			if(components.length != 3) {
				throw new IllegalStateException("Unexpected channel count");
			}

			this.setColor(ColorUtils.packRgb(components));
		}

	}

	public final void setColor(int color) {
		this.color = color | '\uff00' << 16;
	}

	public final int getOpaqueColor() {
		return this.color | '\uff00' << 16;
	}

	public final int getRawColor() {
		return this.color;
	}

	@Override
	public final PathNode copy() {
		return new ColorPaint(this);
	}

	/**
	 * Multiplies the inherited opacity by the alpha fraction of the stored colour, then clamps the
	 * product to the range 0 to 1.
	 */
	public final float getEffectiveOpacity() {
		return Math.max(Math.min(this.getOpacity() * ColorUtils.alphaFraction(this.color), 1.0F), 0.0F);
	}
}
