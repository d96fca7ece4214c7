/*
 * Converts the val attribute with SchemeColorValue.fromString and gathers 28 listed kinds of
 * depth-0 child into a single ordered list instead of separate fields. The list is built lazily by
 * addChild, so it is null until the first accepted child arrives. Children with other ids, or at
 * other depths, are left to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// Keeps the accepted child elements in the order they were attached.
public final class SchemeColor extends XmlElement2 {
    /**
     * Raw List of XmlElement2 entries; callers must check for null, since an element with no
     * accepted child never creates it.
     */
    public List transforms;
    /**
     * Stays null when val is absent; otherwise holds whatever SchemeColorValue.fromString returns
     * for the text.
     */
    public SchemeColorValue schemeColor;

    public SchemeColor(int depth, ParseContext context) {
        super(depth, context);
    }

    /**
     * Unlike a field, the list keeps duplicates: children with ids 0x49b, 0x182, 0x49b arriving in
     * that order leave three entries, the first and third from the same id.
     */
    private void addChild(XmlElement2 child) {
        // Creating the list here rather than in the constructor keeps it null for an element with
        // no accepted child, so an empty list is never seen.
        if(this.transforms == null) {
            this.transforms = new ArrayList();
        }
        this.transforms.add(child);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        // If val appears, an earlier value is replaced; if not, the field keeps what it had, which
        // is null for a new handler.
        attr = attrs.getValue("val");
        if(attr != null) {
            this.schemeColor = SchemeColorValue.fromString(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        // Every listed id at depth 0 is appended to children in arrival order. The cast needs each
        // such handler to be an XmlElement2, or ClassCastException is thrown. Unlisted ids and
        // children at other depths go to XmlElement2. SystemColorElement accepts the same id set.
        if(depth == 0) {
            // The id only decides whether a child is kept, not where: all 28 cases make the same
            // call, so adding an id is one more case label and changes nothing for the entries
            // already collected.
            switch(context.elementId()) {
                case 0x182:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x187:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x189:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x206:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x207:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x208:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x2d1:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x48b:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x49b:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x49d:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x49e:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x49f:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x4ed:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x4ee:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x4ef:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x518:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x519:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x590:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x591:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x592:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x721:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x722:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x723:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x779:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x77a:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x77b:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x7ab:
                    this.addChild((XmlElement2)property);
                    return;
                case 0x8d1:
                    this.addChild((XmlElement2)property);
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
