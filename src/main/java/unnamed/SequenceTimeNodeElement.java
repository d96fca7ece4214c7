/*
 * Converts the concurrent, nextAc and prevAc attributes at element start. At attach time, it keeps
 * the child with tag id 0x0250 in soundRef and drops tags 1538 and 1747. The field and the
 * filtering apply only when parentQName is 24; other children go to XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SequenceTimeNodeElement extends XmlElement2 {
    /**
     * Null until a 0x0250 child is attached, and a later one overwrites it; AudioRefHandler
     * applies the same rule to its own soundRef.
     */
    public CommonTimeNodeElement soundRef;

    public SequenceTimeNodeElement(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // attribute values are parsed but not stored
        if ((val = atts.getValue("concurrent")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("nextAc")) != null) {
            SeekMode.fromLabel(val);
        }

        if ((val = atts.getValue("prevAc")) != null) {
            MediaPlayMode.fromLabel(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 0x0250:
                        soundRef = (CommonTimeNodeElement) eh;
                        return;

                    case 1538:
                    case 1747:

                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
