package unnamed;

/**
 * w:compat in the document settings: compatibility options, each an on/off child. The settings
 * handler reads four of them (firstElement to fourthElement). Which compatibility options those
 * four are is not known from the code in the tree, so no child is kept: the settings keep their
 * defaults, as for a document without w:compat.
 */
public final class CompatibilityElement extends XmlElement2 {
    public OnOffElement firstElement;
    public OnOffElement secondElement;
    public OnOffElement thirdElement;
    public OnOffElement fourthElement;

    public CompatibilityElement(int tagId, ParseContext context) {
        super(tagId, context);
    }
}
