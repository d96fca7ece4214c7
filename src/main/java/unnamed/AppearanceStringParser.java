/*
 * Parses a default appearance string into a colour, font size, font name and leading. A
 * ContentTokenizer yields one token per operator, and each operator this code handles pops its
 * operands in reverse order. Any value left unset, and any exception raised while parsing, falls
 * back to the defaults in applyDefaults.
 */
package unnamed;

final class AppearanceStringParser {
    private Integer leading;

    private Float fontSize;
    private String fontName;
    private PdfColor color;
    private String appearanceString;

    AppearanceStringParser() {
    }

    final void parse(String appearanceString) {
        this.appearanceString = appearanceString;
        try {
            ContentTokenizer tokenizer = new ContentTokenizer(appearanceString);

            // Multiple operands can precede an operator.
            for (ContentToken token = tokenizer.nextToken(); token != null;
                 token = tokenizer.nextToken()) {
                String operator = token.getOperator();

                // Operands pop last-first, so blue comes off before red. Integer and Float
                // operands are accepted; any other type throws, and control passes to the catch
                // block.
                if (operator.equals("rg")) {
                    Object b = token.popOperand();
                    Object g = token.popOperand();
                    Object r = token.popOperand();
                    double blue = b instanceof Integer ? (double) ((Integer) b).intValue() : ((Float) b).floatValue();
                    double green = g instanceof Integer ? (double) ((Integer) g).intValue() : ((Float) g).floatValue();
                    double red = r instanceof Integer ? (double) ((Integer) r).intValue() : ((Float) r).floatValue();
                    color = new PdfColor(red, green, blue);
                }

                if (operator.equals("g")) {
                    Object gray = token.popOperand();
                    float floatGray = gray instanceof Integer ? ((Integer) gray).intValue() : ((Float) gray).floatValue();
                    // For example, gray 0.5 truncates to 127 and is packed as the opaque value
                    // 0xFF7F7F7F.
                    int rgb = (int) (floatGray * 255);
                    color = new PdfColor((0xFF << 24) | (rgb << 16) | (rgb << 8) | rgb);
                } else if (operator.equals("Tf")) {
                    Object s = token.popOperand();
                    fontSize = s instanceof Integer ? ((Integer) s).intValue() : ((Float) s).floatValue();
                    // Tf operands come as name then size, as in "/Helv 12 Tf", so the size pops
                    // first. A name without a leading '/' leaves fontName unchanged.
                    String fontName = (String) token.popOperand();
                    if (fontName.startsWith("/")) this.fontName = fontName.substring(1);
                } else if (operator.equals("TL")) {
                    Object l = token.popOperand();
                    // Leading is stored in hundredths, so "14 TL" gives 1400.
                    leading = (int) (100 *
                            (l instanceof Integer ? ((Integer) l).intValue() : ((Float) l).floatValue()));
                }
            }

            // This line runs only when every token parses. After an exception it is skipped, and
            // applyDefaults supplies the colour instead.
            if (color == null) {
                color = new PdfColor(0xFF000000); // black
            }
            applyDefaults();
        } catch (Exception e) {
            applyDefaults();
        }
    }

    /**
     * Assign default values if no values were set. This
     * is a safeguard against bad values.
     */
    private void applyDefaults() {
        if (color == null) color = new PdfColor(0);
        // A zero font size counts as unset and becomes 12.
        if (fontSize == null || fontSize.floatValue() == 0) fontSize = 12.0F;
        if (fontName == null) fontName = "Helvetica";
        if (leading == null) leading = new Integer(0);
    }
}
