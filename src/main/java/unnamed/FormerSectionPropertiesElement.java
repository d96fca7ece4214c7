/*
 * Handles one section-properties element. startElement reads four revision attributes through
 * parseHex. createChild builds a TypedValueElementD for one child id. attachChild absorbs a fixed
 * list of nineteen child ids under tag 35 without keeping any of them. Other tags and ids go to
 * XmlElement2 for creation and attachment.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FormerSectionPropertiesElement extends XmlElement2 {


    public FormerSectionPropertiesElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // revision ids are parsed but not stored
        String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
        if (val != null) {
            // parseHex runs only when the attribute is present. Absent attributes are skipped
            // without a default.
            parseHex(val);
        }
        String val2 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
        if (val2 != null) {
            parseHex(val2);
        }
        String val3 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
        if (val3 != null) {
            parseHex(val3);
        }
        String val4 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidSect");
        if (val4 != null) {
            parseHex(val4);
        }

        // The attributes are processed before the base class's startElement.
        super.startElement(uri, localName, qName, attributes);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                // These nineteen ids stop here and are not stored. That includes 2304, whose
                // TypedValueElementD from createChild therefore goes no further than this method.
                switch(childCtx.getElementId()) {
                    case 500:
                    case 710:
                    case 932:
                    case 1013:
                    case 1131:
                    case 1138:
                    case 1404:
                    case 1545:
                    case 1665:
                    case 1684:
                    case 1685:
                    case 1687:
                    case 1688:
                    case 1756:
                    case 1894:
                    case 2235:
                    case 2259:
                    case 2304:
                    case 2347:
                        return;
                }
                break;
        }

        super.attachChild(tagId, childCtx, result);
    }

    @Override
    public final ElementHandler createChild(int tagId, ParseContext childCtx) {
        // Only id 2304 under tag 35 gets a specific class. Every other child comes from
        // XmlElement2's factory.
        if (tagId == 35) {
            switch(childCtx.getElementId()) {
                case 2304:
                    return new TypedValueElementD(tagId, childCtx);
            }
        }

        return super.createChild(tagId, childCtx);
    }


}
