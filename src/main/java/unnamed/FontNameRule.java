package unnamed;

/**
 * A rule for the font slots whose family or face name is getName: the aliases it adds to them,
 * and the property overrides (FontProperties.applyOverrides) it applies.
 */
public final class FontNameRule {

    private final String name;
    private final String[] familyAliases;
    private final String[] faceAliases;
    private final Object overrides;

    public FontNameRule(String name, String[] familyAliases, String[] faceAliases, Object overrides) {
        this.name = name;
        this.familyAliases = familyAliases;
        this.faceAliases = faceAliases;
        this.overrides = overrides;
    }

    public String getName() {
        return name;
    }

    public String[] getFamilyAliases() {
        return familyAliases;
    }

    public String[] getFaceAliases() {
        return faceAliases;
    }

    public Object getOverrides() {
        return overrides;
    }
}
