/*
 * Finds and parses text-box text for the main document and for headers. The constructor builds a
 * start-position table for each text range that is non-empty. parseTextBoxes picks the header
 * table while header/footer parsing is active and the main table otherwise. It then feeds each
 * paragraph of the chosen box to cpTable through one reused cursor.
 */
package unnamed;

public final class TextBoxTable
{
	private DocumentModel document;
	private int mainTextBoxCp;
	private TextBoxEntry mainTextBoxes[];
	private int headerTextBoxCp;
	private TextBoxEntry headerTextBoxes[];
	private TextCursor range;
	private int tailIndex = 0;

	TextBoxTable(DocumentModel doc, TextCursor rd, int mainDocCp, int headerDocCp, int footnoteDocCp)
	{
		document = doc;
		range = new TextCursor(rd);
		if (headerDocCp > mainDocCp)
		{
			mainTextBoxCp = mainDocCp;
			mainTextBoxes = readTextBoxTable(602, 606);
		}
		if (footnoteDocCp > headerDocCp)
		{
			headerTextBoxCp = headerDocCp;
			headerTextBoxes = readTextBoxTable(618, 622);
		}
	}

	private TextBoxEntry[] readTextBoxTable(int ParmBtePlcftxbxTxt, int ParmLcbPlcftxbxTxt)
	{
		int btePlcftxbxTxt = document.mainStream.readInt(ParmBtePlcftxbxTxt);
		// Every box takes 26 bytes after a 4-byte trailer, so (56 - 4) / 26 = 2 boxes. The extra
		// final entry marks where the last box ends.
		int cntTxbx = (document.mainStream.readInt(ParmLcbPlcftxbxTxt) - 4) / 26;
		TextBoxEntry[] tbTable = new TextBoxEntry[cntTxbx + 1];
		int i;
		for (i = 0; i < cntTxbx; i++)
		{
			TextBoxEntry tb = new TextBoxEntry((byte)0);
			tb.startCp = document.tableStream.readInt(btePlcftxbxTxt + i * 4);
			tbTable[i] = tb;
		}
		TextBoxEntry tb = new TextBoxEntry((byte)0);
		tb.startCp = document.tableStream.readInt(btePlcftxbxTxt + cntTxbx * 4);
		tailIndex = i;
		tbTable[tailIndex++] = tb;
		return tbTable;
	}

	final void parseTextBoxes(int tbi)
	{
		int start = 0;
		int end = 0;
		TextBoxEntry[] tbTable = null;
		int txbxCp = 0;
		if (document.headerFooter.isParsing())
		{
			tbTable = headerTextBoxes;
			txbxCp = headerTextBoxCp;
		} else
		{
			tbTable = mainTextBoxes;
			txbxCp = mainTextBoxCp;
		}
		if (tbTable == null)
			return;
		// The last entry only marks an end, so tbi needs a successor.
		if (tbi + 1 >= tbTable.length)
			throw new SeekableDataException("Bogus tbi in ParseTextBoxes");
		start = tbTable[tbi].startCp;
		// The end is one before the next start, and the base is added to both, so starts 0 and 15
		// with base 1000 give 1000 to 1014.
		end = tbTable[tbi + 1].startCp - 1;
		int items=DebugLog.indentLevels[2];
		DebugLog.setIndent(2, items + 4);
		range.seek(start + txbxCp);
		range.setLimit(end + txbxCp);
		while (range.hasMore())
		{
			ParagraphContext par = document.cpTable.readParagraph(range);
			if (par.charContext.valid)
				document.cpTable.processTable(range, par);
			else
				document.cpTable.processParagraph(range, par);
		}
		DebugLog.setIndent(2, items);
	}
}
