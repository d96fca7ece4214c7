package unnamed;

/**
 * Type values as written in the XML: none, normal, autoExp, toolbar, speller, formFld and bbPlcHdr.
 */
public enum DocumentViewType {

    NONE("none"),

    NORMAL("normal"),

    AUTO_EXP("autoExp"),

    TOOLBAR("toolbar"),

    SPELLER("speller"),

    FORM_FLD("formFld"),

    BB_PLC_HDR("bbPlcHdr");


    private final String xmlValue;

    DocumentViewType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Matches the abbreviated XML forms exactly, e.g. "bbPlcHdr" to BB_PLC_HDR; other strings or
     * null throw IllegalArgumentException.
     */
    public static DocumentViewType fromValue(String value) {
        DocumentViewType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
