package unnamed;

/**
 * A fallback glyph: the font that has it, that font's data for the request, and the code.
 */
public final class FallbackGlyph {
	private final ShortDataSource source;
	private final FontData block;
	private final int code;

	public FallbackGlyph(ShortDataSource source, FontData block, int code) {
		this.source = source;
		this.block = block;
		this.code = code;
	}

	public ShortDataSource getSource() {
		return source;
	}

	public FontData getBlock() {
		return block;
	}

	public int getCode() {
		return code;
	}
}
