package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The CIEXYZ structure specifies the x, y, and z coordinates of a color in the CIE XYZ space.
 */
public final class CieXyz {

	/**
	 * The x coordinate of the color.
	 */
	private int x;

	/**
	 * The y coordinate of the color.
	 */
	private int y;

	/**
	 * The z coordinate of the color.
	 */
	private int z;

	/**
	 * Twelve bytes in x, y, z order. read must consume them in the same order.
	 */
	public final void write(ByteBuffer buffer) {
		buffer.putInt(x);
		buffer.putInt(y);
		buffer.putInt(z);
	}

	public final void read(ByteSource source) throws IOException,
	FontException, ClosedStreamException {
		this.x = source.readInt();
		this.y = source.readInt();
		this.z = source.readInt();
	}
}
