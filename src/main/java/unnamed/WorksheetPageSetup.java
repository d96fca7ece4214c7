/*
 * Reads the pageSetup attributes once, in startElement, into public fields that layout code reads
 * afterwards. Each attribute is parsed only when present, so absent ones stay null, and the base
 * startElement runs only after all of them are stored.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * A sheet's pageSetup element (CT_PageSetup). The kept attributes stay null when absent; scale is
 * kept as scalePercent (100 is full size), fitToWidth and fitToHeight as fitWidth and fitHeight.
 */
public final class WorksheetPageSetup extends XmlElement2 {
    public PageOrientation orientation;
    public PageOrder pageOrder;
    public Long firstPageNumber;
    public Long scalePercent;
    public Long fitWidth;
    public Long fitHeight;
    public Long paperSize;

    public WorksheetPageSetup(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // paperSize is kept as the raw numeric code; nothing here turns it into a page size.
        String v = attrs.getValue("paperSize");
        if (v != null) {
            this.paperSize = parseLong(v);
        }
        v = attrs.getValue("scale");
        if (v != null) {
            this.scalePercent = parseLong(v);
        }
        v = attrs.getValue("firstPageNumber");
        if (v != null) {
            this.firstPageNumber = parseLong(v);
        }
        v = attrs.getValue("fitToWidth");
        if (v != null) {
            this.fitWidth = parseLong(v);
        }
        v = attrs.getValue("fitToHeight");
        if (v != null) {
            this.fitHeight = parseLong(v);
        }
        // pageOrder and orientation go through their enum's fromXmlValue, so these fields hold
        // enum constants rather than the attribute text.
        v = attrs.getValue("pageOrder");
        if (v != null) {
            this.pageOrder = PageOrder.fromXmlValue(v);
        }
        v = attrs.getValue("orientation");
        if (v != null) {
            this.orientation = PageOrientation.fromXmlValue(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
