package unnamed;

import org.xml.sax.Attributes;

/**
 * The page setup flags of a sheet's properties (pageSetUpPr, CT_PageSetUpPr): fitToPage stays null
 * when absent.
 */
public final class PageSetUpProperties extends XmlElement2 {
    public Boolean fitToPage;

    public PageSetUpProperties(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("autoPageBreaks");
        if (v != null) {
            NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("fitToPage");
        if (v != null) {
            this.fitToPage = NodeFactory.toBooleanObject(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
