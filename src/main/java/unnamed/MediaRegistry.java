package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The paper sizes, by paper code. The codes are the Windows DMPAPER codes (1 Letter, 9 A4, 11 A5,
 * 43 Japanese postcard, 70 A6, ...) and a few photo sizes above them (121 4x6in, 122 5x7in,
 * 123 8x10in, 124 89x127mm, 125 101x180mm, 126 2x3in, the pocket printers' paper); 0 is Auto, the default paper. Sizes are held in
 * micrometres (MediaDimensions unit 3), width then height as the paper is fed; a code without a
 * size has null.
 */
public final class MediaRegistry {
    /** Unit of the held sizes: micrometre. */
    public static final int UNIT = 3;

    public static final MediaDimensions[] dimensions = new MediaDimensions[127];
    public static final String[] names = new String[127];
    /** The same table, as the outputs that offer every known size name it. */
    public static final MediaDimensions[] paperSizes = dimensions;
    public static final MediaDimensions[] mediaSizes = dimensions;

    static {
        put(1, "Letter", 215900, 279400);
        put(2, "Letter Small", 215900, 279400);
        put(3, "Tabloid", 279400, 431800);
        put(4, "Ledger", 431800, 279400);
        put(5, "Legal", 215900, 355600);
        put(6, "Statement", 139700, 215900);
        put(7, "Executive", 184150, 266700);
        put(8, "A3", 297000, 420000);
        put(9, "A4", 210000, 297000);
        put(10, "A4 Small", 210000, 297000);
        put(11, "A5", 148000, 210000);
        put(12, "B4 (JIS)", 250000, 354000);
        put(13, "B5 (JIS)", 182000, 257000);
        put(14, "Folio", 215900, 330200);
        put(15, "Quarto", 215000, 275000);
        put(16, "10x14", 254000, 355600);
        put(17, "11x17", 279400, 431800);
        put(18, "Note", 215900, 279400);
        put(19, "Envelope #9", 98425, 225425);
        put(20, "Envelope #10", 104775, 241300);
        put(21, "Envelope #11", 114300, 263525);
        put(22, "Envelope #12", 120650, 279400);
        put(23, "Envelope #14", 127000, 292100);
        put(24, "C Size Sheet", 431800, 558800);
        put(25, "D Size Sheet", 558800, 863600);
        put(26, "E Size Sheet", 863600, 1117600);
        put(27, "Envelope DL", 110000, 220000);
        put(28, "Envelope C5", 162000, 229000);
        put(29, "Envelope C3", 324000, 458000);
        put(30, "Envelope C4", 229000, 324000);
        put(31, "Envelope C6", 114000, 162000);
        put(32, "Envelope C65", 114000, 229000);
        put(33, "Envelope B4", 250000, 353000);
        put(34, "Envelope B5", 176000, 250000);
        put(35, "Envelope B6", 176000, 125000);
        put(36, "Envelope Italy", 110000, 230000);
        put(37, "Envelope Monarch", 98425, 190500);
        put(38, "Envelope Personal", 92075, 165100);
        put(39, "US Std Fanfold", 377825, 279400);
        put(40, "German Std Fanfold", 215900, 304800);
        put(41, "German Legal Fanfold", 215900, 330200);
        put(42, "B4 (ISO)", 250000, 353000);
        put(43, "Japanese Postcard", 100000, 148000);
        put(44, "9x11", 228600, 279400);
        put(45, "10x11", 254000, 279400);
        put(46, "15x11", 381000, 279400);
        put(47, "Envelope Invite", 220000, 220000);
        put(50, "Letter Extra", 241300, 304800);
        put(51, "Legal Extra", 241300, 381000);
        put(52, "Tabloid Extra", 296926, 457200);
        put(53, "A4 Extra", 235000, 322000);
        put(54, "Letter Transverse", 215900, 279400);
        put(55, "A4 Transverse", 210000, 297000);
        put(56, "Letter Extra Transverse", 241300, 304800);
        put(57, "Super A", 227000, 356000);
        put(58, "Super B", 305000, 487000);
        put(59, "Letter Plus", 215900, 322326);
        put(60, "A4 Plus", 210000, 330000);
        put(61, "A5 Transverse", 148000, 210000);
        put(62, "B5 (JIS) Transverse", 182000, 257000);
        put(63, "A3 Extra", 322000, 445000);
        put(64, "A5 Extra", 174000, 235000);
        put(65, "B5 (ISO) Extra", 201000, 276000);
        put(66, "A2", 420000, 594000);
        put(67, "A3 Transverse", 297000, 420000);
        put(68, "A3 Extra Transverse", 322000, 445000);
        put(69, "Japanese Double Postcard", 200000, 148000);
        put(70, "A6", 105000, 148000);
        put(88, "B6 (JIS)", 128000, 182000);
        put(93, "16K", 146000, 215000);
        put(121, "4x6", 101600, 152400);
        put(122, "5x7", 127000, 177800);
        put(123, "8x10", 203200, 254000);
        put(124, "89x127mm", 89000, 127000);
        put(125, "101x180mm", 101000, 180000);
        put(126, "2x3", 50800, 76200);
        // 0 is Auto (the code the settings take when the printer names no paper, and for images):
        // the default paper's size. The lists of papers offered start at 1.
        dimensions[0] = dimensions[PaperDefaults.DEFAULT_PAPER_ID];
        names[0] = "Auto";
    }

    private MediaRegistry() {
    }

    private static void put(int code, String name, int width, int height) {
        dimensions[code] = new MediaDimensions(width, height, UNIT);
        names[code] = name;
    }

    /** The size of a paper code; null for an unknown code. */
    public static MediaDimensions lookup(int code) {
        return code >= 0 && code < dimensions.length ? dimensions[code] : null;
    }

    public static MediaDimensions find(int code) {
        return lookup(code);
    }

    public static MediaDimensions byId(int code) {
        return lookup(code);
    }

    public static MediaDimensions getDimensions(int code) {
        return lookup(code);
    }

    public static double convert(double value, int fromUnit, int toUnit) {
        return MediaDimensions.convert(value, fromUnit, toUnit);
    }

    /**
     * The codes (as Short, in code order) of the sizes at least minWidth x minHeight and at most
     * maxWidth x maxHeight, all given in unit.
     */
    public static List findSizes(double minWidth, double minHeight, double maxWidth, double maxHeight, int unit) {
        List codes = new ArrayList();
        for (int code = 1; code < dimensions.length; code++) {
            MediaDimensions d = dimensions[code];
            if (d == null) {
                continue;
            }
            double w = d.getWidth(unit);
            double h = d.getHeight(unit);
            if (w >= minWidth && h >= minHeight && w <= maxWidth && h <= maxHeight) {
                codes.add(Short.valueOf((short) code));
            }
        }
        return codes;
    }
}
