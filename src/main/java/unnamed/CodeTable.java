/*
 * LZW string table indexed by code, with 4097 slots each for length, prefix code and last byte.
 */
package unnamed;

final class CodeTable {
	int[] prefixLen;
	int[] prefixCode;
	byte[] suffixByte;

	private CodeTable() {
		this.prefixLen = new int[4097];
		this.prefixCode = new int[4097];
		this.suffixByte = new byte[4097];
	}

	CodeTable(byte b) {
		this();
	}
}
