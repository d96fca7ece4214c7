/*
 * Bounding box and Group array, left unset at construction.
 */
package unnamed;

final class Frame {
	int minX;
	int minY;
	int maxX;
	int maxY;
	Group[] groups;

	private Frame() {
	}

	Frame(byte b) {
		this();
	}
}
