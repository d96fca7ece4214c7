package unnamed;

/**
 * The frame shape of a photo album (photoAlbum frame).
 */
public enum FrameStyleEnum {
    FRAME_STYLE_1("frameStyle1"),
    FRAME_STYLE_2("frameStyle2"),
    FRAME_STYLE_3("frameStyle3"),
    FRAME_STYLE_4("frameStyle4"),
    FRAME_STYLE_5("frameStyle5"),
    FRAME_STYLE_6("frameStyle6"),
    FRAME_STYLE_7("frameStyle7");

    private final String value;

    FrameStyleEnum(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static FrameStyleEnum parseFrameStyle(String value) {
        for (FrameStyleEnum item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
