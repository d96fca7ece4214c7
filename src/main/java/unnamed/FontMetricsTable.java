/*
 * Contract for a font's metrics, all held as short values: whole-face measures, per-character
 * widths and glyph presence, string extents, and underline and strikeout geometry, with setters
 * for height, width and left bearing.
 */
package unnamed;

public interface FontMetricsTable
{
  short getBBoxLeft();
  short getDescender();
  short getAscender();
  short getAvgWidth();
  short getMaxWidth();
  short getMissingWidth();
  short getFlags();
  void setHeight(short height);
  void setWidth(short width);
  short getLeading();
  short getStemWidth();
  void setLeftBearing(short leftBearing);
  short getXHeight();
  boolean hasGlyph(char c);
  short getGlyphWidth(char c);
  short getTextAscent(String text);
  short getTextDescent(String text);
  short getTextWidth(String text);
  short[] getWidths();
  short getSpaceWidth();
  short getUnderlinePosition();
  short getUnderlineThickness();
  short getStrikeoutPosition();
  short getStrikeoutThickness();
}
