package unnamed;

public enum ColorModel {
    /** RGB color - red, green, blue color components. */
    RGB("rgb"),

    /** HSL color - hue, saturation and luminance. */
    HSL("hsl");

    /**
     * Only lowercase "rgb" and "hsl" match; any other text or null throws
     * IllegalArgumentException.
     */
    public static ColorModel fromXmlName(String name) {
        ColorModel[] models = ColorModel.values().clone();
        for (int count = models.length, i = 0; i < count; ++i) {
            ColorModel t = models[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private ColorModel(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
