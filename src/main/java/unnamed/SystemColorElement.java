/*
 * Keeps the lastClr attribute as an RgbColorValue and collects 28 listed kinds of depth-0 child
 * into one ordered list, created on first use by addChild. It shares that list logic with
 * SchemeColor; only the attributes read differ.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// Keeps the accepted child elements in the order they were attached.
public final class SystemColorElement extends XmlElement2 {
    /**
     * Raw List of XmlElement2 entries, null until the first accepted child, so readers must check
     * for null before iterating.
     */
    public List children;
    /**
     * Null unless lastClr was present; the raw attribute text is passed to the RgbColorValue
     * constructor.
     */
    public RgbColorValue rgbColor;

    public SystemColorElement(int depth, ParseContext context) {
        super(depth, context);
    }

    /**
     * Appends without checking for duplicates: two children with id 0x591 give two entries, in
     * arrival order.
     */
    private void addChild(XmlElement2 child) {
        // Lazy creation keeps the list null for an element with no accepted child, so an empty
        // list is never observed.
        if(this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(child);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("lastClr");
        if(attr != null) {
            // A second lastClr on the same handler replaces the first; absence leaves the field as
            // it was.
            this.rgbColor = new RgbColorValue(attr);
        }
        attr = attrs.getValue("val");
        // The attribute reads above run before XmlElement2's startElement, so an exception from
        // the RgbColorValue constructor stops the base call.
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            // Every listed id at depth 0 is appended to children, and the cast requires an
            // XmlElement2. Unlisted ids go to the base class. SchemeColor accepts the same id set.
            switch(context.elementId()) {
                // Example: children 0x182, then 0x8d1, then 0x182 give children = [first 0x182
                // handler, 0x8d1 handler, second 0x182 handler].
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
        // Children at any depth other than 0 land here whatever their id, since only depth 0 is
        // switched on.
        super.attachChild(depth, context, property);
    }
}
