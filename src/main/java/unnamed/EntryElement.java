package unnamed;

/**
 * A spreadsheet measureGroup element (id 1484), kept in order by its measureGroups parent
 * (MeasureGroups).
 */
public final class EntryElement extends XmlElement2 {

    public EntryElement(int level, ParseContext ctx) {
        super(level, ctx);
    }
}
