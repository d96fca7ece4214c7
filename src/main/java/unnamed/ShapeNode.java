/*
 * Builds one drawing shape from SAX parsing. startElement records the modelId attribute, then lets
 * the base class handle the element. attachChild stores each recognised child handler in its own
 * field, keyed by element id: nvSpPr, spPr, style, txBody and txXfrm. Callers read the public
 * fields only after the children have been attached.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * A shape of a SmartArt drawing (dsp:sp): the data model point it presents (modelId), its
 * non-visual properties, shape properties, style, text body and text frame transform.
 */
public final class ShapeNode extends XmlElement2 {
    public String refId;
    public DrawingShapeInfo nameInfo;
    public ShapePropertiesElement shapeProps;
    public ShapeStyleElement textFrame;
    public TextBodyElement drawContent;
    public ShapeTransform anchorInfo;

    public ShapeNode(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attrValue;
        // An element without modelId leaves refId as it was, which is null until one is seen.
        if ((attrValue = attrs.getValue("modelId")) != null) {
            this.refId = attrValue;
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        // Only namespace 36 with a listed id stops here: extLst is dropped without reaching the
        // base class, and every other child falls through to super.attachChild.
        if (namespace == 36) {
            switch (context.getElementId()) {
                case 1036: // extLst
                    return;
                case 1596: // nvSpPr
                    // Each cast throws ClassCastException if the child handler is not of the
                    // expected type.
                    this.nameInfo = (DrawingShapeInfo) child;
                    return;
                case 2065: // spPr
                    this.shapeProps = (ShapePropertiesElement) child;
                    return;
                case 2125: // style
                    this.textFrame = (ShapeStyleElement) child;
                    return;
                case 2293: // txBody
                    this.drawContent = (TextBodyElement) child;
                    return;
                case 2302: // txXfrm
                    this.anchorInfo = (ShapeTransform) child;
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
