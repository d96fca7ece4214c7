package unnamed;

import java.util.ArrayList;

/**
 * The blocks of one line area, in order, walked with a cursor: first() starts over, next() and
 * nextPending() move on; each returns null past the last block.
 */
final class BlockList {
    private final ArrayList blocks = new ArrayList();
    private int cursor;

    final void add(TextBlock block) {
        blocks.add(block);
    }

    final TextBlock first() {
        cursor = 0;
        return current();
    }

    final TextBlock next() {
        cursor++;
        return current();
    }

    /** The block after the one just drawn: the next one still to draw. */
    final TextBlock nextPending() {
        return next();
    }

    private TextBlock current() {
        return cursor < blocks.size() ? (TextBlock) blocks.get(cursor) : null;
    }
}
