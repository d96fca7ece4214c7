/*
 * Pairs a type code with a Header created at construction.
 */
package unnamed;

final class Entry {
	int type;
	Header header;

	Entry() {
		header = new Header((byte) 0);
	}
}
