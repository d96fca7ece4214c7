/*
 * Holds a colour with 8-bit channels, built either from components in the range 0 to 1 or from a
 * packed ARGB int. toString prints only red, green and blue.
 */
package unnamed;

public final class PdfColor {

    private int alpha = 0, red, green, blue;

    PdfColor(double red, double green, double blue) {
        alpha = 0xFF;
        // Rounds to the nearest value: 0.5 becomes (int)(127.5 + 0.5) = 128.
        this.red = (int) (red * 255.0 + 0.5);
        this.green = (int) (green * 255.0 + 0.5);
        this.blue = (int) (blue * 255.0 + 0.5);
    }

    PdfColor(int argb) {
        // A zero argument leaves every channel at 0 and sets alpha to Integer.MAX_VALUE instead of
        // unpacking.
        if (argb == 0) alpha = Integer.MAX_VALUE;
        else {
            this.alpha = (argb >> 24) & 0xFF;
            this.red = (argb >> 16) & 0xFF;
            this.green = (argb >> 8) & 0xFF;
            this.blue = (argb) & 0xFF;
        }
    }

    /**
     * Return a string representation of this object.
     *
     * @return Returns a string with the values of this color.
     */
    public final String toString() {
        return new StringBuffer().append(TextUtil.formatComponent(red)).append(' ').
                append(TextUtil.formatComponent(green)).append(' ').
                append(TextUtil.formatComponent(blue)).toString();
    }
}
