/*
 * Base for records that create a numbered object. handle is what later select and delete records
 * refer to, type is the cache category set by EmfWriter, and cacheIndex orders the objects so the
 * oldest can be evicted.
 */
package unnamed;

public abstract class ObjectRecord extends Record implements Comparable {
    private int type;
    protected int handle;
    private int cacheIndex;

    @Override
    public int compareTo(final Object o) {
        // The cast is unchecked, so comparing with anything other than an ObjectRecord throws
        // ClassCastException.
        return this.compareCacheIndex((ObjectRecord)o);
    }

    public ObjectRecord(final int n) {
        super(n);
    }

    public final int getHandle() {
        return this.handle;
    }

    private int getCacheIndex() {
        return this.cacheIndex;
    }

    public final void setCacheIndex(final int cacheIndex) {
        this.cacheIndex = cacheIndex;
    }

    private int compareCacheIndex(final ObjectRecord objectRecord) {
        // Subtraction gives ascending order by index; for example, 3 against 7 gives -4.
        return this.getCacheIndex() - objectRecord.getCacheIndex();
    }

    public final void setType(final int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public final void setHandle(final int handle) {
        this.handle = handle;
    }

    @Override
    public int hashCode() {
        // BrushObject and ImageObject replace this with a hash of their content.
        return this.handle ^ this.type;
    }
}
