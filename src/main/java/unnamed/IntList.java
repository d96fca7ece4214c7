package unnamed;

import java.util.Arrays;

/** A growable list of ints. */
public final class IntList {
    private int[] items;
    private int size;

    /** An empty list with room for capacity ints before it grows. */
    public IntList(int capacity) {
        items = new int[Math.max(capacity, 4)];
    }

    public final void add(int value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public final int get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
        return items[index];
    }

    public final int getSize() {
        return size;
    }

    public final void clear() {
        size = 0;
    }
}
