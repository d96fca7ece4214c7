/*
 * Bounding box with paired A/B pitch, scale, offset, count, step, limit and shift values, plus
 * masks and Slice records.
 */
package unnamed;

final class Stripe {
	int[] table;
	int minX;
	int minY;
	int maxX;
	int maxY;
	boolean enabled;
	int pitchA;
	int pitchB;
	int scaleA;
	int scaleB;
	int offsetA;
	int offsetB;
	int countA;
	int countB;
	int stepA;
	int stepB;
	int[] deltas;
	int limitA;
	int limitB;
	int shiftA;
	int shiftB;
	int mask;
	int[] masks;
	Slice[] slices;
	int width;

	private Stripe() {
	}

	Stripe(byte b) {
		this();
	}
}
