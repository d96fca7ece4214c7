/*
 * Adds metric fields and style flags to FontDefinition; the flags start false and spacing starts
 * at zero.
 */
package unnamed;

final class TextStyle3 extends FontDefinition
{

  int     ascent;
  int     descent;
  int     leading;
  int     lineHeight;
  int     w;
  int     x;

  boolean bold      = false;
  boolean italic    = false;
  boolean underline = false;
  boolean strikeout = false;
  int     spacing   = 0;
}
