package unnamed;

// Element that hands every child to the base class
public final class PassThroughElement extends XmlElement2 {

    public PassThroughElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    /**
     * Adds no handling of its own. Every child, in any namespace, reaches XmlElement2.
     */
    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
