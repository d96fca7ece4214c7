/*
 * Contract for a font style: settable bold and italic flags, decoration and fixed-width queries,
 * its face and metrics, and text width measurement.
 */
package unnamed;

public interface FontStyle2
{
  void setBold(boolean value);
  boolean isBold();
  void setItalic(boolean value);
  boolean isItalic();
  String getFamilyName();
  FontFace3 getFontFace();
  FontMetricsTable getFontMetrics();
  double getFontSize();
  int getAscent();
  int getDescent();
  boolean isUnderlined();
  boolean isStrikethrough();
  boolean isOutlined();
  boolean isFixedWidth();
  void reset();
  double measureWidth(String text, boolean x);
}
