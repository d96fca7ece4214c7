/*
 * Hyperlink span for writeText: length holds the start offset and level the end offset.
 */
package unnamed;

public final class LinkRange {
    int length;
    int level;

    public LinkRange(int linkLength, int linkLevel) {
        length = linkLength;
        level = linkLevel;
    }
}
