/*
 * Three fixed vertical offsets for one line, built by LineFlow.computeSlot; the byte argument of
 * the package constructor is not read.
 */
package unnamed;

final class SlotBounds {
    final int startOffset;
    final int innerOffset;
    final int endOffset;

    SlotBounds(int startOffset, int innerOffset, int endOffset, byte unused) {
        this(startOffset, innerOffset, endOffset);
    }

    private SlotBounds(int startOffset, int innerOffset, int endOffset) {
        this.startOffset = startOffset;
        this.innerOffset = innerOffset;
        this.endOffset = endOffset;
    }
}
