package unnamed;

/**
 * A run of characters, first to last, both included (CodePageTable).
 */
public final class CharRange {

    public final char first;
    public final char last;

    public CharRange(char first, char last) {
        this.first = first;
        this.last = last;
    }

    public int size() {
        return last - first + 1;
    }

    public boolean contains(char c) {
        return c >= first && c <= last;
    }
}
