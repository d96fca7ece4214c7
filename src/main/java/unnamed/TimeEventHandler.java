/*
 * Converts the evt attribute with TimeEventType.parseEvent at element start. When parentQName is
 * 24, it drops the children with tag ids 1895, 2244 and 2266; other children go to XmlElement2.
 * TimeEventsHandler gathers these handlers.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TimeEventHandler extends XmlElement2 {
    public TimeEventHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // delay is looked up without conversion, so its text format is not checked here.
        atts.getValue("delay");
        if ((val = atts.getValue("evt")) != null) {
            TimeEventType.parseEvent(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 1895:
                    case 2244:
                    case 2266:
                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
