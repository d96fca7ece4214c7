package unnamed;

public enum IterateScope {
    FIRST("first"),

    LAST("last"),

    ALL("all");

    /**
     * Exact, case-sensitive match; "First" or an unknown name throws IllegalArgumentException.
     */
    public static IterateScope fromXmlName(String name) {
        IterateScope[] scopes = IterateScope.values().clone();
        for (int count = scopes.length, i = 0; i < count; ++i) {
            IterateScope t = scopes[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private IterateScope(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
