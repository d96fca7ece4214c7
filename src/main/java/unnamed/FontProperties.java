package unnamed;

/**
 * What font matching knows of one face, or of one font request (FontCollection.createInfo): its
 * names, class and PANOSE family kind, flags (1 italic, 0x20 bold, 0x40 regular, as OS/2
 * fsSelection), sizes in font units (unitsPerEm, average width, height, x-height), weight class,
 * and the code pages (Windows charset ids) it covers. FontScorer compares two of them. The driver
 * fields (fontName, glyphIndex, defaultChar, firstShort, minimumValue and maximumValue: descent,
 * negative, and ascent) describe a printer-resident font.
 */
public final class FontProperties {
    public String familyName;
    public String faceName;
    public String fontName;
    public byte fontClass;
    public byte panose;
    public short flags;
    public int unitsPerEm;
    public int width;
    public int height;
    public short xHeight;
    public short weightClass;
    public int glyphIndex;
    public char defaultChar;
    public short firstShort;
    public short minimumValue;
    public short maximumValue;

    private byte[] codePages = new byte[0];

    /**
     * Adds a code page to those the face covers; one already held is not added twice.
     */
    public void setCodePage(byte codePage) {
        for (int i = 0; i < codePages.length; i++) {
            if (codePages[i] == codePage) {
                return;
            }
        }
        byte[] grown = new byte[codePages.length + 1];
        System.arraycopy(codePages, 0, grown, 0, codePages.length);
        grown[codePages.length] = codePage;
        codePages = grown;
    }

    /**
     * The code pages in the order they were added (empty when none was).
     */
    public byte[] getCodePages() {
        return codePages;
    }

    /**
     * Applies the overrides of a FontNameRule: a FontProperties whose set fields (names not null,
     * numbers not 0, code pages) replace these. Null, or any other object, changes nothing.
     */
    public void applyOverrides(Object overrides) {
        if (!(overrides instanceof FontProperties)) {
            return;
        }
        FontProperties o = (FontProperties) overrides;
        if (o.familyName != null) {
            familyName = o.familyName;
        }
        if (o.faceName != null) {
            faceName = o.faceName;
        }
        if (o.fontName != null) {
            fontName = o.fontName;
        }
        if (o.fontClass != 0) {
            fontClass = o.fontClass;
        }
        if (o.panose != 0) {
            panose = o.panose;
        }
        if (o.flags != 0) {
            flags = o.flags;
        }
        if (o.unitsPerEm != 0) {
            unitsPerEm = o.unitsPerEm;
        }
        if (o.width != 0) {
            width = o.width;
        }
        if (o.height != 0) {
            height = o.height;
        }
        if (o.xHeight != 0) {
            xHeight = o.xHeight;
        }
        if (o.weightClass != 0) {
            weightClass = o.weightClass;
        }
        if (o.codePages.length > 0) {
            codePages = o.codePages.clone();
        }
    }
}
