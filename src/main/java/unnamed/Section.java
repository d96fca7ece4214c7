package unnamed;

/**
 * One paragraph of a document's element stream: its paragraph property entries (inherited) and
 * the properties of its paragraph mark run.
 */
public final class Section extends ParagraphPropertyList {
    private final MarkedPropertyList paragraphProperties = new MarkedPropertyList();

    public final MarkedPropertyList getParagraphProperties() {
        return paragraphProperties;
    }
}
