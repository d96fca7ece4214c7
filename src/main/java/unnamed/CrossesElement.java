package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that reads a "val" attribute.
 */
public final class CrossesElement extends XmlElement2 {

    /** Enum value from the "val" attribute. */
    public AlignmentValue valueType;

    public CrossesElement(int elementId, ParseContext context) {
        super(elementId, context);
    }

    /**
     * Reads the "val" attribute into {@link #valueType}.
     */
    @Override
    public final void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attrs) {
        // When "val" is absent, valueType keeps its earlier value, which is null for a new
        // handler.
        String className = attrs.getValue("val");
        if (className != null) {
            this.valueType = AlignmentValue.fromValue(className);
        }
        // The value is read before the parent handler processes the element.
        super.startElement(namespaceURI, localName, qualifiedName, attrs);
    }

    @Override
    public final void attachChild(int childId, ParseContext context, ElementHandler childHandler) {
        super.attachChild(childId, context, childHandler);
    }
}
