/*
 * Holds 17-entry arrays for code lengths, limits, bases and perms, plus a 256-entry symbol array;
 * the child index arrays start null.
 */
package unnamed;

final class HuffmanTable {
  byte[] codeLengths;
  short[] limits;
  short[] bases;
  short[] perms;
  byte[] symbols;
  int[] leftChildren;
  int[] rightChildren;

  HuffmanTable(byte marker) {
    this();
  }

  private HuffmanTable() {
    this.codeLengths = new byte[17];
    this.limits = new short[17];
    this.bases = new short[17];
    this.perms = new short[17];
    this.symbols = new byte[256];
    this.leftChildren = null;
    this.rightChildren = null;
  }
}
