/*
 * Pairs a text-options shape with a tooltip record; both start null.
 */
package unnamed;

public final class ChartHolder {
	public OfficeShape textOptions;
	public ShapeRecord tooltip;

	public ChartHolder() {
		this.textOptions = null;
		this.tooltip = null;
	}
}
