/*
 * Maps a value at position (x, y) to another object.
 */
package unnamed;

public abstract interface PixelConverter {
	public abstract Object convert(int x, int y, Object value);
}
