/*
 * Holds one parsed VML group: startElement copies the element's attributes into public fields, and
 * attachChild keeps the accepted child handlers in children in the order they are attached.
 * Attributes are expected to be read first, then each child attached. VmlRenderer later reads
 * these fields to set up a drawing group and walks children to draw each member inside it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A VML group (v:group): its attributes, null when absent, and its shapes and other accepted
 * children in document order.
 */
public final class VmlGroup extends XmlElement2 {
    /**
     * Namespace URI for the o: attributes, which are looked up by namespace and local name rather
     * than by qualified name.
     */
    private static final String OFFICE_NS = "urn:schemas-microsoft-com:office:office";

    /**
     * Fields stay null when their attribute is absent; filled, stroked and connectorType are
     * assigned only when the attribute is present, so a missing one also stays null.
     */
    public String style;
    public BooleanValue filled;
    public BooleanValue stroked;
    public String fillColor;
    public String strokeColor;
    public String strokeWeight;
    public String borderBottomColor;
    public String borderLeftColor;
    public String borderRightColor;
    public String borderTopColor;
    public ConnectorType connectorType;
    public String coordOrigin;
    public String coordSize;
    public String wrapCoords;
    public String allowInCell;
    public String allowOverlap;
    /**
     * Raw list of accepted child handlers in attach order; it stays null until the first child is
     * accepted, so readers must test for null rather than for emptiness.
     */
    public List children;

    public VmlGroup(int namespace, ParseContext context) {
        super(namespace, context);
    }

    /**
     * Creates the list on first use, so a group with no accepted children never allocates one.
     */
    private void addChild(XmlElement2 xmlElement2) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(xmlElement2);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String attr;
        // Unprefixed attributes go through the qualified-name lookup of the SAX Attributes
        // interface, so the name must match exactly as it is written on the element.
        this.style = attributes.getValue("style");
        attr = attributes.getValue("filled");
        if (attr != null) {
            this.filled = BooleanValue.parseBooleanValue(attr);
        }
        attr = attributes.getValue("stroked");
        if (attr != null) {
            this.stroked = BooleanValue.parseBooleanValue(attr);
        }
        this.fillColor = attributes.getValue("fillcolor");
        this.strokeColor = attributes.getValue("strokecolor");
        this.strokeWeight = attributes.getValue("strokeweight");
        this.borderBottomColor = attributes.getValue(OFFICE_NS, "borderbottomcolor");
        this.borderLeftColor = attributes.getValue(OFFICE_NS, "borderleftcolor");
        this.borderRightColor = attributes.getValue(OFFICE_NS, "borderrightcolor");
        this.borderTopColor = attributes.getValue(OFFICE_NS, "bordertopcolor");
        attr = attributes.getValue(OFFICE_NS, "connectortype");
        if (attr != null) {
            this.connectorType = ConnectorType.fromValue(attr);
        }
        this.coordOrigin = attributes.getValue("coordorigin");
        this.coordSize = attributes.getValue("coordsize");
        this.wrapCoords = attributes.getValue("wrapcoords");
        this.allowInCell = attributes.getValue(OFFICE_NS, "allowincell");
        this.allowOverlap = attributes.getValue(OFFICE_NS, "allowoverlap");
        // The base class runs only after every field is assigned, so its handling already sees the
        // parsed attributes.
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * Accepts a child only for the listed pairs of parentId and element id. Any other pair goes to
     * the base class, including a listed element id under a different parentId. The cast to
     * XmlElement2 is unchecked, so a handler of another type under an accepted pair throws
     * ClassCastException.
     */
    @Override
    public final void attachChild(int parentId, ParseContext parseContext, ElementHandler elementHandler) {
        // Under parentId 29, the shapes and nine other element ids are collected.
        if (parentId == 29) {
            // Under parentId 29, an element id outside both case lists leaves the switch and fails
            // every later parentId test, so it ends at the base class.
            switch (parseContext.getElementId()) {
            // the shapes of the group
            case 419:
            case 767:
            case 1189:
            case 1284:
            case 1385:
            case 1642:
            case 1731:
            case 1824:
            case 1877:
            case 1965:
            case 1970:
                this.addChild((XmlElement2) elementHandler);
                return;
            // These ids are also accepted under parentId 29; the shape ids above share one
            // addChild call, while each of these has its own identical one.
            case 1066:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1147:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1216:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1285:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1671:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1964:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2123:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2240:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2243:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // Under parentId 30, eight element ids are collected. Any other id under 30 reaches the
        // base class.
        if (parentId == 30) {
            switch (parseContext.getElementId()) {
            case 609:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 671:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1023:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1046:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1289:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1413:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2010:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2017:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // Under parentId 31, only 1318 and 2242 are collected.
        if (parentId == 31) {
            switch (parseContext.getElementId()) {
            case 1318:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2242:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // Under parentId 32, only element id 26 is collected.
        if (parentId == 32) {
            switch (parseContext.getElementId()) {
            case 26:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // Under parentId 33, six element ids are collected.
        if (parentId == 33) {
            switch (parseContext.getElementId()) {
            case 403:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 542:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 543:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 544:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 548:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2407:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // Reached by every pair not matched above, including a parentId outside 29 to 33.
        super.attachChild(parentId, parseContext, elementHandler);
    }
}
