package unnamed;

/**
 * The Class SeriesRenderer.
 */
abstract class SeriesRenderer {

	/** The chart. */
	ChartConverter chart;

	/** The min offset. */
	int minOffset = 0;

	/** The scale mode. */
	int scaleMode = 1;

	/** The scaler. */
	AbstractScaler scaler;

	/** The max offset. */
	int maxOffset = 2;

	/** The group index. */
	short groupIndex;

	/**
	 * Draw base.
	 */
	public abstract void drawBase();

	/**
	 * Draw point series.
	 */
	public abstract void drawSeries();

	/**
	 * Prepares the rendering internals.
	 */
	boolean prepare() {
		// The default reports success without preparing anything.
		return true;
	}

	/**
	 * Render all the graphical elements for the series data.
	 */
	public void renderAll() {

	}

	/**
	 * Creates a shape with the given bounds, widened when the draw format is
	 * rotated.
	 * 
	 * @param left
	 *            the left
	 * @param right
	 *            the right
	 * @param top
	 *            the top
	 * @param bottom
	 *            the bottom
	 * @param drawFormat
	 *            the draw format
	 * @return the shape
	 */
	public OfficeShape makeBounds(final int left, final int right, final int top, final int bottom,
			final DrawOptions drawFormat) {
		// Left and bottom never move; a rotated shape grows right and up by the same amount.
		// Flipped uses half the height over root two, so height 100 gives 35. Otherwise it uses
		// the width over root two, so width 100 gives 70.
		final OfficeShape cs = new OfficeShape();
		int r = right;
		int t = top;

		// if the draw format is rotated
		if (drawFormat.rotated) {
			// if the draw format is flipped
			if (drawFormat.flipped) {
				// compute values to add
				final double v = bottom - top;
				final double dv = v / Math.sqrt(2) / 2;

				r += (int) dv;
				t -= (int) dv;
			} else {
				// compute values to add
				final double dv = (right - left) / Math.sqrt(2);

				r += (int) dv;
				t -= (int) dv;
			}
		}
		cs.setBottom(bottom);
		cs.setLeft(left);
		cs.setRight(r);
		cs.setTop(t);
		return cs;
	}

	/**
	 * Resolve style.
	 * 
	 * @param propertyId
	 *            the property id
	 * @return the axis spec
	 */
	public AxisSpec resolveStyle(final int propertyId) {
		// Precedence is the series' spec for this property, then the series' own spec, then the
		// chart format. An index past the list, or a null entry, falls through to the next. The
		// current series must be set.
		AxisSpec axisSpec = null;

		if (this.chart.currentSeries.formats != null
				&& propertyId < this.chart.currentSeries.formats.size()) {
			axisSpec = (AxisSpec) this.chart.currentSeries.formats.get(propertyId);
		}
		if (axisSpec == null) {
			axisSpec = this.chart.currentSeries.format;
		}
		// test the chart specified format
		if (axisSpec == null) {
			axisSpec = this.chart.chartFormat;
		}
		return axisSpec;
	}

}
