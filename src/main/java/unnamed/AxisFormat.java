/*
 * Holds an axis format's positions, counts, flags and style references, either with defaults or
 * copied from another instance. AxisSpec's copy constructor builds its own instance through the
 * copy constructor here.
 */
package unnamed;

public final class AxisFormat {
	public int left; // left
	public int top; // top
	public int right; // right
	public int gap;
	public int spacing;
	public int tickCount;
	public int lastIndex;
	public int borderWidth;
	public boolean showGrid; 
	public boolean autoScale;
	public boolean fillBackground;
	public boolean visible;
	public ImageProperties fillStyle;
	public OuterShadowHandler fontStyle;
	public GradientFillElement lineStyle;
	/** A DrawingML pattern fill (pattFill) and the chart space's rounded corners. */
	public PatternFillElement patternFill;
	public boolean roundedCorners;

	public AxisFormat() {
		left = 0;
		top = 0;
		right = 0;
		gap = 0;
		spacing = 0;
		// tickCount is the only non-zero default, at 9. roundedCorners and patternFill get no
		// explicit default, so they start as false and null.
		tickCount = 9;
		lastIndex = 0;
		borderWidth = 0;
		showGrid = false;
		autoScale = false;
		fillBackground = false;
		visible = false;
	}// AxisFormat

	/*
	 * AxisFormat::AxisFormat
	 */
	public AxisFormat(AxisFormat copyFrom) {
		
		// The defaults are set first, so a null copyFrom returns the same state as the no-argument
		// constructor.
		left = 0;
		top = 0;
		right = 0;
		gap = 0;
		spacing = 0;
		tickCount = 9;
		lastIndex = 0;
		borderWidth = 0;
		showGrid = false;
		autoScale = false;
		fillBackground = false;
		visible = false;
		
		if (copyFrom == null)
			return;

		this.left = copyFrom.left;
		this.top = copyFrom.top;
		this.right = copyFrom.right;
		this.gap = copyFrom.gap;
		this.spacing = copyFrom.spacing;
		this.tickCount = copyFrom.tickCount;
		this.lastIndex = copyFrom.lastIndex;
		this.borderWidth = copyFrom.borderWidth;
		this.showGrid = copyFrom.showGrid;
		this.autoScale = copyFrom.autoScale;
		this.fillBackground = copyFrom.fillBackground;
		this.visible = copyFrom.visible;
		// The style objects are assigned by reference, so the copy and its source share them, and
		// a change to one style shows through both.
		this.fillStyle = copyFrom.fillStyle;
		this.lineStyle = copyFrom.lineStyle;
		this.fontStyle = copyFrom.fontStyle;
		this.patternFill = copyFrom.patternFill;
		this.roundedCorners = copyFrom.roundedCorners;
		
	}// AxisFormat
	
}// AxisFormat
