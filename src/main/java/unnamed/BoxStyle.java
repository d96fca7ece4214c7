/*
 * Looks up a stroke for side 0 to 3 through findBorder, trying defaultBorders first and then
 * alternateBorders. Each getter reads one field of that stroke and yields false or 0 when no
 * stroke is found.
 */
package unnamed;

public final class BoxStyle {
	public Stroke[] alternateBorders;
	public Stroke[] defaultBorders;

	public BoxStyle() {
		defaultBorders = new Stroke[4];
	}

	public final boolean hasBorder(byte side, boolean mode) {
		var border = this.findBorder(side, mode);
		return border != null ? border.dashed : false;
	}

	public final int getColor(byte side, boolean mode) {
		var border = this.findBorder(side, mode);
		return border != null ? border.color : 0;
	}

	public final int getBorderWidth(byte side, boolean mode) {
		var border = this.findBorder(side, mode);
		return border != null ? border.width : 0;
	}

	public final int getOffset(byte side) {
		var border = this.findBorder(side, false);
		return border != null ? border.style : 0;
	}

	/**
	 * Sides outside 0..3 return null. When mode is set, sides 1 and 3 share alternate slot 4, and
	 * sides 0 and 2 share slot 5.
	 */
	private Stroke findBorder(byte side, boolean mode) {
		Stroke border = null;
		if (side >= 0 && side <= 3) {
			var horizontal = (side == 1 || side == 3) ? 1 : 0;
			border = defaultBorders[side];
			if (border == null && alternateBorders != null) {
				if (mode) {
					border = alternateBorders[horizontal != 0 ? 4 : 5];
				} else {
					border = alternateBorders[side];
				}
			}
		}
		return border;
	}
}
