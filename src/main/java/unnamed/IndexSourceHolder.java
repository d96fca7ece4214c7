/*
 * Static holder for one IndexSource. setIndexSource installs a source only when none is held, and
 * null clears it; getIndex throws NullPointerException while none is set.
 */
package unnamed;

public final class IndexSourceHolder {
    private static IndexSource indexSource;

    public static void setIndexSource(IndexSource indexSource) {
        if (indexSource == null) {
            IndexSourceHolder.indexSource = null;
        } else if (IndexSourceHolder.indexSource == null) {
            IndexSourceHolder.indexSource = indexSource;
        }
    }

    public static int getIndex() {
        return indexSource.getIndex();
    }
}
