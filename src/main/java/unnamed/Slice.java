/*
 * Bounding box and frames, with four three-element int arrays allocated at construction.
 */
package unnamed;

final class Slice {
	int minX;
	int minY;
	int maxX;
	int maxY;
	int index;
	int depth;
	Frame[] frames;
	int[] colors;
	int[] weights;
	int[] biases;
	int[] scales;

	Slice() {
		colors = new int[3];
		weights = new int[3];
		biases = new int[3];
		scales = new int[3];
	}
}
