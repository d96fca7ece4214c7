/*
 * Records one slide entry. startElement stores the unqualified id attribute as a long and the
 * relationships-namespace id as a string. When parentQName is 24, attachChild drops the child with
 * tag id 1036. SlideListHandler collects these handlers in order.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SlideIdHandler extends XmlElement2 {
    /**
     * Stays 0 when no plain id attribute is present; Long.parseLong throws NumberFormatException
     * for non-numeric text such as "abc".
     */
    public long slideId;

    /**
     * Null when the relationships id attribute is absent.
     */
    public String relId;


    public SlideIdHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // Two attributes share the local name id, so each lookup names its namespace to tell them
        // apart.
        if ((val = atts.getValue("", "id")) != null) {
            slideId = Long.parseLong(val);
        }

        if ((val = atts.getValue(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id")) != null) {
            relId = val;
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 1036:
                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
