package unnamed;

/**
 * The lastView of the view properties (viewPr).
 */
public enum ViewIdParser {
    SLD_VIEW("sldView"),
    SLD_MASTER_VIEW("sldMasterView"),
    NOTES_VIEW("notesView"),
    HANDOUT_VIEW("handoutView"),
    NOTES_MASTER_VIEW("notesMasterView"),
    OUTLINE_VIEW("outlineView"),
    SLD_SORTER_VIEW("sldSorterView"),
    SLD_THUMBNAIL_VIEW("sldThumbnailView");

    private final String value;

    ViewIdParser(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ViewIdParser parseViewId(String value) {
        for (ViewIdParser item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
