/*
 * Builds two lookup tables from positions stored in the main stream and entries in the table
 * stream, then maps a text base value to a record and decodes that record into an FsaResult. The
 * constructor reads both tables, and readTable leaves currentBuffer on the table stream, which
 * lookupFsa later reads from. While the header/footer component reports parsing, lookups use the
 * offset table with the text base made relative to its base offset; otherwise the text-base table
 * is used.
 */
package unnamed;

import java.util.Vector;

final class FsaMatcher
{

  private DocumentModel fontFile;

  private Vector   textBaseTable;
  private Vector   offsetTable;
  private OleStream currentBuffer;

  FsaMatcher(DocumentModel fontFile)
  {
    this.fontFile = fontFile;

    textBaseTable = readTable(474, 478);
    offsetTable   = readTable(482, 486);
  }

  private Vector readTable(int tableOffset, int countOffset)
  {
    int tablePos = fontFile.mainStream.readInt(tableOffset);

    // each entry takes a 4-byte position plus a 26-byte record; one extra position ends the list
    int fontCount =
        (fontFile.mainStream.readInt(countOffset) - 4) / 30;

    Vector table = new Vector();

    currentBuffer = fontFile.tableStream;

    for(int i = 0; i < fontCount; i++)
    {
      TableEntry entry = new TableEntry((byte) 0);

      entry.textBase = currentBuffer.readInt(tablePos + i * 4);
      // Records follow all fontCount+1 positions; for example fontCount 2 at tablePos 100 puts
      // records at 112 and 138.
      entry.fsaOffset =
          tablePos + (fontCount + 1) * 4 + i * 26;

      table.add(entry);
    }

    return table;
  }

  /**
   * Returns the record offset of the first entry whose text base matches, or -1 for a null table
   * or no match.
   */
  private static int findIndex(Vector table, int textBase)
  {
    if(table == null)
    {
      return -1;
    }

    for(int i = 0; i < table.size(); i++)
    {
      TableEntry entry = (TableEntry)table.elementAt(i);

      if(entry.textBase == textBase)
      {
        return entry.fsaOffset;
      }
    }

    return -1;
  }

  final FsaResult lookupFsa(int textBase)
  {
    FsaResult result = new FsaResult();

    int fsaOffset;
    if(fontFile.headerFooter.isParsing())
    {
      int user2 =
          this.fontFile.headerFooter.getBaseOffset();

      fsaOffset = findIndex(offsetTable, textBase - user2);
    }
    else
    {
      fsaOffset = findIndex(textBaseTable, textBase);
    }

    if(fsaOffset == -1)
    {
      DebugLog.logInt(2,
                      "!!! Can't match text_base %x to any FSA\n",
                      textBase);
      // A failed match yields null rather than the empty result created above.
      result = null;
    }
    else
    {
      // Record layout: an int at 0, the four box coordinates at 4 to 16, then a 16-bit flag word
      // at 20.
      result.fsaOffset = currentBuffer.readInt(fsaOffset);

      result.header.setLeft(currentBuffer.readInt(fsaOffset + 4));
      result.header.setTop   (currentBuffer.readInt(fsaOffset + 8));
      result.header.setRight(currentBuffer.readInt(fsaOffset + 12));
      result.header.setBottom(currentBuffer.readInt(fsaOffset + 16));

      // Bits 0 and 13 are not read; for example flags 0x4022 gives horizontal 1, vertical 0, wrap
      // kind 1, wrap side 0, behind text true, locked false.
      int flags = currentBuffer.readUnsignedShort(fsaOffset + 20);

      result.header.horizontalRelative = (flags >> 1) & 0x3;
      result.header.verticalRelative = (flags >> 3) & 0x3;

      result.header.wrapKind = (flags >> 5) & 0xf;
      result.header.wrapSide  =  (flags >> 9) & 0xf;

      result.header.behindText = ((flags >> 14) & 0x1) != 0;
      result.header.locked = ((flags >> 15) & 0x1) != 0;
    }

    return result;
  }
}
