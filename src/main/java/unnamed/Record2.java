/*
 * Pairs a code and length with an Entry created at construction.
 */
package unnamed;

final class Record2 {
	int code;
	int length;
	Entry entry;

	Record2() {
		entry = new Entry();
	}
}
