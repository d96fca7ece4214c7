/*
 * Immutable pair of an int code and an int level, both fixed in the constructor and read through
 * getters.
 */
package unnamed;

public final class ElementKind {
    public ElementKind(int c, int l) {
        this.code = c;
        this.level = l;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getCode() {
        return this.code;
    }

    private final int level;

    private final int code;
}
