package unnamed;

/**
 * Unicode character names for reports, e.g. 0x41 gives "LATIN CAPITAL LETTER A". A code point
 * without a name gives its U+ form.
 */
final class UnicodeNames {

	private UnicodeNames() {
	}

	static String getName(int codePoint) {
		String name = Character.isValidCodePoint(codePoint) ? Character.getName(codePoint) : null;
		return name != null ? name : String.format("U+%04X", codePoint);
	}
}
