/*
 * Paper catalog whose supported ids are exactly the array passed to the constructor, returned
 * without copying.
 */
package unnamed;

public final class PaperIdList extends PaperSizeCatalog {
    private final short[] paperIds;

    public PaperIdList(short[] paperIds) {
        this.paperIds = paperIds;
    }
    @Override
    protected final short[] getSupportedPaperIds() {
        return paperIds;
    }
}
