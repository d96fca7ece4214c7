/*
 * Immutable width and height pair. equals(int, int) overloads rather than overrides Object.equals,
 * so equals(Object) still compares identity.
 */
package unnamed;

/** A width and height in whole pixels. */
public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(int width, int height) {
        return this.width == width && this.height == height;
    }
}
