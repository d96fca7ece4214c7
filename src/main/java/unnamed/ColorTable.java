/*
 * Entry count with parallel red, green and blue arrays, left unallocated.
 */
package unnamed;

final class ColorTable {
	int entryCount;
	int[] redValues;
	int[] greenValues;
	int[] blueValues;

	private ColorTable() {
	}

	ColorTable(byte b) {
		this();
	}
}
