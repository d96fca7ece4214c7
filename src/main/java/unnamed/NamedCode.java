package unnamed;

/**
 * Stored by name
 */
final class NamedCode {
	private String name;
	private int value;
	
	/**
	 * @param name
	 * @param value
	 */
	NamedCode( String name, int value ) {
		this.name = name;
		this.value = value;
	}
	
	/**
	 * Parse the command identifier
	 * @param token
	 * @return the numerical code
	 */
	static int parseCode( String token ) {
		/* Accept both named and numerical constants */
		char mark = token.charAt( 0 );
		if ( mark == '@' ) {
			return 0x10000000 | Short.parseShort( token.substring( 1 ) );
		} else if ( mark == '#' ) {
			return 0x10000000 | ( Short.parseShort( token.substring( 1 ) ) + 327 );
		} else if ( Character.isDigit( mark ) ) {	// No "+" or "-" sign
			// Only the low 16 bits are kept, so "70000" gives 4464.
			return Integer.parseInt( token ) & 0xFFFF;
		} else {	// Named variable
			for ( int index = 0; index < VmlRenderer.adjustNames.length; ++index ) {
				NamedCode entry = VmlRenderer.adjustNames[ index ];
				// Names match case-insensitively; -1 means no name matched.
				if ( entry.name.equalsIgnoreCase( token ) ) {
					return entry.value;
				}
			}
			return -1;
		}
	}
}
