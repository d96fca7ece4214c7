/*
 * Mutable holder of four int margins, exposed both as public fields and through getters and
 * setters; no value is checked, so negative or reversed margins are kept as given.
 */
package unnamed;

/**
 * Page margins in device pixels: left, top, right and bottom.
 */
public final class Margins {
	public int left;

	public int top;

	public int right;

	public int bottom;

	public Margins() {
	}

	public Margins(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * Copies the four values, so later changes to other do not affect this instance.
	 */
	public Margins(Margins other) {
		this(other.left, other.top, other.right, other.bottom);
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
}
