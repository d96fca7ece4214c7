package unnamed;

/**
 * Holds two shape references, both null until assigned.
 */
public final class ChartHolder {
	public Shape3 textOptions;
	public Shape2 tooltip;

	public ChartHolder() {
		this.textOptions = null;
		this.tooltip = null;
	}
}
