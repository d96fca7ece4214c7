package unnamed;

/**
 * East Asian line breaking of a paragraph (kinsoku): the characters a line may not start or end
 * with, the line break options, and the document's typography settings. Filled by the .pptx/.ppt
 * readers (SrKinsoku, the paragraph's line break flags) and by the .docx reader (w:settings and
 * w:pPr); the paragraph keeps a copy.
 */
public final class KinsokuSettings {
    /** Characters a line may not start with (w:noLineBreaksBefore, kinsoku following). */
    public String startChars;
    /** Characters a line may not end with (w:noLineBreaksAfter, kinsoku leading). */
    public String endChars;
    /** The .ppt KinsokuAtom value. */
    public int atomFlags;
    /** 0x1 East Asian line breaking (w:kinsoku), 0x2 word wrap, 0x4 hanging punctuation. */
    public int lineBreakFlags;
    /** 0x1 top line punctuation, 0x2 and 0x4 automatic spacing with Latin text and numbers. */
    public int borderMask;
    /** 1 without, 2 with punctuation kerning; the character spacing control; the line break
     * rule level (2 strict, 4 the custom characters); the font alignment (w:textAlignment). */
    public int kind;
    public int cellType;
    public int mode;
    public int grid;

    public KinsokuSettings() {
    }

    public KinsokuSettings(KinsokuSettings other) {
        if (other != null) {
            this.startChars = other.startChars;
            this.endChars = other.endChars;
            this.atomFlags = other.atomFlags;
            this.lineBreakFlags = other.lineBreakFlags;
            this.borderMask = other.borderMask;
            this.kind = other.kind;
            this.cellType = other.cellType;
            this.mode = other.mode;
            this.grid = other.grid;
        }
    }
}
