/*
 * Pairs a name with an int index, set through package-visible fields.
 */
package unnamed;

final class IndexedName2 {
    int index;
    String name;

    private IndexedName2() {
    }

    IndexedName2(byte b) {
        this();
    }
}
