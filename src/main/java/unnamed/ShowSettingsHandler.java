/*
 * Converts four flag attributes (loop, showAnimation, showNarration and useTimings) with
 * NodeFactory.toBooleanObject at start, and creates and filters children by tag id. When
 * parentQName is 24, createChild builds an IdElement for tag 782. attachChild later discards that
 * same child along with seven other tag ids. XmlElement2 creates and attaches all remaining tags,
 * and this handler keeps no fields.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShowSettingsHandler extends XmlElement2 {
    public ShowSettingsHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // attribute values are parsed but not stored
        if ((val = atts.getValue("loop")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("showAnimation")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("showNarration")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("useTimings")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    // children that are not kept
                    case 558:
                    // 782 is the one tag that createChild builds itself, yet the resulting
                    // IdElement is dropped here rather than held.
                    case 782:
                    case 1036:
                    case 1331:
                    case 1675:
                    case 1742:
                    case 2019:
                    case 2029:

                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }

    @Override
    public final ElementHandler createChild(int parentQName, ParseContext pcx) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 782:

                        // Only tag 782 gets a custom handler; any other tag or parentQName falls
                        // through to the superclass factory.
                        return new IdElement(parentQName, pcx);


                } /* end inner switch */

                break;
        } /* end outer switch */


        return super.createChild(parentQName, pcx);
    }
}
