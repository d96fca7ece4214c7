/*
 * startElement turns four boolean attributes into Boolean fields through
 * NodeFactory.toBooleanObject before the superclass sees the start tag. attachChild copies the
 * text of six kinds of child into String fields through getString. Every field is public and stays
 * null when its attribute or child is absent. A repeated child with the same context tag
 * overwrites the earlier value, because each case assigns rather than appends.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class HeaderFooterSettings extends XmlElement2 {

    // Fields from attributes
    public Boolean  alignWithMargins;
    /**
     * Set only when the attribute is present, so an absent attribute leaves the field null rather
     * than false.
     */
    public Boolean  differentFirst;
    public Boolean  differentOddEven;
    public Boolean  scaleWithDoc;

    // Nested element contents
    public String  evenFooter;
    /**
     * The six String fields are set only in attachChild, from the child's getString text, and stay
     * null if no matching child is attached.
     */
    public String  evenHeader;
    public String  firstFooter;
    public String  firstHeader;
    public String  oddFooter;
    public String  oddHeader;

    public HeaderFooterSettings(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // Parse attributes into fields
        String _v;
        
        _v = attrs.getValue("alignWithMargins");
        if (_v != null) {
            alignWithMargins = NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("differentFirst");
        if (_v != null) {
            differentFirst = NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("differentOddEven");
        if (_v != null) {
            differentOddEven = NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("scaleWithDoc");
        if (_v != null) {
            scaleWithDoc = NodeFactory.toBooleanObject(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    // Six context tags map to six fields. In each pair the footer tag is one below
                    // its header tag: 1030/1031 even, 1078/1079 first, 1610/1611 odd.
                    case 1610:
                        // Each case returns, so these children never reach super.attachChild; a
                        // child that is not an XmlElement2 fails at the cast.
                        oddFooter = ((XmlElement2) child).getString();
                        return;
                    case 1030:
                        evenFooter = ((XmlElement2) child).getString();
                        return;
                    case 1611:
                        oddHeader = ((XmlElement2) child).getString();
                        return;
                    case 1031:
                        evenHeader = ((XmlElement2) child).getString();
                        return;
                    case 1078:
                        firstFooter = ((XmlElement2) child).getString();
                        return;
                    case 1079:
                        firstHeader = ((XmlElement2) child).getString();
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        // Other tags, and context tags outside the six above, fall through to here.
        super.attachChild(elementTagId, context, child);
    }

}
