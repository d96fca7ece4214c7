/*
 * Holds a section's page and column settings with default values, and turns the column settings
 * into a ColumnLayout sized for a given resolution. The two static checks classify a section type
 * byte: only values 1 to 4 are valid, and types 3 and 4 are tied to even and odd page numbers.
 */
package unnamed;

public abstract class PageSettings {
    public byte sectionType;
    public boolean titlePage;
    public int lineNumberStart;
    public short gutterWidth;
    public byte pageNumberStyle;
    public byte orientation;
    public int columnCount;
    public int[] columnWidths;
    public int defaultWidth;
    public boolean evenlySpaced;
    public int[] gapWidths;
    public int topMargin;
    public int bottomMargin;
    public int leftMargin;
    public int rightMargin;
    public int headerDistance;
    public int footerDistance;
    public int sectionStart;
    public int pageWidth;
    public int pageHeight;

    /**
     * The default gap and any column or gap widths are in twips, as computeColumnLayout scales
     * them with scaleTwips; the default columnCount of 1 means computeColumnLayout builds no
     * arrays.
     */
    public PageSettings() {
        this.sectionType = 1;
        this.lineNumberStart = -1;
        this.evenlySpaced = true;
        this.pageNumberStyle = 1;
        this.gutterWidth = 256;
        this.orientation = 2;
        this.columnCount = 1;
        this.defaultWidth = 720;
        this.topMargin = 1440;
        this.bottomMargin = 1440;
        this.leftMargin = 1800;
        this.rightMargin = 1800;
        this.headerDistance = 720;
        this.footerDistance = 720;
        this.pageWidth = 12240;
        this.pageHeight = 15840;
    }

    public static boolean isValidSectionType(final byte type) {
        boolean valid = false;
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4: {
                valid = true;
                return valid;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * True only for type 3 on an even page or type 4 on an odd one; the low bit gives parity, so
     * page 6 matches type 3 and page 7 matches type 4.
     */
    public static boolean matchesParity(final byte type, final int pageNumber) {
        return (type == 3 && (pageNumber & 0x1) == 0x0) || (type == 4 && (pageNumber & 0x1) == 0x1);
    }

    /**
     * Returns null widths and gaps for a column count of 1 or less; otherwise gaps has one entry
     * fewer than widths. Stored gap or column widths are used only when their length fits exactly,
     * else the default gap fills every slot: three columns, availableWidth 900 and a scaled
     * default gap of 60 give a total gap of 120 and widths of 260 each. availableWidth is used as
     * given, not scaled, and integer division drops any remainder.
     */
    public final ColumnLayout computeColumnLayout(final int resolution, final int availableWidth) {
        int[] widths = null;
        int[] gaps = null;
        if (this.columnCount > 1) {
            widths = new int[this.columnCount];
            gaps = new int[this.columnCount - 1];
            int totalGap;
            if (this.gapWidths != null && this.gapWidths.length == gaps.length) {
                totalGap = 0;
                for (int i = 0; i < gaps.length; ++i) {
                    final int gap = UnitConverter.scaleTwips(resolution, this.gapWidths[i]);
                    totalGap += gap;
                    gaps[i] = gap;
                }
            }
            else {
                final int defaultGap = UnitConverter.scaleTwips(resolution, this.defaultWidth);
                totalGap = 0;
                for (int j = 0; j < gaps.length; ++j) {
                    gaps[j] = defaultGap;
                    totalGap += defaultGap;
                }
            }
            if (this.columnWidths != null && this.columnWidths.length == widths.length) {
                for (int k = 0; k < widths.length; ++k) {
                    widths[k] = UnitConverter.scaleTwips(resolution, this.columnWidths[k]);
                }
            }
            else {
                // the width left after the gaps is shared evenly between the columns
                final int width = (availableWidth - totalGap) / widths.length;
                for (int l = 0; l < widths.length; ++l) {
                    widths[l] = width;
                }
            }
        }
        return new ColumnLayout(widths, gaps);
    }
}
