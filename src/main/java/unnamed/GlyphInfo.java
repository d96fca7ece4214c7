/*
 * Per-glyph record holding bounds, metrics, a compound flag, index, contour and coordinate arrays,
 * name characters and a ProbModel.
 */
package unnamed;

final class GlyphInfo {
	RangeDecoder font;
	int minX;
	int minY;
	int maxX;
	int maxY;
	boolean isCompound;
	int advanceWidth;
	int advanceHeight;
	int leftSideBearing;
	int topSideBearing;
	int[] glyphIndices;
	int[][] contours;
	int[] xCoords;
	int[] yCoords;
	int[] flags;
	int numContours;
	char[] nameChars;
	ProbModel probModel;
	int len;

	private GlyphInfo() {
	}

	GlyphInfo(byte b) {
		this();
	}
}
