package unnamed;

/**
 * The name of a part in a package: an absolute path such as "/word/document.xml".
 */
public final class OpcPartName {

    private final String name;

    private OpcPartName(String name) {
        this.name = name;
    }

    /**
     * Returns the part name for a path; a path without a leading '/' is taken from the package
     * root.
     */
    public static OpcPartName create(String name) {
        return new OpcPartName(name.startsWith("/") ? name : "/" + name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
