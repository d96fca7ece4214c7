/*
 * Mutable record of dimensions, offsets and settings that holds a Segment array. The byte
 * constructor ignores its argument.
 */
package unnamed;

final class Block {
	int count;
	int width;
	int height;
	Segment[] segments;
	int depth;
	int flags;
	int mode;
	int prefix;
	int level;
	int quality;
	int xOffset;
	int yOffset;

	private Block() {
	}

	Block(byte b) {
		this();
	}
}
