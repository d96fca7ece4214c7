/*
 * Format record for a series or one of its points, holding a mode, flags and precision plus nested
 * frame, title label, axis format and legend layout objects. The copy constructor builds each
 * non-null nested object through that type's own copy constructor, so the copy gets its own
 * top-level instances, while scalars are copied directly. A null source leaves the defaults, in
 * which every reference is null.
 */
package unnamed;

public final class AxisSpec {
	/** Index of the point this format is for (65535: the whole series). */
	public int seriesIndex;
	public int axisMode;
	public FrameBounds frame;
	public boolean showFooter;
	public AxisScale titleLabel;
	public AxisFormat axisFormat;
	public boolean showTitle;
	public GelFrame legendLayout;
	public int precision;
	public boolean showBorder;
	public boolean showGrid;
	public boolean visible;
	public boolean autoScale;
	public boolean reversed;
	/** The binary series format's 3-D bubble and shadow flags. */
	public boolean bubbles3d;
	public boolean shadow;
	/** Bytes the binary reader took for this format's record block. */
	public int length;

	public AxisSpec() {
		this.seriesIndex = 0;
		this.axisMode = 0;
		this.frame = null;
		this.showFooter = false;
		this.titleLabel = null;
		this.axisFormat = null;
		this.showTitle = false;
		this.legendLayout = null;
		this.showBorder = false;
		this.showGrid = false;
		this.autoScale = false;
		this.reversed = false;
		this.visible = false;
		// precision starts at -1 rather than 0, and the copy constructor repeats this default.
		this.precision = -1;
	}// AxisSpec

	public AxisSpec(AxisSpec axisSpec) {
		
		this.seriesIndex = 0;
		this.axisMode = 0;
		this.frame = null;
		this.showFooter = false;
		this.titleLabel = null;
		this.axisFormat = null;
		this.showTitle = false;
		this.legendLayout = null;
		this.showBorder = false;
		this.showGrid = false;
		this.autoScale = false;
		this.reversed = false;
		this.visible = false;
		this.precision = -1;
			
		if (axisSpec == null)
			return;

		this.seriesIndex = axisSpec.seriesIndex;
		this.axisMode = axisSpec.axisMode;
		// Each nested object is copied only when the source has one; otherwise the field keeps the
		// null set above.
		if (axisSpec.frame != null)
			this.frame = new FrameBounds(axisSpec.frame);
		
		if (axisSpec.titleLabel != null)
			this.titleLabel = new AxisScale(axisSpec.titleLabel);
		
		if (axisSpec.axisFormat != null)
			this.axisFormat = new AxisFormat(axisSpec.axisFormat);
		
		this.showFooter = axisSpec.showFooter;
		this.autoScale = axisSpec.autoScale;
		this.reversed = axisSpec.reversed;
		this.visible = axisSpec.visible;
		this.showTitle = axisSpec.showTitle;
		
		if (axisSpec.legendLayout != null)
			this.legendLayout = new GelFrame(axisSpec.legendLayout);
			
		this.precision = axisSpec.precision;
		this.showBorder = axisSpec.showBorder;
		this.showGrid = axisSpec.showGrid;
		// bubbles3d, shadow and length get no explicit default, so they start as false and 0 and
		// change only here, from the source.
		this.bubbles3d = axisSpec.bubbles3d;
		this.shadow = axisSpec.shadow;
		this.length = axisSpec.length;
		
	}// AxisSpec

}// AxisSpec
