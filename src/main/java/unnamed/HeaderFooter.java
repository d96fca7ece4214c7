package unnamed;

/**
 * This class is responsible for fetching headers and footers.
 */
public final class HeaderFooter {
    private DocumentModel doc;
    private int baseOffset;
    private boolean parsing;
    private TextCursor charRange;

    //--------------------------------------------------------- Constructor -------
    /**
     * Construct an instance of the header/footer parser.
     */
    HeaderFooter(DocumentModel doc, int baseOffset) {
	this.doc = doc;
	parsing = false;
	this.baseOffset = baseOffset;
	this.charRange = new TextCursor(doc);
    }

    //----------------------------------------------------------- Utilities-------
    /**
     * Tells whether the header or footer at the given index has any text.
     */
    final boolean hasHeaderFooter(int fci) {

	OleStream oleStream = doc.tableStream;
	int fib = doc.mainStream.readInt(242);

	return (fci < (doc.mainStream.readInt(246) / 4 - 2)
		&& oleStream.readInt(fci * 4 + fib + 4) -
		oleStream.readInt(fib + fci * 4) > 0);
    }

    /**
     * Parse a header or footer.
     */
    final void readHeaderFooter(int fci, int offset) {

	// abort on a null header/footer
	if (fci < 0) return;

	parsing = true;

	OleStream oleStream = doc.tableStream;
	int fib = doc.mainStream.readInt(242);
	// abort if not a valid header or footer index
	if (!(fci < (doc.mainStream.readInt(246) / 4 - 2))) {
	    parsing = false;
	    return;
	}

	int cpStart = baseOffset + oleStream.readInt(fci * 4 + fib);
	int cpLim = oleStream.readInt(fci * 4 + fib + 4) -
			oleStream.readInt(fib + fci * 4);

	if (cpLim > 0) {

	    DebugLog.logIntInt(2, ">Header/Footer index=%d offset=%d\n", fci,
		offset);
	    doc.exporter.appendSection(offset);
	    charRange.seek(cpStart);
	    charRange.setLimit(cpStart + cpLim - 1);

	    int oldIndent = DebugLog.indentLevels[2];
	    DebugLog.setIndent(2, oldIndent+4);

	    while (charRange.hasMore()) {
		ParagraphContext p = doc.cpTable.readParagraph(charRange);
		p.paraProps.pageBreakBefore = false;
		if (p.charContext.valid) doc.cpTable.processTable(charRange, p);
		if (p.inList)
		    doc.cpTable.processFrame(charRange, p);
		else
		    doc.cpTable.processParagraph(charRange, p);
	    }

	    doc.exporter.appendStoryEnd();

	    DebugLog.setIndent(2, oldIndent);
	}

	parsing = false;
    }

    final boolean isParsing() {
	return parsing;
    }

    final int getBaseOffset() {
	return baseOffset;
    }
}
