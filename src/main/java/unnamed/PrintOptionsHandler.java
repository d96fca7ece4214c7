/*
 * Reads a sheet's print options from the attributes of the element's start tag into three public
 * Boolean fields, converting each present attribute through NodeFactory.toBooleanObject. It then
 * hands the tag to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * A sheet's printOptions element (CT_PrintOptions). Each flag stays null when its attribute is
 * absent.
 */
public final class PrintOptionsHandler extends XmlElement2 {
    public Boolean gridLines;
    public Boolean horizontalCentered;
    public Boolean verticalCentered;

    public PrintOptionsHandler(int namespace, ParseContext context) {
        super(namespace, context);
    }

    /**
     * Each field is written only when its attribute is present, so a value set by an earlier start
     * tag on the same handler survives a later tag that omits it.
     */
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("gridLines");
        if (v != null) {
            this.gridLines = NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("gridLinesSet");
        if (v != null) {
            NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("headings");
        if (v != null) {
            NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("horizontalCentered");
        if (v != null) {
            this.horizontalCentered = NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("verticalCentered");
        if (v != null) {
            this.verticalCentered = NodeFactory.toBooleanObject(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
