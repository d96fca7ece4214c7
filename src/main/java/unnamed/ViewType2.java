package unnamed;

public enum ViewType2 {
    NONE("none"),
    PRINT("print"),
    OUTLINE("outline"),
    MASTER_PAGES("masterPages"),
    NORMAL("normal"),
    WEB("web");

    private final String xmlValue;
    ViewType2(String v) { this.xmlValue = v; }

    /**
     * Exact, case-sensitive lookup; failure throws IllegalArgumentException instead of falling
     * back to NONE.
     */
    public static ViewType2 fromXmlValue(String s) {
        for (ViewType2 e : ViewType2.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
