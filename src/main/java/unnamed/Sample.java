/*
 * Count plus value, weight and offset arrays, left unallocated.
 */
package unnamed;

final class Sample {
	int count;
	int[] values;
	int[] weights;
	int[] offsets;

	private Sample() {
	}

	Sample(byte b) {
		this();
	}
}
