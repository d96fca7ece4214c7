/*
 * Reads span and merge attributes of a table cell into boxed fields and keeps two kinds of depth-0
 * child, dropping 0x40c; all else goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DrawingTableCellElement extends XmlElement2 {
    public TextBodyElement gradientRef;
    /**
     * The four attribute fields stay null when their attribute is absent, so null means unset
     * rather than 0 or false.
     */
    public Integer gridSpan;
    public Integer rowSpan;
    public Boolean verticalMerge;
    public Boolean horizontalMerge;
    public DrawingTableCellPropertiesElement bodyProperties;

    public DrawingTableCellElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("gridSpan");
        if(attr != null) {
            // The result of parseInteger is stored as given; no range check is made here, so a
            // gridSpan of 0 or below is kept.
            this.gridSpan = parseInteger(attr);
        }
        attr = attrs.getValue("hMerge");
        if(attr != null) {
            this.horizontalMerge = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("id");
        attr = attrs.getValue("rowSpan");
        if(attr != null) {
            this.rowSpan = parseInteger(attr);
        }
        attr = attrs.getValue("vMerge");
        if(attr != null) {
            this.verticalMerge = NodeFactory.toBooleanObject(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x40c:
                    return;
                case 0x8b1:
                    this.bodyProperties = (DrawingTableCellPropertiesElement)property;
                    return;
                case 0x8f5:
                    this.gradientRef = (TextBodyElement)property;
                    return;
            }
        }
        // The casts throw ClassCastException if the handler for 0x8b1 or 0x8f5 has another type.
        super.attachChild(depth, context, property);
    }
}
