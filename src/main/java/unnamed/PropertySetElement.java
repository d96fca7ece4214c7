package unnamed;

import org.xml.sax.Attributes;

/**
 * The presentation properties of a SmartArt data point (dgm:prSet): the layout node it is
 * presented by, the point it is associated with and its style label and index.
 */
public final class PropertySetElement extends XmlElement2 {
    /**
     * presName: the name of the layout node that presents the point.
     */
    public String name;
    /**
     * presAssocID: the model id of the point this presentation point belongs to.
     */
    public String parentId;
    /**
     * presStyleLbl: the style label the point takes its style from.
     */
    public String siteId;
    /**
     * presStyleIdx; 0 when absent.
     */
    public int styleIndex;
    /**
     * custLinFactNeighborX and custLinFactNeighborY; null when absent.
     */
    public Integer neighborX;
    public Integer neighborY;
    /**
     * custLinFactX and custLinFactY: the offset in 1/100000 of the width and height; null when
     * absent.
     */
    public Integer xOffset;
    public Integer yOffset;
    /**
     * custScaleX, custScaleY, custSzX and custSzY; null when absent.
     */
    public Integer refX;
    public Integer refY;
    public Integer refWidth;
    public Integer refHeight;

    public PropertySetElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        this.name = attrs.getValue("presName");
        this.parentId = attrs.getValue("presAssocID");
        this.siteId = attrs.getValue("presStyleLbl");
        this.styleIndex = parseInt(attrs.getValue("presStyleIdx"));
        this.neighborX = parseInteger(attrs.getValue("custLinFactNeighborX"));
        this.neighborY = parseInteger(attrs.getValue("custLinFactNeighborY"));
        this.xOffset = parseInteger(attrs.getValue("custLinFactX"));
        this.yOffset = parseInteger(attrs.getValue("custLinFactY"));
        this.refX = parseInteger(attrs.getValue("custScaleX"));
        this.refY = parseInteger(attrs.getValue("custScaleY"));
        this.refWidth = parseInteger(attrs.getValue("custSzX"));
        this.refHeight = parseInteger(attrs.getValue("custSzY"));
        super.startElement(uri, localName, qName, attrs);
    }
}
