package unnamed;

/**
 * A colour in device RGB, each channel 0..1.
 */
final class ColorValue {
    final float red;
    final float green;
    final float blue;

    ColorValue(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
