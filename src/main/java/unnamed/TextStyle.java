package unnamed;

/**
 * The character or glyph codes of one text run.
 */
public final class TextStyle {
	private final int[] codes;

	public TextStyle(String text) {
		codes = new int[text.length()];
		for (int i = 0; i < codes.length; i++)
			codes[i] = text.charAt(i);
	}

	public TextStyle(IntList list) {
		codes = new int[list.getSize()];
		for (int i = 0; i < codes.length; i++)
			codes[i] = list.get(i);
	}

	/**
	 * A run of the single code.
	 */
	public TextStyle(int code) {
		codes = new int[] { code };
	}

	public int length() {
		return codes.length;
	}

	public int codeAt(int index) {
		return codes[index];
	}

	public int getCode(int index) {
		return codes[index];
	}
}
