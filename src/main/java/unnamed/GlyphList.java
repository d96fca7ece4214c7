/*
 * Growable glyph array: add appends, reset empties it by setting size to 0 while the old
 * references stay in the array, and get returns null at or past size.
 */
package unnamed;

public final class GlyphList {
    private int size;
    private Glyph[] items;

    public GlyphList() {
        this(6);
    }

    public GlyphList(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException();
        }
        this.items = new Glyph[capacity == 0 ? 6 : capacity];
    }

    private void ensureCapacity(int capacity) {
        int current = this.items.length;
        if (capacity > current) {
            // Grows by four or to the requested size, whichever is larger, so a full list of 6
            // moves to an array of 10.
            int growth = current + 4;
            Glyph[] fill = new Glyph[Math.max(growth, capacity)];
            System.arraycopy(this.items, 0, fill, 0, this.size);
            this.items = fill;
        }
    }

    public final int size() {
        return this.size;
    }

    public final void add(Glyph glyph) {
        if (this.size == this.items.length)
            this.ensureCapacity(this.size + 1);

        this.items[this.size++] = glyph;
    }

    public final void reset() {
        this.size = 0;
    }

    public final Glyph get(int index) {
        return index < this.size ? this.items[index] : null;
    }
}
