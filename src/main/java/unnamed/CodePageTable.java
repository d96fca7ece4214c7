/*
 * Supplies PrinterBase with a fixed table of four character sets, each a long id paired with a
 * list of character ranges. The table is a static array built once when the class loads, and the
 * no-argument constructor hands it to the superclass, so every instance passes the same array.
 * Nothing here looks characters up; the ranges only list which characters each set covers, and how
 * they are read is decided in PrinterBase.
 */
package unnamed;

/**
 * Declared final and given no methods of its own, so all behavior comes from PrinterBase acting on
 * the array passed in.
 */
public final class CodePageTable extends PrinterBase
{

  /**
   * Takes no arguments; the whole configuration is the static codePages table below.
   */
  public CodePageTable()
  {
    // Referring to codePages before the supertype constructor has run is legal only because the
    // field is static: it is initialized when the class loads, ahead of any constructor, even
    // though it is declared later in the source. An instance field could not be used as an
    // argument to this super call.
    super(codePages);
  }

  /**
   * Four sets, in the order 123, 127, 256, 128, which is not sorted by id. Within each set the
   * ranges ascend and do not overlap. Ends written as octal escapes are Java char literals, so
   * '\241' is U+00A1. Set 127 holds every character of set 123 plus extra ranges between U+0102
   * and U+0219, and both skip '\255' between '\254' and '\256'. Set 128 lists ASCII digits and
   * punctuation but no Latin letters, alongside Greek and mathematical symbols. Sets 256 and 128
   * both reach into the private-use area, with U+F8D7–F8E4 and U+F8E5–F8FE adjacent but split
   * between them.
   */
  private static CharacterSet codePages[] = {
      new CharacterSet(123L, new CharRange[] {
          new CharRange(' ', '~'), new CharRange('\241', '\254'), new CharRange('\256', '\377'), new CharRange('\u0131', '\u0131'), new CharRange('\u0141', '\u0142'), new CharRange('\u0152', '\u0153'), new CharRange('\u0160', '\u0161'), new CharRange('\u0178', '\u0178'), new CharRange('\u017D', '\u017E'), 
          new CharRange('\u0192', '\u0192'), new CharRange('\u02C6', '\u02C7'), new CharRange('\u02D8', '\u02DD'), new CharRange('\u2013', '\u2014'), new CharRange('\u2018', '\u201A'), new CharRange('\u201C', '\u201E'), new CharRange('\u2020', '\u2022'), new CharRange('\u2026', '\u2026'), new CharRange('\u2030', '\u2030'), 
          new CharRange('\u2039', '\u203A'), new CharRange('\u2044', '\u2044'), new CharRange('\u20AC', '\u20AC'), new CharRange('\u2122', '\u2122'), new CharRange('\u2212', '\u2212'), new CharRange('\uFB01', '\uFB02')
      }), new CharacterSet(127L, new CharRange[] {
          new CharRange(' ', '~'), new CharRange('\241', '\254'), new CharRange('\256', '\377'), new CharRange('\u0102', '\u0107'), new CharRange('\u010C', '\u0111'), new CharRange('\u0118', '\u011B'), new CharRange('\u0131', '\u0131'), new CharRange('\u0139', '\u013A'), 
          new CharRange('\u013D', '\u013E'), new CharRange('\u0141', '\u0144'), new CharRange('\u0147', '\u0148'), new CharRange('\u0150', '\u0155'), new CharRange('\u0158', '\u015B'), new CharRange('\u0160', '\u0165'), new CharRange('\u016E', '\u0171'), new CharRange('\u0178', '\u017E'), 
          new CharRange('\u0192', '\u0192'), new CharRange('\u0218', '\u0219'), new CharRange('\u02C6', '\u02C7'), new CharRange('\u02D8', '\u02DD'), new CharRange('\u2013', '\u2014'), new CharRange('\u2018', '\u201A'), new CharRange('\u201C', '\u201E'), new CharRange('\u2020', '\u2022'), 
          new CharRange('\u2026', '\u2026'), new CharRange('\u2030', '\u2030'), new CharRange('\u2039', '\u203A'), new CharRange('\u2044', '\u2044'), new CharRange('\u20AC', '\u20AC'), new CharRange('\u2122', '\u2122'), new CharRange('\u2212', '\u2212'), new CharRange('\uFB01', '\uFB02')
      }), new CharacterSet(256L, new CharRange[] {
          new CharRange(' ', ' '), new CharRange('\240', '\240'), new CharRange('\u2192', '\u2192'), new CharRange('\u2194', '\u2195'), new CharRange('\u2460', '\u2469'), new CharRange('\u25A0', '\u25A0'), new CharRange('\u25B2', '\u25B2'), new CharRange('\u25BC', '\u25BC'), new CharRange('\u25C6', '\u25C6'), 
          new CharRange('\u25CF', '\u25CF'), new CharRange('\u25D7', '\u25D7'), new CharRange('\u2605', '\u2605'), new CharRange('\u260E', '\u260E'), new CharRange('\u261B', '\u261B'), new CharRange('\u261E', '\u261E'), new CharRange('\u2660', '\u2660'), new CharRange('\u2663', '\u2663'), new CharRange('\u2665', '\u2666'), 
          new CharRange('\u2701', '\u2704'), new CharRange('\u2706', '\u2709'), new CharRange('\u270C', '\u2727'), new CharRange('\u2729', '\u274B'), new CharRange('\u274D', '\u274D'), new CharRange('\u274F', '\u2752'), new CharRange('\u2756', '\u2756'), new CharRange('\u2758', '\u275E'), new CharRange('\u2761', '\u2767'), 
          new CharRange('\u2776', '\u2794'), new CharRange('\u2798', '\u27AF'), new CharRange('\u27B1', '\u27BE'), new CharRange('\uF8D7', '\uF8E4')
      }), new CharacterSet(128L, new CharRange[] {
          new CharRange(' ', '!'), new CharRange('#', '#'), new CharRange('%', '&'), new CharRange('(', ')'), new CharRange('+', ','), new CharRange('.', '/'), new CharRange('0', '?'), new CharRange('[', '['), new CharRange(']', ']'), 
          new CharRange('_', '_'), new CharRange('{', '}'), new CharRange('\240', '\240'), new CharRange('\254', '\254'), new CharRange('\260', '\261'), new CharRange('\265', '\265'), new CharRange('\327', '\327'), new CharRange('\367', '\367'), new CharRange('\u0192', '\u0192'), 
          new CharRange('\u0391', '\u03A1'), new CharRange('\u03A3', '\u03A9'), new CharRange('\u03B1', '\u03C9'), new CharRange('\u03D1', '\u03D2'), new CharRange('\u03D5', '\u03D6'), new CharRange('\u2022', '\u2022'), new CharRange('\u2026', '\u2026'), new CharRange('\u2032', '\u2033'), new CharRange('\u2044', '\u2044'), 
          new CharRange('\u20AC', '\u20AC'), new CharRange('\u2111', '\u2111'), new CharRange('\u2118', '\u2118'), new CharRange('\u211C', '\u211C'), new CharRange('\u2126', '\u2126'), new CharRange('\u2135', '\u2135'), new CharRange('\u2190', '\u2194'), new CharRange('\u21B5', '\u21B5'), new CharRange('\u21D0', '\u21D4'), 
          new CharRange('\u2200', '\u2200'), new CharRange('\u2202', '\u2203'), new CharRange('\u2205', '\u2209'), new CharRange('\u220B', '\u220B'), new CharRange('\u220F', '\u220F'), new CharRange('\u2211', '\u2212'), new CharRange('\u2215', '\u2215'), new CharRange('\u2217', '\u2217'), new CharRange('\u221A', '\u221A'), 
          new CharRange('\u221D', '\u221E'), new CharRange('\u2220', '\u2220'), new CharRange('\u2227', '\u2229'), new CharRange('\u222A', '\u222B'), new CharRange('\u2234', '\u2234'), new CharRange('\u223C', '\u223C'), new CharRange('\u2245', '\u2245'), new CharRange('\u2248', '\u2248'), new CharRange('\u2260', '\u2261'), 
          new CharRange('\u2264', '\u2265'), new CharRange('\u2282', '\u2284'), new CharRange('\u2286', '\u2287'), new CharRange('\u2295', '\u2295'), new CharRange('\u2297', '\u2297'), new CharRange('\u22A5', '\u22A5'), new CharRange('\u22C5', '\u22C5'), new CharRange('\u2320', '\u2321'), new CharRange('\u2329', '\u232A'), 
          new CharRange('\u25CA', '\u25CA'), new CharRange('\u2660', '\u2660'), new CharRange('\u2663', '\u2663'), new CharRange('\u2665', '\u2666'), new CharRange('\uF020', '\uF07E'), new CharRange('\uF0A0', '\uF0FE'), new CharRange('\uF6D9', '\uF6DB'), new CharRange('\uF8E5', '\uF8FE')
      })
  };
}
