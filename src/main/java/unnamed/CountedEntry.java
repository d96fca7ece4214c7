package unnamed;

/**
 * The element group (CT_LevelGroup) of a pivot cache hierarchy; only parsed, nothing reads it.
 */
public final class CountedEntry extends XmlElement2 {

    public CountedEntry(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
