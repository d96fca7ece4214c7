package unnamed;

/**
 * The paper ids that this driver supports and the values they map to.
 *
 * The paperIds list is in the same sequence as the mappedPaperIds list.
 */
public final class SupportedPaperMap extends PaperSizeCatalog
{
    /** Supported paper ids */
    private static final short[]  paperIds         = { 1, 5, 9, 7, 4, 8, 12, 13, 11, 93, 70, 88, 14, 6, 20, 37, 28, 27 };

    /** Values mapped to the paper ids, searched linearly */

    private static final short[] mappedPaperIds = {	0, 1, 2, 3, 4, 5, 10, 11, 16, 20, 17, 18, 2, 2, 6, 7, 8, 9 };

    /**
     * Linear search in parallel arrays. Unknown ids give 2, as do 9, 14 and 6. For example, 93
     * maps to 20 and 12 to 10. Both arrays must stay the same length and order.
     */
    public static int mapPaperId(final int paperId)
    {
        int mappedId = 2; // default

        for(int i =0; i < paperIds.length; ++i)
        {
            if(paperId == paperIds[i])
            {
                mappedId = mappedPaperIds[i];
                break;
            }
        }

        return mappedId;
    }

    @Override
    protected final short[] getSupportedPaperIds()
    {
        // Returns the internal array itself, not a copy.
        return paperIds;
    }
}
