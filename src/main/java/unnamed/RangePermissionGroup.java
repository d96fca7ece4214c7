package unnamed;

/**
 * Groups that can be granted permission for a range of document content.
 */
public enum RangePermissionGroup {

    /**
     * No group.
     */
    NONE("none"),

    /**
     * All users.
     */
    EVERYONE("everyone"),

    /**
     * Administrators.
     */
    ADMINISTRATORS("administrators"),

    /**
     * Contributors.
     */
    CONTRIBUTORS("contributors"),

    /**
     * Editors.
     */
    EDITORS("editors"),

    /**
     * Owners.
     */
    OWNERS("owners"),

    /**
     * The current user.
     */
    CURRENT("current");


    private final String xmlValue;

    RangePermissionGroup(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact match against the lowercase XML names, e.g. "everyone" to EVERYONE. "Everyone", null
     * or any unlisted group throws IllegalArgumentException instead of returning NONE.
     */
    public static RangePermissionGroup fromValue(String value) {
        RangePermissionGroup[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
