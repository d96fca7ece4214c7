/*
 * Offset and length arrays, with a count and a total.
 */
package unnamed;

final class Row {
	int[] offsets;
	int count;
	int[] lengths;
	int total;

	private Row() {
	}

	Row(byte b) {
		this();
	}
}
