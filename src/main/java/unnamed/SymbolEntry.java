package unnamed;

/**
 * A name with a signed 16-bit code, from -32768 to 32767.
 */
final class SymbolEntry {
	String name;
	short code;
	
	/**
	 * @param name
	 * @param code
	 */
	SymbolEntry( String name, short code ) {
		this.name = name;
		this.code = code;
	}
}
