package unnamed;

/**
 * 3D material presets.
 */
public enum MaterialPreset {

    /**
     * {@code "legacyMatte"} -- Legacy matte material.
     */
    LEGACY_MATTE("legacyMatte"),

    /**
     * {@code "legacyPlastic"} -- Legacy plastic material.
     */
    LEGACY_PLASTIC("legacyPlastic"),

    /**
     * {@code "legacyMetal"} -- Legacy metal material.
     */
    LEGACY_METAL("legacyMetal"),

    /**
     * {@code "legacyWireframe"} -- Legacy wireframe material.
     */
    LEGACY_WIREFRAME("legacyWireframe"),

    /**
     * {@code "matte"} -- Matte finish.
     */
    MATTE("matte"),

    /**
     * {@code "plastic"} -- Plastic finish.
     */
    PLASTIC("plastic"),

    /**
     * {@code "metal"} -- Metallic finish.
     */
    METAL("metal"),

    /**
     * {@code "warmMatte"} -- Warm matte finish.
     */
    WARM_MATTE("warmMatte"),

    /**
     * {@code "translucentPowder"} -- Translucent powdery finish.
     */
    TRANSLUCENT_POWDER("translucentPowder"),

    /**
     * {@code "powder"} -- Powdery finish.
     */
    POWDER("powder"),

    /**
     * {@code "dkEdge"} -- Dark edge finish.
     */
    DK_EDGE("dkEdge"),

    /**
     * {@code "softEdge"} -- Soft edge finish.
     */
    SOFT_EDGE("softEdge"),

    /**
     * {@code "clear"} -- Clear material.
     */
    CLEAR("clear"),

    /**
     * {@code "flat"} -- Flat finish.
     */
    FLAT("flat"),

    /**
     * {@code "softmetal"} -- Soft metallic finish.
     */
    SOFTMETAL("softmetal");

    /**
     * The field is private and this enum has no getter, so only fromXmlValue reads the token.
     */
    private final String xmlValue;

    MaterialPreset(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Parses an XML attribute string into the corresponding enum constant.
     *
     * @param value the XML attribute value
     * @return the matching enum constant
     * @throws IllegalArgumentException if {@code value} does not match any constant
     */
    public static MaterialPreset fromXmlValue(String value) {
        // values() builds a new array on every call; with 15 constants, a miss costs 15
        // comparisons.
        MaterialPreset[] values = MaterialPreset.values();
        for (int i = 0; i < values.length; i++) {
            // Case-sensitive: "softmetal" is all lower case, so "softMetal" throws, while "dkEdge"
            // needs its capital E.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        // A null value matches nothing and throws here as well.
        throw new IllegalArgumentException(value);
    }
}
