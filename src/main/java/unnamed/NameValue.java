/*
 * Pairs a name with a DiagramForEachElement path, set through package-visible fields.
 */
package unnamed;

final class NameValue {
    DiagramForEachElement path;
    String name;

    private NameValue() {
    }

    NameValue(byte b) {
        this();
    }
}
