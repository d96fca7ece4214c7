package unnamed;

/**
 * A border code.
 */
public final class BorderCode {
	/** Border color. */
	public int color;
	/** Border thickness -- 1/8 points. */
	public byte lineWidth;
	/** Border space. */
	public byte space;
	/** Border style. */
	public byte style;

	/** Distance of the border from the content. */
	public Measure shading;

	/** Shadow property. */
	public boolean shadow;
	/** Frame property. */
	public boolean frame;
	public boolean hidden;

	public BorderCode()
	{
		color = 0;
		lineWidth = 0;
		space = 0;
		style = 0;
		shading = null;
		shadow = false;
		frame = false;
		hidden = false;
	}

	public BorderCode(BorderCode src)
	{
		color = src.color;
		lineWidth = src.lineWidth;
		space = src.space;
		style = src.style;
		// The copy gets its own Shading object rather than sharing the one in src.
		shading = src.shading == null ? null : new Measure(src.shading);
		shadow = src.shadow;
		frame = src.frame;
		hidden = src.hidden;
	}

	/**
	 * Converts the line width, given in eighths of a point, with the given scale.
	 * @return The scaled width.
	 */
	public final int scaleLineWidth(int scale) {
		// Eighths of a point become twips (20 per point) before scaling. Width 4 at scale 600
		// gives 4.5 / 8 * 20 = 11.25 twips, then 4.6875, truncated to 4.
		return (int) UnitConverter.twipsToPoints(scale, (lineWidth + 0.5f) / 8 * 20);
	}

	/**
	 * Returns the border's distance from the content in pixels at the given resolution.
	 * @return The distance, or 0 if none is set.
	 */
	public final int getShadingValue(int resolution)
	{
		return shading != null ? shading.get(resolution) : 0;
	}

}
