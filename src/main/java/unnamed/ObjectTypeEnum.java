package unnamed;

/**
 * The ObjectType of a legacy form control (x:ClientData).
 */
public enum ObjectTypeEnum {
    BUTTON("Button"),
    CHECKBOX("Checkbox"),
    DIALOG("Dialog"),
    DROP("Drop"),
    EDIT("Edit"),
    GBOX("GBox"),
    LABEL("Label"),
    LINE_A("LineA"),
    LIST("List"),
    MOVIE("Movie"),
    NOTE("Note"),
    PICT("Pict"),
    RADIO("Radio"),
    RECT_A("RectA"),
    SCROLL("Scroll"),
    SPIN("Spin"),
    SHAPE("Shape"),
    GROUP("Group"),
    RECT("Rect");

    private final String value;

    ObjectTypeEnum(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ObjectTypeEnum fromValue(String value) {
        for (ObjectTypeEnum item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
