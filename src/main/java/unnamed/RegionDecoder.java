/*
 * Declares a source that reports its size and decodes a rectangle of pixels into an int array.
 */
package unnamed;

public abstract interface RegionDecoder {
	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getBufferSize();

	public abstract int[] decodeRegion(int col, int row, int width, int height, int[] buffer, int offset, int scansize);
}
