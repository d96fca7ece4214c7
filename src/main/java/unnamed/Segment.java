/*
 * Bounding box, counters, sums and an array of Stripe records.
 */
package unnamed;

final class Segment {
	int id;
	int minX;
	int minY;
	int maxX;
	int maxY;
	boolean wrapped;
	int pitch;
	int bias;
	int sumA;
	int sumB;
	int countA;
	int countB;
	int ordinal;
	Stripe[] stripes;

	private Segment() {
	}

	Segment(byte b) {
		this();
	}
}
