package unnamed;

/**
 * Reads the header or footer of an .xls sheet (BIFF8 HEADER or FOOTER record: a character count,
 * a flags byte whose bit 0 marks two-byte characters, then the characters) and writes it like the
 * header and footer of an .xlsx sheet, through TextBlockWriter: finish writes it as the odd-page
 * header, finishTable as the odd-page footer. The text starts in Arial 10 points, the font BIFF
 * files give as their first.
 */
final class TextBlockReader {
    CommandBuffer writer;
    SectionLayout columns;
    double headerMargin;
    double footerMargin;
    String fileName;
    String filePath;
    String sheetName;
    double scale = 1.0;
    /** Set by readFrom when the record holds any text. */
    boolean hasContent;

    private TextBlockWriter text;

    /** Reads the record whose data starts at offset. */
    final void readFrom(OleStream stream, int offset) {
        int count = stream.readUnsignedShort(offset);
        boolean wide = (stream.byteAt(offset + 2) & 1) != 0;
        StringBuffer buffer = new StringBuffer(count);
        int pos = offset + 3;
        for (int i = 0; i < count; i++) {
            if (wide) {
                buffer.append((char) stream.readUnsignedShort(pos));
                pos += 2;
            } else {
                buffer.append((char) stream.byteAt(pos));
                pos++;
            }
        }
        this.hasContent = buffer.length() > 0;

        this.text = new TextBlockWriter();
        this.text.writer = this.writer;
        this.text.columnMetrics = this.columns;
        this.text.text = this.fileName;
        this.text.formatCode = this.filePath;
        this.text.sheetTitle = this.sheetName;
        this.text.headerMargin = this.headerMargin;
        this.text.footerMargin = this.footerMargin;
        this.text.scaleFactor = this.scale;
        RunStyle font = new RunStyle();
        font.setFontName("Arial");
        font.fontSize = 20;
        this.text.write(buffer.toString(), font);
    }

    /** Writes the text read as the header. */
    final void finish() {
        if (this.text != null && this.hasContent) {
            this.text.layoutPlain();
        }
    }

    /** Writes the text read as the footer. */
    final void finishTable() {
        if (this.text != null && this.hasContent) {
            this.text.layoutDone();
        }
    }
}
