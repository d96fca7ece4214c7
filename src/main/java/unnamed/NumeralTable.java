/*
 * Bundles four numeral string arrays, copying each non-null argument so that later changes to the
 * source arrays do not reach the table. A null argument leaves that field null.
 */
package unnamed;

final class NumeralTable {
	String[] digits;

	String[] units;

	String[] digitsFormal;

	String[] unitsFormal;

	NumeralTable(String[] digs, String[] u, String[] dF, String[] uF, byte hideConstructorMarker) {
		this(digs, u, dF, uF);
	}

	private NumeralTable(String[] digs, String[] u, String[] dF, String[] uF) {
		if (digs != null) {
			this.digits = new String[digs.length];
			System.arraycopy(digs, 0, this.digits, 0, digs.length);
		} 
		if (u != null) {
			this.units = new String[u.length];
			System.arraycopy(u, 0, this.units, 0, u.length);
		} 
		if (dF != null) {
			this.digitsFormal = new String[dF.length];
			System.arraycopy(dF, 0, this.digitsFormal, 0, dF.length);
		} 
		if (uF != null) {
			this.unitsFormal = new String[uF.length];
			System.arraycopy(uF, 0, this.unitsFormal, 0, uF.length);
		} 
	}
}
