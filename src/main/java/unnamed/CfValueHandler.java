/*
 * Reads a value element's type and val attributes into public fields on start and checks gte.
 * Namespace 28 children with id 1036 are consumed, and others go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CfValueHandler extends XmlElement2 {
    /**
     * Null when the type attribute is absent; otherwise whatever CfvoType.fromValue returns.
     */
    public CfvoType cfvoType;
    public String  value;
    
    public CfValueHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("gte");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("type");
        if (value2 != null) {
            this.cfvoType = CfvoType.fromValue(value2);
        }
        final String value3 = attributes.getValue("val");
        if (value3 != null) {
            // val is kept as raw text with no numeric conversion, so any text is stored unchanged,
            // and value stays null when val is absent.
            this.value = value3;
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 1036: {
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
