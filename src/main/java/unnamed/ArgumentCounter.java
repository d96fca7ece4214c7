package unnamed;

/**
 * Counts the commands and arguments of a path string
 */
final class ArgumentCounter {
	private String text;	// current string
	int matchCount;	// Number of names detected
	int argCount;	// Number of args required
	
	/**
	 * @param inText
	 */
	ArgumentCounter( String inText ) {
		text = inText;
		matchCount = 0;
		argCount = 0;
		// mark is '?' at the start and after a command, '@' or '#'. It is '0' after a number and
		// ',' after a comma.
		char mark = '?';
		for ( int index = 0; index < text.length(); ) {
			int length = VmlRenderer.measureNumberLength( text.substring( index ) );
			if ( length > 0 ) {	// Is end of number
				index += length;
				// A comma already counted the number that follows it. For example, "1,2" counts 2
				// arguments, as does ",5", where the leading comma also counts the empty field
				// before it.
				if ( mark != ',' ) {	// No break was seen in-between
					++argCount;
				}
				mark = '0';
			} else {	// separator, punctuation or command
				int next = index + 1;
				char sym = text.charAt( index );
				if ( Character.isWhitespace( sym ) ) {
					index = next;	// skip
				} else if ( sym == ',' ) {
					if ( mark == '?' ) { 
						++argCount;	// for preceding empty field
					}
					++argCount;
					mark = sym;
					index = next;
				} else if ( sym == '@' || sym == '#' ) {
					mark = '?';
					index = next;
				} else {
					IndexedSymbol out = VmlRenderer.findPathCommand( text.substring( next - 1 ) );
					if ( out != null ) {
						++matchCount;
						index = next - 1 + out.name.length();
					} else {
						// An unrecognised character is skipped one at a time and still resets
						// mark.
						index = next;
					}
					mark = '?';
				}
			}
		}
	}
}
