/*
 * Holds one piece's cp, stream offset, encoding and property index.
 */
package unnamed;

final class Piece {
	int cp;
	int fc;
	boolean is16Bit;
	int fcLim;
	boolean startsPara;
	int prm;

	private Piece() {
		startsPara = false;
		prm = -1;
	}

	Piece(byte b) {
		this();
	}

}
