package unnamed;

/**
 * ArgumentCounter uses the length of name to skip a matched command in the path text.
 */
final class IndexedSymbol {
	String name;
	short code;
	int number;
	
	/**
	 * @param name
	 * @param code
	 * @param position
	 */
	IndexedSymbol( String name, short code, int position ) {
		this.name = name;
		this.code = code;
		number = position;
	}
}
