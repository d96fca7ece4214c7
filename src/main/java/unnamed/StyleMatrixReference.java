/*
 * Reads an idx number and keeps four colour children (ids 0x78f, 0x791, 0x824, 0x877) in separate
 * fields, dropping 0x4eb and 0x6e6 at depth 0.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class StyleMatrixReference extends XmlElement2 {
    public SchemeColor fillStyle;
    public ScRgbColor glowEffect;
    public SrgbColorElement lineStyle;
    public SystemColorElement softEdgeEffect;
    /**
     * Primitive long, so a missing idx leaves 0 and cannot be told apart from idx="0".
     */
    public long index;

    public StyleMatrixReference(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("idx");
        if(attr != null) {
            // A value that is not a decimal long throws NumberFormatException before XmlElement2's
            // startElement is reached; negative numbers such as "-1" parse.
            this.index = Long.parseLong(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x4eb:
                case 0x6e6:
                    return;
                case 0x78f:
                    this.fillStyle = (SchemeColor)property;
                    return;
                case 0x791:
                    this.glowEffect = (ScRgbColor)property;
                    return;
                case 0x824:
                    this.lineStyle = (SrgbColorElement)property;
                    return;
                case 0x877:
                    this.softEdgeEffect = (SystemColorElement)property;
                    return;
            }
        }
        // Other ids, and every child at other depths, go to XmlElement2.
        super.attachChild(depth, context, property);
    }
}
