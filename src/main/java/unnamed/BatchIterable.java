package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Splits queued image strips (BitmapElements, in drawing order) into batches of strips that
 * stack with no gap; each strip that stacks with none stands alone in its batch.
 */
final class BatchIterable implements Iterable<ImageBatch> {

    private final Vector strips;

    BatchIterable(Vector strips) {
        this.strips = strips;
    }

    @Override
    public Iterator<ImageBatch> iterator() {
        return new Iterator<ImageBatch>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < strips.size();
            }

            @Override
            public ImageBatch next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ImageBatch batch = new ImageBatch((BitmapElement) strips.get(next++));
                while (next < strips.size() && batch.append((BitmapElement) strips.get(next))) {
                    next++;
                }
                return batch;
            }
        };
    }
}
