/*
 * Pairs a text base value with the table-stream offset of its record, as built by FsaMatcher.
 */
package unnamed;

final class TableEntry
{

  int textBase;
  int fsaOffset;

  private TableEntry()
  {
  }

  TableEntry(byte unused)
  {
    this();
  }
}
