/*
 * Bounding box, row and column counts, order, flag arrays and glyph records.
 */
package unnamed;

final class Group {
	int minX;
	int minY;
	int maxX;
	int maxY;
	int rowCount;
	int colCount;
	int order;
	Flag[] leftFlags;
	Flag[] rightFlags;
	GlyphInfo[] glyphs;

	private Group() {
	}

	Group(byte b) {
		this();
	}
}
