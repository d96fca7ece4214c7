/*
 * Holds frame edges, spacing, tick and index counts and display flags, and AxisSpec copies it
 * through the copy constructor. By default every flag except reversed is on and tickCount is 100.
 * right has no explicit default and stays 0 unless it is copied.
 */
package unnamed;

public final class FrameBounds {

	public int top;
	public int right;
	public int bottom;
	public int gap;
	public int spacing;
	public int tickCount;
	public int lastIndex;
	public boolean showBorder;
	public boolean showGrid;
	public boolean autoScale;
	public boolean reversed;
	public boolean showAxis;

	public FrameBounds() {
		this.top = 0;
		this.bottom = 0;
		this.gap = 0;
		this.spacing = 0;
		this.tickCount = 100;
		this.lastIndex = 0;
		this.showAxis = true;
		this.showBorder = true;
		this.showGrid = true;
		this.autoScale = true;
		this.reversed = false;
	}// FrameBounds

	public FrameBounds(FrameBounds frame) {
		
		this.top = 0;
		this.bottom = 0;
		this.gap = 0;
		this.spacing = 0;
		this.tickCount = 100;
		this.lastIndex = 0;
		this.showAxis = true;
		this.showBorder = true;
		this.showGrid = true;
		this.autoScale = true;
		this.reversed = false;
		
		// A null source keeps these defaults; otherwise every field, including right, comes from
		// the source.
		if (frame == null)
			return;

		this.top = frame.top;
		this.right = frame.right;
		this.bottom = frame.bottom;
		this.gap = frame.gap;
		this.spacing = frame.spacing;
		this.tickCount = frame.tickCount;
		this.lastIndex = frame.lastIndex;
		this.showAxis = frame.showAxis;
		this.showBorder = frame.showBorder;
		this.showGrid = frame.showGrid;
		this.autoScale = frame.autoScale;
		this.reversed = frame.reversed;
		
	}// FrameBounds

}// FrameBounds
