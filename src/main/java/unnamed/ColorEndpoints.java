package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The CIEXYZTRIPLE structure contains the x, y, and z coordinates of the three colors that correspond to the red, green, and blue endpoints for a logical color space associated with a bitmap.
 */
public final class ColorEndpoints {

	/**
	 * Specifies x, y, and z coordinates of the red endpoint for a color space.
	 */
	private final CieXyz red = new CieXyz();

	/**
	 * Specifies x, y, and z coordinates of the green endpoint for a color space.
	 */
	private final CieXyz green = new CieXyz();

	/**
	 * Specifies x, y, and z coordinates of the blue endpoint for a color space.
	 */
	private final CieXyz blue = new CieXyz();

	/**
	 * Red, green, then blue, 36 bytes in all. read must use the same order.
	 */
	public final void write(ByteBuffer buffer) {
		red.write(buffer);
		green.write(buffer);
		blue.write(buffer);
	}

	public final void read(ByteSource source) throws IOException,
	FontException, ClosedStreamException {
		// The final CieXyz instances are filled in place, not replaced.
		red.read(source);
		green.read(source);
		blue.read(source);
	}
}
