package unnamed;

public final class HexFormatter {
	private HexFormatter() {
	}

	/**
	 * The low digits * 4 bits of value as upper-case hex, zero-padded to digits characters.
	 */
	public static String format(int value, int digits) {
		char[] text = new char[digits];
		for (int i = digits - 1; i >= 0; i--) {
			text[i] = Character.toUpperCase(Character.forDigit(value & 0xf, 16));
			value >>>= 4;
		}
		return new String(text);
	}
}
