package unnamed;

import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Writes one header or footer of a sheet (oddHeader, oddFooter, evenHeader, evenFooter,
 * firstHeader, firstFooter) as stories of the command buffer. Its left (&L), centre (&C, where text
 * starts) and right (&R) sections are each a story of one paragraph, aligned left, centred and
 * right across the page; all of them start at the header (footer) position.
 * <p>
 * Codes: &P page number, &N number of pages, &D date, &T time, &F file name (text), &Z file path
 * (formatCode), &A sheet name (sheetTitle), &"font,style" font name and Bold/Italic, &nn size in
 * points, &B bold, &I italic, &U and &E underline, &S strikeout, &X superscript, &Y subscript, &&
 * an ampersand. &K (colour, six more characters), &G (picture), &O and &H are skipped.
 */
final class TextBlockWriter {
    CommandBuffer writer;
    SectionLayout columnMetrics;
    String text;
    String formatCode;
    String sheetTitle;
    double headerMargin;
    double footerMargin;
    /** Font sizes are multiplied by it. */
    double scaleFactor = 1.0;
    /** Odd and even pages have their own header and footer (differentOddEven). */
    boolean oddEven;
    /** Set when the text shows the number of pages, which needs the pages counted first. */
    boolean needsAutoFit;

    private final Vector[] texts = { new Vector(), new Vector(), new Vector() };
    private final Vector[] styles = { new Vector(), new Vector(), new Vector() };
    private RunStyle baseStyle;

    /**
     * Splits the header or footer text into runs of the three sections; style is the font the text
     * starts in (the workbook's first font).
     */
    final void write(String code, RunStyle style) {
        this.baseStyle = new RunStyle(style);
        this.baseStyle.fontSize = (int) (this.baseStyle.fontSize * this.scaleFactor);
        RunStyle current = new RunStyle(this.baseStyle);
        int section = 1;
        StringBuffer run = new StringBuffer();
        int n = code.length();
        int i = 0;
        while (i < n) {
            char c = code.charAt(i);
            if (c != '&' || i + 1 >= n) {
                run.append(c);
                i++;
                continue;
            }
            char k = code.charAt(i + 1);
            i += 2;
            if (k == '&') {
                run.append('&');
                continue;
            }
            // every other code ends the run written so far
            addRun(section, run, current, 0);
            switch (Character.toUpperCase(k)) {
                case 'L':
                    section = 0;
                    break;
                case 'C':
                    section = 1;
                    break;
                case 'R':
                    section = 2;
                    break;
                case 'P':
                    addRun(section, new StringBuffer("1"), current, 1);
                    break;
                case 'N':
                    addRun(section, new StringBuffer("1"), current, 2);
                    this.needsAutoFit = true;
                    break;
                case 'D':
                    addRun(section, new StringBuffer(DateFormat.getDateInstance(DateFormat.SHORT).format(new Date())), current, 0);
                    break;
                case 'T':
                    addRun(section, new StringBuffer(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date())), current, 0);
                    break;
                case 'F':
                    addRun(section, new StringBuffer(this.text != null ? this.text : ""), current, 0);
                    break;
                case 'Z':
                    addRun(section, new StringBuffer(this.formatCode != null ? this.formatCode : ""), current, 0);
                    break;
                case 'A':
                    addRun(section, new StringBuffer(this.sheetTitle != null ? this.sheetTitle : ""), current, 0);
                    break;
                case 'B':
                    current = new RunStyle(current);
                    current.bold = !current.bold;
                    break;
                case 'I':
                    current = new RunStyle(current);
                    current.italic = !current.italic;
                    break;
                case 'U':
                case 'E':
                    current = new RunStyle(current);
                    current.underlineStyle = current.underlineStyle != 0 ? 0 : 1;
                    break;
                case 'S':
                    current = new RunStyle(current);
                    current.strike = !current.strike;
                    break;
                case 'X':
                    current = new RunStyle(current);
                    current.verticalAlign = current.verticalAlign == 1 ? 0 : 1;
                    break;
                case 'Y':
                    current = new RunStyle(current);
                    current.verticalAlign = current.verticalAlign == 2 ? 0 : 2;
                    break;
                case 'K':
                    // a colour: six hex digits, or a theme colour and tint
                    i = Math.min(n, i + 6);
                    break;
                case '"': {
                    int end = code.indexOf('"', i);
                    if (end < 0) {
                        end = n;
                    }
                    String[] font = code.substring(i, end).split(",");
                    current = new RunStyle(current);
                    if (font.length > 0 && font[0].length() > 0 && !font[0].equals("-")) {
                        current.setFontName(font[0]);
                    }
                    if (font.length > 1) {
                        String face = font[1].toLowerCase();
                        current.bold = face.indexOf("bold") >= 0;
                        current.italic = face.indexOf("italic") >= 0 || face.indexOf("oblique") >= 0;
                    }
                    i = Math.min(n, end + 1);
                    break;
                }
                default:
                    if (Character.isDigit(k)) {
                        int start = i - 1;
                        while (i < n && Character.isDigit(code.charAt(i))) {
                            i++;
                        }
                        current = new RunStyle(current);
                        current.fontSize = (int) (Integer.parseInt(code.substring(start, i)) * 2 * this.scaleFactor);
                    }
                    break;
            }
        }
        addRun(section, run, current, 0);
    }

    private void addRun(int section, StringBuffer run, RunStyle style, int fieldType) {
        if (run.length() == 0) {
            return;
        }
        RunStyle s = new RunStyle(style);
        s.fieldType = fieldType;
        this.texts[section].addElement(run.toString());
        this.styles[section].addElement(s);
        run.setLength(0);
    }

    /** Odd-page header when odd and even pages differ (differentOddEven). */
    final void layoutFit() {
        writeStory(1);
    }

    /** Header of odd and even pages. */
    final void layoutPlain() {
        writeStory(1);
        writeStory(0);
    }

    /** First-page header (differentFirst), when odd and even pages differ. */
    final void layoutFitAlt() {
        writeStory(4);
    }

    /** First-page header (differentFirst). */
    final void layoutPlainAlt() {
        writeStory(4);
    }

    /** Even-page header. */
    final void layoutEnd() {
        writeStory(0);
    }

    /** Even-page footer. */
    final void layoutEndBox() {
        writeStory(2);
    }

    /** Odd-page footer, also on even pages unless they differ (differentOddEven). */
    final void layoutDone() {
        writeStory(3);
        if (!this.oddEven) {
            writeStory(2);
        }
    }

    /** First-page footer (differentFirst). */
    final void layoutTail() {
        writeStory(5);
    }

    /**
     * Writes the story of the given kind (FlowLayout.startStory: 0/1 even/odd header, 2/3 even/odd
     * footer, 4/5 first-page header/footer).
     */
    private void writeStory(int kind) {
        if (this.baseStyle == null) {
            return;
        }
        for (int section = 0; section < 3; section++) {
            if (this.texts[section].isEmpty()) {
                continue;
            }
            this.writer.appendSection(kind);
            Paragraph para = new Paragraph();
            // 0 left, 1 centre, 2 right
            para.defaultAlign = section;
            this.writer.appendParagraph(para);
            for (int r = 0; r < this.texts[section].size(); r++) {
                this.writer.appendText((String) this.texts[section].elementAt(r),
                        (RunStyle) this.styles[section].elementAt(r));
            }
            this.writer.appendEndParagraph();
            this.writer.appendStoryEnd();
        }
    }
}
