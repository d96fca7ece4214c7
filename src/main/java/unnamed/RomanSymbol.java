package unnamed;

/**
 * Simple structure to store symbol-value pairs for converting an int to the Roman numeral representation of the same number.
 *
 */
final class RomanSymbol {

	/** String representation. */
	public final String symbol;

	/** Value of this roman numeral. */
	public final int value;

	/**
	 * Creates a new RomanSymbol object.
	 *
	 */
	 RomanSymbol(final String sym, final int val) {
		// Both fields are final, so the shared table in UnitConverter cannot change.
		symbol = sym;
		value = val;
	}
}
